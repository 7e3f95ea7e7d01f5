/*
 * Adds a top gap of a fixed size above list items after the leading rows, so each item from the
 * start position onward is separated from the one above it.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class VSpaceItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    /**
     * headerCount 为 1 时从第 2 项开始设置顶部间距，否则从第 3 项开始
     */
    public final int headerCount;

    public VSpaceItemDecoration(int spacing, int headerCount) {
        this.spacing = spacing;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, RecyclerView.State state) {
        int viewAdapterPosition = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();

        // With headerCount 1 the gap starts at adapter position 2. Any other headerCount starts it
        // at position 3, so 2 and 5 behave alike. Positions outside the range, including -1 for a
        // view with no adapter position, get no top offset from this decoration.
        if (headerCount == 1) {
            if (viewAdapterPosition >= headerCount + 1 && viewAdapterPosition <= itemCount - 1) {
                outRect.top = spacing;
            }
        } else {
            if (viewAdapterPosition >= 3 && viewAdapterPosition <= itemCount - 1) {
                outRect.top = spacing;
            }
        }
    }
}
