/*
 * Draws a drawable divider below each visible row of a RecyclerView and reserves space for it.
 * getItemOffsets adds the divider's intrinsic height under every item. onDraw then paints the
 * divider in that gap, across the padded width minus 12dp on each side.
 */
package mall.dorrotor.com.home.post.like.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 点赞列表分割
 */
public class LikeListRecyclerDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;
    public final Context context;

    public LikeListRecyclerDecoration(Context context, Drawable divider) {
        this.context = context;
        this.divider = divider;
    }

    public void drawDividers(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Starts right below the child and its bottom margin, matching the gap from
            // getItemOffsets; for example, a bottom of 200 with no margin and a 2px divider gives
            // bounds 200 to 202.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            // The 12dp is converted to pixels and taken off both the left padding edge and the
            // right padding edge.
            divider.setBounds(left + UIUtil.dip2px(context,12), top, right - UIUtil.dip2px(context,12), bottom);

            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Drawing in onDraw places the dividers beneath the item views, within the offset space
        // below each one.
        super.onDraw(c, parent, state);
        drawDividers(c, parent, state);
    }
}
