package com.ralvavan.niangaomama.synetro.blackcardcenter.component

import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.library.databinding.LibraryMicroMemberRightsItemBinding

/**
 * Keeps the binding of one member right cell.
 */
class MicroMemberRightsItemViewHolder(
    val binding: LibraryMicroMemberRightsItemBinding,
) : RecyclerView.ViewHolder(binding.root)
