/*
 * Turns resource names into ids through Resources.getIdentifier, searched in the app's own
 * package, so an unknown name gives 0. Each getInstance call makes a new object holding the
 * application context rather than the caller's.
 */
package com.evrorex.tp005;

import android.content.Context;

/**
 * Looks up the app's resource ids by name.
 */
public class MCResource {
    private final Context context;

    private MCResource(Context context) {
        this.context = context.getApplicationContext();
    }

    public static MCResource getInstance(Context context) {
        return new MCResource(context);
    }

    public int getViewId(String name) {
        return getId(name, "id");
    }

    public int getLayoutId(String name) {
        return getId(name, "layout");
    }

    private int getId(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
