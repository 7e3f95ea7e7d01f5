/*
 * Lays out one titled section of items in a nested four-column grid, with a decoration that spaces
 * each row. Setup happens once in the constructor. setData must update rowCount before replacing
 * the adapter's items, since the decoration compares each item's row with that count to give the
 * last row extra room below.
 */
package com.ralvavan.fushi.kind.adapter.viewholder

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralvavan.fushi.home.food.bottom.data.SickItemBean
import com.ralvavan.fushi.home.food.bottom.widget.BaseItemView
import com.ralvavan.fushi.kind.adapter.item.FoodSickItemAdapter

import util.DisplayUtils

class FoodSickViewHolder(view: BaseItemView, tagName: String) : RecyclerView.ViewHolder(view){

    private var rowCount = 0

    val adapter = FoodSickItemAdapter(view.context)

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
                // The row is the 1-based position divided by four, rounded up. Position 7 gives
                // 8/4, so row 2 exactly. Position 8 gives 9/4 with a remainder, so row 3.
                val itemPosition = parent.getChildLayoutPosition(view) + 1
                var row = itemPosition / 4
                if (itemPosition % 4 > 0) {
                    row += 1
                }
                val top = if (row == 1) 24 else 0
                // Only the first row gets a top gap (24 dp). The last row's bottom gap is 40 dp
                // instead of 24.
                val bottom = if (row == rowCount) 40 else 24
                val left = 0
                val right = 0
                // This is Rect.set(left, top, right, bottom) written as an indexed assignment,
                // with bottom as the assigned value.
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
    fun setData(dataList : List<SickItemBean>) {
        // Row count rounded up: 5 items give 5/4 = 1 with a remainder, so 2 rows. An empty list
        // gives 0 rows.
        this.rowCount = if (dataList.isNullOrEmpty()) {
            0
        } else {
            var count = dataList.size / 4
            if (dataList.size % 4 > 0) {
                count += 1
            }
            count
        }

        adapter.replaceSickItems(dataList)
    }
}
