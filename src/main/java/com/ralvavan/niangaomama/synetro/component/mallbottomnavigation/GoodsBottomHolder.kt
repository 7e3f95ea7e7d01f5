/*
 * ViewHolder that keeps the goods bottom binding, which GoodsBottomAdapter uses to toggle sections
 * and colors.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation

import androidx.recyclerview.widget.RecyclerView

import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutRecyclerItemGoodsbottomBinding

class GoodsBottomHolder(var binding: LibraryMicroLayoutRecyclerItemGoodsbottomBinding) : RecyclerView.ViewHolder(binding.root) {
}
