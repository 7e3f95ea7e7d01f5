/*
 * Keeps the inflated column binding, so the adapter can reach the tab list, arrows and root
 * container directly; the binding's root view becomes the item view.
 */
package com.ralvavan.niangaomama.synetro.component.pageColumn;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutPageColumnViewBinding;

/**
 * 标签栏ViewHolder
 */
public class SyneTroColumnViewHolder extends RecyclerView.ViewHolder {

    public LibraryMicroLayoutPageColumnViewBinding binding;

    public SyneTroColumnViewHolder(@NonNull LibraryMicroLayoutPageColumnViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
