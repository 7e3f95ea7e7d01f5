/*
 * Shows one titled section whose entries fill a nested four-column grid with per-row vertical
 * gaps. The constructor sets the header and attaches the layout, the adapter and a spacing
 * decoration. setData stores the row count before handing the list to the adapter, because the
 * decoration reads that count during layout to find the last row.
 */
package com.ralvavan.fushi.kind.adapter.viewholder

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralvavan.fushi.home.food.bottom.data.KindItemBean
import com.ralvavan.fushi.home.food.bottom.widget.BaseItemView
import com.ralvavan.fushi.kind.adapter.item.FoodKindItemAdapter

import util.DisplayUtils

class FoodKindViewHolder(view: BaseItemView, tagName: String) : RecyclerView.ViewHolder(view){

    private var rowCount = 0

    val adapter = FoodKindItemAdapter(view.context)


    init {
        view.topText.text = tagName

        val layoutManager = GridLayoutManager(itemView.context, 4)
        view.contentRecycler.layoutManager = layoutManager
        view.contentRecycler.adapter = adapter
        view.contentRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Converts the 0-based layout position to a 1-based row, rounding up over four
                // columns. Position 3 gives 4/4, so row 1. Position 4 gives 5/4 with a remainder,
                // so row 2.
                val itemPosition = parent.getChildLayoutPosition(view) + 1
                var row = itemPosition / 4
                if (itemPosition % 4 > 0) {
                    row += 1
                }
                // The first row gets 24 dp on top. The last row gets 40 dp below it and every
                // other row gets 24 dp, so a single-row list gets both gaps.
                val top = if (row == 1) 24 else 0
                val bottom = if (row == rowCount) 40 else 24
                val left = 0
                val right = 0
                // Indexed assignment calls Rect.set(left, top, right, bottom), and the value after
                // = becomes the bottom edge.
                outRect[
                    left,
                    dpToPx(top),
                    dpToPx(right),
                ] = dpToPx(bottom)
            }
        })
    }

    private fun dpToPx(dp : Int) = DisplayUtils.dpToPx(itemView.context, dp)

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList : List<KindItemBean>) {
        // Uses the same rounding as the decoration: 9 items give 9/4 = 2 with a remainder, so 3
        // rows. An empty list gives 0.
        this.rowCount = if (dataList.isNullOrEmpty()) {
            0
        } else {
            var count = dataList.size / 4
            if (dataList.size % 4 > 0) {
                count += 1
            }
            count
        }

        adapter.replaceKindItems(dataList)
    }
}
