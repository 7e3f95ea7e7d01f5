/*
 * Holds the inflated age-block binding, so MicroAgeAdapter reaches its views through
 * holder.binding.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation

import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutAgeBinding

class MicroAgeVH(bind: LibraryMicroLayoutAgeBinding) : RecyclerView.ViewHolder(bind.root) {
    val binding: LibraryMicroLayoutAgeBinding = bind
}
