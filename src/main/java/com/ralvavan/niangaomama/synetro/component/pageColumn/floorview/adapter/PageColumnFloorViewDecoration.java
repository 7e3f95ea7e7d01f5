/*
 * Item decoration that adds horizontal margins only when the adapter holds five or more items.
 * This matches PageColumnFloorViewAdapter's switch at five from equal-width items to scrolling
 * items.
 */
package com.ralvavan.niangaomama.synetro.component.pageColumn.floorview.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

/**
 * 楼层margin
 */
public class PageColumnFloorViewDecoration extends RecyclerView.ItemDecoration {
    public final int edgeSpacing;
    public final int itemSpacing;

    public PageColumnFloorViewDecoration(Context context) {
        edgeSpacing = context.getResources().getDimensionPixelSize(R.dimen.dimen_16dp);
        itemSpacing = context.getResources().getDimensionPixelSize(R.dimen.dimen_22dp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            // Below five items the default offsets (all zero) apply. From five on, the first item
            // gets 16dp on the left and the others 22dp, and the last item also gets 16dp on the
            // right. With six items the left offsets are 16, 22, 22, 22, 22, 22, and only position
            // 5 gets a right offset.
            if (itemCount < 5) {
                super.getItemOffsets(outRect, view, parent, state);
            } else {
                if (position == 0) {
                    outRect.left = edgeSpacing;
                } else {
                    outRect.left = itemSpacing;
                }
                if (position == itemCount - 1) {
                    outRect.right = edgeSpacing;
                }
            }
        }
    }
}
