/*
 * Portrait playback controls for the child-education player, with no playlist or lesson dialog.
 * The next index is always 0, and the loop-style hook has an empty body. Audio mode hides the
 * status and time views, and seek bar setup, reset and cache progress work on controlSeekBar.
 */
package com.dorrotor.lib.video.childeducation.hierarchy.video

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.dorrotor.lib.audioplayer.R

import dyp.com.library.nico.view.hierachy.impl.control.portrait.NicoVideoPortraitControlView
import dyp.com.library.view.NicoDotSeekBar

class ChildEducationPortraitControlView : NicoVideoPortraitControlView, IChildEducationVideoControl {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var isPlayAudio = false;

    override fun getLayoutId(): Int {
        return if(isPad){
            R.layout.child_education_video_control_portrait_pad
        }else{
            R.layout.child_education_video_control_portrait
        }
    }

    /**
     * No playlist is tracked in portrait, so 0 is returned whatever the current item is.
     */
    override fun getPlayListNextIndex(): Int  = 0

    override fun onControlLoopClick() {
        videoFunction?.changeCircleMode()
    }

    /**
     * Overridden with an empty body, so this view applies no loop styling here.
     */
    override fun setControlLoopStyle() {

    }

    override fun setCircleModeStatus(iconRes: Int) {
        controlLoop?.setImageDrawable(ContextCompat.getDrawable(context, iconRes))
    }

    override fun showPlayIconAndTime(): Boolean {
        return !this.isPlayAudio
    }

    /**
     * Both the status control and the time label become INVISIBLE in audio mode and keep their
     * layout space.
     */
    override fun showUIToAudioPlaying(isPlayAudio: Boolean) {
        this.isPlayAudio = isPlayAudio
        controlStatus?.let {
            if(isPlayAudio){
                it.visibility = View.INVISIBLE
            }else{
                it.visibility = View.VISIBLE
            }
        }
        controlVideoTime?.let {
            if (isPlayAudio) {
                it.visibility = View.INVISIBLE
            } else {
                it.visibility = View.VISIBLE
            }
        }
    }

    override fun initSeekBar(builder: NicoDotSeekBar.Builder?) {
        builder?.let {
            // The progress drawable is cleared only when the seek bar is a NicoDotSeekBar; any
            // other seek bar leaves the builder untouched.
            if(controlSeekBar is NicoDotSeekBar){
                it.progressDrawable(null)
                (controlSeekBar as NicoDotSeekBar).init(it)
            }
        }
    }

    override fun resetControlSeekBarProgress() {
        controlSeekBar?.let {
            it.progress = 0
        }
    }

    /**
     * The cached time is truncated to Int and used as the secondary progress after the base update
     * runs.
     */
    override fun updateVideoTime(currentTime: Long, totalTime: Long, cacheTime: Long) {
        super.updateVideoTime(currentTime, totalTime, cacheTime)
        controlSeekBar?.let {
            it.setSecondaryProgress(cacheTime.toInt())
        }
    }

}
