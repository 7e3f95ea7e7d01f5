/*
 * Shows a single row with a styled description, present only while desc is non-null. A tap calls
 * clickListener with the root view, then loadMoreListener with holder, position and desc, then
 * records the click for analytics. Every bind also notifies loadMoreListener.
 */
package com.dorrotor.niangaomama.search.result.component.loadmore

import android.content.Context
import android.text.Spannable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.niangaomama.search.result.component.AdapterType
import com.ralvavan.niangaomama.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dorrotor.niangaomama.search.result.component.title.SearchItemClickListener

/**
 * 加载更多适配器
 */
open class SearchLoadMoreAdapter : DelegateAdapter.Adapter<SearchLoadMoreVH>() {

    /**
     * Must be set before rows are created, because onCreateViewHolder inflates from it.
     */
    var context: Context? = null
    var desc: Spannable? = null
    var clickListener: SearchItemClickListener? = null
    var loadMoreListener: SearchLoadMoreListener? = null

    override fun getItemViewType(position: Int): Int {
        return AdapterType.LOADMORE.type
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getItemCount(): Int {
        // Null desc means no row. Any non-null value, even empty text, gives exactly one row.
        if (desc == null) return 0
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchLoadMoreVH {
        val lhf = LayoutInflater.from(context)
        return SearchLoadMoreVH(lhf, R.layout.search_all_adapter_loadmore, parent)
    }

    override fun onBindViewHolder(
        holder: SearchLoadMoreVH,
        position: Int
    ) {
        holder.descView.text = desc
        // The lambda reads desc when tapped, so a change made after binding reaches the listener
        // before the view is rebound.
        holder.rootView.setOnClickListener {
            clickListener?.onItemClick(holder.rootView)
            loadMoreListener?.onLoadMoreClick(holder, position, desc)
            // Analytics tracking runs after both callbacks, with the clicked view.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        loadMoreListener?.onLoadMoreBind(holder, position, desc)
    }
}
