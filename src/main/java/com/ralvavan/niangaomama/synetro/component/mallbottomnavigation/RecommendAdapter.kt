/*
 * Renders a row of session names with one item selected, which shows its indicator and a
 * highlighted text color. Assigning goodsList recomputes itemWidths from the measured names.
 * onBindViewHolder uses these widths when there are more than three items; with three or fewer,
 * the screen width is split evenly. A click calls selectPosition, which redraws the old and new
 * items and passes the width list and the new index to clickCallback. useCardStyle changes the
 * companion's itemTextSize, which all instances share.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation

import android.content.Context
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import click.ThrottledClickListener
import com.dorrotor.base_lib.utils.DimenUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutRecyclerItemRecommendBinding
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.bean.AllGoodsBeanNotUse

class RecommendAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecommendVH>() {
    /**
     * Must be replaced through this setter rather than mutated, so itemWidths stays index-aligned
     * with the list.
     */
    var goodsList: List<AllGoodsBeanNotUse> = mutableListOf()
        set(value) {
            field = value
            itemWidths.clear()
            itemWidths = calculateItemWidths(value, context)
        }
    var selectedPosition = 0
    private var previousPosition = 0
    private var itemWidths = mutableListOf<Int>()
    /**
     * Receives the per-item widths and the selected index after every selectPosition call,
     * including when the same index is selected again.
     */
    var clickCallback: (List<Int>, Int) -> Unit = { _, _ -> }


    companion object {
        private val itemHorizontalPadding =
            DimenUtils.getDimensionFloat(R.dimen.dimen_27dp).toInt()
        private val firstItemLeadingMargin =
            DimenUtils.getDimensionFloat(R.dimen.dimen_9dp).toInt()

        var itemTextSize = ScreenUtils.pxToDpFloat(DimenUtils.getDimensionFloat(R.dimen.dimen_15dp))

        private val itemPadding: Int
            get() = itemHorizontalPadding

        fun calculateItemWidths(list: List<AllGoodsBeanNotUse>, context: Context): MutableList<Int> {
            // Text is measured with a new TextView's default paint, not with itemTextSize.
            val paint: TextPaint = TextView(context).paint
            val widths = mutableListOf<Int>()
            list.forEachIndexed { index, item ->
                val width = paint.measureText(item.sessionName).toInt()
                if (index == 0) {
                    // Only the first item gets the leading margin, matching the emptySpace shown
                    // at position 0; e.g. a 60px name with 81px padding and a 27px margin is 168px
                    // wide first and 141px elsewhere.
                    widths.add(width + itemPadding + firstItemLeadingMargin)
                } else {
                    widths.add(width + itemPadding)
                }
            }

            return widths
        }
    }

    var useCardStyle: Boolean = false
    set(value) {
        field = value
        // itemTextSize lives in the companion, so this switch between the 15dp and 14dp
        // dimensions, converted from px to dp, applies to every RecommendAdapter.
        itemTextSize = ScreenUtils.pxToDpFloat(
            if (value) DimenUtils.getDimensionFloat(R.dimen.dimen_15dp)
            else DimenUtils.getDimensionFloat(R.dimen.dimen_14dp)
        )
    }

    fun selectPosition(position: Int) {
        // The old position is kept so both rows are rebound; picking the current position again
        // notifies that row twice.
        previousPosition = selectedPosition
        selectedPosition = position

        notifyItemChanged(previousPosition)
        notifyItemChanged(selectedPosition)
        clickCallback(itemWidths, selectedPosition)
    }

    override fun getItemCount(): Int {
        return goodsList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendVH {
        val binding = LibraryMicroLayoutRecyclerItemRecommendBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return RecommendVH(binding)
    }

    override fun onBindViewHolder(holder: RecommendVH, position: Int) {
        holder.bind.desc.text = goodsList[position].sessionName
        val layoutParams = holder.bind.container.layoutParams
        // With few tabs the screen width is shared evenly, otherwise each tab is sized to its text
        if (goodsList.size <= 3) {
            holder.bind.emptySpace.visibility = View.GONE
            // e.g. on a 1080px screen with 3 items each is 360px wide; binding only happens with
            // at least one item, so the divisor is never zero.
            layoutParams.width = ScreenUtils.getScreenWidth() / goodsList.size
        } else {
            layoutParams.width = itemWidths[position]
            holder.bind.emptySpace.visibility = if (position == 0) View.VISIBLE else View.GONE
        }
        holder.bind.container.layoutParams = layoutParams

        if (selectedPosition == position) {
            holder.bind.indicator.visibility = View.VISIBLE
            holder.bind.desc.setTextColor(ContextCompat.getColor(context, R.color.base_FF4F58))
        } else {
            holder.bind.indicator.visibility = View.INVISIBLE
            holder.bind.desc.setTextColor(ContextCompat.getColor(context, R.color.base_656981))
        }

        holder.itemView.setOnClickListener(object: ThrottledClickListener() {
            override fun onThrottledClick(view: View) {
                // bindingAdapterPosition is read at click time, so the selection follows the
                // item's current position rather than the one it was bound at.
                selectPosition(holder.bindingAdapterPosition)
            }
        })
    }
}
