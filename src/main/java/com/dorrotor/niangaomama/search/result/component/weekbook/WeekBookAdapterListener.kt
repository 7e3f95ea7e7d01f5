/*
 * Week book adapter callbacks that take a WeekBookVH, its position and week book data, to bind a
 * row or open its detail page.
 */
package com.dorrotor.niangaomama.search.result.component.weekbook

import com.dorrotor.base_lib.net.res.search.SearchAllWeekBookVO

interface WeekBookAdapterListener {
    fun onBindView(holder: WeekBookVH, position: Int, searchAllWeekBookVO: SearchAllWeekBookVO)
    fun onOpenWeekBookDetailPage(holder: WeekBookVH, position: Int, weekBookData: SearchAllWeekBookVO)

}
