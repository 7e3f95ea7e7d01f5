/*
 * Click callback for a footer view that asks for more results.
 */
package com.dorrotor.niangaomama.search.result.component.loadmore

import android.view.View

interface FootHandler {
    fun clickLoadMore(view: View)
}
