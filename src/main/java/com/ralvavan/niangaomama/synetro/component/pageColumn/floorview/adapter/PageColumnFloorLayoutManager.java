/*
 * Linear layout manager whose animated scrolling centres the target item. Each constructor builds
 * one PageColumnFloorSmoothScroller, and smoothScrollToPosition retargets and starts that same
 * instance on every call, so the default snap-to-edge scroller is never used.
 */
package com.ralvavan.niangaomama.synetro.component.pageColumn.floorview.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PageColumnFloorLayoutManager extends LinearLayoutManager {

    public final PageColumnFloorSmoothScroller smoothScroller;

    public PageColumnFloorLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.smoothScroller = new PageColumnFloorSmoothScroller(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The single scroller is reused, so each call only changes its target instead of
        // allocating a new scroller.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public PageColumnFloorLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.smoothScroller = new PageColumnFloorSmoothScroller(context);
    }
}
