/*
 * Holds extension helpers that wire a column-tab screen together. bindViewPager installs the pages
 * adapter and forwards page selections. bindMagicIndicator builds the tab strip from tab names and
 * forwards tab clicks. updateFragmentVisibility walks every page after a selection and tells each
 * child whether its host is showing it. The caller connects these pieces: an indicator click
 * should move the pager, and a page selection should call updateFragmentVisibility. Both bind
 * helpers return early on an empty or null list and leave the view untouched.
 */
package com.ralvavan.niangaomama.columntab.view

import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.columntab.ColumnTabBean
import columnchild.ChildIdentity
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import ui.indicator.SearchNavigatorAdapter

fun updateFragmentVisibility(viewPager: ViewPager, selectedIndex: Int) {
    if(viewPager.adapter is ColumnTabPagesAdapter) {
        (viewPager.adapter as ColumnTabPagesAdapter).apply {
            // For example, with three pages and selectedIndex 1, page 1 gets onHostResumed while
            // pages 0 and 2 get onHostStopped.
            repeat(this.count) { index ->
                (this.getItem(index) as? ChildIdentity)?.apply {
                    if(selectedIndex == index) {
                        onHostResumed()
                    } else {
                        onHostStopped()
                    }
                }
            }
        }
    }
}

fun MagicIndicator.bindMagicIndicator(list: List<ColumnTabBean>?, onItemClick: ((index: Int) -> Unit)?) {
    if(CollectionUtils.isCollectionEmpty(list)) {
        return
    }

    // The earlier empty check guarantees the list is non-null here.
    val tabNames = list!!.map { it.tabName }
    val mCommonNavigatorAdapter: SearchNavigatorAdapter =
        SearchNavigatorAdapter(tabNames)
            .apply {
                iconRes = R.drawable.library_columntab__indicator
                triangleWidth = ScreenUtils.intDpToPx(20)
                bitmapBaseline = 0.85f
                scalable = true
                bottomPadding = ScreenUtils.intDpToPx(3)
                leftPadding = ScreenUtils.intDpToPx(7)
                rightPadding = ScreenUtils.intDpToPx(7)
                setPageTitleTextSize(13, 17)
                selectedColor = R.color.base_000000
                normalColor = R.color.base_black_alpha_50
                bold = true
                // A tab click passes its index to the caller. If no callback was given, the click
                // does nothing.
                setItemClickListener { index ->
                    onItemClick?.invoke(index)
                }
            }

    val mCommonNavigator = CommonNavigator(this.context)
    mCommonNavigator.adapter = mCommonNavigatorAdapter
    // Adjust mode is off, so the tabs are not forced to share the indicator's width evenly.
    mCommonNavigator.isAdjustMode = false
    this.navigator = mCommonNavigator
}

fun ViewPager.bindViewPager(childFragmentManager: FragmentManager, list: List<ChildIdentity>?, pageSelectedListener: ((position: Int) -> Unit)?) {
    if (CollectionUtils.isCollectionEmpty(list)) {
        return
    }
    this.adapter = ColumnTabPagesAdapter(
        this.context,
        childFragmentManager, list!!
    )
    this.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

        }

        // Only page selection is forwarded; the scroll callbacks are left empty.
        override fun onPageSelected(position: Int) {
            pageSelectedListener?.invoke(position)
        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    })
}
