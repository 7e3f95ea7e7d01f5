package com.ralvavan.niangaomama.synetro.component.limittimemembertobuy

import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutMemberAlnovikVerticalGoodsItemBinding

// 纵向商品列表ViewHolder
class GoodsVerticalViewHolder(var bind: LibraryMicroLayoutMemberAlnovikVerticalGoodsItemBinding) : RecyclerView.ViewHolder(bind.root)
