/*
 * Smoothly scrolls a RecyclerView that uses a ViewPagerLayoutManager until a chosen item is in
 * place. The manager gives the item's layout position and the pixel offset to it, and the offset
 * is applied on the axis that matches the manager's orientation.
 */
package com.dorrotor.niangaomama.math.home.slide.lib;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollHelper {

    static void smoothScrollToPosition(RecyclerView rv, ViewPagerLayoutManager vpManager, int pos) {
        int unit = vpManager.getOffsetToPosition(pos);

        if (vpManager.getOrientation() == OrientationHelper.VERTICAL) {
            rv.smoothScrollBy(0, unit);
        } else {
            rv.smoothScrollBy(unit, 0);
        }
    }

    public static void smoothScrollToTargetView(RecyclerView rv, View targetView) {
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        // Any other layout manager is ignored, with no scroll.
        if (!(lm instanceof ViewPagerLayoutManager)) {
            return;
        }
        ViewPagerLayoutManager vpManager = (ViewPagerLayoutManager) lm;
        int newPos = vpManager.getLayoutPositionOfView(targetView);

        smoothScrollToPosition(rv, vpManager, newPos);
    }

}
