/*
 * Holds a generated layout binding for a RecyclerView item, passing the binding's root up as the
 * holder's item view.
 */
package com.ralvavan.niangaomama.synetro.component.guideopenmem

import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutGuideopenmemV2Binding

class MicroGuideOpenMemVHV2(var binding: LibraryMicroLayoutGuideopenmemV2Binding) :
    RecyclerView.ViewHolder(binding.root) {
}
