package com.ol.launcher;

import android.content.ComponentName;

/**
 * An item that the launcher shows: its title and the component that it starts.
 */
public class ItemInfo {
    /**
     * Both fields stay null until set; removeApps and the title comparator need them set.
     */
    public CharSequence title;
    public ComponentName componentName;
}
