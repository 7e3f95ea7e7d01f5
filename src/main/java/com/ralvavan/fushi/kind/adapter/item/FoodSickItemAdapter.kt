/*
 * A plain RecyclerView adapter that shows one cell per SickItemBean. Each cell is inflated from
 * the shared common cell layout and filled by FoodSickItemHolder.bind. replaceSickItems swaps the
 * whole list and triggers a full redraw.
 */
package com.ralvavan.fushi.kind.adapter.item

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.fushi.home.food.bottom.data.SickItemBean
import com.ralvavan.fushi.kind.adapter.item.viewholder.FoodSickItemHolder
import com.ralvavan.niangaomama.R

class FoodSickItemAdapter(context: Context) : RecyclerView.Adapter<FoodSickItemHolder>() {

    /**
     * The inflater is built once in init from the constructor context and reused for every cell.
     */
    private var inflater: LayoutInflater
    private val sickItems = mutableListOf<SickItemBean>()

    init {
        inflater = LayoutInflater.from(context)
    }

    override fun getItemCount(): Int {
        return sickItems.size
    }

    override fun onBindViewHolder(holder: FoodSickItemHolder, position: Int) {
        // The holder keeps this item, and its onRefresh uses it later.
        holder.bind(sickItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodSickItemHolder {
        val layoutView: View = inflater.inflate(R.layout.fushi_home_bottom_item_cell_common, parent, false)
        return FoodSickItemHolder(layoutView)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceSickItems(list: List<SickItemBean>?) {
        sickItems.clear()
        // A null or empty list leaves the adapter empty, so getItemCount becomes 0.
        if (!list.isNullOrEmpty()) {
            sickItems.addAll(list)
        }
        // This is a full redraw rather than range notifications, hence the lint suppression.
        notifyDataSetChanged()
    }
}
