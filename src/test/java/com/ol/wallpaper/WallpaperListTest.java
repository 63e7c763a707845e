/*
 * Checks that WallpaperList.getWallpapers returns four built-in entries in a fixed order. Each
 * entry must have the expected type id and drawable and title resources that resolve. Only the
 * first and last titles are checked as text.
 */
package com.ol.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperListTest {

    @Test
    public void listsTheFourBuiltInWallpapersInOrderWithTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        List<WallpaperItem> items = WallpaperList.getWallpapers();

        // The expected typeId of each entry, in list order.
        int[] types = {48, 49, 50, 54};
        assertEquals(types.length, items.size());
        for (int i = 0; i < types.length; i++) {
            WallpaperItem item = items.get(i);
            assertEquals(types[i], item.typeId);
            // Resources.getDrawable throws for an unknown id, so a bad drawableId fails here too.
            assertNotNull(res.getDrawable(item.drawableId, null));
            assertFalse(res.getString(item.titleId).isEmpty());
        }
        assertEquals("Grid", res.getString(items.get(0).titleId));
        assertEquals("Transparent", res.getString(items.get(3).titleId));
    }
}
