/*
 * Portrait control view with the same play-mode button as the landscape one, plus a way to pin
 * that button to either side. initViews finds the views and sends their clicks to a stored
 * listener. applyOptions reads lock mode and the listener from a PortraitModeControl, showComplete
 * shows the button again, and applyPlayModeSide rewrites its horizontal constraint. Because the
 * views are lateinit, initViews must run before any other member that touches them.
 */
package com.dorrotor.alnefen.learn.widget.video

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import click.ThrottledClickListener
import com.ralvavan.niangaomama.R
import dyp.com.library.nico.view.hierachy.impl.control.portrait.NicoVideoAbsPortraitControlView
import dyp.com.library.nico.view.hierachy.impl.control.portrait.NicoVideoPortraitControlView
import dyp.com.library.view.NicoDotSeekBar
import videocontrol.ModeChangeListener
import videocontrol.PortraitModeControl

class AlneFenVideoPortraitControlView : NicoVideoPortraitControlView {
    private lateinit var playModeLay: View
    private lateinit var ivPlayMode: ImageView
    /**
     * Remembers the last lock-mode value so that showComplete can restore the button.
     */
    private var playModeVisible = false
    private var playModeListener: ModeChangeListener? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defaultAttr: Int) : super(
        context,
        attrs,
        defaultAttr
    )

    /**
     * There is no early return for a missing seek bar: a null or non-NicoDotSeekBar seekBar only
     * skips applyBuilder, and the icon is still updated under the same exact "true" rule.
     */
    override fun setDotClickListener(builder: NicoDotSeekBar.Builder?) {
        if (builder == null) return

        builder.setProgressDrawable2(null)
        val nicoDotSeekBar = seekBar
        if (nicoDotSeekBar is NicoDotSeekBar) nicoDotSeekBar.applyBuilder(builder)

        if (!TextUtils.isEmpty(builder.enabledFlag)){
            val isLearnMode = "true" == builder.enabledFlag
            ivPlayMode.setBackgroundResource(if (isLearnMode) R.drawable.series_course_level3_video_mode_learn else R.drawable.series_course_level3_video_mode_watch)
        }
    }

    /**
     * Copies the root layout's current constraints, frees the side opposite the target, then
     * anchors the target side to the parent (id 0) with the side-margin dimension. For onRight =
     * true, LEFT is cleared and RIGHT connects to the parent's RIGHT; false mirrors this. Clearing
     * first keeps the button from staying held between both edges.
     */
    fun applyPlayModeSide(onRight: Boolean) {
        val constraintSet = ConstraintSet()
        val rootView = findViewById<ConstraintLayout>(R.id.nico_control_portrait_root)
        constraintSet.clone(rootView)
        constraintSet.clear(playModeLay.id, if (onRight) ConstraintSet.LEFT else ConstraintSet.RIGHT)
        constraintSet.connect(playModeLay.id,
            if (onRight) ConstraintSet.RIGHT else ConstraintSet.LEFT,
            0,
            if (onRight) ConstraintSet.RIGHT else ConstraintSet.LEFT,
            context.resources.getDimensionPixelOffset(R.dimen.series_course_level3_play_mode_btn_side_margin))
        constraintSet.applyTo(rootView)
    }

    override fun getLayoutId(): Int =
        if (padStyle) R.layout.series_course_video_hierarchy_control_portraint_style_pad else R.layout.series_course_video_hierarchy_control_portraint_style

    /**
     * Runs after the base completion handling, so the mode area and icon show again when lock mode
     * is on; when it is off, they stay as the base left them.
     */
    override fun showComplete() {
        super.showComplete()
        if (playModeVisible){
            playModeLay.visibility = View.VISIBLE
            ivPlayMode.visibility = View.VISIBLE
        }
    }

    /**
     * The base options are applied first; other option types keep the earlier flag and listener.
     * Turning lock mode off hides the area but keeps any listener stored before.
     */
    override fun applyOptions(portraitOptions: NicoVideoAbsPortraitControlView.ControlOptions?) {
        super.applyOptions(portraitOptions)
        if (portraitOptions is PortraitModeControl){
            playModeVisible = portraitOptions.isLockMode
            playModeLay.visibility = if (playModeVisible) View.VISIBLE else View.GONE
            if (playModeVisible){
                playModeListener = portraitOptions.modeChangeListener
            }
        }
    }

    override fun initViews() {
        super.initViews()
        ivPlayMode = findViewById(R.id.play_mode_iv)
        playModeLay = findViewById(R.id.play_mode_lay)
        playModeLay.setOnClickListener(object : ThrottledClickListener(){
            override fun onThrottledClick(v: View) {
                playModeListener?.onModeChanged()
            }
        })
    }
}
