/*
 * Checks DrawerResortManager's row storage. insert with an explicit id returns that id, or -1 when
 * the id is taken; insert without one returns the next id. update matches a row by component name
 * and returns the count of rows changed, and getSortApps lists the rows with every field read
 * back. The apostrophe in the first name checks that quoted text round-trips.
 */
package com.ol.launcher.data;

import static org.junit.Assert.assertEquals;

import com.ol.launcher.data.DrawerResortManager.SortApps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawerResortManagerTest {

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(DrawerResortManager.class, "instance", null);
    }

    private static SortApps apps(String name, int index) {
        SortApps apps = new SortApps();
        apps.sAppName = name;
        // The component string depends only on the name, so a later SortApps built with the same
        // name matches the same row.
        apps.sComponentName = "app." + name + "/.Main";
        apps.sIndex = index;
        return apps;
    }

    @Test
    public void insertsUnderAGivenOrNewIdUpdatesByComponentAndReadsBack() {
        DrawerResortManager manager = DrawerResortManager.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(7, manager.insert(apps("O'Neil", 0), 7));
        assertEquals(-1, manager.insert(apps("taken", 1), 7));
        // The next free id after 7 is 8.
        assertEquals(8, manager.insert(apps("next", 1)));

        SortApps moved = apps("next", 0);
        // "moved" carries no id, only the component of row 8 and a new index, so the single
        // updated row is found by component.
        assertEquals(1, manager.update(moved));

        List<SortApps> rows = manager.getSortApps();
        // The refused insert under id 7 added no row.
        assertEquals(2, rows.size());
        SortApps first = rows.get(0);
        assertEquals(7, first.sId);
        assertEquals("O'Neil", first.sAppName);
        assertEquals("app.O'Neil/.Main", first.sComponentName);
        assertEquals(0, first.sIndex);
        assertEquals(8, rows.get(1).sId);
        assertEquals(0, rows.get(1).sIndex);
    }
}
