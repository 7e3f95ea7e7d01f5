/*
 * Holds the views of one teach-item row, looked up once when the holder is created: a title, box
 * and self sub-title layouts, and a nested list for each. The inflated layout must contain all
 * five ids, because each property is declared non-null.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.learn.v2.course.common.document.widget.DocumentTitleView
import com.ralvavan.niangaomama.R

class TemplateTeachItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: DocumentTitleView = itemView.findViewById(R.id.view_title)
    val boxSubTitleLayout: LinearLayout = itemView.findViewById(R.id.ll_box_sub_title)
    val selfSubTitleLayout: LinearLayout = itemView.findViewById(R.id.ll_self_sub_title)
    val itemsRecycler: RecyclerView = itemView.findViewById(R.id.recycler_items)
    val selfItemsRecycler: RecyclerView = itemView.findViewById(R.id.recycler_self_items)
}
