/*
 * Orders launcher items by the drawer order saved through DrawerResortManager. The constructor
 * reads the saved entries once into a map keyed by flattened component name. If nothing was saved,
 * compare defers to the model's name comparator. Otherwise saved apps come first in ascending
 * sIndex and apps with no saved entry follow. Later saves do not reach a comparator that already
 * exists.
 */
package com.ol.draggablegridviewpager;

import android.content.Context;

import com.ol.launcher.ItemInfo;
import com.ol.launcher.LauncherModel;
import com.ol.launcher.data.DrawerResortManager;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public final class AppSortComparator implements Comparator {
    /**
     * No sort data has been saved yet, so apps are sorted by name.
     */
    private boolean useDefaultOrder;
    /** The saved sorted data. The key is the component name. */
    HashMap<String, DrawerResortManager.SortApps> appsByComponent;

    public AppSortComparator(Context context) {
        DrawerResortManager resortManager = DrawerResortManager.getInstance(context);
        appsByComponent = new HashMap<String, DrawerResortManager.SortApps>();
        List<DrawerResortManager.SortApps> sortApps = resortManager.getSortApps();
        if (sortApps.size() == 0) {
            useDefaultOrder = true;
        } else {
            useDefaultOrder = false;
        }
        // If two entries share a component name, the later one replaces the earlier in the map.
        for (DrawerResortManager.SortApps apps : sortApps) {
            appsByComponent.put(apps.sComponentName, apps);
        }
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Both arguments must be ItemInfo with a non-null componentName, or the casts and lookups
        // throw.
        ItemInfo lAppInfo = (ItemInfo) lhs;
        ItemInfo rAppInfo = (ItemInfo) rhs;
        int ret = 0;
        if (useDefaultOrder) {
            return LauncherModel.getAppNameComparator().compare(lAppInfo, rAppInfo);
        }
        // Apps with no saved entry go after saved ones. Two unsaved apps compare as equal.
        if (appsByComponent.get(lAppInfo.componentName.flattenToString()) == null) {
            ret = appsByComponent.get(rAppInfo.componentName.flattenToString()) == null ? 0 : 1;
        } else if (appsByComponent.get(rAppInfo.componentName.flattenToString()) == null) {
            ret = -1;
        } else {
            int lIndex = appsByComponent.get(lAppInfo.componentName.flattenToString()).sIndex;
            int rIndex = appsByComponent.get(rAppInfo.componentName.flattenToString()).sIndex;
            // Example: sIndex 3 against 7 gives -1, so the first app is placed before the second.
            ret = lIndex > rIndex ? 1 : (lIndex < rIndex ? -1 : 0);
        }
        return ret;
    }
}
