package com.dorrotor.niangaomama.math.home.slide.lib;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-row (or one-column) layout manager for pager-like lists: it knows which item is the
 * current one (the one nearest the middle) and how far the list must scroll to bring any item to
 * the middle. Items are spaced by itemSpace pixels, and both ends of the list are padded so that
 * the first and the last item, too, can stand in the middle.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    protected int itemSpace;

    private RecyclerView recyclerView;

    private final RecyclerView.ItemDecoration spaceDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            int half = itemSpace / 2;
            if (getOrientation() == HORIZONTAL) {
                outRect.set(half, 0, itemSpace - half, 0);
            } else {
                outRect.set(0, half, 0, itemSpace - half);
            }
        }
    };

    public ViewPagerLayoutManager(Context context, int orientation, int itemSpace) {
        super(context, orientation, false);
        this.itemSpace = itemSpace;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // the items next to the middle one show across the padding
        view.setClipToPadding(false);
        view.removeItemDecoration(spaceDecoration);
        view.addItemDecoration(spaceDecoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeItemDecoration(spaceDecoration);
        super.onDetachedFromWindow(view, recycler);
    }

    /**
     * Pads each end by half the list less half an item before laying the items out, so the list
     * scrolls the first and the last item to the middle, where the snap helper settles an item and
     * scrollToPosition and smoothScrollToPosition put it.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (recyclerView != null && !state.isPreLayout() && state.getItemCount() > 0) {
            View item = getChildCount() > 0 ? getChildAt(0) : recycler.getViewForPosition(0);
            if (getChildCount() == 0) {
                measureChildWithMargins(item, 0, 0);
            }
            int widthPad = Math.max(0, (getWidth() - getDecoratedMeasuredWidth(item)) / 2);
            int heightPad = Math.max(0, (getHeight() - getDecoratedMeasuredHeight(item)) / 2);
            if (getChildCount() == 0) {
                recycler.recycleView(item);
            }
            if (getOrientation() == HORIZONTAL) {
                recyclerView.setPadding(widthPad, recyclerView.getPaddingTop(), widthPad, recyclerView.getPaddingBottom());
            } else {
                recyclerView.setPadding(recyclerView.getPaddingLeft(), heightPad, recyclerView.getPaddingRight(), heightPad);
            }
        }
        super.onLayoutChildren(recycler, state);
    }

    /** The adapter position of the item whose centre is nearest the list's centre. */
    public int getCurrentPosition() {
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(centerOf(child) - listCenter());
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest == null ? 0 : getPosition(nearest);
    }

    /** How far to scroll (along the orientation) to bring the item at position to the centre. */
    public int getOffsetToPosition(int position) {
        View target = findViewByPosition(position);
        if (target != null) {
            return centerOf(target) - listCenter();
        }
        View current = findViewByPosition(getCurrentPosition());
        if (current == null) {
            return 0;
        }
        int size = getOrientation() == HORIZONTAL
                ? getDecoratedMeasuredWidth(current) : getDecoratedMeasuredHeight(current);
        return centerOf(current) - listCenter() + (position - getPosition(current)) * size;
    }

    public int getLayoutPositionOfView(View view) {
        return getPosition(view);
    }

    protected int centerOf(View child) {
        return getOrientation() == HORIZONTAL
                ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2
                : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2;
    }

    protected int listCenter() {
        return getOrientation() == HORIZONTAL
                ? getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2
                : getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
    }
}
