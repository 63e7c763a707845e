package com.ol.wallpaper;

/**
 * One built-in wallpaper choice: its preview drawable, its title and its wallpaper type.
 */
public class WallpaperItem {
    /**
     * Plain holder; nothing here checks the three ids.
     */
    public int drawableId;
    public int titleId;
    public int typeId;
}
