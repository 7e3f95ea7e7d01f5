/*
 * Wraps the card's generated binding, making its root the item view and keeping the binding so the
 * adapter reaches child views by field.
 */
package com.ralvavan.niangaomama.synetro.component.guideopenmem;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutGuideopenmemBinding;

public class MicroGuideOpenMemVH extends RecyclerView.ViewHolder {

    public LibraryMicroLayoutGuideopenmemBinding binding;

    public MicroGuideOpenMemVH(LibraryMicroLayoutGuideopenmemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
