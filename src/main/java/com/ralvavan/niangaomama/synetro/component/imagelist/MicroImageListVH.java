/*
 * ViewHolder that keeps the view binding of one image cell and uses the binding's root as the item
 * view, so adapters reach the image through binding.cellImage.
 */
package com.ralvavan.niangaomama.synetro.component.imagelist;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutRecyclerItemImageBinding;

public class MicroImageListVH extends RecyclerView.ViewHolder {
    public LibraryMicroLayoutRecyclerItemImageBinding binding;
    public MicroImageListVH(LibraryMicroLayoutRecyclerItemImageBinding libraryMicroLayoutRecyclerItemImageBinding) {
        super(libraryMicroLayoutRecyclerItemImageBinding.getRoot());
        this.binding = libraryMicroLayoutRecyclerItemImageBinding;
    }
}
