/*
 * Shows one of three child images (loading, play or pause) according to the state property, and
 * spins the loading image while in the loading state. The children are looked up in
 * onFinishInflate, so the widget must be inflated from a layout that contains those ids. The state
 * setter redraws only when the value changes. The rotation is created when loading starts and
 * discarded when it ends.
 */
package com.dorrotor.niangaomama.learn.v2.music.playing.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.ralvavan.niangaomama.R

class MusicPlayingBtn : FrameLayout {
    private lateinit var loadingView: ImageView
    private lateinit var playView: ImageView
    private lateinit var pauseView: ImageView

    // 1: 显示播放, 2: 显示暂停, 3: 加载中
    var state = 1
        set(value) {
            // An unchanged value skips the redraw, so setting 3 again does not restart the spin. A
            // changed value before onFinishInflate would touch the uninitialised lateinit views
            // and throw.
            if(field != value) {
                field = value
                updateViewForState()
            }
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        loadingView = findViewById(R.id.learn_music_playing_btn_loading)
        playView = findViewById(R.id.learn_music_playing_btn_play)
        pauseView = findViewById(R.id.learn_music_playing_btn_pause)
        // Applies the initial state 1, which the setter never processed, now that the children
        // exist.
        updateViewForState()
    }

    private var rotateAnimation: RotateAnimation? = null
    private fun startLoadingAnimation() {
        if (rotateAnimation == null) {
            // Pivots at half the view's own width and height, so the image turns a full 360
            // degrees around its centre.
            rotateAnimation = RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,  RotateAnimation.RELATIVE_TO_SELF, 0.5f)
            val lin = LinearInterpolator()
            rotateAnimation?.interpolator = lin
            rotateAnimation?.duration = 500L
            // Each turn takes 500 ms; a repeatCount of -1 is Animation.INFINITE, so it spins until
            // cancelled.
            rotateAnimation?.repeatCount = -1
            rotateAnimation?.fillAfter = false
        }
        // Reset so the spin begins again from 0 degrees each time loading starts.
        rotateAnimation?.reset()
        loadingView.startAnimation(rotateAnimation)
    }

    private fun stopLoadingAnimation() {
        if(rotateAnimation != null) {
            rotateAnimation?.cancel()
            // Dropped after cancelling, so the next startLoadingAnimation builds a fresh instance.
            rotateAnimation = null
        }
    }

    /**
     * In each handled state exactly one of the three children is visible; any other value changes
     * nothing. pauseView's image is swapped even in states 1 and 3, where it stays hidden.
     */
    private fun updateViewForState() {
        when (state) {
            1 -> {
                stopLoadingAnimation()
                loadingView.visibility = INVISIBLE
                playView.visibility = VISIBLE
                pauseView.visibility = INVISIBLE
                pauseView.setImageResource(R.drawable.learn_music_playing_control_play)
            }
            3 -> {
                loadingView.visibility = VISIBLE
                playView.visibility = INVISIBLE
                pauseView.visibility = INVISIBLE
                pauseView.setImageResource(R.drawable.learn_music_playing_control_loading)
                startLoadingAnimation()
            }
            2 -> {
                stopLoadingAnimation()
                loadingView.visibility = INVISIBLE
                playView.visibility = INVISIBLE
                pauseView.visibility = VISIBLE
                pauseView.setImageResource(R.drawable.learn_music_playing_control_pause)
            }
        }
    }
}
