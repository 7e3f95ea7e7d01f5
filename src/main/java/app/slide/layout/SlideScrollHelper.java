/*
 * Smoothly scrolls a RecyclerView by the offset the layout manager reports for target, along y
 * when its orientation is 1 (vertical) and along x otherwise.
 */
package app.slide.layout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.niangaomama.math.home.slide.lib.ViewPagerLayoutManager;

public class SlideScrollHelper {
    public static void smoothScrollByOffset(RecyclerView recyclerView, ViewPagerLayoutManager layoutManager, int target) {
        int offset = layoutManager.getOffsetToPosition(target);
        if (layoutManager.getOrientation() == 1) {
            recyclerView.smoothScrollBy(0, offset);
        } else {
            recyclerView.smoothScrollBy(offset, 0);
        }
    }
}
