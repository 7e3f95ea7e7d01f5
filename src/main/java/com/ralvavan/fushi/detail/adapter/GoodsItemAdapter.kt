/*
 * Lists recommended goods, at most six, in a plain RecyclerView. Each row is built with the
 * recommend callback, and every bind is also reported to the click listener.
 */
package com.ralvavan.fushi.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorrotor.base_lib.net.req.dalverix.QueryRecommendGoodsVo

import app.dalverix.GoodsClickListener
import app.dalverix.RecommendGoodsCallback

class GoodsItemAdapter(val context: Context, val listener: RecommendGoodsCallback, val eventListener: GoodsClickListener) : RecyclerView.Adapter<GoodsItemVH>() {

    var goodsList : List<QueryRecommendGoodsVo>? = null

    override fun getItemCount(): Int {
        if (null == goodsList || goodsList!!.isEmpty()) {
            return 0
        }
        //最多展示6个商品
        val size = goodsList?.size ?: 0
        // For example, 9 goods give 6 rows and 4 goods give 4; a null or empty list gives 0.
        return size.coerceAtMost(6)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsItemVH {
        val inflater = LayoutInflater.from(context)
        return GoodsItemVH(inflater, parent, listener)
    }

    override fun onBindViewHolder(holder: GoodsItemVH, position: Int) {
        goodsList?.let {
            val goodsVO = goodsList!![position]
            holder.bind(goodsVO)
            // This runs on every bind, not on a tap, and passes the row position and its view.
            eventListener.onGoodsClick(position, holder.itemView, goodsVO)
        }

    }
}
