/*
 * Wraps the view binding for the horizontal split item layout and keeps it, so callers can reach
 * its views without findViewById lookups.
 */
package com.ralvavan.niangaomama.synetro.component.limittimemembertobuy

import androidx.recyclerview.widget.RecyclerView

import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutMemberAlnovikHorizontalSplitItemBinding

class SplitViewHolder(bind: LibraryMicroLayoutMemberAlnovikHorizontalSplitItemBinding) :
    RecyclerView.ViewHolder(bind.root) {
    var binding: LibraryMicroLayoutMemberAlnovikHorizontalSplitItemBinding = bind

}
