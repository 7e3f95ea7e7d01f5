/*
 * Two callbacks: one receives a single recommended-goods item, the other takes no arguments.
 */
package com.ralvavan.fushi.detail.adapter

import com.dorrotor.base_lib.net.req.dalverix.QueryRecommendGoodsVo

/**
 * 知识商品 接口回调
 */

interface RecommendGoodsListener {
    fun queryRecommendGood(goodVo: QueryRecommendGoodsVo)

    fun queryAllRecommendGoods()
}
