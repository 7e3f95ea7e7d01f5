/*
 * View holder that keeps the inflated slider binding, so that each bind can reach the row's view
 * pager and its indicator container.
 */
package com.ralvavan.niangaomama.synetro.component.slider;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutSliderBinding;

public class MicroSliderVH extends RecyclerView.ViewHolder {

    public LibraryMicroLayoutSliderBinding binding;

    public MicroSliderVH(LibraryMicroLayoutSliderBinding viewBinding) {
        super(viewBinding.getRoot());
        this.binding = viewBinding;
    }
}
