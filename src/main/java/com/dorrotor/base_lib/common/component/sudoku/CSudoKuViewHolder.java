/*
 * Sizes the banner card to the screen: width minus 18 dp on each side, height at a 1020:180 ratio.
 */
package com.dorrotor.base_lib.common.component.sudoku;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;

public class CSudoKuViewHolder extends RecyclerView.ViewHolder {

    public ImageView sudokuImage;
    public CSudoKuViewHolder(View itemView) {
        super(itemView);
        setupViews();
    }

    public final void setupViews() {
        CardView cardView = itemView.findViewById(R.id.cardView);
        sudokuImage = itemView.findViewById(R.id.sudokuImg);

        // Example: a 1080 px screen at density 3 gives 1080 - 54*2 = 972, then 180*972/1020 = 171
        // after integer division; multiplying first avoids losing precision.
        int width = ScreenUtils.getScreenWidth()-ScreenUtils.intDpToPx(18)*2;
        //按 1020:180 的宽高比计算高度
        int height = 180*width/1020;
        ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
        layoutParams.height=height;
        cardView.setLayoutParams(layoutParams);

    }

}
