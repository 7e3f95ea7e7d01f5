package com.dorrotor.niangaomama.search.result.viewmodel

import com.dorrotor.base_lib.net.res.search.SearchAllGoodsVO

/**
 * Delivers the next page of goods; isAll true means every result is now loaded.
 */
interface GoodsLoadMoreListener {
    fun onLoadMore(loadMoreGoodsList: MutableList<SearchAllGoodsVO>, isAll: Boolean)
}
