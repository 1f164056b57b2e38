// Small replacement of the Leto game SDK's extended ad view for this project: the frame a subject
// view sits in, with its extra view; dismissing removes it.
package com.vallavan.lib.leto.api.adext;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ExtendedAdView extends FrameLayout {

    private final ExtraView extraView;

    public ExtendedAdView(Context context, ExtraView extraView) {
        super(context);
        this.extraView = extraView;
    }

    public ExtraView getExtraView() {
        return extraView;
    }

    public void dismiss() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }
}
