/*
 * Plain holder for the static header view that keeps no child references.
 */
package com.ralvavan.niangaomama.recommend.head;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecommendHeadViewHolder extends RecyclerView.ViewHolder {

    public RecommendHeadViewHolder(View view) {
        super(view);
    }
}
