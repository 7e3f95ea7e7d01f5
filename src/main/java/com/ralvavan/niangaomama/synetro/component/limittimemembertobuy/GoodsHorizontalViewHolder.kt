/*
 * Keeps the horizontal goods item binding in bind, with its root as the item view, for the adapter
 * to fill.
 */
package com.ralvavan.niangaomama.synetro.component.limittimemembertobuy

import androidx.recyclerview.widget.RecyclerView

import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutMemberAlnovikHorizontalGoodsItemBinding

class GoodsHorizontalViewHolder(bind: LibraryMicroLayoutMemberAlnovikHorizontalGoodsItemBinding) : RecyclerView.ViewHolder(bind.root) {
    var bind = bind
}
