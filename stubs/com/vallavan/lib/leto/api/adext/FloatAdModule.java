// Stand-in for the Leto game SDK's game-facing API module FloatAdModule (its game engine is not in
// this tree): it holds its context; no game calls it here.
package com.vallavan.lib.leto.api.adext;

import android.content.Context;

public class FloatAdModule {

    public final Context context;

    public FloatAdModule(Context context) {
        this.context = context;
    }
}
