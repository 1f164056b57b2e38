// Small replacement of the Leto game SDK's colour helper for this project: parses "#rrggbb".
package com.pelnefen.game.base.util;

import android.graphics.Color;

public class ColorUtil {

    public static int parseColor(String color) {
        return Color.parseColor(color);
    }
}
