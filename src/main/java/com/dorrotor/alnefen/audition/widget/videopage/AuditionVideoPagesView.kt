/*
 * Shows audition videos as swipeable pages whose height is always derived from the width. bind
 * installs the page transformer, the adapter and a page listener, so it must run before any page
 * appears. The listener keeps the optional indicator in step and pauses the shared player on each
 * page change.
 */
package com.dorrotor.alnefen.audition.widget.videopage

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import app.video.VideoPlayerManager
import com.dorrotor.base_lib.net.alnefen.SeriesAuditionBean
import com.dorrotor.alnefen.audition.widget.AuditionIndicator

/**
 * 试听区ViewPager
 */
open class AuditionVideoPagesView : ViewPager {

    /**
     * onMeasure divides the width by this; a 1080-wide view gets a height of 1080 / 1.618 ≈ 667
     * after truncation.
     */
    private val aspectRatio = 1.618f // 宽高比
    private var indicator: AuditionIndicator? = null

    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 初始化：设置切面效果、adapter及页面切换监听
     */
    open fun bind(bean: SeriesAuditionBean?) {
        // Keeps up to five pages on each side of the current one alive, so nearby video pages are
        // not destroyed while swiping.
        offscreenPageLimit = 5
        setPageTransformer(true, VideoPageTransformer())
        adapter = MyPagerAdapter(this, bean)

        addOnPageChangeListener(object : OnVideoPageChangeImpl() {
            override fun onPageSelected(position: Int) {
                // Reads the field when the page is selected, so an indicator set after bind is
                // still updated; a null indicator is skipped.
                indicator?.onPageSelected(position)
                // Pauses the shared player on every selection, so a video started on the previous
                // page does not keep playing.
                VideoPlayerManager.getInstance().pause()
            }
        })
    }

    fun setIndicator(indicator: AuditionIndicator?) {
        this.indicator = indicator
    }

    /**
     * 切换到指定位置
     */
    fun setCurrent(position: Int, smooth: Boolean) {
        setCurrentItem(position, smooth)
    }

    val centerItemPosition: Int
        get() = currentItem

    // 计算长宽比，并重新测量尺寸
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = (width / aspectRatio).toInt()
        // Forces an exact height whatever the parent offered, so the pages always keep the ratio.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
