/*
 * Holds one goods row, inflated unattached so RecyclerView can add it itself. Its border
 * background, goods view and root are looked up once by id and kept for binding.
 */
package com.dorrotor.niangaomama.search.result.component.good

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.search.widget.BorderFrameLayout
import com.dorrotor.niangaomama.search.widget.SearchGoodView
import com.ralvavan.niangaomama.R

class GoodsVH(context: Context, root: ViewGroup)
    : RecyclerView.ViewHolder( LayoutInflater.from(context)
    .inflate(R.layout.search_all_adapter_goods, root, false)){

    val borderLayout: BorderFrameLayout = itemView.findViewById(R.id.view_good_border_bg)
    val goodView: SearchGoodView = itemView.findViewById(R.id.search_good_view)
    val rootView: View = itemView.findViewById(R.id.search_good_root)
}
