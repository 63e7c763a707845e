/*
 * Turns touches into taps, swipes and drags. It takes every touch from its children, so taps reach
 * the item click listener by position rather than through the item views. A posted long-press
 * runnable starts a drag; during a drag a second posted runnable turns the page after a pause at a
 * side edge, and lifting the finger cancels both. Pages sit side by side and are shown by
 * scrolling the whole view, so touch x is within the visible page while child positions include
 * the page offset.
 */
package com.ol.draggablegridviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Lays the adapter's item views out as a grid, page after page, swiped sideways. A long press
 * picks an item up: it follows the finger, turns the page when it rests at a side edge, and where
 * it is let go the RearrangeCallback is told its old and new position. A tap is an item click.
 */
public class DraggableGridViewPager extends ViewGroup {

    public interface OnPageChangeListener {
        void onPageSelected(int page);
    }

    /**
     * Each page is a 4 by 4 grid of 16 items, so item i lies on page i / 16.
     */
    private static final int COLUMNS = 4;
    private static final int ROWS = 4;
    private static final int PAGE_SIZE = COLUMNS * ROWS;
    /** How long a dragged item rests at a side edge before the page turns, in ms. */
    private static final int EDGE_DELAY = 500;

    private Adapter adapter;
    private OnPageChangeListener pageChangeListener;
    private AdapterView.OnItemClickListener itemClickListener;
    private AdapterView.OnItemLongClickListener itemLongClickListener;
    private RearrangeCallback rearrangeListener;

    private final int touchSlop;
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            startDrag();
        }
    };
    private final PagerLayoutRunnable edgeRunnable = new PagerLayoutRunnable(this);
    /**
     * Set while a page turn is posted, so further moves at the edge do not post it again.
     */
    private boolean edgeWaiting;

    private int currentPage;
    private float downX;
    private float lastX;
    private float lastY;
    private int downPosition = -1;
    private boolean swiping;
    /**
     * The position the dragged item was picked up from and the position it would drop into; -1
     * until a drag starts.
     */
    private int dragFrom = -1;
    private int dragTo = -1;
    /** True while an item is dragged. */
    boolean active;

    public DraggableGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new PagerDataObserver(this));
        dataSetChanged();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void setOnRearrangeListener(RearrangeCallback listener) {
        rearrangeListener = listener;
    }

    /** The adapter's data changed. */
    void dataSetChanged() {
        // Every item is rebuilt from the adapter in order with no view to reuse, so a child's
        // index equals its adapter position.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
        post(new PagerRefreshRunnable(this));
    }

    /** Keeps the current page among the pages that the items fill. */
    void refresh() {
        // With 17 items there are 2 pages, so a current page of 3 becomes 1; with no items it
        // becomes 0.
        setCurrentPage(Math.min(currentPage, Math.max(0, getPageCount() - 1)));
    }

    private int getPageCount() {
        // Ceiling division: 16 items give 1 page, 17 give 2, and none give 0.
        return (getChildCount() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    private void setCurrentPage(int page) {
        // Compared before assigning so the listener hears only real changes, while scrollTo still
        // runs to snap a partly swiped view back.
        boolean changed = page != currentPage;
        currentPage = page;
        scrollTo(page * getWidth(), 0);
        if (changed && pageChangeListener != null) {
            pageChangeListener.onPageSelected(page);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Each child is forced to exactly a quarter of the width and a quarter of the height,
        // whatever size it asks for.
        int cellWidth = MeasureSpec.makeMeasureSpec(width / COLUMNS, MeasureSpec.EXACTLY);
        int cellHeight = MeasureSpec.makeMeasureSpec(height / ROWS, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellWidth, cellHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / COLUMNS;
        int cellHeight = (b - t) / ROWS;
        for (int i = 0; i < getChildCount(); i++) {
            int cell = i % PAGE_SIZE;
            // With width and height 400 and i = 21, the item is cell 5 of page 1, so left = 400 +
            // 100 = 500 and top = 100.
            int left = i / PAGE_SIZE * (r - l) + cell % COLUMNS * cellWidth;
            int top = cell / COLUMNS * cellHeight;
            getChildAt(i).layout(left, top, left + cellWidth, top + cellHeight);
        }
    }

    /** The position of the item in the cell under a point of the current page, or -1 for none. */
    private int positionAt(float x, float y) {
        // Clamped so a point on or past the border maps to the last column or row; width 400 and x
        // = 250 give column 2.
        int column = Math.max(0, Math.min(COLUMNS - 1, (int) (x * COLUMNS / getWidth())));
        int row = Math.max(0, Math.min(ROWS - 1, (int) (y * ROWS / getHeight())));
        int position = currentPage * PAGE_SIZE + row * COLUMNS + column;
        // Cells past the last item, as on a partly filled last page, give -1.
        return position < getChildCount() ? position : -1;
    }

    private boolean isAtEdge() {
        // The edge band is an eighth of the width, 50 px of 400, and an edge counts only when a
        // page lies beyond it.
        int edge = getWidth() / 8;
        return lastX < edge && currentPage > 0
                || lastX > getWidth() - edge && currentPage < getPageCount() - 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes every touch from the children, including the first DOWN.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        lastX = ev.getX();
        lastY = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX;
                swiping = false;
                downPosition = positionAt(lastX, lastY);
                if (downPosition >= 0) {
                    // A drag can start only on an item; a swipe or a lift cancels the runnable
                    // before it fires.
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (active) {
                    moveDraggedItem();
                    if (!edgeWaiting && isAtEdge()) {
                        edgeWaiting = true;
                        postDelayed(edgeRunnable, EDGE_DELAY);
                    }
                } else if (swiping || Math.abs(lastX - downX) > touchSlop) {
                    swiping = true;
                    removeCallbacks(longPressRunnable);
                    scrollTo(currentPage * getWidth() + (int) (downX - lastX), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                if (active) {
                    drop();
                } else if (swiping) {
                    // A swipe over a quarter of the width turns the page.
                    float moved = downX - lastX;
                    // With width 400, moving 150 px left gives +1, while 80 px gives 0 and the
                    // view snaps back; the result is then clamped to the existing pages.
                    int page = currentPage + (moved > getWidth() / 4 ? 1 : (moved < -getWidth() / 4 ? -1 : 0));
                    setCurrentPage(Math.max(0, Math.min(getPageCount() - 1, page)));
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downPosition >= 0
                        && itemClickListener != null) {
                    // A click needs an UP on an item with no swipe or drag, so CANCEL gives none;
                    // the parent argument is passed as null.
                    itemClickListener.onItemClick(null, getChildAt(downPosition), downPosition,
                            adapter.getItemId(downPosition));
                }
                break;
        }
        return true;
    }

    private void startDrag() {
        View item = getChildAt(downPosition);
        if (itemLongClickListener != null) {
            itemLongClickListener.onItemLongClick(null, item, downPosition, adapter.getItemId(downPosition));
        }
        active = true;
        dragFrom = downPosition;
        dragTo = downPosition;
        item.setScaleX(1.2f);
        item.setScaleY(1.2f);
        // Raising the item lifts it above its neighbours, so it is drawn over them while it moves.
        item.setTranslationZ(8f);
    }

    /** Keeps the dragged item under the finger and marks the cell that it would drop into. */
    void moveDraggedItem() {
        View item = getChildAt(dragFrom);
        // The child's left includes its page offset, so adding getScrollX puts the touch x in the
        // same content coordinates, and the item's centre then sits under the finger.
        item.setTranslationX(lastX + getScrollX() - item.getLeft() - item.getWidth() / 2f);
        item.setTranslationY(lastY - item.getTop() - item.getHeight() / 2f);
        int position = positionAt(lastX, lastY);
        // Past the last item the dragged one goes to the end.
        dragTo = position >= 0 ? position : getChildCount() - 1;
    }

    /** Turns to the page beyond the side edge that the dragged item rests at. */
    void turnPageAtEdge() {
        edgeWaiting = false;
        // Checked again because the finger may have left the edge during the 500 ms wait; the half
        // of the width it is in picks the direction.
        if (isAtEdge()) {
            setCurrentPage(currentPage + (lastX < getWidth() / 2 ? -1 : 1));
        }
    }

    private void drop() {
        active = false;
        edgeWaiting = false;
        // Removed so a page turn that is still pending does not run after the item is let go.
        removeCallbacks(edgeRunnable);
        View item = getChildAt(dragFrom);
        item.setScaleX(1f);
        item.setScaleY(1f);
        item.setTranslationX(0f);
        item.setTranslationY(0f);
        item.setTranslationZ(0f);
        // Only the two positions are reported; the children are not reordered here, and a drop
        // back on the item's own cell reports nothing.
        if (dragTo != dragFrom && rearrangeListener != null) {
            rearrangeListener.onRearrange(dragFrom, dragTo);
        }
    }
}
