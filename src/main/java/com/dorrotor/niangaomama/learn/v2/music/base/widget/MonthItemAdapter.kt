/*
 * Lays out the month popup as one vertical list of rows, one per entry in monthList. Each row uses
 * the same label rule as the indicator, is highlighted when it equals selectedMonth, and sends its
 * month to listener.onValue when tapped.
 */
package com.dorrotor.niangaomama.learn.v2.music.base.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import app.value.ValueCallback2
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.ralvavan.niangaomama.R

class MonthItemAdapter : DelegateAdapter.Adapter<MonthItemVH>() {

    var monthList: MutableList<Int>? = null

    var selectedMonth: Int? = null

    var listener: ValueCallback2? = null

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: MonthItemVH, position: Int) {
        monthList?.let {
            // position is relative to this adapter, so it indexes monthList directly.
            val month = it[position]
            holder.monthText.text= if (month in 0..998) "${month}月龄" else "其他"
            // True only for an exact match, so a null selectedMonth highlights no row.
            holder.monthText.isSelected = month == selectedMonth
            // Set again on every bind, so a recycled row reports the month it now shows.
            holder.monthText.setOnClickListener {_->
                listener?.onValue(month)
            }
        }
    }

    override fun getItemCount(): Int {
        // Zero rows until monthList is set.
        return monthList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthItemVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.learn_dialog_switch_month_item, parent, false)
        return MonthItemVH(view)
    }

}
