/*
 * A plain RecyclerView adapter that shows one cell per KindItemBean. Each cell is inflated from
 * the shared common cell layout and filled by FoodKindItemHolder.bind. replaceKindItems swaps the
 * whole list and triggers a full redraw.
 */
package com.ralvavan.fushi.kind.adapter.item

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralvavan.fushi.home.food.bottom.data.KindItemBean
import com.ralvavan.fushi.kind.adapter.item.viewholder.FoodKindItemHolder
import com.ralvavan.niangaomama.R

class FoodKindItemAdapter(context: Context) : RecyclerView.Adapter<FoodKindItemHolder>() {

    /**
     * The inflater is built once in init from the constructor context and reused for every cell.
     */
    private var inflater: LayoutInflater
    private val kindItems = mutableListOf<KindItemBean>()

    init {
        inflater = LayoutInflater.from(context)
    }

    override fun getItemCount(): Int {
        return kindItems.size
    }

    override fun onBindViewHolder(holder: FoodKindItemHolder, position: Int) {
        // The holder keeps this item, and its onRefresh uses it later.
        holder.bind(kindItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodKindItemHolder {
        val layoutView: View = inflater.inflate(R.layout.fushi_home_bottom_item_cell_common, parent, false)
        return FoodKindItemHolder(layoutView)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceKindItems(list: List<KindItemBean>?) {
        kindItems.clear()
        // A null or empty list leaves the adapter empty, so getItemCount becomes 0.
        if (!list.isNullOrEmpty()) {
            kindItems.addAll(list)
        }
        // This is a full redraw rather than range notifications, hence the lint suppression.
        notifyDataSetChanged()
    }
}
