/*
 * Binds a search week-book item to a SearchWeekBookView: cover, HTML-rendered title and subtitle,
 * and a listen-count label shown only when the count is non-zero.
 */
package com.dorrotor.niangaomama.search.result.component.weekbook

import android.text.Html
import androidx.databinding.BindingAdapter
import com.dorrotor.base_lib.net.res.search.SearchAllWeekBookVO
import com.dorrotor.niangaomama.search.widget.SearchWeekBookView

object WeekBookBindingAdapter {
    @JvmStatic
    @BindingAdapter("setWeekbookData")
    fun setWeekbookData(weekbookView: SearchWeekBookView, weekbookData: SearchAllWeekBookVO) {
        weekbookView.setWeekBookCover(weekbookData.categoryFrontCover)
        // Title and subtitle go through Html.fromHtml, so markup in them is rendered, and a null
        // title becomes an empty string first.
        weekbookView.setWeekBookTitle(Html.fromHtml(weekbookData.categoryTitle ?: ""))
        weekbookView.setWeekBookSubTitle(Html.fromHtml((weekbookData.categorySubTitle)))

        // A null or zero listenNum clears the label by passing null; for example, 12 gives "12
        // 次收听".
        if ((weekbookData.listenNum ?: 0) == 0) {
            weekbookView.setWeekBookListenerNum(null)
        } else {
            weekbookView.setWeekBookListenerNum("${weekbookData.listenNum} 次收听")
        }
    }
}
