/*
 * Auto-scrolling pager that moves back and forth across rights pages and stops after the second
 * return to the first page. It records that stop in a view-model flag, so any pager sharing the
 * model also reports auto-scroll disabled.
 */
package com.ralvavan.niangaomama.synetro.blackcardcenter.component

import android.content.Context
import android.util.AttributeSet

import androidx.viewpager.widget.PagerAdapter

import com.ralvavan.niangaomama.synetro.blackcardcenter.viewmodel.MicroMemberRightsViewModel
import com.ralvavan.niangaomama.synetro.component.slider.widget.SliderViewPager

class MicroMemberRightsSliderPager : SliderViewPager {
    var model: MicroMemberRightsViewModel? = null
    /**
     * Counts arrivals at page 0.
     */
    var scrollCount : Int = 0
    /**
     * Direction flag: true moves forward and false moves back.
     */
    var allowPaging = true
    var loaded = false

    constructor(context: Context) : super(context)
    constructor(context: Context, set: AttributeSet) : super(context, set)

    override fun isAutoScrollDisabled(): Boolean {
        return loaded || model?.microMemberRightsSlideOnce?.value == true
    }

    /**
     * Bounces between the ends. With 3 pages the order is 0→1→2→1→0, and the second arrival at 0
     * stops scrolling.
     */
    override fun nextIndex(position: Int, adapter: PagerAdapter): Int {
        when (position) {
            0 -> {
                if (++scrollCount == 2) {
                    stopAutoScroll()
                    loaded = true
                    model?.microMemberRightsSlideOnce?.value = true
                }
                allowPaging = true
                return 1
            }
            adapter.count - 1 -> {
                allowPaging = false
                return position - 1
            }
            else -> {
                if (allowPaging) {
                    return position + 1
                }
                return position - 1
            }
        }

    }
}
