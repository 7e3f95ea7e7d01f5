package com.dorrotor.niangaomama.search.result.component.title

import android.view.View

/**
 * A tap on a section's "see all" link (the title row's text or arrow, or a load-more row).
 */
interface SearchItemClickListener {
    fun onItemClick(view: View)
}
