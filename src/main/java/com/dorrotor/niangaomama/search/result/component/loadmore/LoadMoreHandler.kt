/*
 * Triggers loading more results; the view model argument is nullable, so implementations must
 * handle null.
 */
package com.dorrotor.niangaomama.search.result.component.loadmore

import com.dorrotor.niangaomama.search.result.viewmodel.AllSearchResultViewModel

interface LoadMoreHandler {
    fun loadMore(viewModel: AllSearchResultViewModel?)
}
