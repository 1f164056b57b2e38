// Small replacement of the Leto game SDK's image-load listener for this project.
package com.pelnefen.game.base.listener;

import android.graphics.drawable.Drawable;

public interface IGlideLoadListener {

    void onResourceReady(Drawable resource);
}
