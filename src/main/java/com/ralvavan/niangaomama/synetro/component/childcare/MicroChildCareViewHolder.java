/*
 * Holds the inflated childcare card binding, so the adapter can reach the card's tabs, texts and
 * switcher without searching the view tree.
 */
package com.ralvavan.niangaomama.synetro.component.childcare;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.library.databinding.LibraryMicroChildcareFlow2Binding;

public class MicroChildCareViewHolder extends RecyclerView.ViewHolder {
    public LibraryMicroChildcareFlow2Binding binding;

    public MicroChildCareViewHolder(LibraryMicroChildcareFlow2Binding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
