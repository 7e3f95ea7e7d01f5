package com.ralvavan.niangaomama.synetro.component.tabme

import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.library.databinding.LibraryTabMeBottomRecommendGoodsEndBinding

/**
 * Keeps the binding of the end row of the recommended goods on the "me" tab.
 */
class MineLinMeBottomRecommendEndHolder(
    val binding: LibraryTabMeBottomRecommendGoodsEndBinding,
) : RecyclerView.ViewHolder(binding.root)
