/*
 * Holds the inflated meal-card binding so the adapter's bind code reaches its views by field, with
 * the binding's root serving as the item view.
 */
package com.ralvavan.niangaomama.synetro.component.fushi;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutFushiBinding;

public class MicroFuShiViewHolder extends RecyclerView.ViewHolder{

    public LibraryMicroLayoutFushiBinding binding;

    public MicroFuShiViewHolder(@NonNull LibraryMicroLayoutFushiBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
