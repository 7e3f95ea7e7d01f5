/*
 * Holds a member's rights for a grid and decides which of them are shown. The constructor copies
 * the rights map's values, drops types 7 and 13, orders them by sort and starts in preview.
 * setExpanded then switches between the first four and the full list and refreshes the grid.
 * Binding reads only the visible list.
 */
package com.dorrotor.app.person.member.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.app.person.member.viewholder.InnerRightsHolder
import com.dorrotor.base_lib.net.member.MemberRights
import com.dorrotor.base_lib.net.member.RightsBean
import com.ralvavan.niangaomama.R

class InnerAdapter(private val context: Context, private val memberRights: MemberRights) :
    RecyclerView.Adapter<InnerRightsHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private var allRights: MutableList<RightsBean> = mutableListOf()

    private var visibleRights: MutableList<RightsBean> = mutableListOf()

    init {
        // Throws if rightsMap is null. Before sorting, entries keep the map's own value order.
        allRights.addAll(memberRights.rightsMap!!.values)
        // 去掉类型为 7 和 13 的权益
        allRights = allRights.filter { rightsBean ->
            rightsBean.rightsType != 7
        }.filter { rightsBean ->
            rightsBean.rightsType != 13
        }.toMutableList()
        // sortBy is stable, so rights that share a sort value keep the map's order.
        if (allRights.size > 1) {
            allRights.sortBy { it.sort }
        }


        // 默认展示前4个
        showPreview()
    }

    /**
     * Only rebuilds the visible list. A caller must notify the adapter afterwards, as setExpanded
     * does.
     */
    fun showAll() {
        visibleRights.clear()
        visibleRights.addAll(allRights)
    }

    fun showPreview() {
        visibleRights.clear()
        // Keeps only the first four. With 6 rights, dropLast(2) leaves 4. With 3, size-4 is -1,
        // which is coerced to 0, so all 3 stay.
        visibleRights.addAll(allRights.dropLast((allRights.size - 4).coerceAtLeast(0)).toMutableList())
    }

    fun setExpanded(isExpand: Boolean) {
        if (isExpand) {
            showAll()
        } else {
            showPreview()
        }
        // Refreshes the whole grid, since the visible list may have grown or shrunk by several
        // items at once.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: InnerRightsHolder, position: Int) {
        holder.bindRights(context, visibleRights, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerRightsHolder {
        return InnerRightsHolder(
            inflater.inflate(
                R.layout.person_layout_item_inner_rights,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return visibleRights.size
    }


}
