/*
 * Tests AppSortComparator, which puts drawer items with an index saved in DrawerResortManager
 * first, ordered by that index and matched by flattened component name. Items with no saved index
 * follow, and with nothing saved the order is by title ignoring case. The manager singleton is
 * cleared before each test, so the comparator sees only the rows that test inserted.
 */
package com.ol.draggablegridviewpager;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Context;

import com.ol.launcher.ItemInfo;
import com.ol.launcher.data.DrawerResortManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppSortComparatorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Nulling the static field makes getInstance build a new manager instead of reusing one
        // from an earlier test.
        ReflectionHelpers.setStaticField(DrawerResortManager.class, "instance", null);
    }

    private static List<ItemInfo> items(String... titles) {
        List<ItemInfo> items = new ArrayList<ItemInfo>();
        for (String title : titles) {
            ItemInfo item = new ItemInfo();
            item.title = title;
            // The package "app." + title matches the component the tests flatten when saving rows,
            // which is how an item is matched to its saved index.
            item.componentName = new ComponentName("app." + title, "Main");
            items.add(item);
        }
        return items;
    }

    private static List<String> sorted(List<ItemInfo> items, AppSortComparator comparator) {
        Collections.sort(items, comparator);
        List<String> titles = new ArrayList<String>();
        for (ItemInfo item : items) {
            titles.add(item.title.toString());
        }
        return titles;
    }

    @Test
    public void ordersByNameWhenNothingIsSaved() {
        // "apple" < "Kiwi" < "pear" shows that case is ignored; a plain String comparison would
        // put "Kiwi" first.
        assertEquals(Arrays.asList("apple", "Kiwi", "pear"),
                sorted(items("pear", "Kiwi", "apple"), new AppSortComparator(context)));
    }

    @Test
    public void ordersBySavedIndexWithUnsavedItemsLast() {
        DrawerResortManager manager = DrawerResortManager.getInstance(context);
        String[] saved = {"pear", "apple", "kiwi"};
        for (int i = 0; i < saved.length; i++) {
            DrawerResortManager.SortApps apps = new DrawerResortManager.SortApps();
            apps.sComponentName = new ComponentName("app." + saved[i], "Main").flattenToString();
            // Indexes 0, 5 and 10 leave gaps, so only their relative order can matter.
            apps.sIndex = i * 5;
            manager.insert(apps);
        }
        // "fig" has no saved row, so it goes after the three saved items, which come in index
        // order.
        assertEquals(Arrays.asList("pear", "apple", "kiwi", "fig"),
                sorted(items("fig", "kiwi", "apple", "pear"), new AppSortComparator(context)));
    }

    @Test
    public void manyUnsavedItemsAmongSavedOnesSortWithoutBreakingTheContract() {
        DrawerResortManager manager = DrawerResortManager.getInstance(context);
        // With 32 elements, Collections.sort no longer uses only binary insertion sort, so a
        // comparator that is inconsistent between saved and unsaved items can make it throw.
        String[] titles = new String[32];
        List<String> saved = new ArrayList<String>();
        List<String> unsaved = new ArrayList<String>();
        for (int i = 0; i < titles.length; i++) {
            // "app10" to "app41" all have the same length, so their name order equals their
            // numeric order.
            titles[i] = "app" + (10 + i);
            if (i % 2 == 1) {
                DrawerResortManager.SortApps apps = new DrawerResortManager.SortApps();
                apps.sComponentName = new ComponentName("app." + titles[i], "Main").flattenToString();
                apps.sIndex = i;
                manager.insert(apps);
            }
            (i % 2 == 1 ? saved : unsaved).add(titles[i]);
        }
        // Expected: the odd-numbered titles in saved-index order, then the even-numbered unsaved
        // titles, which are already in name order.
        saved.addAll(unsaved);
        assertEquals(saved, sorted(items(titles), new AppSortComparator(context)));
    }
}
