/*
 * Supplies a single vlayout section that shows a titled block of recommended goods through one
 * RecommendGoodsVH, laid out by a LinearLayoutHelper. The setters store the title and list, and
 * both are handed to the holder on each bind. Neither setter notifies the adapter, so new values
 * appear on the next bind.
 */
package com.ralvavan.fushi.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.net.req.dalverix.QueryRecommendGoodsVo
import app.dalverix.GoodsClickListener
import app.dalverix.RecommendGoodsCallback

class RecommendGoodsAdapter(
        val context: Context,
        val listener: RecommendGoodsCallback,
        val eventListener: GoodsClickListener
) : DelegateAdapter.Adapter<RecommendGoodsVH>() {
    private var title: String = ""

    private var goodsList: List<QueryRecommendGoodsVo>? = null

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendGoodsVH {
        return RecommendGoodsVH(LayoutInflater.from(context), parent, listener, eventListener)
    }

    override fun onBindViewHolder(holder: RecommendGoodsVH, position: Int) {
        holder.bind(title, goodsList)
    }

    override fun getItemCount(): Int {
        // The whole list goes into one row, so the count is 1 for a non-empty list and 0 for a
        // null or empty one, which hides the section.
        goodsList?.apply { if (this.isNotEmpty()) return 1 }
        return 0
    }

    fun setGoodsList(goodsList: List<QueryRecommendGoodsVo>?) {
        this.goodsList = goodsList
    }

    fun setTitle(title: String) {
        this.title = title
    }

}
