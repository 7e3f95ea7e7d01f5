/*
 * Wraps the inflated binding for the load-more row so the adapter can reach its text and icon
 * views directly.
 */
package com.ralvavan.niangaomama.synetro.component.seaview;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutRecyclerItemSeaviewMoreBinding;

public class MicroSeaViewLoadMoreViewHolder extends RecyclerView.ViewHolder {

    public LibraryMicroLayoutRecyclerItemSeaviewMoreBinding binding;

    public MicroSeaViewLoadMoreViewHolder(LibraryMicroLayoutRecyclerItemSeaviewMoreBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
