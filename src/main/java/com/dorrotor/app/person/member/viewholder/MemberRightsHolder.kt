/*
 * Drives the member rights panel: a staggered grid of rights plus an expand/collapse toggle.
 * setupInnerRights must run before the toggle is first clicked, because the click handler uses the
 * lateinit inner adapter. The expand flag lives in the holder: each click flips it, pushes it to
 * the adapter, and updates the tip text and icon.
 */
package com.dorrotor.app.person.member.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dorrotor.app.person.member.adapter.InnerAdapter
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.member.MemberRights
import com.ralvavan.niangaomama.R

class MemberRightsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val expandLayout: LinearLayout = itemView.findViewById(R.id.lin_expand)
    private val tvTip: TextView = itemView.findViewById(R.id.tv_tip)
    private val imgTip: ImageView = itemView.findViewById(R.id.img_tip)
    private val rvRights: RecyclerView = itemView.findViewById(R.id.inner_rights_rv)

    private lateinit var mInnerAdapter: InnerAdapter
    /**
     * Kept across rebinds. setupInnerRights reapplies it to each new adapter so that the grid
     * matches the label already on screen.
     */
    private var expand = false

    init {
        RxHelper.viewClick({
            expand = !expand
            mInnerAdapter.setExpanded(expand)
            // Text and icon are updated after the adapter, using the flag's new value. Expanded
            // shows the collapse text with the top drawable; collapsed shows the expand text with
            // the down drawable.
            if (expand) {
                tvTip.text = "收起全部详情"
                imgTip.setImageResource(R.drawable.person_member_top)
            } else {
                tvTip.text = "展开全部"
                imgTip.setImageResource(R.drawable.person_member_down)
            }
        }, expandLayout)
    }

    fun setupInnerRights(context: Context, rights: MemberRights) {
        mInnerAdapter = InnerAdapter(context, rights)
        mInnerAdapter.setExpanded(expand)
        // Four spans in vertical orientation, so the four preview rights fill a single row.
        rvRights.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        rvRights.adapter = mInnerAdapter
    }

}
