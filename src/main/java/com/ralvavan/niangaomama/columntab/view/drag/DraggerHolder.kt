/*
 * Holds the binding of one draggable tab cell so the adapter can set its name text.
 */
package com.ralvavan.niangaomama.columntab.view.drag

import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutRecyclerItemDragBinding

class DraggerHolder(bind: LibraryMicroLayoutRecyclerItemDragBinding) : RecyclerView.ViewHolder(bind.root) {
    var binding: LibraryMicroLayoutRecyclerItemDragBinding = bind
}
