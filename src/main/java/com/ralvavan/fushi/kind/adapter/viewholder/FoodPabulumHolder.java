/*
 * Lays out a titled four-column grid of items in the item view's RecyclerView through
 * FoodPabulumItemAdapter. bindItems computes how many rows the list fills, then gives the list to
 * the adapter. The decoration uses that count so the last row gets 40dp below it, while the first
 * row gets 24dp above and other rows get 24dp below.
 */
package com.ralvavan.fushi.kind.adapter.viewholder;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.fushi.home.food.bottom.data.PabulumItemBean;
import com.ralvavan.fushi.home.food.bottom.widget.BaseItemView;
import com.ralvavan.fushi.kind.adapter.item.FoodPabulumItemAdapter;

import java.util.ArrayList;

import util.DisplayUtils;

public class FoodPabulumHolder extends RecyclerView.ViewHolder {

    public final FoodPabulumItemAdapter adapter;

    /**
     * Ceiling of list size / 4, reset to 0 for a null or empty list.
     */
    public int rowCount = 0;

    public FoodPabulumHolder(@NonNull BaseItemView itemView , String title) {
        super(itemView);
        itemView.topText.setText(title);

        GridLayoutManager manager = new GridLayoutManager(itemView.getContext(), 4);
        itemView.contentRecycler.setLayoutManager(manager);
        adapter = new FoodPabulumItemAdapter(itemView.getContext());
        itemView.contentRecycler.setAdapter(adapter);

        itemView.contentRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                int columns = 4;
                int itemPosition = parent.getChildLayoutPosition(view) + 1;

                // 首先判断该 item 位于当前行的第几列
                int itemColumnPosition = itemPosition % columns;
                // For a full last row the remainder is 0 and no bump happens: with 8 items, layout
                // position 7 becomes 8, column 0, row 8 / 4 = 2, which equals rowCount 2.
                int rowPostion = itemPosition / columns;
                if (itemColumnPosition > 0){
                    rowPostion++;
                }

                int left = 0, top = 0, right = 0, bottom = 0;
                top = rowPostion == 1 ? 24 : 0;
                bottom = rowPostion == rowCount ? 40 : 24;
                left = 0;
                right = 0;

                outRect.set(left, dpToPixels(top), dpToPixels(right), dpToPixels(bottom));
            }
        });
    }

    public final int dpToPixels(int dp) {
        return DisplayUtils.dpToPx(itemView.getContext(), dp);
    }

    public void bindItems(ArrayList<PabulumItemBean> foodPabulumList) {
        if (foodPabulumList != null && foodPabulumList.size() > 0){
            // Rounds up so a partial row counts: 5 items give 5 / 4 = 1, plus one for the
            // remainder, 2 rows.
            rowCount = foodPabulumList.size() / 4;
            if (foodPabulumList.size() % 4 > 0){
                rowCount++;
            }
        }else {
            rowCount = 0;
        }

        adapter.setPabulumItems(foodPabulumList);
    }
}
