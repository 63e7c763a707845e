/*
 * Screen where the user reorders the app drawer by dragging. onCreate copies the model's app list,
 * filters it and reads the saved order. With no saved order it sorts by name and queues every app
 * in newApps, using its position as its index. Otherwise it builds appsByComponent, sorts with
 * AppOrderComparator, which queues unsaved apps, stores those apps, then renumbers saved entries
 * to their positions in changedApps. The adapter, RearrangeHandler and SaveClickListener share
 * these package fields; drags edit indexes in place and Done writes newApps and changedApps.
 */
package com.ol.draggablegridviewpager;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;

import com.launcher.ol.R;
import com.ol.launcher.AppInfo;
import com.ol.launcher.Launcher;
import com.ol.launcher.LauncherAppState;
import com.ol.launcher.LauncherModel;
import com.ol.launcher.data.DrawerResortManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DraggableGridViewPagerTestActivity extends Activity {

    private DraggableGridViewPager gridView;
    AppGridAdapter gridAdapter;
    ArrayList<AppInfo> appInfos;
    // Shown for apps whose icon bitmap is missing or recycled
    Drawable defaultIcon;
    LauncherModel launcherModel;
    /**
     * Holds the same SortApps objects that drags edit, so changed indexes reach the entries that
     * Done updates.
     */
    HashMap<String, DrawerResortManager.SortApps> appsByComponent;
    DrawerResortManager resortManager;
    /**
     * Entries not yet in the store; saveSortApps or SaveClickListener inserts them and then clears
     * the list.
     */
    List<DrawerResortManager.SortApps> newApps;
    List<DrawerResortManager.SortApps> unusedApps;
    /**
     * Entries whose sIndex changed; one entry can appear more than once.
     */
    List<DrawerResortManager.SortApps> changedApps;

    boolean useDefaultOrder = false;
    /**
     * Largest sId and sIndex in the saved data, set by loadSortApps; new entries are numbered
     * after them.
     */
    private int maxId = 0;
    int maxIndex = 0;

    /**
     * If the sorted data is less than installed applications. Then put the
     * un-sorted applications to the end of the list.
     */
    private void saveSortApps(List<DrawerResortManager.SortApps> sortApps) {
        int count = appInfos.size();
        // The applications have not been sorted yet. Queue them all for saving.
        if (useDefaultOrder) {
            for (int i = 0; i < count; i++) {
                AppInfo appInfo = appInfos.get(i);

                DrawerResortManager.SortApps sApps = new DrawerResortManager.SortApps();
                sApps.sAppName = appInfo.title.toString();
                sApps.sComponentName = appInfo.componentName
                        .flattenToString();
                // The list was already sorted by name, so each app's position becomes its index.
                sApps.sIndex = i;
                appsByComponent.put(sApps.sComponentName, sApps);
                newApps.add(sApps);
            }
        } else {
            int sortCount = sortApps.size();
            if (!newApps.isEmpty()) {
                if (resortManager == null) {
                    resortManager = DrawerResortManager
                            .getInstance(this);
                }
                if (newApps.size() > 0) {
                    // Number the new apps in the order they are shown, after the saved ones; the
                    // sort queued them in the order it met them.
                    int next = maxIndex + 1;
                    for (AppInfo appInfo : appInfos) {
                        String componentName = appInfo.componentName.flattenToString();
                        for (DrawerResortManager.SortApps apps : newApps) {
                            if (apps.sComponentName.equals(componentName)) {
                                apps.sIndex = next++;
                            }
                        }
                    }
                    // Store the not yet sorted applications after the existing entries.
                    for (int i = 0; i < newApps.size(); i++) {
                        DrawerResortManager.SortApps apps = newApps.get(i);
                        // Ids continue after the largest saved id: with maxId 20, three new apps
                        // get 21, 22 and 23. If insert returns -1, the entry is left out of
                        // appsByComponent, so later drags skip it.
                        long id = resortManager.insert(apps,
                                maxId + i + 1);
                        if (id != -1) {
                            apps.sId = (int) id;
                            appsByComponent.put(apps.sComponentName, apps);
                        }
                    }
                    // Clearing here keeps Done from inserting these entries a second time.
                    newApps.clear();
                }
            }
        }
    }

    private void loadSortApps(List<DrawerResortManager.SortApps> sortApps) {
        appsByComponent.clear();
        for (DrawerResortManager.SortApps apps : sortApps) {
            appsByComponent.put(apps.sComponentName, apps);
            // Both maxima start from 0, so they never drop below 0.
            maxIndex = (apps.sIndex > maxIndex) ? apps.sIndex : maxIndex;
            maxId = (apps.sId > maxId) ? apps.sId : maxId;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.draggable_grid_view_pager_test);
        getActionBar().setTitle(R.string.sort_style_custom);
        LauncherAppState appState = LauncherAppState.getInstance();
        launcherModel = appState.getModel();
        // A shallow copy, so filtering and reordering here leave the model's list unchanged while
        // the AppInfo objects stay shared.
        appInfos = (ArrayList<AppInfo>) launcherModel.mBgAllAppsList.data.clone();
        Launcher.hideAndPfolderAppIfNeeds(this, appInfos);
        Launcher.folderAppIfNeeds(appInfos);
        newApps = new ArrayList<DrawerResortManager.SortApps>();
        unusedApps = new ArrayList<DrawerResortManager.SortApps>();
        changedApps = new ArrayList<DrawerResortManager.SortApps>();
        appsByComponent = new HashMap<String, DrawerResortManager.SortApps>();
        defaultIcon = appState.getIconCache().getFullResDefaultActivityIcon();

        resortManager = DrawerResortManager
                .getInstance(this);
        try {
            List<DrawerResortManager.SortApps> sortApps = resortManager
                    .getSortApps();
            if (sortApps.size() == 0) {
                useDefaultOrder = true;
                // The name sort must come before saveSortApps, which uses list position as the
                // index.
                Collections.sort(appInfos, LauncherModel.getAppNameComparator());
                saveSortApps(sortApps);
            } else {
                useDefaultOrder = false;
                loadSortApps(sortApps);
                Collections
                        .sort(appInfos, new AppOrderComparator(this));
                // Must follow the sort, since new apps are numbered in the order they are shown.
                saveSortApps(sortApps);
                // A drag numbers apps by their place in the list, so each app takes its place as
                // its index; a saved app that is gone leaves a gap. Done stores those that changed.
                for (int i = 0; i < appInfos.size(); i++) {
                    DrawerResortManager.SortApps apps = appsByComponent.get(appInfos.get(i).componentName.flattenToString());
                    if (apps != null && apps.sIndex != i) {
                        apps.sIndex = i;
                        changedApps.add(apps);
                    }
                }
            }
        } catch (Exception e) {
        }

        // connect the grid and adapter
        gridView = findViewById(R.id.draggable_grid_view_pager);
        gridAdapter = new AppGridAdapter(this, this);
        gridView.setAdapter(gridAdapter);

        // listen for any users clicks or drag-and-drop rearranging
        gridView.setOnPageChangeListener(new PageChangeListener(this));
        gridView
                .setOnItemClickListener(new ItemClickListener(this));
        gridView
                .setOnItemLongClickListener(new ItemLongClickListener(this));
        gridView.setOnRearrangeListener(new RearrangeHandler(this));

        Button cancel = findViewById(R.id.cancel);
        Button done = findViewById(R.id.done);
        cancel.setOnClickListener(new CancelClickListener(this));
        done.setOnClickListener(new SaveClickListener(this));
    }

    @Override
    protected void onDestroy() {
        appsByComponent.clear();
        newApps.clear();
        changedApps.clear();
        unusedApps.clear();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.b.a.b.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.b.a.b.b(this);
    }
}
