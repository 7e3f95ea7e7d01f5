/*
 * Item decoration for horizontal lists. It adds rightSpace after every item, and adds leftSpace
 * before the item at layout position 0 only.
 */
package com.dorrotor.base_lib.widget.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalEmptyDecoration extends RecyclerView.ItemDecoration {
    public int rightSpace;
    public int leftSpace;

    /**
     * The right space comes first in the argument order, then the left space.
     */
    public HorizontalEmptyDecoration(int rightSpace, int leftSpace) {
        this.rightSpace = rightSpace;
        this.leftSpace = leftSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.set(leftSpace, 0, rightSpace, 0);
        } else {
            outRect.set(0, 0, rightSpace, 0);
        }
    }
}
