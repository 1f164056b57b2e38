// Stand-in for the Leto game SDK's location helper: no device location here, it answers none.
package com.pelnefen.game.base.util;

import android.content.Context;
import android.location.Location;

public class LocationUtil {

    /** No device location here: null, which the caller leaves out. */
    public static Location getLocation(Context context, boolean ask) {
        return null;
    }
}
