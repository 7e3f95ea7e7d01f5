/*
 * Keeps the inflated item binding so PageColumnFloorViewAdapter can reach its containers, texts
 * and images directly; the binding root becomes the item view.
 */
package com.ralvavan.niangaomama.synetro.component.pageColumn.floorview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.library.databinding.LibraryMicroItemPageColumnBinding;

public class PageColumnFloorViewHolder extends RecyclerView.ViewHolder {
    public LibraryMicroItemPageColumnBinding binding;

    public PageColumnFloorViewHolder(LibraryMicroItemPageColumnBinding inflate) {
        super(inflate.getRoot());
        this.binding = inflate;
    }
}
