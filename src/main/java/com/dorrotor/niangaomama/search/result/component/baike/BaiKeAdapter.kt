package com.dorrotor.niangaomama.search.result.component.baike

import android.content.Context
import android.text.Html
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.net.res.search.SearchAllBaikeNodeVO
import com.ralvavan.niangaomama.R
import app.search.baike.BaikeItemListener
import click.ThrottledClickListener
import media.glide.ImageLoader

/**
 * Parenting-knowledge (baike) rows of the search results, one per node, in a linear section of a
 * vlayout DelegateAdapter. A tap opens the node's page and is then reported to the listener; every
 * bind is reported as an exposure.
 */
open class BaiKeAdapter(val context: Context) : DelegateAdapter.Adapter<BaikeVH>() {

    private var nodes: List<SearchAllBaikeNodeVO>? = null
    private var listener: BaikeItemListener? = null
    /** In the all-results page the section is followed by a "more" row, so the last divider stays. */
    private var showMore = false

    fun setShowMore(showMore: Boolean) {
        this.showMore = showMore
    }

    fun setListener(listener: BaikeItemListener?) {
        this.listener = listener
    }

    fun setItemListener(listener: BaikeItemListener?) {
        setListener(listener)
    }

    /** Replaces the rows and refreshes the section. */
    fun submitList(nodes: List<SearchAllBaikeNodeVO>?) {
        this.nodes = nodes
        notifyDataSetChanged()
    }

    open fun configLayoutHelper(layoutHelper: LinearLayoutHelper) {
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = LinearLayoutHelper()
        configLayoutHelper(helper)
        return helper
    }

    override fun getItemCount(): Int {
        return nodes?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaikeVH {
        return BaikeVH(context, R.layout.search_all_adapter_baike, parent)
    }

    override fun onBindViewHolder(holder: BaikeVH, position: Int) {
        val node = nodes?.getOrNull(position) ?: return
        holder.dividerView.visibility =
            if (position < itemCount - 1 || showMore) View.VISIBLE else View.INVISIBLE
        BaikeBindingAdapter.setHtmlText(holder.titleView, node.nodeTitle)
        holder.summaryView.text = Html.fromHtml(node.introduction)
        BaikeBindingAdapter.setViewAndZan(holder.zanView, node)
        holder.loadImage(holder.coverView, node.nodeFrontCover)
        if (node.articleSource.isEmpty()) {
            holder.officialAccountView.visibility = View.GONE
        } else {
            holder.officialAccountView.visibility = View.VISIBLE
            holder.officialAccountNameView.text = node.articleSource
            holder.loadImage(holder.officialAccountAvatar, node.sourceHeaderImg)
        }
        holder.rootView.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(view: View) {
                BaikeHandler.clickBaikeItem(node)
                listener?.onBaikeMoreClick(holder, position, node)
            }
        })
        listener?.onBaikeItemClick(holder, position, node)
    }
}
