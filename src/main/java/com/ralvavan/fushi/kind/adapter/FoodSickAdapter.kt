/*
 * Puts a list of SickItemBean entries into a vlayout DelegateAdapter section that is always a
 * single row. replaceSickItems copies the list in and redraws. onCreateViewHolder inflates the
 * shared home item layout and wraps it in a FoodSickViewHolder with a fixed title.
 * onBindViewHolder then gives that one holder the whole list.
 */
package com.ralvavan.fushi.kind.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.ralvavan.fushi.home.food.bottom.data.SickItemBean
import com.ralvavan.fushi.home.food.bottom.widget.BaseItemView
import com.ralvavan.fushi.kind.adapter.viewholder.FoodSickViewHolder
import com.ralvavan.niangaomama.R

/**
 * 宝宝生病辅食
 */
class FoodSickAdapter(context: Context) : DelegateAdapter.Adapter<FoodSickViewHolder>() {

    private var context: Context
    /**
     * This is the adapter's own list. replaceSickItems clears it and refills it, so the caller's
     * list is never held here.
     */
    private val sickItems = mutableListOf<SickItemBean>()

    init {
        this.context = context
    }

    override fun getItemCount(): Int {
        // The whole list fills one row. Four items give a count of 1, and none give 0, so the
        // section disappears.
        return if (sickItems.isEmpty()) 0 else 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: FoodSickViewHolder, position: Int) {
        // The position is ignored because there is only ever position 0, and the holder gets every
        // item at once.
        holder.setData(sickItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodSickViewHolder {
        // The root of this layout must be a BaseItemView, or the cast below throws
        // ClassCastException.
        val layoutView: View = LayoutInflater.from(context).inflate(R.layout.fushi_home_item_layout, parent, false)
        return FoodSickViewHolder(layoutView as BaseItemView, "宝宝生病辅食")
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceSickItems(dataList: List<SickItemBean>) {
        sickItems.clear()
        sickItems.addAll(dataList)
        // This redraws the whole section, which is why the lint warning is suppressed above.
        notifyDataSetChanged()
    }
}
