/*
 * Builds a vertical list of week-book cards as one section of a vlayout DelegateAdapter. Each
 * card's background depends on its position, so the rows together form one rounded block. Binding
 * copies each SearchAllWeekBookVO into the SearchWeekBookView. A click opens book detail and then
 * calls the listener, and each bind reports an exposure. Assigning weekBooks or listener does not
 * notify the adapter.
 */
package com.dorrotor.niangaomama.search.result.component.weekbook

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.net.res.search.SearchAllWeekBookVO
import com.dorrotor.base_lib.utils.RouterPostcards
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.TextViewUtils
import com.ralvavan.niangaomama.R
import app.search.weekbook.WeekBookListener

class WeekBookAdapter constructor(context: Context) : DelegateAdapter.Adapter<WeekBookVH>() {
    val context: Context
    var listener: WeekBookListener? = null
    var weekBooks: List<SearchAllWeekBookVO>? = null

    init {
        this.context = context
    }

    override fun getItemCount(): Int {
        // A null list gives zero rows.
        return weekBooks?.let {it.size } ?:  0
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val helper = LinearLayoutHelper()
        // Adds 8dp below the whole section, not between rows.
        helper.paddingBottom = ScreenUtils.intDpToPx(8)//类目间隔
        return helper
    }

    override fun onBindViewHolder(holder: WeekBookVH, position: Int) {
        // Backgrounds are chosen by position: for example, with 3 items row 0 gets top corners,
        // row 1 the square center and row 2 bottom corners, while a single item gets the fully
        // rounded shape. This runs before the try block, so the shape is applied even if data
        // binding fails.
        if (position == 0 && itemCount == 1) {// 单个
            holder.weekBookView.setBackground(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.search_shape_search_all_good_bg
                )
            )
        } else if (position == 0) {// 第一个
            holder.weekBookView.setBackground(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.search_shape_search_all_good_bg_top_radius
                )
            )
        } else if (position == itemCount - 1) {//最后一个
            holder.weekBookView.setBackground(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.search_shape_search_all_good_bg_bottom_radius
                )
            )
        } else {
            holder.weekBookView.setBackground(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.search_shape_search_all_card_center_bg
                )
            )
        }


        try {
            var entity = weekBooks?.get(position)
            entity?.let {
                holder.weekBookView.setWeekBookCover(it?.categoryFrontCover)
                // A null title falls back to an empty string before HTML parsing, while the
                // subtitle is passed through unchanged.
                holder.weekBookView.setWeekBookTitle(TextViewUtils.fromHtmlCompat(it?.categoryTitle ?: ""))
                holder.weekBookView.setWeekBookSubTitle(
                    TextViewUtils.fromHtmlCompat(it.categorySubTitle)
                )
                // A null listenNum counts as zero, and zero hides the count by passing null; any
                // other value is shown with its suffix, for example 12 becomes "12 次收听".
                if ((it?.listenNum ?: 0) as Int == 0) {
                    holder.weekBookView.setWeekBookListenerNum(null)
                } else {
                    holder.weekBookView.setWeekBookListenerNum("${it?.listenNum} 次收听")
                }
                // Missing course or category ids fall back to 0. The listener gets the position
                // and item captured at bind time.
                holder.itemView.setOnClickListener { _ ->
                    RouterPostcards.navigateBookDetail(
                        it.courseId
                            ?: 0L, it.categoryId ?: 0L
                    )
                        .navigation(holder.itemView.context)
                    //回调
                    listener?.onWeekBookClick(holder, position, it)
                }
                // 曝光回调
                listener?.onWeekBookExpose(holder, position, it)
            }
        } catch (e: Exception) {
            // A caught exception leaves the row with the background already set but with possibly
            // stale content.
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekBookVH {
        return WeekBookVH(LayoutInflater.from(context), R.layout.search_all_adapter_week_radio, parent)
    }
}
