/*
 * Holds the inflated member-card binding, so the adapter reaches the header, items and savings
 * text through it.
 */
package com.ralvavan.niangaomama.synetro.component.member;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutMemberBinding;

public class MicroMemberVH extends RecyclerView.ViewHolder {

    public LibraryMicroLayoutMemberBinding binding;

    public MicroMemberVH(LibraryMicroLayoutMemberBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}
