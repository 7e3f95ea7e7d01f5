package com.ralvavan.niangaomama.synetro.component.tabme

import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.library.databinding.LibraryTabMeBottomRecommendGoodsBinding

/**
 * Keeps the binding of one recommended goods card on the "me" tab.
 */
class MineLinMeBottomRecommendGoodsHolder(
    val binding: LibraryTabMeBottomRecommendGoodsBinding,
) : RecyclerView.ViewHolder(binding.root)
