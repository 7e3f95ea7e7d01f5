package com.ralvavan.niangaomama.synetro.blackcardcenter.component

import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.library.databinding.LibraryLayoutMemberRightsStickyBinding

/**
 * Keeps the binding of the sticky rights tab bar.
 */
class MicroMemberRightsStickyViewHolder(
    val binding: LibraryLayoutMemberRightsStickyBinding,
) : RecyclerView.ViewHolder(binding.root)
