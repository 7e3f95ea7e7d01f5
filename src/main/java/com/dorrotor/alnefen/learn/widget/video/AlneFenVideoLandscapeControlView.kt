/*
 * Landscape control view that adds a play-mode button area to the base controls. bindListeners
 * finds the button views and sends their clicks to a stored listener. bindParams shows or hides
 * the area and stores the listener taken from a LandscapeModeControl, and setDotSeekBarListener
 * applies the seek bar builder and picks the learn or watch icon. Because the views are lateinit,
 * bindListeners must run before the other two members touch them.
 */
package com.dorrotor.alnefen.learn.widget.video

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import click.ThrottledClickListener
import com.ralvavan.niangaomama.R
import dyp.com.library.nico.view.hierachy.impl.control.landscape.NicoVideoLandscapeControlView
import dyp.com.library.view.NicoDotSeekBar
import videocontrol.LandscapeModeControl
import videocontrol.ModeChangeListener

class AlneFenVideoLandscapeControlView : NicoVideoLandscapeControlView {
    private lateinit var playModeLay: View
    private lateinit var ivPlayMode: ImageView
    /**
     * Set only when lock mode is on; a click while it is null does nothing.
     */
    private var playModeListener: ModeChangeListener? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defaultAttr: Int) : super(
        context,
        attrs,
        defaultAttr
    )

    /**
     * Options of any other type leave visibility and listener untouched and go straight to the
     * base.
     */
    override fun bindParams(builder: NicoVideoLandscapeControlView.ControlBuilder?): NicoVideoLandscapeControlView {
        if (builder is LandscapeModeControl){
            playModeLay.visibility = if (builder.isLockMode) View.VISIBLE else View.GONE
            if (builder.isLockMode){
                playModeListener = builder.modeChangeListener
            }
        }
        return super.bindParams(builder)
    }

    override fun setDotSeekBarListener(builder: NicoDotSeekBar.Builder?) {
        // Returns before touching the seek bar or icon when either one is missing.
        if (builder == null || seekBar == null) return

        builder.setProgressDrawable2(null)
        val nicoDotSeekBar = seekBar
        if (nicoDotSeekBar is NicoDotSeekBar) nicoDotSeekBar.applyBuilder(builder)

        // A null or empty flag keeps the current icon; only the exact lowercase string "true"
        // selects learn, so "True" or "1" shows the watch icon.
        if (!TextUtils.isEmpty(builder.enabledFlag)){
            val isLearnMode = "true" == builder.enabledFlag
            ivPlayMode.setBackgroundResource(if (isLearnMode) R.drawable.series_course_level3_video_mode_learn else R.drawable.series_course_level3_video_mode_watch)
        }
    }

    override fun bindListeners() {
        super.bindListeners()
        playModeLay = findViewById(R.id.play_mode_lay)
        ivPlayMode = findViewById(R.id.play_mode_iv)
        playModeLay.setOnClickListener(object : ThrottledClickListener(){
            override fun onThrottledClick(v: View) {
                playModeListener?.onModeChanged()
            }
        })
    }

    override fun getLayoutId(): Int {
        return if (isPad) R.layout.series_course_video_hierarchy_control_landscape_pad else R.layout.series_course_video_hierarchy_control_landscape
    }
}
