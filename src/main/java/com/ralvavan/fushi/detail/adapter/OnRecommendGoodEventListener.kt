/*
 * Callback that receives a goods item's position, its view and its data.
 */
package com.ralvavan.fushi.detail.adapter

import android.view.View
import com.dorrotor.base_lib.net.req.dalverix.QueryRecommendGoodsVo

/**
 * 辅食列表加载item
 */

interface OnRecommendGoodEventListener {
    fun onBindGoodView(viewPosition: Int, view: View, goodVo: QueryRecommendGoodsVo)
}
