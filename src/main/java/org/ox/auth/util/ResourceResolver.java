package org.ox.auth.util;

import android.content.Context;

/**
 * Finds resource ids by name in the host app's package; 0 when there is no such resource.
 */
public final class ResourceResolver {
    private final Context context;

    public ResourceResolver(Context context) {
        this.context = context;
    }

    public int getResourceId(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public int getId(String name) {
        return getResourceId(name, "id");
    }

    public int getLayoutId(String name) {
        return getResourceId(name, "layout");
    }

    public int getDrawableId(String name) {
        return getResourceId(name, "drawable");
    }

    public int getAnimId(String name) {
        return getResourceId(name, "anim");
    }
}
