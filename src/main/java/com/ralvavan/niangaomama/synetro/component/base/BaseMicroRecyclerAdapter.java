/*
 * Base for nested item adapters that pass item clicks on to a parent ItemClickListener, adding one
 * to the index when hasHeader is set (0 becomes 1). Clicks are dropped until setParentListener is
 * called.
 */
package com.ralvavan.niangaomama.synetro.component.base;

import androidx.recyclerview.widget.RecyclerView;

import app.garrorex.ItemClickListener;

import app.url.UrlProvider;

public abstract class BaseMicroRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements ItemClickListener {

    public ItemClickListener listener;

    public boolean hasHeader;

    @Override
    public void onItemClick(int index, UrlProvider contentUrlBean) {
        if (listener != null) {
            listener.onItemClick(hasHeader ? (index + 1) : index, contentUrlBean);
        }
    }

    public void setParentListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
