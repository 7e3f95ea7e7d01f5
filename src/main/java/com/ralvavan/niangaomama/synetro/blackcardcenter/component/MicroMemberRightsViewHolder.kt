package com.ralvavan.niangaomama.synetro.blackcardcenter.component

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Holds whichever rights layout the adapter inflated (all rights or slider); the adapter casts
 * the binding to the one it chose.
 */
class MicroMemberRightsViewHolder(
    val binding: ViewBinding,
) : RecyclerView.ViewHolder(binding.root)
