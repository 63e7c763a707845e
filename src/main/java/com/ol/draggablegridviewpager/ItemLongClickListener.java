/*
 * Long-click handler that does nothing but return true, which tells the AdapterView the long press
 * was consumed.
 */
package com.ol.draggablegridviewpager;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final DraggableGridViewPagerTestActivity activity;

    ItemLongClickListener(DraggableGridViewPagerTestActivity testActivity)
    {
        activity = testActivity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id)
    {
        return true;
    }
}
