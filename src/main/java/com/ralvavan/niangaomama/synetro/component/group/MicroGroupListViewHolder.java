/*
 * Holds the two views of the group list row: the nested RecyclerView that receives the item grid,
 * and the LinearLayout whose background shows the border color.
 */
package com.ralvavan.niangaomama.synetro.component.group;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

/**
 * ViewHolder(自定义组件)
 */
public class MicroGroupListViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;
    public LinearLayout container;

    public MicroGroupListViewHolder(View itemView) {
        super(itemView);
        // The views are looked up once here, so every bind reuses them.
        initViews();
    }

    public final void initViews() {
        recyclerView = itemView.findViewById(R.id.rv_base_micro_group_recyclerview);
        container=itemView.findViewById(R.id.ll_base_micro_group_container);
    }
}
