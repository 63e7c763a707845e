/*
 * Drives DraggableGridViewPagerTestActivity, the screen where drawer apps are reordered by
 * dragging. Apps are registered as launcher activities through Robolectric's package manager, the
 * activity is built and the main looper is drained. Drags are played as synthesized touch events
 * at item centres. After Done, the tests read back the rows DrawerResortManager holds and the
 * "pref_apps_sort" setting, then reopen the screen to check it shows the saved order; Cancel must
 * leave both untouched. Other tests cover saved rows for uninstalled apps, shared indexes, hidden
 * and foldered apps, and dragging onto another page.
 */
package com.ol.draggablegridviewpager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.launcher.ol.R;
import com.ol.launcher.data.DrawerResortManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DraggableGridViewPagerTestActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clears the manager singleton so each test starts with a new manager.
        ReflectionHelpers.setStaticField(DrawerResortManager.class, "instance", null);
    }

    /** Installs one launchable app per label; its package is the label in lower case. */
    static void installApps(String... labels) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String label : labels) {
            ComponentName component = component(label);
            // Setting nonLocalizedLabel makes the app's label equal the given text, so the shown
            // titles can be compared with it.
            pm.addActivityIfNotPresent(component).nonLocalizedLabel = label;
            // A MAIN / LAUNCHER filter is what makes the activity answer a launcher query.
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(component, filter);
        }
    }

    static ComponentName component(String label) {
        // For example, "App 01" gives package "app.app_01" and class "app.app_01.Main".
        String pkg = "app." + label.toLowerCase().replace(' ', '_');
        return new ComponentName(pkg, pkg + ".Main");
    }

    private static DraggableGridViewPagerTestActivity open() {
        DraggableGridViewPagerTestActivity activity =
                Robolectric.buildActivity(DraggableGridViewPagerTestActivity.class).setup().get();
        // Idling runs any work the activity posted during setup before its views are read.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static DraggableGridViewPager pager(Activity activity) {
        return (DraggableGridViewPager) activity.findViewById(R.id.draggable_grid_view_pager);
    }

    private static List<String> shownTitles(Activity activity) {
        DraggableGridViewPager pager = pager(activity);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager's child order is the shown order; each child holds a drag_text view with
            // the app's title.
            titles.add(((TextView) pager.getChildAt(i).findViewById(R.id.drag_text)).getText().toString());
        }
        return titles;
    }

    private static void touch(View pager, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // After each event the looper is idled, so callbacks the event posted run before the next
        // step.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    private static float centerX(DraggableGridViewPager pager, int position) {
        View item = pager.getChildAt(position);
        // Child lefts are measured across all pages, so subtracting scrollX gives the on-screen x;
        // an item one page to the right is reachable once scrollX equals the pager width.
        return item.getLeft() + item.getWidth() / 2f - pager.getScrollX();
    }

    private static float centerY(DraggableGridViewPager pager, int position) {
        View item = pager.getChildAt(position);
        // Only scrollX is subtracted, because paging here moves sideways.
        return item.getTop() + item.getHeight() / 2f;
    }

    /** Long-presses the item at from and drags it onto the cell of the item at to, on one page. */
    private static void drag(Activity activity, int from, int to) {
        DraggableGridViewPager pager = pager(activity);
        // The target is taken from the layout as it stands before the press moves anything.
        float toX = centerX(pager, to);
        float toY = centerY(pager, to);
        longPress(pager, from);
        touch(pager, MotionEvent.ACTION_MOVE, toX, toY);
        touch(pager, MotionEvent.ACTION_UP, toX, toY);
    }

    private static void longPress(DraggableGridViewPager pager, int position) {
        touch(pager, MotionEvent.ACTION_DOWN, centerX(pager, position), centerY(pager, position));
        // Waiting 50 ms past the long-press timeout lets the long press that starts the drag fire.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
    }

    private Map<String, Integer> storedIndexes() {
        Map<String, Integer> indexes = new HashMap<String, Integer>();
        for (DrawerResortManager.SortApps apps : DrawerResortManager.getInstance(context).getSortApps()) {
            // Keyed by stored app name, so the tests compare names with their saved indexes.
            indexes.put(apps.sAppName, apps.sIndex);
        }
        return indexes;
    }

    /** Stores a saved drawer position for the app with this label. */
    private void store(String label, int index) {
        DrawerResortManager.SortApps apps = new DrawerResortManager.SortApps();
        apps.sAppName = label;
        apps.sComponentName = component(label).flattenToString();
        apps.sIndex = index;
        DrawerResortManager.getInstance(context).insert(apps);
    }

    private int storedSort() {
        // -1 means the value was never written.
        return context.getSharedPreferences("setting_data", Context.MODE_PRIVATE).getInt("pref_apps_sort", -1);
    }

    @Test
    public void dragThenDoneStoresTheNewOrderAndReopensInIt() {
        installApps("Charlie", "Alpha", "Bravo");
        DraggableGridViewPagerTestActivity activity = open();
        // Shown by name, whatever the install order.
        assertEquals(Arrays.asList("Alpha", "Bravo", "Charlie"), shownTitles(activity));

        // Dragging item 0 onto cell 2 shifts the others back: Alpha, Bravo, Charlie becomes Bravo,
        // Charlie, Alpha.
        drag(activity, 0, 2);
        assertEquals(Arrays.asList("Bravo", "Charlie", "Alpha"), shownTitles(activity));

        activity.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        Map<String, Integer> expected = new HashMap<String, Integer>();
        expected.put("Bravo", 0);
        expected.put("Charlie", 1);
        expected.put("Alpha", 2);
        // Done stores each app's shown position as its index, from 0 to 2.
        assertEquals(expected, storedIndexes());
        // Done also writes 3 under "pref_apps_sort"; only the value is checked.
        assertEquals(3, storedSort());

        // A new activity reads the stored rows and shows the dragged order.
        assertEquals(Arrays.asList("Bravo", "Charlie", "Alpha"), shownTitles(open()));
    }

    @Test
    public void appsMissingFromTheSavedOrderComeLastAndAreStoredAsShown() {
        installApps("Bravo", "Alpha", "Delta", "Charlie");
        store("Delta", 0);
        store("Charlie", 1);

        // Delta (0) and Charlie (1) lead, then the unsaved apps by name; opening alone stores
        // Alpha and Bravo at their shown positions 2 and 3.
        assertEquals(Arrays.asList("Delta", "Charlie", "Alpha", "Bravo"), shownTitles(open()));
        assertEquals(Integer.valueOf(2), storedIndexes().get("Alpha"));
        assertEquals(Integer.valueOf(3), storedIndexes().get("Bravo"));
    }

    @Test
    public void aNewAppIsStoredWhenSavedAppsShareIndexes() {
        for (int i = 0; i < 32; i++) {
            // Zero padding keeps names in numeric order, e.g. "App 05" before "App 10".
            String label = String.format("App %02d", i);
            installApps(label);
            if (i < 31) {
                // i % 3 gives 31 apps only the indexes 0, 1 and 2, so many rows share an index;
                // "App 31" gets no row.
                store(label, i % 3);
            }
        }
        assertEquals("App 31", shownTitles(open()).get(31));
        // The new app is stored with 3, one past the highest saved index 2, rather than its shown
        // position 31.
        assertEquals(Integer.valueOf(3), storedIndexes().get("App 31"));
    }

    @Test
    public void aDragAfterTheFirstSavedAppIsGoneReopensAsDragged() {
        installApps("Whiskey", "Xray", "Yankee");
        // "Gone" is not installed but holds index 0, so the installed apps' saved indexes start at
        // 1.
        String[] saved = {"Gone", "Yankee", "Xray", "Whiskey"};
        for (int i = 0; i < saved.length; i++) {
            store(saved[i], i);
        }
        DraggableGridViewPagerTestActivity activity = open();
        // The screen shows Yankee, Xray, Whiskey; dragging Whiskey onto cell 1 gives Yankee,
        // Whiskey, Xray, which reopening must keep despite the row for "Gone".
        drag(activity, 2, 1);
        activity.findViewById(R.id.done).performClick();
        assertEquals(Arrays.asList("Yankee", "Whiskey", "Xray"), shownTitles(open()));
    }

    @Test
    public void cancelAfterADragStoresNothing() {
        installApps("Alpha", "Bravo", "Charlie");
        DraggableGridViewPagerTestActivity activity = open();
        // Dragging item 2 onto cell 0 gives Charlie, Alpha, Bravo.
        drag(activity, 2, 0);
        assertEquals(Arrays.asList("Charlie", "Alpha", "Bravo"), shownTitles(activity));

        activity.findViewById(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Cancel leaves no rows and never writes the sort setting.
        assertTrue(storedIndexes().isEmpty());
        assertEquals(-1, storedSort());
    }

    @Test
    public void hiddenPrivateAndFolderAppsAreLeftOut() {
        installApps("Alpha", "Bravo", "Charlie", "Delta");
        // Each of the three sets in "setting_data" excludes one app by flattened component;
        // Charlie is in none.
        context.getSharedPreferences("setting_data", Context.MODE_PRIVATE).edit()
                .putStringSet("pref_hide_apps", new HashSet<String>(Arrays.asList(component("Alpha").flattenToString())))
                .putStringSet("pref_pfolder_apps", new HashSet<String>(Arrays.asList(component("Bravo").flattenToString())))
                .putStringSet("pref_folder_apps", new HashSet<String>(Arrays.asList(component("Delta").flattenToString())))
                .commit();
        assertEquals(Arrays.asList("Charlie"), shownTitles(open()));
    }

    @Test
    public void anItemHeldAtTheSideEdgeGoesToTheNextPage() {
        // 18 apps, so some items lie beyond the first page.
        String[] labels = new String[18];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.format("App %02d", i);
        }
        installApps(labels);
        DraggableGridViewPagerTestActivity activity = open();
        DraggableGridViewPager pager = pager(activity);
        float y = centerY(pager, 0);

        // Picks up "App 01".
        longPress(pager, 1);
        // Holding the item 2 px from the right edge and waiting 600 ms lets the pager turn to the
        // next page, which leaves scrollX equal to one pager width.
        touch(pager, MotionEvent.ACTION_MOVE, pager.getWidth() - 2, y);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(pager.getWidth(), pager.getScrollX());
        // centerX now subtracts the new scrollX, so this aims at item 16 on the page now shown.
        touch(pager, MotionEvent.ACTION_MOVE, centerX(pager, 16), y);
        touch(pager, MotionEvent.ACTION_UP, centerX(pager, 16), y);

        List<String> titles = shownTitles(activity);
        // "App 01" lands at 16 and the items between shift back one: "App 02" to 1 and "App 16" to
        // 15.
        assertEquals("App 01", titles.get(16));
        assertEquals("App 02", titles.get(1));
        assertEquals("App 16", titles.get(15));
    }
}
