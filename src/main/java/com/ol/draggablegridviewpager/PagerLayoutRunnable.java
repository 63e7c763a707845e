/*
 * While the pager's active flag is set, each run calls turnPageAtEdge first and then
 * moveDraggedItem.
 */
package com.ol.draggablegridviewpager;

final class PagerLayoutRunnable implements Runnable {
    final DraggableGridViewPager pager;

    PagerLayoutRunnable(DraggableGridViewPager draggablePager)
    {
        pager = draggablePager;
    }

    @Override
    public final void run()
    {
        if (pager.active) {
            pager.turnPageAtEdge();
            pager.moveDraggedItem();
        }
    }
}
