/*
 * Holds a RecyclerView row built from the image-corner item binding and exposes that binding to
 * the adapter.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation

import androidx.recyclerview.widget.RecyclerView

import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutRecyclerItemImageCornerBinding

class CardVH (bind: LibraryMicroLayoutRecyclerItemImageCornerBinding) : RecyclerView.ViewHolder(bind.root) {
    val binding = bind
}
