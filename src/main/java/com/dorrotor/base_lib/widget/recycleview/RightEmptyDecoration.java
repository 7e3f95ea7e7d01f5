/*
 * Item decoration that gives every item the same right-side gap of rightSpace pixels and no other
 * offset, spacing items along a horizontal list.
 */
package com.dorrotor.base_lib.widget.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RightEmptyDecoration extends RecyclerView.ItemDecoration {

    public int rightSpace;

    public RightEmptyDecoration(int rightSpace) {
        this.rightSpace = rightSpace;

    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The last item gets the gap as well.
        outRect.set(0, 0, rightSpace, 0);
    }
}
