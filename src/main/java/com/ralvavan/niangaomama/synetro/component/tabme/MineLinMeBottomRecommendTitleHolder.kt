package com.ralvavan.niangaomama.synetro.component.tabme

import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.library.databinding.LibraryTabMeBottomRecommendTitleBinding

/**
 * Keeps the binding of the title row above the recommended goods on the "me" tab.
 */
class MineLinMeBottomRecommendTitleHolder(
    val binding: LibraryTabMeBottomRecommendTitleBinding,
) : RecyclerView.ViewHolder(binding.root)
