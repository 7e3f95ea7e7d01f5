/*
 * Shows a scroll bar section as a single outer row holding a horizontal list of image items. Each
 * bind builds a new inner adapter over the same bean, and that adapter reports item clicks and
 * exposure back to this one.
 */
package com.ralvavan.niangaomama.synetro.component.scrollbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;

public class MicroScrollBarAdapter extends BaseMicroAdapter<MicroScrollBarBean, MicroScrollBarViewHolder> {

    public MicroScrollBarAdapter(Context context, MicroScrollBarBean data) {
        super(context, data);
    }

    @Override
    public MicroScrollBarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_recycler_scrollbar, parent, false);
        return new MicroScrollBarViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MicroScrollBarViewHolder holder, int position) {
        // A fresh inner adapter is made on every bind, so a rebound row picks up the current bean.
        // This adapter is passed both as listAdapter and as parent listener.
        MicroScrollBarRecyclerAdapter adapter = new MicroScrollBarRecyclerAdapter(context, data,this);
        adapter.setParentListener(this);
        holder.setRecyclerAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

}
