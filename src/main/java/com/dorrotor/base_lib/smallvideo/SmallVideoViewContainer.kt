/*
 * A floating small video window that adds itself to a given decor view and draws video into its
 * own texture view. setLocation should run before the first show, because the size and margins
 * used when the window is added come from it, and later calls do not move a window already added.
 * show turns the video view's main render off while the window is visible, and hide turns it back
 * on. Close and container clicks both hide the window, then call close or refresh on the callback.
 */
package com.dorrotor.base_lib.smallvideo

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dorrotor.base_lib.databinding.BaseNicoVideoSmallVideoBinding
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.ScreenUtils
import dyp.com.library.nico.view.NicoVideoView
import dyp.com.library.nico.view.hierachy.impl.render.textureView.NicoTextureView
import app.callback5.DismissableView

@SuppressLint("ViewConstructor")
class SmallVideoViewContainer : FrameLayout {
    private val binding: BaseNicoVideoSmallVideoBinding
    var videoView: NicoVideoView
    private var textureView: NicoTextureView? = null
    var surfaceTextureListener: TextureView.SurfaceTextureListener? = null
    var decorView: ViewGroup
    /**
     * Height starts at 0 and only setLocation changes it.
     */
    private var height = 0
    private var width = 0
    private var padding = 0
    var offsetTop = 0
        private set
    var offsetRight = 0
        private set
    var added = false
        private set
    var showing = false
        private set
    private var scale = 0f
    var callback: DismissableView? = null

    constructor(context: Context, decorView: ViewGroup, videoView1: NicoVideoView) : super(context) {
        this.decorView = decorView
        this.videoView = videoView1
        // Default width of 200 dp, used until setLocation replaces it.
        width = ScreenUtils.intDpToPxWithContext(context, 200)
        val layoutInflater = LayoutInflater.from(context)
        binding = BaseNicoVideoSmallVideoBinding.inflate(layoutInflater, this, true)
        RxHelper.viewClick({ onCloseClick() }, binding.imgClose)
        RxHelper.viewClick({ onMoreClick() }, binding.container)
    }

    private fun onCloseClick() {
        hide()
        callback?.close()
    }

    private fun onMoreClick() {
        hide()
        callback?.refresh()
    }

    fun release() {
        callback = null
        surfaceTextureListener = null
        videoView.release()
        textureView?.setSurfaceTextureListener(null)
        textureView = null
    }
    fun hide() {
        if (showing) {
            showing = false
            visibility = GONE
            videoView.setMainRenderEnabled(true)
        }
    }

    fun show(show: Boolean, recreate: Boolean) {
        if (show) {
            // The window joins decorView only once. The left margin puts its right edge
            // offsetRight from the screen edge: display 1080, width 400, offsetRight 40 gives 640.
            if (!added) {
                added = true
                val lp = LayoutParams(width, height)
                lp.setMargins(
                    ScreenUtils.getDisplayWidth(context) - width - offsetRight,
                    ScreenUtils.getStatusBarHeightFromContext(context) + offsetTop,
                    0,
                    0
                )
                decorView.addView(this, lp)
            }
            if (!showing) {
                // Dropping the old texture view makes the next step build a new one inside the
                // video container.
                if (recreate) {
                    binding.videoContainer.removeView(textureView)
                    textureView = null
                }
                if (textureView == null) {
                    textureView = NicoTextureView(binding.videoContainer.context)
                    binding.videoContainer.addView(textureView)
                }
                // The listener is attached on every show, so a listener set after an earlier show
                // is used the next time.
                textureView?.setSurfaceTextureListener(surfaceTextureListener)
                showing = true
                visibility = VISIBLE
                videoView.setMainRenderEnabled(false)
            }
        }
    }

    fun setProgress(progress: Double) {
        binding.videoProgress.setProgress(progress.toInt())
    }

    fun setLocation(scale: Float, left: Int, top: Int, right: Int) {
        this.scale = scale
        // The window width is taken from the left argument itself.
        width = left + padding
        // Height is left divided by scale, rounded to the nearest pixel: left 400, scale 1.5 gives
        // 266.67 + 0.5, so 267.
        height = ((left / scale).toFloat() + 0.5f).toInt() + padding
        offsetTop = top
        offsetRight = right - padding
    }

    fun setSmallVideoCallback(smallVideoCallback: DismissableView) {
        callback = smallVideoCallback
    }
}
