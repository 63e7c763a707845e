/*
 * Calls the pager's refresh when run, so a refresh can be posted as a Runnable.
 */
package com.ol.draggablegridviewpager;

final class PagerRefreshRunnable implements Runnable {
    final DraggableGridViewPager pager;

    PagerRefreshRunnable(DraggableGridViewPager draggablePager)
    {
        pager = draggablePager;
    }

    @Override
    public final void run()
    {
        pager.refresh();
    }
}
