/*
 * Wraps the inflated save-money binding so binds can reach its views directly, with the binding
 * root serving as the item view.
 */
package com.ralvavan.niangaomama.synetro.component.member.savemoney

import androidx.recyclerview.widget.RecyclerView

import com.ralvavan.niangaomama.library.databinding.LibraryLayoutMicroMemberSaveMoneyBinding

class MicroMemberSaveMoneyViewHolder(

     var binding: LibraryLayoutMicroMemberSaveMoneyBinding
) : RecyclerView.ViewHolder(binding.root)
