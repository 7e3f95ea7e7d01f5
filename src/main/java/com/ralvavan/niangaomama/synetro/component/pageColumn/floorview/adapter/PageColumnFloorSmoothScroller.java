/*
 * Smooth scroller that ignores the snap preference and scrolls by the centre-to-centre distance.
 */
package com.ralvavan.niangaomama.synetro.component.pageColumn.floorview.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class PageColumnFloorSmoothScroller extends LinearSmoothScroller {
    public PageColumnFloorSmoothScroller(Context context) {
        super(context);
    }

    // 滚动到目标项居中的位置
    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Example: box 0..1000 and view 1200..1400 give 500 - 1300 = -800, which moves the view's
        // centre onto the box centre.
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }
}
