/*
 * Adapter that always reports a single item, inflating library_micro_headbar_recycler for it and
 * binding nothing, so the row shows only what that layout defines. The protected constructor
 * passes null for both base-class arguments.
 */
package com.ralvavan.niangaomama.synetro.component.headbar.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.headbar.MicroHeadBarBean;

public class MicroRecyclerHeadBarAdapter extends BaseMicroAdapter<MicroHeadBarBean, MicroHeadBarRecyclerViewHolder> {
    protected MicroRecyclerHeadBarAdapter() {
        super(null, null);
    }

    @NonNull
    @Override
    public MicroHeadBarRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.library_micro_headbar_recycler, parent, false);
        return new MicroHeadBarRecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MicroHeadBarRecyclerViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Fixed at one whatever the data, since the row has no per-item content.
        return 1;
    }
}
