/*
 * Finds the two guide rows once, each with a title and a tag label, so the adapter can fill them
 * on bind. The adapter hides the first row and uses the second alone when only one guide exists.
 */
package com.ralvavan.niangaomama.synetro.component.babyguidelist;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

/**
 * 宝宝指南列表
 */
public class MicroBabyGuideListVH extends RecyclerView.ViewHolder {

    /**
     * First row, shown only when at least two guides are present.
     */
    public RelativeLayout rl1;
    public TextView tvTitle1;
    public TextView tvLabel1;
    /**
     * Second row, shown whenever at least one guide is present.
     */
    public RelativeLayout rl2;
    public TextView tvTitle2;
    public TextView tvLabel2;

    public MicroBabyGuideListVH(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        rl1 = itemView.findViewById(R.id.rl_guide1);
        tvTitle1 = itemView.findViewById(R.id.tv_title1);
        tvLabel1 = itemView.findViewById(R.id.tv_label1);
        rl2 = itemView.findViewById(R.id.rl_guide2);
        tvTitle2 = itemView.findViewById(R.id.tv_title2);
        tvLabel2 = itemView.findViewById(R.id.tv_label2);
    }

}
