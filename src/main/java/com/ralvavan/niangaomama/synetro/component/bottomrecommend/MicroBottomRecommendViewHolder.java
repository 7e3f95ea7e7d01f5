/*
 * Holds one generated view binding for a recommendation grid cell. Its root view becomes itemView,
 * and binding gives the adapter typed access to the child views.
 */
package com.ralvavan.niangaomama.synetro.component.bottomrecommend;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutRecyclerItemBottomRecommendColumn2Binding;

/**
 * 微页面 - 底部商品推荐
 */
public class MicroBottomRecommendViewHolder extends RecyclerView.ViewHolder {

    public LibraryMicroLayoutRecyclerItemBottomRecommendColumn2Binding binding;

    public MicroBottomRecommendViewHolder(LibraryMicroLayoutRecyclerItemBottomRecommendColumn2Binding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
