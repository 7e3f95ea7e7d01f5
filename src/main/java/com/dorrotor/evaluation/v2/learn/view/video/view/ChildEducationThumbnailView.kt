/*
 * Wraps a generated view binding for a video thumbnail card, giving callers its thumbnail image,
 * play button container and two time labels. Each constructor inflates the same binding attached
 * to this view. setProgressTime writes both labels through TimeFormatter.
 */
package com.dorrotor.evaluation.v2.learn.view.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationVideoThumbnailViewBinding
import util.TimeFormatter

class ChildEducationThumbnailView: FrameLayout {
    private val binding: EvaluationChildEducationVideoThumbnailViewBinding
    /**
     * In every constructor, the !! throws a NullPointerException when context is null.
     */
    constructor(context: Context?): super(context!!) {
        binding = EvaluationChildEducationVideoThumbnailViewBinding.inflate(LayoutInflater.from(context), this, true)

    }

    constructor(context: Context?, attrs: AttributeSet?): super(context!!, attrs) {
        binding = EvaluationChildEducationVideoThumbnailViewBinding.inflate(LayoutInflater.from(context), this, true)


    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int): super(context!!, attrs, defStyleAttr) {
        binding = EvaluationChildEducationVideoThumbnailViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Returns the bound view itself, so callers set its image or handlers on it directly.
     */
    public fun getThumbnailImageView(): ImageView {
        return binding.ivThumbnail

    }

    public fun getPlayBtn(): FrameLayout {
        return binding.playBtnLay
    }

    public fun setProgressTime(currentTime: Long, totalTime: Long) {
        binding.tvCurrentTime.text = TimeFormatter.format(currentTime)
        binding.tvTotalTime.text = TimeFormatter.format(totalTime)
    }
}
