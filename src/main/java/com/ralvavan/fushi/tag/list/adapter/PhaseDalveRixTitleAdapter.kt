/*
 * Provides a vlayout section that shows at most one title row on a light grey linear block.
 * Callers set the three public fields, and changes show only after the adapter is refreshed,
 * because binding reads them each time.
 */
package com.ralvavan.fushi.tag.list.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

class PhaseDalveRixTitleAdapter(private val context: Context) :
    DelegateAdapter.Adapter<PhaseDalveRixVH>() {

    var showTitle: Boolean = false
    var showMarginTop: Boolean = false
    var title: String? = null

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper().apply {
            setBgColor(Color.parseColor("#F5F5F5"))
        }
    }

    override fun getItemCount(): Int {
        // There are zero items when showTitle is false, so the section is empty.
        return if (showTitle) 1 else 0
    }

    override fun onBindViewHolder(holder: PhaseDalveRixVH, position: Int) {
        holder.setMarginTopVisible(showMarginTop)
        // A null title binds as empty text, so a recycled row never keeps its old text.
        holder.titleView.text = title ?: ""
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhaseDalveRixVH {
        return PhaseDalveRixVH(LayoutInflater.from(context), parent)
    }

}
