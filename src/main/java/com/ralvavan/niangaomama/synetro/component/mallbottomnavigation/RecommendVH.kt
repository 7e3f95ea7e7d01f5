/*
 * Holds the inflated recommend item binding so RecommendAdapter can reach its desc, container,
 * indicator and emptySpace views.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation

import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutRecyclerItemRecommendBinding

class RecommendVH(var bind: LibraryMicroLayoutRecyclerItemRecommendBinding) :
    RecyclerView.ViewHolder(bind.root)
