/*
 * Holds one post row, inflated unattached from the given layout id. Its divider, clickable root
 * and post view are looked up once by id and kept for PostAdapter to bind.
 */
package com.dorrotor.niangaomama.search.result.component.post

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.search.widget.SearchPostView
import com.ralvavan.niangaomama.R

class PostVH(layoutInflater: LayoutInflater, layoutId: Int, parent: ViewGroup) :
    RecyclerView.ViewHolder(layoutInflater.inflate(layoutId, parent, false)) {

    val dividerView: View = itemView.findViewById(R.id.divider)
    val rootView: View = itemView.findViewById(R.id.view_post_root)
    val postView: SearchPostView = itemView.findViewById(R.id.search_post_view)
}
