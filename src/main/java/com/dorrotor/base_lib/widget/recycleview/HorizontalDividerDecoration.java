/*
 * Reserves size pixels after every item except the last, on the right for the horizontal
 * orientation and below otherwise, in getItemOffsets. onDraw paints a rectangle of the paint color
 * into exactly that gap for each attached child.
 */
package com.dorrotor.base_lib.widget.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间的分割线（横向列表画竖线，纵向列表画横线），宽度与颜色可设，最后一项后不画。
 */
public class HorizontalDividerDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public HorizontalDividerDecoration(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
    }

    private boolean isLast(View view, RecyclerView parent) {
        // With no adapter, the count is 0 and the comparison is against -1, which is also
        // RecyclerView.NO_POSITION.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return parent.getChildAdapterPosition(view) == count - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (isLast(view, parent)) {
            return;
        }
        // Any orientation other than DividerItemDecoration.HORIZONTAL is treated as vertical.
        if (orientation == DividerItemDecoration.HORIZONTAL) {
            outRect.right = size;
        } else {
            outRect.bottom = size;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            if (orientation == DividerItemDecoration.HORIZONTAL) {
                // The rectangle starts at the child's right edge and spans size pixels, matching
                // the offset reserved in getItemOffsets.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            } else {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            }
        }
    }
}
