/*
 * Plain RecyclerView adapter that shows each entry of a fixed list of teach items in its own row.
 * It inflates one layout per row and hands the entry to that row's teach item view.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.document.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.net.req.learn.CourseTeachItems
import com.ralvavan.niangaomama.R

class TeachItemAdapter(
    var context: Context,
    private var items: List<CourseTeachItems.TeachItemBean>
) : RecyclerView.Adapter<TeachBoxItemVH>() {

    /**
     * The position doubles as the item id, so an id names a slot in the list rather than a
     * particular teach item.
     */
    override fun getItemId(position: Int): Long {
        return  position.toLong()
    }
    override fun getItemCount(): Int {
        // The list is set only in the constructor, so the row count never changes for an instance.
        return items.size
    }

    override fun onBindViewHolder(holder: TeachBoxItemVH, position: Int) {
        val item = items[position]
        holder.teachItemView.bindItem(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeachBoxItemVH {
        return TeachBoxItemVH(
            LayoutInflater.from(context).inflate(
                R.layout.learn_adapter_teach_items_item,
                parent,
                false
            )
        )
    }
}
