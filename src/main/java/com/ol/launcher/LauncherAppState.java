package com.ol.launcher;

import android.content.Context;

/**
 * The launcher's shared state. The application hands over its context at start; the model is
 * read the first time it is asked for.
 */
public class LauncherAppState {
    /**
     * Null until LauncherApplication.onCreate has run.
     */
    private static LauncherAppState instance;

    private final Context context;
    private final IconCache iconCache;
    private LauncherModel model;

    private LauncherAppState(Context context) {
        this.context = context;
        iconCache = new IconCache(context);
    }

    public static void setApplicationContext(Context context) {
        // Each call makes a new instance, so a model read before it is dropped and read again on
        // the next getModel().
        instance = new LauncherAppState(context.getApplicationContext());
    }

    public static LauncherAppState getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public LauncherModel getModel() {
        // The PackageManager is queried only here, on the first call; apps installed later are not
        // picked up by this instance.
        if (model == null) {
            model = new LauncherModel(context);
        }
        return model;
    }

    public IconCache getIconCache() {
        return iconCache;
    }
}
