package com.ol.launcher;

import android.content.Context;

import com.ol.launcher.setting.data.SettingData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * The launcher's calls that take out of an app list the apps the drawer does not show.
 */
public class Launcher {

    /**
     * Takes out the apps that the user hid or put in the private folder.
     */
    public static void hideAndPfolderAppIfNeeds(Context context, ArrayList<AppInfo> apps) {
        // Each call drops every app whose flattened component is in that set; the order of the two
        // calls does not change the result.
        removeApps(apps, SettingData.getHideApps(context));
        removeApps(apps, SettingData.getPfolderApps(context));
    }

    /**
     * Takes out the apps that are filed in a drawer folder.
     */
    public static void folderAppIfNeeds(ArrayList<AppInfo> apps) {
        // Needs LauncherAppState.setApplicationContext to have run first, or getInstance() is null
        // here.
        removeApps(apps, SettingData.getFolderApps(LauncherAppState.getInstance().getContext()));
    }

    private static void removeApps(ArrayList<AppInfo> apps, Set<String> componentNames) {
        // Removing through the iterator keeps the loop valid while the list shrinks.
        for (Iterator<AppInfo> it = apps.iterator(); it.hasNext(); ) {
            // Every app needs a componentName, or this line throws.
            if (componentNames.contains(it.next().componentName.flattenToString())) {
                it.remove();
            }
        }
    }
}
