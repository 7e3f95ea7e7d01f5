/*
 * Shows a single footer row, inflated from the given layout, while showLoadMore is true. A click
 * on that row runs loadMoreCallback. hideLoadMore turns the row off for good, because nothing sets
 * the flag back to true.
 */
package com.ralvavan.niangaomama.synetro.component.common.laodmore

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.synetro.BaseMicroComponentBean
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.ColorUtils2
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter

/**
 * 列表底部的加载更多组件
 */
class LoadMoreAdapter(
    context: Context,
    baseMicroComponentBean: BaseMicroComponentBean,
    private var showLoadMore: Boolean,
    private var backgroundColor: String,
    private var loadMoreLayoutId: Int,
    private val loadMoreCallback: () -> Unit,
) : BaseMicroAdapter<BaseMicroComponentBean, LoadMoreVH>(
    context,
    baseMicroComponentBean,
) {
    /**
     * 隐藏加载更多
     */
    fun hideLoadMore() {
        // Once false, getItemCount reports 0, so the footer row is reported removed.
        showLoadMore = false
        notifyItemRemoved(0)
    }

    override fun onBindViewHolder(holder: LoadMoreVH, position: Int) {
        // The click handler is attached on every bind. It ignores position because the adapter has
        // at most one row.
        RxHelper.viewClick({ loadMoreCallback.invoke() }, holder.itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadMoreVH {
        val inflate = LayoutInflater.from(context).inflate(loadMoreLayoutId, parent, false)
        return LoadMoreVH(inflate)
    }

    override fun getItemCount() = if (showLoadMore) 1 else 0

    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = LinearLayoutHelper()
        // The background string is parsed by ColorUtils2.parseColorOr, with 0xFFFFFF passed as the
        // fallback argument.
        helper.setBgColor(ColorUtils2.parseColorOr(backgroundColor, 0xFFFFFF))
        // The helper is returned and also kept in the base class's layoutHelper field.
        layoutHelper = helper
        return helper
    }


}
