/*
 * Holds the inflated radio layout binding and uses its root as the item view, so the adapter can
 * reach the cover, audio item, switcher and play-all button directly.
 */
package com.ralvavan.niangaomama.synetro.component.nicoradio;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutNicoRadioBinding;

public class MicroNicoRadioViewHolder extends RecyclerView.ViewHolder {
    public LibraryMicroLayoutNicoRadioBinding binding;

    public MicroNicoRadioViewHolder(LibraryMicroLayoutNicoRadioBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
