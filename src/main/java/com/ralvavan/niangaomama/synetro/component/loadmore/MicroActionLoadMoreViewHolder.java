/*
 * Holds the footer row's text, container and arrow views, looked up once when the holder is
 * created.
 */
package com.ralvavan.niangaomama.synetro.component.loadmore;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class MicroActionLoadMoreViewHolder extends RecyclerView.ViewHolder {

    public TextView loadMoreText;
    public LinearLayout container;

    public ImageView arrowView;



    public MicroActionLoadMoreViewHolder(View itemView) {
        super(itemView);
        bindViews();
    }

    /**
     * Each lookup gives null if the id is absent from the inflated layout, and the adapter uses
     * loadMoreText and arrowView without checks.
     */
    public final void bindViews() {
        loadMoreText = itemView.findViewById(R.id.tv_load_more);
        container = itemView.findViewById(R.id.ll_micro_loadmore_container);
        arrowView = itemView.findViewById(R.id.iv_arrow);
    }

}
