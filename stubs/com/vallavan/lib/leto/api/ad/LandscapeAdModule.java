// Stand-in for the Leto game SDK's game-facing API module LandscapeAdModule (its game engine is not
// in this tree): it holds its context; no game calls it here.
package com.vallavan.lib.leto.api.ad;

import android.content.Context;

public class LandscapeAdModule {

    public final Context context;

    public LandscapeAdModule(Context context) {
        this.context = context;
    }
}
