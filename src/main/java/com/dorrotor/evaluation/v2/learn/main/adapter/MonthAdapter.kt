/*
 * Builds a month's week strip: a fixed first row, one numbered row per week and a fixed last row.
 * The adapter tracks the selected row and the collapsed flag, and styles each row from both on
 * bind. A tap on an unselected row reports its position through clickCallback and then moves the
 * selection. Callers change state through updateState and update.
 */
package com.dorrotor.evaluation.v2.learn.main.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.niangaomama.evaluation.R
import io.reactivex.functions.Consumer

class MonthAdapter constructor(var context: Context,
                               var free: Int,
                               var weekCount: Int) : DelegateAdapter.Adapter<MonthVH>() {

    val layoutInflater = LayoutInflater.from(context)
    /**
     * -1 means no row is selected.
     */
    var lastSelect = -1
    var shirnk = false

    var clickCallback: (Int)->Unit = {}

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthVH {
        return MonthVH(layoutInflater.inflate(R.layout.evaluation_child_education_home_item_week, parent, false))
    }

    override fun onBindViewHolder(holder: MonthVH, position: Int) {
        if (position == 0) {
            holder.mTvWeek.text = "导学"
        } else if (position == itemCount - 1) {
            holder.mTvWeek.text = "月末测试"
        } else {
            // Middle rows are numbered by position. With weekCount 4, positions 1 to 4 show weeks
            // 1 to 4, and position 5 gets the last-row label.
            holder.mTvWeek.text = "第${position}周"
        }

        // A free value outside 0 until itemCount hides the badge on every row.
        holder.mFree.visibility = if (free == position) View.VISIBLE else View.GONE

        if (lastSelect == position) {
            //选中
            if (shirnk) {
                //收起状态
                holder.mTvWeek.setTextColor(Color.parseColor("#ffffff"))
                holder.mTvWeek.setBackgroundResource(R.drawable.base_shape_rect_f7705b_to_ff8a4e)
            } else {
                //展开状态
                holder.mTvWeek.setTextColor(ContextCompat.getColor(context, R.color.base_ED654D))
                holder.mTvWeek.setBackgroundResource(R.drawable.base_shape_corner_19_rectangle_ffffff_solid)
            }
        } else {
            //未选中
            holder.mTvWeek.setTextColor(ContextCompat.getColor(context, R.color.base_595C6D))
            holder.mTvWeek.setBackgroundResource(R.drawable.base_shape_corner_19_rectangle_ffffff_solid)
        }
        // The listener keeps the position from this bind, so rows must be rebound when positions
        // shift, as update does.
        RxHelper.viewClick(holder.itemView, 1000, Consumer {
            if (position != lastSelect) {
                clickCallback.invoke(position)
                // lastSelect changes between the two notifications so that the old row redraws
                // unselected and the new row redraws selected.
                notifyItemChanged(lastSelect)
                lastSelect = position
                notifyItemChanged(lastSelect)
            }
        })
    }

    override fun getItemCount(): Int {
        // Zero weeks gives an empty strip rather than the two fixed rows alone.
        return if (weekCount != 0) {
            weekCount + 2//导学 + 月末测试
        } else {
            0
        }
    }

    fun updateState(shirnk: Boolean) {
        this.shirnk = shirnk
        // Only the selected row's style depends on shirnk, so only that row is redrawn.
        notifyItemChanged(lastSelect)
    }

    fun update(weekCount: Int, select: Int) {
        this.weekCount = weekCount
        this.lastSelect = select
        notifyDataSetChanged()
    }

    fun setItemClickListen(callback1: (Int)->Unit) {
        this.clickCallback = callback1
    }
}
