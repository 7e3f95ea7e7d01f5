/*
 * Holds the inflated renew-member binding so the adapter can reach the bound root view.
 */
package com.ralvavan.niangaomama.synetro.blackcardcenter.component

import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.library.databinding.LibraryMicroWidgetRenewMemberBinding

class MicroMemberFloatingButtonViewHolder(
    val binding: LibraryMicroWidgetRenewMemberBinding,
) : RecyclerView.ViewHolder(binding.root)
