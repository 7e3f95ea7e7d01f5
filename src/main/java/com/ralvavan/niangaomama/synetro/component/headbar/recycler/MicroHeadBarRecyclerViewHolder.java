package com.ralvavan.niangaomama.synetro.component.headbar.recycler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of the head bar row; the row shows its layout as inflated.
 */
public class MicroHeadBarRecyclerViewHolder extends RecyclerView.ViewHolder {

    public MicroHeadBarRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
