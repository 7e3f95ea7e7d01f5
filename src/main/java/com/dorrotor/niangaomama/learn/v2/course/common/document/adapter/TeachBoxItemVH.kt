/*
 * Holder for one teach item row; it only looks up the DocumentTeachItemView that TeachItemAdapter
 * fills through bindItem.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.niangaomama.learn.v2.course.common.document.widget.DocumentTeachItemView
import com.ralvavan.niangaomama.R

class TeachBoxItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val teachItemView: DocumentTeachItemView = itemView.findViewById(R.id.view_teach_box_item)

}
