/*
 * Portrait control bar for child-education videos. It chooses a phone or pad layout, hides the
 * status and time views on request, passes loop toggling to the video control and shows buffered
 * progress on the seek bar. It skips loop-icon updates and has no playlist of its own, so it
 * always reports 0 as the next index.
 */
package com.dorrotor.evaluation.v2.learn.view.video.hierarchy.video

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.ralvavan.niangaomama.R
import dyp.com.library.nico.view.hierachy.impl.control.portrait.NicoVideoPortraitControlView
import dyp.com.library.view.NicoDotSeekBar
import app.player6.Player

class ChildEducationPortraitControlView : NicoVideoPortraitControlView, Player {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var controlsHidden = false

    override fun getLayoutId(): Int {
        return if (padStyle) {
            R.layout.evaluation_child_education_video_control_portrait_pad
        } else {
            R.layout.evaluation_child_education_video_control_portrait
        }
    }

    override fun updateLoopIcon() {}

    override fun getPlayListNextIndex(): Int {
        return 0
    }

    override fun isStatusVisible(): Boolean {
        return !controlsHidden
    }

    /**
     * INVISIBLE keeps both views' layout space, and isStatusVisible reads the flag back.
     */
    override fun setLoopEnabled(hidden: Boolean) {
        controlsHidden = hidden
        statusView?.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
        timeView?.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }

    override fun toggleLoop() {
        // Requests the opposite of the loop view's current selected state; the view itself is not
        // changed here.
        videoControl?.setLoop(!loopView.isSelected)
    }

    /**
     * Returns silently unless a builder is given and the seek bar is a NicoDotSeekBar. The
     * builder's second progress drawable is cleared before the builder is applied.
     */
    override fun setDotClickListener(builder: NicoDotSeekBar.Builder?) {
        if (builder == null) return
        if (seekBar == null) return
        if (seekBar !is NicoDotSeekBar) return
        builder.setProgressDrawable2(null)
        (seekBar as NicoDotSeekBar).applyBuilder(builder)
    }

    override fun setCircleModeStatus(mediaType: Int) {
        // mediaType is used directly as a drawable resource id.
        loopView?.setImageDrawable(ContextCompat.getDrawable(context, mediaType))
    }

    override fun stop() {
        seekBar?.progress = 0
    }

    override fun updateProgress(position: Long, duration: Long, bufferedPosition: Long) {
        super.updateProgress(position, duration, bufferedPosition)
        // Shows the buffered position as secondary progress, truncated to Int.
        seekBar?.secondaryProgress = bufferedPosition.toInt()
    }
}
