package com.ol.launcher;

import android.app.Application;

/**
 * The application: hands its context to LauncherAppState at start.
 */
public class LauncherApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before any call to LauncherAppState.getInstance(), which gives null until
        // then.
        LauncherAppState.setApplicationContext(this);
    }
}
