/*
 * Puts a list of KindItemBean entries into a vlayout DelegateAdapter section that is always a
 * single row. replaceKindItems copies the list in and redraws. onCreateViewHolder inflates the
 * shared home item layout and wraps it in a FoodKindViewHolder with a fixed title.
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
import com.ralvavan.fushi.home.food.bottom.data.KindItemBean
import com.ralvavan.fushi.home.food.bottom.widget.BaseItemView
import com.ralvavan.fushi.kind.adapter.viewholder.FoodKindViewHolder
import com.ralvavan.niangaomama.R

/**
 * 常见食材
 */
class FoodKindAdapter(context: Context) : DelegateAdapter.Adapter<FoodKindViewHolder>() {

    private var context: Context
    /**
     * This is the adapter's own list. replaceKindItems clears it and refills it, so the caller's
     * list is never held here.
     */
    private val kindItems = mutableListOf<KindItemBean>()

    init {
        this.context = context
    }

    override fun getItemCount(): Int {
        // The whole list fills one row. Five items give a count of 1, and an empty list gives 0,
        // so the section disappears.
        return if (kindItems.isEmpty()) 0 else 1
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: FoodKindViewHolder, position: Int) {
        // The position is ignored because there is only ever position 0, and the holder gets every
        // item at once.
        holder.setData(kindItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodKindViewHolder {
        // The root of this layout must be a BaseItemView, or the cast below throws
        // ClassCastException.
        val layoutView: View = LayoutInflater.from(context).inflate(R.layout.fushi_home_item_layout, parent, false)
        return FoodKindViewHolder(layoutView as BaseItemView, "常见食材")
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceKindItems(dataList: List<KindItemBean>) {
        kindItems.clear()
        kindItems.addAll(dataList)
        // This redraws the whole section, which is why the lint warning is suppressed above.
        notifyDataSetChanged()
    }
}
