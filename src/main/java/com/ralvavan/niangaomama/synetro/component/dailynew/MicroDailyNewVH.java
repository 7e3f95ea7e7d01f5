/*
 * Holds the background image view of the daily-new card, found once in the constructor.
 */
package com.ralvavan.niangaomama.synetro.component.dailynew;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

/**
 * daily new 组件 ViewHolder
 */

public class MicroDailyNewVH extends RecyclerView.ViewHolder {

    public ImageView dailyImage;//daily背景图片

    public MicroDailyNewVH(View itemView) {
        super(itemView);

        initView();
    }

    private void initView() {
        dailyImage = itemView.findViewById(R.id.iv_image);
    }
}
