/*
 * Handles Done. Queued new entries are stored with insert and changed indexes with update through
 * DrawerResortManager, and both lists are cleared so the writes are not repeated. It then resets
 * the sort setting to 3 and finishes the activity with RESULT_OK.
 */
package com.ol.draggablegridviewpager;

import android.app.Activity;
import android.view.View;

import com.ol.launcher.data.DrawerResortManager;
import com.ol.launcher.setting.data.SettingData;

final class SaveClickListener implements View.OnClickListener {
    final DraggableGridViewPagerTestActivity activity;

    SaveClickListener(DraggableGridViewPagerTestActivity testActivity)
    {
        activity = testActivity;
    }

    @Override
    public final void onClick(View view)
    {
        if (activity.resortManager == null) {
            activity.resortManager = DrawerResortManager
                    .getInstance(activity);
        }
        // Save the applications that were not sorted yet.
        if (activity.newApps.size() > 0) {
            for (DrawerResortManager.SortApps apps : activity.newApps) {
                // Unlike saveSortApps, insert gets no id here; on the name-order path newApps is
                // still filled, so the first save stores the entries here.
                activity.resortManager.insert(apps);
            }
            activity.newApps.clear();
        }
        if (activity.changedApps.size() > 0) {
            for (DrawerResortManager.SortApps apps : activity.changedApps) {
                // Repeats in changedApps are the same object, so each one carries its final index.
                activity.resortManager.update(apps);
            }
            activity.changedApps.clear();
        }

        SettingData.removeAppsSort(activity);
        SettingData.setAppsSort(activity, 3);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
