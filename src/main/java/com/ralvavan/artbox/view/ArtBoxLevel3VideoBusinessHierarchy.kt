/*
 * Customizes the level-3 video overlay. It picks a pad or phone layout, resizes the guide image on
 * phones by orientation, plays a talking or idle GIF on the guide, and supplies a random pause
 * audio clip.
 */
package com.ralvavan.artbox.view

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dorrotor.base_lib.utils.ActivityUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.alnefen.learn.state1.adapter.isPadDevice
import com.dorrotor.alnefen.learn.widget.SeriesLevel3VideoBusinessHierarchy
import com.dorrotor.alnefen.learn.widget.SeriesLevel3VideoBusinessListener
import com.ralvavan.niangaomama.R

/**
 * Pool of raw audio clips that getMusicTipRawResId draws from.
 */
@JvmField
val ART_BOX_AUDIO_ID_LIST = mutableListOf(
    R.raw.artbox_level3_pause_audio1,
    R.raw.artbox_level3_pause_audio2)

class ArtBoxLevel3VideoBusinessHierarchy(businessListener: SeriesLevel3VideoBusinessListener) : SeriesLevel3VideoBusinessHierarchy(businessListener) {

    override fun getBusinessViewLayoutId(): Int {
        return if (isPadDevice()) {
            R.layout.artbox_level3_video_business_view_pad
        } else {
            R.layout.artbox_level3_video_business_view
        }
    }

    // Only phones are resized: the guide becomes 180dp square in landscape and 140dp square in
    // portrait. Pads keep the size set by their layout.
    override fun updateLottieViewScale(landscape: Boolean) {
        if (!isPadDevice()) {
            if (landscape) {
                businessView.ivGuide.layoutParams.width = ScreenUtils.intDpToPx(180)
                businessView.ivGuide.layoutParams.height = ScreenUtils.intDpToPx(180)
            } else {
                businessView.ivGuide.layoutParams.width = ScreenUtils.intDpToPx(140)
                businessView.ivGuide.layoutParams.height = ScreenUtils.intDpToPx(140)
            }
        }
    }

    override fun playPauseAnimation(isTalk: Boolean) {
        // Skips starting a Glide load when the overlay's context has already been destroyed.
        if (ActivityUtils.isDestroy(businessView.context)) {
            return
        }
        Glide.with(businessView.ivGuide)
            .asGif()
            .load(if (isTalk) R.drawable.artbox_level3_talk else R.drawable.artbox_level3_normal)
            .into(businessView.ivGuide as ImageView)
    }

    override fun getMusicTipRawResId(): Int {
        // Picks one clip at random on each call. random() throws NoSuchElementException if the
        // list has been emptied.
        return ART_BOX_AUDIO_ID_LIST.random()
    }

}
