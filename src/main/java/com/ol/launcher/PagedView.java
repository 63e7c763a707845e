package com.ol.launcher;

import android.view.ViewGroup;

/**
 * The launcher's paged view; here only its layout parameters.
 */
public class PagedView {
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            // Sizes are in pixels, or MATCH_PARENT and WRAP_CONTENT, as for
            // ViewGroup.LayoutParams.
            super(width, height);
        }
    }
}
