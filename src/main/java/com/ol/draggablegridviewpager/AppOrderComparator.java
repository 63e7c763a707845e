package com.ol.draggablegridviewpager;

import com.ol.launcher.AppInfo;
import com.ol.launcher.data.DrawerResortManager.SortApps;

import java.util.Comparator;

/**
 * Sorts by saved sIndex, apps with no saved row last, and as a side effect queues those apps into
 * newApps.
 */
final class AppOrderComparator implements Comparator {
    final DraggableGridViewPagerTestActivity activity;

    AppOrderComparator(DraggableGridViewPagerTestActivity testActivity)
    {
        activity = testActivity;
    }

    private int compareApps(AppInfo lhs, AppInfo rhs)
    {
        int ret = 0;
        try {
            SortApps lApps = activity.appsByComponent.get(lhs.componentName.flattenToString());
            SortApps rApps = activity.appsByComponent.get(rhs.componentName.flattenToString());
            if (lApps == null) {
                SortApps apps = new SortApps();
                apps.sAppName = lhs.title.toString();
                apps.sComponentName = lhs.componentName.flattenToString();
                // New apps are numbered after the largest saved index, in the order met here.
                // saveSortApps numbers them again in the order they are shown.
                apps.sIndex = activity.maxIndex + 1 + activity.newApps.size();
                // Queue each unsorted app only once.
                for (SortApps sortApps : activity.newApps) {
                    if (sortApps.sComponentName.equals(apps.sComponentName)) {
                        return rApps == null ? 0 : 1;
                    }
                }
                activity.newApps.add(apps);
                // An unsaved app goes after every saved one, as its index does.
                return rApps == null ? 0 : 1;
            } else if (rApps == null) {
                SortApps apps = new SortApps();
                apps.sAppName = rhs.title.toString();
                apps.sComponentName = rhs.componentName.flattenToString();
                apps.sIndex = activity.maxIndex + 1 + activity.newApps.size();
                // Queue each unsorted app only once.
                for (SortApps sortApps : activity.newApps) {
                    if (sortApps.sComponentName.equals(apps.sComponentName)) {
                        return -1;
                    }
                }
                activity.newApps.add(apps);
                return -1;
            } else {
                // Equal saved indexes compare as equal.
                ret = lApps.sIndex > rApps.sIndex ? 1 : (lApps.sIndex < rApps.sIndex ? -1 : 0);
            }
        } catch (Exception e) {
        }
        return ret;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareApps((AppInfo) lhs, (AppInfo) rhs);
    }
}
