/*
 * Holds one inflated week-book card and looks up its root and content views once when the holder
 * is created. Binding then sets data and backgrounds on these views directly.
 */
package com.dorrotor.niangaomama.search.result.component.weekbook

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.exposure.view.ExFrameLayout
import com.dorrotor.niangaomama.search.widget.SearchWeekBookView
import com.ralvavan.niangaomama.R

class WeekBookVH constructor(layoutInflater: LayoutInflater, layoutId: Int, parent: ViewGroup) :
    RecyclerView.ViewHolder(layoutInflater.inflate(layoutId, parent, false)) {
    val rootView: ExFrameLayout = itemView.findViewById(R.id.view_weekbook_root)
    /**
     * The adapter sets row backgrounds on this view, while clicks go to itemView.
     */
    val weekBookView: SearchWeekBookView = itemView.findViewById(R.id.search_week_book_view)
}
