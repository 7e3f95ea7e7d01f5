/*
 * ViewHolder built on the root of a nav card group binding, which it keeps for later binding code.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation

import androidx.recyclerview.widget.RecyclerView

import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutNavCardGroupBinding

class CardGroupVH(var binding: LibraryMicroLayoutNavCardGroupBinding) : RecyclerView.ViewHolder(binding.root)
