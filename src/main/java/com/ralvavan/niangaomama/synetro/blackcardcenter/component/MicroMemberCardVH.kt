package com.ralvavan.niangaomama.synetro.blackcardcenter.component

import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutRecyclerItemMemberCardBinding

/**
 * Keeps the member card binding so the adapter can reach its views.
 */
class MicroMemberCardVH(
    val binding: LibraryMicroLayoutRecyclerItemMemberCardBinding,
) : RecyclerView.ViewHolder(binding.root)
