/*
 * Shows a titled block whose items fill a four-column grid in the item view's RecyclerView through
 * FoodCommonItemAdapter. The decoration adds 24dp above the first row and 24dp below every row
 * except the last, which gets 40dp. It finds the last row from the row count that bindItems stores
 * before handing the list over.
 */
package com.ralvavan.fushi.kind.adapter.viewholder;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.fushi.home.food.bottom.data.CommonItemBean;
import com.ralvavan.fushi.home.food.bottom.widget.BaseItemView;
import com.ralvavan.fushi.kind.adapter.item.FoodCommonItemAdapter;

import java.util.ArrayList;

import util.DisplayUtils;

public class FoodCommonHolder extends RecyclerView.ViewHolder {

    public final FoodCommonItemAdapter adapter;

    /**
     * Rows for the bound list, the ceiling of size / 4; it stays 0 before binding, and no 1-based
     * row number equals 0.
     */
    public int rowCount;

    public FoodCommonHolder(@NonNull BaseItemView itemView, String title) {
        super(itemView);
        itemView.topText.setText(title);

        GridLayoutManager manager = new GridLayoutManager(itemView.getContext(), 4);
        itemView.contentRecycler.setLayoutManager(manager);
        adapter = new FoodCommonItemAdapter(itemView.getContext());
        itemView.contentRecycler.setAdapter(adapter);

        itemView.contentRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int columns = 4;
                // Example with 9 items: layout position 8 becomes 9, column 9 % 4 = 1, row 9 / 4 =
                // 2 bumped to 3, and rowCount is 9 / 4 = 2 plus one, 3, so this cell gets 40dp
                // below.
                int itemPosition = parent.getChildLayoutPosition(view) + 1;

                // 首先判断该 item 位于当前行的第几列
                int itemColumnPosition = itemPosition % columns;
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

    public void bindItems(ArrayList<CommonItemBean> commonList) {
        if (commonList != null && commonList.size() > 0){
            rowCount = commonList.size() / 4;
            if (commonList.size() % 4 > 0){
                rowCount++;
            }
        }else {
            rowCount = 0;
        }

        // rowCount must be updated before the adapter triggers layout, or the decoration would
        // mark the old last row.
        adapter.setCommonItems(commonList);
    }
}
