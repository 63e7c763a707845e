package com.ol.draggablegridviewpager;

import android.view.View;

/**
 * Cancel button. It closes the screen and stores nothing.
 */
final class CancelClickListener implements View.OnClickListener {
    final DraggableGridViewPagerTestActivity activity;

    CancelClickListener(DraggableGridViewPagerTestActivity testActivity)
    {
        activity = testActivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Finishing is the whole action; nothing done on the screen is stored.
        activity.finish();
    }
}
