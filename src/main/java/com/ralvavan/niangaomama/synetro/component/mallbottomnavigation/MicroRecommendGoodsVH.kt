/*
 * Holds the inflated recommend-goods row binding so adapters can reach its views after the holder
 * is created.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation

import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutMallNavigationRecommandGoodsBinding

class MicroRecommendGoodsVH constructor(bind: LibraryMicroLayoutMallNavigationRecommandGoodsBinding): RecyclerView.ViewHolder(bind.root) {
    var binding: LibraryMicroLayoutMallNavigationRecommandGoodsBinding = bind
}
