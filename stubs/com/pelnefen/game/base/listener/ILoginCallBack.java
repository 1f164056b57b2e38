// Small replacement of the Leto game SDK's custom login for this project: what its caller hands in.
package com.pelnefen.game.base.listener;

public interface ILoginCallBack {

    void show(android.content.Context context);
}
