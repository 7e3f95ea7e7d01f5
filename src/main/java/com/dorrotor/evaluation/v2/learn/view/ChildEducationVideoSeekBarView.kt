/*
 * A frame layout that inflates a bound layout holding a video view and a step tip view. It exposes
 * the video view and the tip view's dot seek bar, and forwards a seek bar builder and a tip click
 * listener to that tip view.
 */
package com.dorrotor.evaluation.v2.learn.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dorrotor.evaluation.v2.learn.view.video.ChildEducationVideoView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationVideoOutsideSeekbarBinding
import dyp.com.library.view.NicoDotSeekBar
import com.dorrotor.evaluation.v2.learn.view.video.view.OnTipItemClickListener

class ChildEducationVideoSeekBarView : FrameLayout {

    /**
     * Inflated into this layout with attachToRoot true while the view is being built, so the
     * binding's child views exist before any setter below runs.
     */
    val binding = EvaluationChildEducationVideoOutsideSeekbarBinding
        .inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * A null builder is ignored. Otherwise the same builder is applied to the tip view first and
     * then to its seek bar. The second step is skipped when the tip view holds no seek bar.
     */
    fun setSeekBarListener(builder: NicoDotSeekBar.Builder?) {
        builder?:return
        binding.stepTipView.applyBuilder(builder)
        seekBar?.applyBuilder(builder)
    }

    val seekBar: NicoDotSeekBar?
        get() = binding.stepTipView.dotSeekBar

    val videoView: ChildEducationVideoView
        get() = binding.videoView

    fun setTipClickListener(listener: OnTipItemClickListener) {
        binding.stepTipView.tipClickListener = listener
    }

}
