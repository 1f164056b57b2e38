// Small replacement of murphy's header pager (the content-screen module, absent from this tree) for
// this project: a vertical layout whose header stays in place.
package com.teldalin.murphy.widget.headerpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HeaderViewPager extends LinearLayout {

    public interface HeaderScrollerListener {
        void onHeaderScrolled(int y, int h);
    }

    private HeaderScrollerListener listener;
    private boolean forbidHeaderScroll;
    private Object scrollableView;

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setHeaderScrollerListener(HeaderScrollerListener listener) {
        this.listener = listener;
    }

    public void setForbidHeaderScroll(boolean forbid) {
        this.forbidHeaderScroll = forbid;
    }

    /** The page whose list scrolls under the header. */
    public void setScrollableView(Object view) {
        this.scrollableView = view;
    }

    /** The header does not scroll away here: it is always at the top. */
    public boolean isHeaderTop() {
        return true;
    }
}
