/*
 * Callbacks for a LoadMoreStyle2VH footer row: bind it, or open its page.
 */
package com.dorrotor.niangaomama.search.result.component.good

interface LoadMoreAdapterListener {
    fun onBindViewHolder(holder: LoadMoreStyle2VH, position: Int)

    fun onOpenLoadMorePage(holder: LoadMoreStyle2VH, position: Int)
}
