package com.dorrotor.niangaomama.search.result.component.loadmore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.niangaomama.R

/**
 * The layout passed by id must contain both view_loadmore_root and load_more_desc, or construction
 * throws.
 */
class SearchLoadMoreVH(layoutInflater: LayoutInflater, layoutId: Int, parent: ViewGroup)
    : RecyclerView.ViewHolder(layoutInflater.inflate(layoutId, parent, false)) {

    val rootView: View = itemView.findViewById(R.id.view_loadmore_root)
    val descView: TextView = itemView.findViewById(R.id.load_more_desc)
}
