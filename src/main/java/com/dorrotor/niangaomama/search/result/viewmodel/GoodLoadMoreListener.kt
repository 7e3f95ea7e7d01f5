package com.dorrotor.niangaomama.search.result.viewmodel

import com.dorrotor.base_lib.net.res.search.SearchAllGoodsVO

/**
 * Delivers the next page of goods; a hasMoreData of false means loading stops.
 */
interface GoodLoadMoreListener {
    fun refresh(loadMoreGoodsList: List<SearchAllGoodsVO>, hasMoreData : Boolean)
}
