/*
 * Adds margin pixels left of the first item and right of the last one, chosen by adapter position;
 * other items get no offset.
 */
package com.dorrotor.base_lib.widget.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表首项左侧、末项右侧留出间距。
 */
public class MarginLeftRightDecoration extends RecyclerView.ItemDecoration {

    private final int margin;

    public MarginLeftRightDecoration(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Both checks are independent, so a one-item list (count 1, position 0) gets margin on
        // both sides.
        if (position == 0) {
            outRect.left = margin;
        }
        if (position == count - 1) {
            outRect.right = margin;
        }
    }
}
