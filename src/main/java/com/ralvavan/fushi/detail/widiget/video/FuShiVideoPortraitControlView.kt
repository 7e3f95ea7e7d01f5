/*
 * Portrait video control bar built on NicoVideoPortraitControlView. It picks a tablet or phone
 * layout from padStyle, shows buffering on the seek bar and ignores play-speed requests. It also
 * lets the builder push a bottom padding into the bottom_container view.
 */
package com.ralvavan.fushi.detail.widiget.video

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.ralvavan.niangaomama.R

import dyp.com.library.nico.view.hierachy.impl.control.portrait.NicoVideoPortraitControlView
import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant

class FuShiVideoPortraitControlView : NicoVideoPortraitControlView {

    /**
     * Looked up once when the view is constructed; if the layout has no bottom_container, this
     * stays null and setBottomPadding does nothing.
     */
    private val bottomContainer: View? = findViewById(R.id.bottom_container)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getLayoutId(): Int {
        return if (padStyle) R.layout.fushi_detail_video_control_portrait_pad else R.layout.fushi_detail_video_control_portrait
    }

    override fun updateProgress(position: Long, duration: Long, buffered: Long) {
        super.updateProgress(position, duration, buffered)
        seekBar?.secondaryProgress = buffered.toInt()
    }

    override fun setPlaySpeed(constant: VideoPlaySpeedConstant?) {
        // 福饰组件不处理播放速度
    }

    /**
     * Sets only the bottom edge; the left, top and right padding are reset to 0.
     */
    fun setBottomPadding(padding: Int) {
        bottomContainer?.setPadding(0, 0, 0, padding)
    }
}
