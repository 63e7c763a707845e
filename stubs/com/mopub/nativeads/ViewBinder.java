package com.mopub.nativeads;

/**
 * Stand-in for the MoPub SDK (not available here): the layout that shows a native ad and the ids
 * of its parts.
 */
public class ViewBinder {
    final int layoutId;
    final int titleId;
    final int textId;
    final int iconImageId;

    public ViewBinder(int layoutId, int titleId, int textId, int iconImageId) {
        this.layoutId = layoutId;
        this.titleId = titleId;
        this.textId = textId;
        this.iconImageId = iconImageId;
    }
}
