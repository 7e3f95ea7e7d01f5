/*
 * Supplies a single colored spacer row at the foot of a vlayout list, and the row can be switched
 * off so the adapter reports zero items.
 */
package com.ralvavan.fushi.detail.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.ralvavan.niangaomama.R

class FootAdapter(val context: Context) : DelegateAdapter.Adapter<FootVH>() {

    //显示隐藏开关
    var visible = true

    /**
     * Applied as a new ColorDrawable on each bind; changing visible or color takes effect only
     * after the adapter is notified.
     */
    var color = Color.parseColor("#F5F5F5")

    override fun getItemCount(): Int = if (visible) 1 else 0

    //使用LinearLayout来布局
    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: FootVH, position: Int) {
        holder.contentView.background = ColorDrawable(color)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FootVH {
        val inflater = LayoutInflater.from(context)
        return FootVH(inflater.inflate(R.layout.base_component_empty, parent, false))
    }
}
