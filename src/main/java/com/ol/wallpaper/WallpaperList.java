/*
 * Builds the fixed list of edit-mode wallpaper choices by pairing same-index entries of three
 * static arrays into new WallpaperItem objects, one item per drawable.
 */
package com.ol.wallpaper;

import com.launcher.ol.R;

import java.util.ArrayList;
import java.util.List;

public final class WallpaperList {
    
    /**
     * The three arrays are parallel: entry i of each describes one choice, so all must keep the
     * same length and order, because getWallpapers indexes the other two by drawableIds.length.
     */
    private static final int[] drawableIds = new int[] {
            R.drawable.editmode_wallpaper_sys_grid,
            R.drawable.editmode_wallpaper_sys_list,
            R.drawable.editmode_wallpaper_color,
            R.drawable.editmode_wallpaper_transparent
    };
    
    private static final int[] typeIds = new int[] {
            48,
            49,
            50,
            54
    };
    
    private static final int[] titleIds = new int[] {
            R.string.wallpaper_sys_grid,
            R.string.wallpaper_sys_list,
            R.string.pref_desktop_color_wallpaper_title,
            R.string.wallpaper_transparent
    };
    
    /**
     * Returns a fresh list on every call; e.g. i = 2 yields the color drawable, its title string
     * and type 50.
     */
    public static List<WallpaperItem> getWallpapers() {
        List<WallpaperItem> list = new ArrayList<WallpaperItem>();
        for(int i = 0; i < drawableIds.length; i++) {
            WallpaperItem item = new WallpaperItem();
            item.drawableId = drawableIds[i];
            item.titleId = titleIds[i];
            item.typeId = typeIds[i];
            list.add(item);
        }
        return list;
    }
}
