/*
 * Fetches a share background image URL, then loads that image as a bitmap and keeps it for later
 * sharing. Success or failure is reported to the callback view. obtainNormalShareDialogBgUrl must
 * succeed before loadShareBackground can load anything, because an empty URL fails at once.
 */
package com.dorrotor.niangaomama.learn.v2.home

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import api.LearnApi
import media.glide.ImageLoader
import notify.BitmapLoadCallback

class LearnHomeBoughtPresenter(val view: BitmapLoadCallback) {

    /**
     * Stays empty until the URL request succeeds, and while it is empty loadShareBackground fails
     * immediately.
     */
    private var bgUrl = ""
    var bgBitmap: Bitmap? = null

    /**
     * Null before the first load finishes, and null again after the load target is cleared.
     */
    fun getShareImgBitmap(): Bitmap? = bgBitmap

    @SuppressLint("CheckResult")
    fun obtainNormalShareDialogBgUrl(shouldLoad: Boolean) {
        LearnApi.getInstance().getSharePicture().subscribe(
            { picUrl: String ->
                bgUrl = picUrl
                if (shouldLoad) {
                    // Loads started from here pass scene -1 to onBitmapLoaded, while direct
                    // callers pass their own scene.
                    loadShareBackground(-1)
                }
            },
            { throwable: Throwable? ->
                throwable?.printStackTrace()
                if (shouldLoad) {
                    view.onLoadFailed()
                }
            }
        )
    }

    fun loadShareBackground(scene: Int) {
        if (bgUrl.isEmpty()) {
            view.onLoadFailed()
            return
        }
        // The scene value plays no part in loading. It is only handed back in the callback, so the
        // caller can tell requests apart.
        ImageLoader.with(view.context2)
            .asBitmap()
            .load(bgUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    bitmap: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    bgBitmap = bitmap
                    view.onBitmapLoaded(scene, bgBitmap!!)
                }

                // Clearing drops the reference, since the library may recycle or reuse the bitmap.
                override fun onLoadCleared(placeholder: Drawable?) {
                    bgBitmap = null
                }
            })
    }
}
