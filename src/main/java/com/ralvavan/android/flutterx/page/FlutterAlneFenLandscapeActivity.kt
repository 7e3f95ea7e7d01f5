/*
 * Hosts a Flutter page with hidden status and navigation bars that can play looping background
 * music and overlay a toggle for it. The music resource id comes from the intent, and a missing id
 * turns the music features off. The id is read before the host's onCreate runs, so the
 * transparency mode used to build the Flutter fragment already reflects it. The toggle's listener
 * turns background playback on or off, onResume restarts playback and syncs the toggle, and
 * onPause pauses the loop player.
 */
package com.ralvavan.android.flutterx.page

import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrotor.base_lib.utils.AudioPlayerManager
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.widget.alnefen.SeriesBackgroundAudioSwitch
import com.ralvavan.niangaomama.R
import io.flutter.embedding.android.TransparencyMode
import playback.PlaybackCallback

@Route(path = "/flutterX/alneFen/landscape")
open class FlutterAlneFenLandscapeActivity : FlutterHostActivity() {

    private lateinit var audioSwitch: SeriesBackgroundAudioSwitch
    /**
     * -1 is the no-music value that hasBgMusic and getTransparencyMode test against.
     */
    private var bgMusicResId: Int = -1

    /**
     * Returns the art_boxes icon pair when the initial route contains bizSymbol=art_boxes, else
     * the other pair; a null route gives null, which fails the == true check and picks the other
     * pair.
     */
    open fun getSwitchDrawableIds(): Array<Int> {
        val useCareImageIds =
            arrayOf(R.drawable.series_bg_music_on, R.drawable.series_bg_music_off)
        val useArtImageIds =
            arrayOf(R.drawable.artbox_bg_music_on, R.drawable.artbox_bg_music_off)

        return if (initialRoute?.contains("bizSymbol=art_boxes") == true)
            useArtImageIds
        else
            useCareImageIds
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must come before super.onCreate, because the host calls getTransparencyMode while
        // creating the fragment; read later, the field would still be -1.
        bgMusicResId = intent?.getIntExtra(
            "bg_music_res_id", -1
        ) ?: -1

        super.onCreate(savedInstanceState)
        initAudioSwitch()
    }

    /**
     * With music the Flutter surface is opaque; without it the host's transparent default applies.
     */
    override fun getTransparencyMode(): TransparencyMode = if (bgMusicResId == -1) {
        super.getTransparencyMode()
    } else {
        TransparencyMode.opaque
    }

    open fun hasBgMusic(): Boolean = bgMusicResId != -1

    /**
     * audioSwitch is assigned only here and only when music exists, so every use of it must sit
     * behind the same hasBgMusic check.
     */
    private fun initAudioSwitch() {
        if (hasBgMusic()) {
            audioSwitch = SeriesBackgroundAudioSwitch(this)
            audioSwitch.switchDrawableIds = getSwitchDrawableIds()
            val w = ScreenUtils.intDpToPx(47)
            val h = ScreenUtils.intDpToPx(41)
            val params = FrameLayout.LayoutParams(w, h)
            params.gravity = Gravity.END
            params.topMargin = ScreenUtils.intDpToPx(70)
            audioSwitch.layoutParams = params

            // The content frame also holds the host layout, and the switch is added after it, so
            // it draws above the Flutter container at the top-right.
            val container = window.decorView.findViewById<FrameLayout>(android.R.id.content)
            container?.addView(audioSwitch)

            audioSwitch.setOnMusicSwitchStateListener(object : PlaybackCallback {
                override fun onStart() {
                    // This stops an activity that is closing from turning background playback back
                    // on.
                    if (isFinishing) return
                    AudioPlayerManager.setBackgroundEnabledWithResource(
                        this@FlutterAlneFenLandscapeActivity, bgMusicResId, true
                    )
                }

                override fun onStop() {
                    AudioPlayerManager.setBackgroundEnabledWithResource(
                        this@FlutterAlneFenLandscapeActivity, bgMusicResId, false
                    )
                }

            })
        }
    }

    override fun onResume() {
        super.onResume()
        if (hasBgMusic()) {
            AudioPlayerManager.playBackground(this, bgMusicResId)
            // The switch is synced to the player's shared enabled flag, so a state set on an
            // earlier screen carries over.
            audioSwitch.setOnSilently(AudioPlayerManager.isBackgroundEnabled())
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs whether or not this page has music, so any looping playback pauses when the page
        // leaves the foreground.
        AudioPlayerManager.pauseLoopPlayer()
    }

    /**
     * This needs audioSwitch, which exists only when the intent carried a music id.
     */
    fun setMusicOn(isOn: Boolean) {
        audioSwitch.setOnSilently(isOn)
    }

    override fun isNavBarHidden(): Boolean = true

    override fun isStatusBarHidden(): Boolean = true
}
