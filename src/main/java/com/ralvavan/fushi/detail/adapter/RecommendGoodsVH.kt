/*
 * The holder inflates the section layout, then builds a title TextView and a RecyclerView in code
 * and appends both. bind sets the title and hands the list to the holder's single
 * GoodsItemAdapter.
 */
package com.ralvavan.fushi.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.net.req.dalverix.QueryRecommendGoodsVo
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.R
import app.dalverix.GoodsClickListener
import app.dalverix.RecommendGoodsCallback

/**
 * The recommended goods section: a title over a three-column grid of goods (at most six, as
 * [GoodsItemAdapter] shows them).
 */
class RecommendGoodsVH(
    inflater: LayoutInflater,
    parent: ViewGroup,
    listener: RecommendGoodsCallback,
    eventListener: GoodsClickListener
) : RecyclerView.ViewHolder(inflater.inflate(R.layout.fushi_adapter_fushi_detail_good, parent, false)) {

    val tvTitle: TextView = TextView(itemView.context)
    /**
     * Created once per holder, so every bind reuses the same adapter and grid.
     */
    private val goodsAdapter = GoodsItemAdapter(itemView.context, listener, eventListener)

    init {
        val padding = ScreenUtils.intDpToPx(16)
        // The title has no bottom padding, so the grid's own top padding sets the gap below it.
        tvTitle.setPadding(padding, padding, padding, 0)
        tvTitle.textSize = 18f
        val recycler = RecyclerView(itemView.context)
        recycler.layoutManager = GridLayoutManager(itemView.context, 3)
        recycler.adapter = goodsAdapter
        recycler.setPadding(padding, padding, padding, padding)
        (itemView as LinearLayout).apply {
            addView(tvTitle)
            addView(recycler)
        }
    }

    fun bind(title: String, goodsList: List<QueryRecommendGoodsVo>?) {
        tvTitle.text = title
        // The adapter takes the list as given, null included, and is fully refreshed.
        goodsAdapter.goodsList = goodsList
        goodsAdapter.notifyDataSetChanged()
    }
}
