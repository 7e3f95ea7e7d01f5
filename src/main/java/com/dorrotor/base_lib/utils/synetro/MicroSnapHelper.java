/*
 * Snap helper for a horizontal RecyclerView. When scrolling stops, it picks the child whose start
 * edge is closest to the list's padded start and scrolls by exactly that gap. findSnapView chooses
 * the child, and calculateDistanceToFinalSnap turns it into a scroll amount. Both share one cached
 * OrientationHelper. Lists that cannot scroll horizontally fall back to LinearSnapHelper for the
 * choice.
 */
package com.dorrotor.base_lib.utils.synetro;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表的吸附：停止滚动时让最靠近左边缘的一项对齐到左边。
 */
public class MicroSnapHelper extends LinearSnapHelper {

    private OrientationHelper horizontalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // The y entry always stays 0. When the layout manager cannot scroll horizontally, both
        // entries are 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = helper(layoutManager);
            // A child starting at 120px with 16px left padding gives 104, scrolling it left until
            // it lines up with the padding.
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager);
        }
        OrientationHelper helper = helper(layoutManager);
        View closest = null;
        int minDistance = Integer.MAX_VALUE;
        int start = helper.getStartAfterPadding();
        // Only children currently attached are checked. With none, the result is null and no snap
        // happens.
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = Math.abs(helper.getDecoratedStart(child) - start);
            // The strict comparison means a tie keeps the earlier child.
            if (distance < minDistance) {
                minDistance = distance;
                closest = child;
            }
        }
        return closest;
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        // Rebuilt when the helper is attached to a different layout manager, because the helper
        // measures against the manager it was created for.
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
