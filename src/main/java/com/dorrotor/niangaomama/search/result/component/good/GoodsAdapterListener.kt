/*
 * Goods adapter callbacks that take a GoodsVH, its position and goods data, to bind a row or open
 * its detail page.
 */
package com.dorrotor.niangaomama.search.result.component.good

import com.dorrotor.base_lib.net.res.search.SearchAllGoodsVO

interface GoodsAdapterListener {
    fun onBindView(holder: GoodsVH, position: Int, searchAllGoodsVO: SearchAllGoodsVO)

    fun openGoodDetailPage(holder: GoodsVH, position: Int, searchAllGoodsVO: SearchAllGoodsVO)
}
