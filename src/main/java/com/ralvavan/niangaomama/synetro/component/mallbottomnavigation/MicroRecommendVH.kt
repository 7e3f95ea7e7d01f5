/*
 * Holds the recommend strip binding so MicroRecommendAdapter can reach the strip's list, arrow and
 * containers.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation

import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutRecommandBinding

class MicroRecommendVH constructor(bind: LibraryMicroLayoutRecommandBinding): RecyclerView.ViewHolder(bind.root) {

    var binding: LibraryMicroLayoutRecommandBinding = bind
}
