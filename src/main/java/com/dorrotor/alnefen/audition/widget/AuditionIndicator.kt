/*
 * A MagicIndicator tab strip for audition entries that keeps a ViewPager and an
 * AuditionVideoPagesView in step with the selected tab. initNavigator builds a CommonNavigator
 * over an AuditionIndicatorAdapter. bind then stores the pager and the video view, and routes the
 * adapter's item clicks into onPageSelected plus a click event. bind attaches the click listener
 * only when the adapter already exists, so initNavigator must be called before bind.
 */
package com.dorrotor.alnefen.audition.widget

import android.content.Context
import android.util.AttributeSet

import androidx.viewpager.widget.ViewPager

import com.dorrotor.base_lib.net.alnefen.SeriesAuditionBean
import com.dorrotor.alnefen.audition.widget.videopage.AuditionVideoPagesView

import app.audition2.AuditionIndicatorAdapter
import app.exposure2.Tracker

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import kotlin.math.abs

class AuditionIndicator : MagicIndicator {

    private var adapter: AuditionIndicatorAdapter? = null

    var viewPager : ViewPager? = null
    var videoPagesView : AuditionVideoPagesView? = null

    /**
     * Sent with every click event, as empty strings when null.
     */
    var pageTitle: String? = null
    var pageName: String? = null

    constructor(context: Context) : this(context, null as AttributeSet?)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    fun bind( viewPager: ViewPager?, videoPagesView: AuditionVideoPagesView?){
        this.viewPager = viewPager
        this.videoPagesView = videoPagesView

        adapter?.let {
            it.setOnItemClickListener { index, item ->
                onPageSelected(index)
                if(item != null){
                    Tracker.CommonTracker.trackElementClickSimple(item.iconTitle, pageTitle ?: "", pageName ?: "")
                }

            }
        }
    }

    fun initNavigator(auditionList: List<SeriesAuditionBean.RelaBean>?) {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isSmoothScroll = true
        // A pivot of 0.5 with pivot scroll enabled scrolls the selected tab toward the middle of
        // the strip.
        commonNavigator.scrollPivotX = 0.5f
        commonNavigator.isFollowTouch = false
        commonNavigator.isEnablePivotScroll = true

        adapter = AuditionIndicatorAdapter(auditionList)
        commonNavigator.adapter = adapter

        navigator = commonNavigator
    }

    override fun onPageSelected(index: Int) {
        super.onPageSelected(index)
        //同步ViewPager到选中位置
        val currentItem = viewPager?.currentItem ?: -1
        if (currentItem != index) {
            viewPager?.setCurrentItem(index, false)
        }

        //同步切换视频
        val centerItemPosition = videoPagesView?.centerItemPosition ?: -1
        if(index != centerItemPosition){

            videoPagesView?.let {
                // With the center item at 2, index 3 gives adjacent true and index 5 gives false;
                // a center of -1 (no video view bound) is never adjacent.
                val isAdjacent = centerItemPosition >= 0 && abs(centerItemPosition - index) == 1
                it.setCurrent(index, isAdjacent)
            }
        }
    }
}
