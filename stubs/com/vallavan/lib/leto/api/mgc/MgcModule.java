// Stand-in for the Leto game SDK's game-facing API module MgcModule (its game engine is not in this
// tree): it holds its context; no game calls it here.
package com.vallavan.lib.leto.api.mgc;

import android.content.Context;

public class MgcModule {

    public final Context context;

    public MgcModule(Context context) {
        this.context = context;
    }
}
