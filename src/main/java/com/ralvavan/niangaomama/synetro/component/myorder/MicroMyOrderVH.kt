/*
 * Holds the inflated my-order layout binding so the adapter can reach its views directly.
 */
package com.ralvavan.niangaomama.synetro.component.myorder

import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutMyorderBinding

class MicroMyOrderVH(val binding: LibraryMicroLayoutMyorderBinding) : RecyclerView.ViewHolder(binding.root) {
}
