/*
 * Click handler for the grid that keeps the activity but does nothing, so tapping an app neither
 * launches nor changes it.
 */
package com.ol.draggablegridviewpager;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final DraggableGridViewPagerTestActivity activity;

    ItemClickListener(DraggableGridViewPagerTestActivity testActivity)
    {
        activity = testActivity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {

    }
}
