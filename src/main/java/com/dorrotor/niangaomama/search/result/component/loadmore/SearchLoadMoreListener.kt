/*
 * Footer callbacks that receive the holder, its position and nullable styled text, for binding and
 * click.
 */
package com.dorrotor.niangaomama.search.result.component.loadmore

import android.text.Spannable

interface SearchLoadMoreListener {
    fun onLoadMoreBind(holder: SearchLoadMoreVH, position: Int, loadMoreData: Spannable?)

    fun onLoadMoreClick(holder: SearchLoadMoreVH, position: Int, loadMoreData: Spannable?)
}
