/*
 * Leaves a 10 dp gap below every row of the video list by setting only the bottom offset, and
 * leaves drawing to the default behavior.
 */
package mall.dorrotor.com.content.nico60._1.list.component;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.ScreenUtils;

public class Nico60VideoListDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Left, top and right stay zero, so rows are spaced only vertically.
        outRect.set(0, 0, 0, ScreenUtils.intDpToPx(10));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
