// Small replacement of the Leto game SDK's drawable tinter for this project: tints a state list
// drawable.
package com.vallavan.lib.leto.api.adext.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.StateListDrawable;

public class DrawableTinter {

    /** Tints every state of the drawable with the colour. */
    public static void tint(StateListDrawable drawable, int color) {
        if (drawable != null) drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}
