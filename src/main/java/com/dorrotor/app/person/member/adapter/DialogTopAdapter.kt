/*
 * Supplies a single-row block to a vlayout DelegateAdapter that shows an amount. One TopHolder is
 * inflated from the renew-top layout and given the amount passed at construction, and a plain
 * linear helper lays it out.
 */
package com.dorrotor.app.person.member.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.app.person.member.viewholder.TopHolder
import com.ralvavan.niangaomama.R

class DialogTopAdapter(private val context: Context, private val amount: Long) :
    DelegateAdapter.Adapter<TopHolder>() {

    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)


    /**
     * Returns a LinearLayoutHelper with default settings, so this row gets no margin, unlike the
     * 10dp top margin in MemberRightsAdapter.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: TopHolder, position: Int) {

        holder.bindAmount(amount)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopHolder {
        val view = mLayoutInflater.inflate(R.layout.person_layout_item_renew_top, parent, false)
        return TopHolder(view)
    }

    override fun getItemCount(): Int {
        // Always exactly one row, so position in onBindViewHolder is always 0 and goes unused.
        return 1
    }

}
