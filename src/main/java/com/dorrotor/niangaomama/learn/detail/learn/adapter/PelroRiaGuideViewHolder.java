/*
 * Makes the whole guide row clickable, opening a home tab through LearnRouter.
 */
package com.dorrotor.niangaomama.learn.detail.learn.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.LearnRouter;

import click.ThrottledClickListener;

public class PelroRiaGuideViewHolder extends RecyclerView.ViewHolder {

    public PelroRiaGuideViewHolder(@NonNull View itemView) {
        super(itemView);
        // Set once per holder, since the row never changes between binds.
        itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // Passes a fixed source label and -1L, then navigates using the row's context.
                LearnRouter.buildHomeTransitTab2("从评测详情页引导进入", -1L).navigation(itemView.getContext());
            }
        });
    }
}
