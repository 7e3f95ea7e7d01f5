/*
 * Shows a single tappable load-more row, or none, inside a vlayout section. showLoadMore sets the
 * item count, and loadMoreVisible only shows or hides the row's container. A tap first asks
 * loadMoreHandler to load more for the view model, then reports the tap to bindListener.
 * bindListener is also told on every bind.
 */
package com.dorrotor.niangaomama.search.result.component.good

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.search4.LoadMoreListener
import click.ThrottledClickListener
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.net.res.search.SearchAllResponse
import com.dorrotor.niangaomama.search.result.component.AdapterType
import com.dorrotor.niangaomama.search.result.viewmodel.AllSearchResultViewModel
import com.ralvavan.niangaomama.R
import com.dorrotor.niangaomama.search.result.component.loadmore.LoadMoreHandler

open class GoodLoadMoreAdapter(val context: Context,
                          val viewModel: AllSearchResultViewModel,
                          val loadMoreHandler: LoadMoreHandler)
    : DelegateAdapter.Adapter<LoadMoreStyle2VH>(){

    /**
     * When true, getItemCount returns 1; when false it returns 0. A change only shows once the
     * host notifies the adapter.
     */
    var showLoadMore = false
    var response: SearchAllResponse? = null
    var bindListener: LoadMoreListener? = null
    /**
     * Unlike showLoadMore, false keeps the row in the list but sets its container to GONE, so it
     * takes no space.
     */
    var loadMoreVisible = true


    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getItemViewType(position: Int): Int {
        return AdapterType.GOOD_LOADMORE.type
    }

    override fun onBindViewHolder(holder: LoadMoreStyle2VH, @SuppressLint("RecyclerView") position: Int) {
        try {
            if (loadMoreVisible) {
                holder.container.visibility = View.VISIBLE
            } else {
                holder.container.visibility = View.GONE
            }

            // The listener is replaced on every bind, so the captured holder and position always
            // match the latest binding.
            holder.container.setOnClickListener(object : ThrottledClickListener(){
                override fun onThrottledClick(view: View) {
                    // The load request goes out before the listener hears of the click.
                    loadMoreHandler.loadMore(viewModel)
                    bindListener?.onLoadMoreClick(holder, position)
                }
            })
            bindListener?.onLoadMoreBind(holder, position)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoadMoreStyle2VH {
        val lhf = LayoutInflater.from(context)
        return LoadMoreStyle2VH(
            lhf,
            R.layout.search_all_adapter_good_loadmore, parent
        )
    }

    override fun getItemCount(): Int {
        // This is at most one row, whatever the response holds.
        return if (showLoadMore) 1 else 0
    }
}
