/*
 * Contributes one vlayout block holding the member rights panel. Each bind hands the MemberRights
 * given at construction to MemberRightsHolder, which builds a fresh inner grid adapter from it.
 */
package com.dorrotor.app.person.member.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.app.person.member.viewholder.MemberRightsHolder
import com.dorrotor.base_lib.net.member.MemberRights
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.R

class MemberRightsAdapter(private val context: Context, private val memberRights: MemberRights) :
    DelegateAdapter.Adapter<MemberRightsHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateLayoutHelper(): LayoutHelper {
        val linearLayoutHelper = LinearLayoutHelper()
        // Sets a top margin of 10dp, converted to pixels, to separate this block from the one
        // above. Left, right and bottom stay 0.
        linearLayoutHelper.setMargin(0, ScreenUtils.intDpToPx(10), 0, 0)
        return linearLayoutHelper
    }

    override fun onBindViewHolder(holder: MemberRightsHolder, position: Int) {
        // Runs on every bind, so a rebind replaces the holder's inner adapter rather than updating
        // it.
        holder.setupInnerRights(context, memberRights)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberRightsHolder {
        return MemberRightsHolder(inflater.inflate(R.layout.person_layout_item_rights, parent, false))
    }

    override fun getItemCount(): Int {
        // Always one row; the rights themselves are shown by the nested grid.
        return 1
    }

}
