/*
 * Applies a drag from iFrom to iTo to both the saved indexes and the shared list. The moved app
 * gets index iTo, and each app between the two positions shifts one place toward the gap. Every
 * touched entry is recorded in changedApps. Positions are read before the list changes, so they
 * refer to the old order. Example: iFrom 5 and iTo 2 give the moved app 2, and the apps at 4, 3
 * and 2 become 5, 4 and 3. Apps with no entry are skipped.
 */
package com.ol.draggablegridviewpager;

import com.ol.launcher.AppInfo;
import com.ol.launcher.data.DrawerResortManager;

final class RearrangeHandler implements RearrangeCallback {
    final DraggableGridViewPagerTestActivity activity;

    RearrangeHandler(DraggableGridViewPagerTestActivity testActivity)
    {
        activity = testActivity;
    }

    @Override
    public final void onRearrange(int iFrom, int iTo)
    {
        if (activity.gridAdapter != null) {
            AppInfo item = activity.gridAdapter.getAppInfo(iFrom);
            String cpn = item.componentName.flattenToString();

            DrawerResortManager.SortApps apps = activity.appsByComponent.get(cpn);
            if (apps != null) {
                apps.sIndex = iTo;
                activity.changedApps.add(apps);
            }
            if (iFrom > iTo) {
                for (int i = iFrom - 1 ; i > iTo - 1; i--) {
                    String componentString = activity.gridAdapter.getAppInfo(i).componentName.flattenToString();
                    DrawerResortManager.SortApps pApps = activity.appsByComponent.get(componentString);
                    if (pApps != null) {
                        pApps.sIndex = i + 1;
                        activity.changedApps.add(pApps);
                    }
                }
            } else {
                for (int i = iFrom + 1; i < iTo + 1; i++) {
                    String cName = activity.gridAdapter.getAppInfo(i).componentName.flattenToString();
                    DrawerResortManager.SortApps pApps = activity.appsByComponent.get(cName);
                    if (pApps != null) {
                        pApps.sIndex = i - 1;
                        activity.changedApps.add(pApps);
                    }
                }
            }


            // The remove and insert reach the grid as one change, announced by the single notify
            // after both.
            activity.gridAdapter.setNotifyOnChange(false);
            activity.gridAdapter.removeAppInfo(item);
            // After the remove, inserting at iTo leaves the item at position iTo in the new order.
            activity.gridAdapter.insertAppInfo(item, iTo);
            activity.gridAdapter.notifyDataSetChanged();
        }

    }
}
