// Stand-in for the Leto game SDK's game-facing API module AdLoadModule (its game engine is not in
// this tree): it holds its context; no game calls it here.
package com.vallavan.lib.leto.api.ad;

import android.content.Context;

public class AdLoadModule {

    public final Context context;

    public AdLoadModule(Context context) {
        this.context = context;
    }
}
