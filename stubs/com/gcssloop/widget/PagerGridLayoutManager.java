/*
 * Stand-in for PagerGridLayoutManager (com.gcssloop.widget:pager-layoutmanager), which is not
 * served on Maven Central.
 *
 * A RecyclerView.LayoutManager that lays items out in pages of rows x cols cells, row by row
 * inside a page, pages side by side horizontally. Each page is as large as the RecyclerView
 * (less padding) and each cell is an equal share of it. Scrolling is horizontal; when the user
 * lets go the list settles on the nearest whole page.
 */
package com.gcssloop.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PagerGridLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int cols;
    /** Horizontal scroll position in pixels from the left of the first page. */
    private int scrollX;
    private RecyclerView recyclerView;

    public PagerGridLayoutManager(int rows, int cols, int orientation) {
        if (rows < 1 || cols < 1) {
            throw new IllegalArgumentException("rows and cols must be at least 1");
        }
        if (orientation != HORIZONTAL) {
            throw new IllegalArgumentException("only HORIZONTAL is supported");
        }
        this.rows = rows;
        this.cols = cols;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            scrollX = 0;
            return;
        }
        scrollX = Math.max(0, Math.min(scrollX, maxScroll(state.getItemCount())));
        fill(recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler,
            RecyclerView.State state) {
        int target = Math.max(0, Math.min(scrollX + dx, maxScroll(state.getItemCount())));
        int consumed = target - scrollX;
        if (consumed != 0) {
            scrollX = target;
            fill(recycler, state);
        }
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || recyclerView == null || pageWidth() <= 0) {
            return;
        }
        int page = Math.round(scrollX / (float) pageWidth());
        int distance = page * pageWidth() - scrollX;
        if (distance != 0) {
            recyclerView.smoothScrollBy(distance, 0);
        }
    }

    /** Lays out the items of the pages that overlap the visible area. */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int pageWidth = pageWidth();
        int pageHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (pageWidth <= 0 || pageHeight <= 0) {
            return;
        }
        int perPage = rows * cols;
        int cellWidth = pageWidth / cols;
        int cellHeight = pageHeight / rows;
        int firstPage = scrollX / pageWidth;
        int lastPage = (scrollX + pageWidth - 1) / pageWidth;
        int count = state.getItemCount();
        for (int page = firstPage; page <= lastPage; page++) {
            for (int slot = 0; slot < perPage; slot++) {
                int position = page * perPage + slot;
                if (position >= count) {
                    break;
                }
                int left = getPaddingLeft() + page * pageWidth - scrollX
                        + (slot % cols) * cellWidth;
                int top = getPaddingTop() + (slot / cols) * cellHeight;
                View child = recycler.getViewForPosition(position);
                addView(child);
                RecyclerView.LayoutParams params =
                        (RecyclerView.LayoutParams) child.getLayoutParams();
                int width = Math.max(0, cellWidth - params.leftMargin - params.rightMargin);
                int height = Math.max(0, cellHeight - params.topMargin - params.bottomMargin);
                child.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                layoutDecoratedWithMargins(child, left, top, left + cellWidth, top + cellHeight);
            }
        }
        for (RecyclerView.ViewHolder unused : recycler.getScrapList()
                .toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(unused.itemView);
        }
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int maxScroll(int count) {
        int pages = (count + rows * cols - 1) / (rows * cols);
        return Math.max(0, pages - 1) * Math.max(0, pageWidth());
    }
}
