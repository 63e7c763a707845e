package com.ol.launcher;

import java.util.ArrayList;

/**
 * The apps that the drawer holds.
 */
public class AllAppsList {
    /**
     * The reference is final, but the list is not: Launcher's calls take apps out of whatever list
     * they are handed.
     */
    public final ArrayList<AppInfo> data = new ArrayList<AppInfo>();
}
