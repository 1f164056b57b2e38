// Stand-in for the Leto game SDK's feed ad (the ad platforms are not available here): a placeholder
// panel that says 广告.
package com.vallavan.lib.leto.api.adext;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class FeedAd {

    public static class FeedAdStyle {
        public boolean hideButton;
        public String buttonColor;
        public int maxHeight;
    }

    private final int adId;
    private FeedAdView view;

    /** A placeholder ad: a grey panel with the word 广告. */
    public FeedAd(Context context, int adId) {
        this.adId = adId;
        view = new FeedAdView(context);
        TextView label = new TextView(context);
        label.setText("广告");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.DKGRAY);
        label.setBackgroundColor(Color.LTGRAY);
        label.setMinHeight((int) (80 * context.getResources().getDisplayMetrics().density));
        view.addView(label, new FeedAdView.LayoutParams(FeedAdView.LayoutParams.MATCH_PARENT, FeedAdView.LayoutParams.WRAP_CONTENT));
    }

    public int getAdId() {
        return adId;
    }

    public FeedAdView getView() {
        return view;
    }

    public void destroy() {
        if (view != null) view.removeFromSuperview();
        view = null;
    }
}
