package com.ol.draggablegridviewpager;

/**
 * Nothing on this screen changes with the page, so a page change is only taken.
 */
final class PageChangeListener implements DraggableGridViewPager.OnPageChangeListener {
    /**
     * The activity is stored but not read here; the selected page number, whatever its value, is
     * dropped.
     */
    final DraggableGridViewPagerTestActivity activity;

    PageChangeListener(DraggableGridViewPagerTestActivity testActivity)
    {
        activity = testActivity;
    }

    @Override
    public final void onPageSelected(int page)
    {

    }
}
