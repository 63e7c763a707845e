package com.ol.draggablegridviewpager;

/**
 * Told by the pager where a dragged item was dropped.
 */
public interface RearrangeCallback {
    /**
     * Gets both positions as the pager reports them; nothing here checks that they differ or lie
     * in range.
     */
    void onRearrange(int from, int to);
}
