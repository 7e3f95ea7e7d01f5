/*
 * Spacing decoration for the show-work grid: it passes the span count to
 * SeriesLevel3ShowWorkItemDecoration, and getGapWidth supplies the gap in pixels from the item
 * top-gap dimension.
 */
package com.ralvavan.artbox.learn.level3.adapter

import android.content.res.Resources
import com.dorrotor.alnefen.learn.state3.adapter.SeriesLevel3ShowWorkItemDecoration
import com.ralvavan.niangaomama.R

internal class ArtBoxLevel3ShowWorkItemDecoration : SeriesLevel3ShowWorkItemDecoration {

    constructor(spanSizeCount: Int = 0) : super(spanSizeCount)


    override fun getGapWidth(resources: Resources): Int {

        return resources.getDimensionPixelOffset(
            R.dimen.artbox_level3_course_show_product_item_top_gap)
    }

}
