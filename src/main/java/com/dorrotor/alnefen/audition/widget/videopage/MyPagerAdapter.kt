/*
 * Feeds a ViewPager one prebuilt page view per RelaBean in the audition's data list. The views are
 * built in the constructor and looked up by position in instantiateItem and destroyItem, and each
 * view also serves as its own page key.
 */
package com.dorrotor.alnefen.audition.widget.videopage

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.dorrotor.base_lib.net.alnefen.SeriesAuditionBean
import com.dorrotor.base_lib.utils.CollectionUtils

/**
 *  所有页面的 View 在创建时一次性生成，页面切换时只做添加和移除，不复用。
 */
internal class MyPagerAdapter(container: ViewGroup, private var audition: SeriesAuditionBean?) : PagerAdapter() {

    private var dataList: List<SeriesAuditionBean.RelaBean>? = audition?.getDataList()
    private var itemAdapter = CarouselItemAdapter(audition, dataList)

    /**
     * With a null audition or data list no views are built and this falls back to an empty list.
     */
    private var views = dataList?.map { CarouselItemVH.createView(container, audition, it) }?.toMutableList() ?: listOf()

    override fun getCount() = CollectionUtils.sizeOf(dataList)

    /**
     * Identity comparison works because instantiateItem returns the same view object it adds.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, pos: Int): Any {
        container.addView(views[pos])
        return views[pos]
    }

    override fun destroyItem(container: ViewGroup, pos: Int, obj: Any) {
        container.removeView(views[pos])
    }
}
