/*
 * Shows a titled block whose items fill a three-column grid in the item view's RecyclerView
 * through FoodAgeItemAdapter. bindItems stores the row count before passing the list to the
 * adapter. The decoration reads that count on each layout pass to space the first row, the last
 * row and the first two columns.
 */
package com.ralvavan.fushi.kind.adapter.viewholder;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.fushi.home.food.bottom.data.AgeItemBean;
import com.ralvavan.fushi.home.food.bottom.widget.BaseItemView;
import com.ralvavan.fushi.kind.adapter.item.FoodAgeItemAdapter;

import java.util.ArrayList;

import util.DisplayUtils;

public class FoodAgeHolder extends RecyclerView.ViewHolder {

    public final FoodAgeItemAdapter adapter;

    public int rowCount = 0;

    public FoodAgeHolder(@NonNull BaseItemView itemView , String title) {
        super(itemView);
        itemView.topText.setText(title);

        GridLayoutManager manager = new GridLayoutManager(itemView.getContext(), 3);
        itemView.contentRecycler.setLayoutManager(manager);
        adapter = new FoodAgeItemAdapter(itemView.getContext());
        itemView.contentRecycler.setAdapter(adapter);

        itemView.contentRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int columns = 3;
                // Made 1-based so modulo gives the column and division gives the row: layout
                // position 6 becomes 7, column 7 % 3 = 1, row 7 / 3 = 2, raised to 3 because the
                // column is nonzero.
                int itemPosition = parent.getChildLayoutPosition(view) + 1;

                // 首先判断该 item 位于当前行的第几列
                int itemColumnPosition = itemPosition % columns;
                int rowPostion = itemPosition / columns;
                if (itemColumnPosition > 0){
                    rowPostion++;
                }

                int left = 0, top = 0, right = 0, bottom = 0;
                top = rowPostion == 1 ? 24 : 0;
                bottom = rowPostion == rowCount ? 40 : 0;
                // 判断该 item 位于当前行的左侧还是右侧
                // 然后根据位置设置左右下的间距
                left = 0;
                // Remainder 0 is the third cell of a row, so only that column gets no right gap.
                right = itemColumnPosition == 1 || itemColumnPosition == 2 ? 5 : 0;

                outRect.set(left, dpToPixels(top), dpToPixels(right), dpToPixels(bottom));
            }
        });
    }

    public final int dpToPixels(int dp) {
        return DisplayUtils.dpToPx(itemView.getContext(), dp);
    }

    public void bindItems(ArrayList<AgeItemBean> foodAgeList) {
        if (foodAgeList != null && foodAgeList.size() > 0){
            rowCount = foodAgeList.size() / 3;
            if (foodAgeList.size() % 3 > 0){
                rowCount++;
            }
        }else {
            rowCount = 0;
        }

        // rowCount is set first so that the layout triggered by the new items already sees the
        // matching last row.
        adapter.setAgeItems(foodAgeList);
    }

}
