/*
 * Passes both changed and invalidated notifications to the pager's dataSetChanged, so the two
 * events are handled the same way.
 */
package com.ol.draggablegridviewpager;

import android.database.DataSetObserver;

final class PagerDataObserver extends DataSetObserver {
	final DraggableGridViewPager pager;

	PagerDataObserver(DraggableGridViewPager draggablePager) {
		pager = draggablePager;
	}

	@Override
	public final void onChanged() {
		pager.dataSetChanged();
	}

	@Override
	public final void onInvalidated() {
		pager.dataSetChanged();
	}
}
