/*
 * Wraps the navigation goods item binding in a RecyclerView view holder and exposes it as binding
 * for whichever adapter binds goods views.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation

import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutMallNavigationGoodsBinding

    class MicroGoodsVH(bind: LibraryMicroLayoutMallNavigationGoodsBinding) : RecyclerView.ViewHolder(bind.root) {
        val binding: LibraryMicroLayoutMallNavigationGoodsBinding = bind
    }
