// Small replacement of the Leto game SDK's resource lookup for this project: finds a resource id by
// its "R.type.name" through the app's resources.
package com.pelnefen.game.base.util;

import android.content.Context;

public class MResource {

    /** "R.layout.leto_x" (or "layout", "leto_x") -> the id the app's resources give that name, 0 if none. */
    public static int getIdByName(Context context, String name) {
        String[] parts = name.split("\\.");
        if (parts.length != 3) return 0;
        return getIdByName(context, parts[1], parts[2]);
    }

    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
