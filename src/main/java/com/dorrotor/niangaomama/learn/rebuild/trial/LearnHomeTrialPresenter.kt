/*
 * Fetches and caches the share background for the trial page. The address and the bitmap are kept
 * as fields, so each step is done once and reused. Results go to the view through onBitmapLoaded.
 */
package com.dorrotor.niangaomama.learn.rebuild.trial

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import media.glide.ImageLoader
import api.LearnApi
import app.bitmap.BitmapCallback

class LearnHomeTrialPresenter(val view: BitmapCallback) {

    private var bitmap: Bitmap? = null
    /**
     * Empty means no address has been fetched yet, and showShareImage checks this to decide.
     */
    private var bgUrl = ""

    fun init() {
        fetchShareBgUrl(false)
    }

    /**
     * 获取分享背景图地址，showImage 为 true 时随后加载该图片
     */
    @SuppressLint("CheckResult")
    fun fetchShareBgUrl(showImage: Boolean) {
        val observable = LearnApi.getInstance().sharePicture
        // Errors are ignored, so bgUrl stays empty and a later showShareImage asks for it again.
        observable.subscribe({ url ->
            bgUrl = url
            if (showImage) {
                loadBitmap()
            }
        }, {
        })
    }

    fun showShareImage() {
        // Example: if the prefetch failed, the first call fetches, loads and delivers the image.
        // The second call gets the cached bitmap at once.
        if (bitmap == null) {
            if (TextUtils.isEmpty(bgUrl)) {
                fetchShareBgUrl(true)
            } else {
                loadBitmap()
            }
        } else {
            view.onBitmapLoaded(bitmap!!)
        }
    }

    private fun loadBitmap() {
        ImageLoader.with(view.context2).asBitmap().load(bgUrl).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                bitmap = resource
                bitmap?.let {
                    view.onBitmapLoaded(it)
                }
            }

            // Clearing leaves the cached bitmap field set.
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }
}
