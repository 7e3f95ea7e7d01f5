/*
 * Configures the shared video player with the app's own landscape and portrait control views and a
 * play-mode switch. Fluent setters store a dot seek bar builder, a lock-mode flag and a mode
 * listener. The overridden factory methods read those fields at the moment they are called, so the
 * setters must run first to take effect. Each control view is created lazily on first request and
 * cached in the inherited field.
 */
package com.dorrotor.alnefen.learn.widget.video

import android.app.Activity
import com.dorrotor.lib.video.expand.NicoVideoBuilder
import dyp.com.library.nico.view.hierachy.impl.control.landscape.NicoVideoLandscapeControlView
import dyp.com.library.nico.view.hierachy.impl.control.portrait.NicoVideoPortraitControlView
import dyp.com.library.view.NicoDotSeekBar
import videocontrol.LandscapeModeControl
import videocontrol.ModeChangeListener
import videocontrol.PortraitModeControl

class AlneFenVideoBuilder(activity: Activity) : NicoVideoBuilder(activity) {
    /**
     * Handed back unchanged by createSeekBarListener; it is null until setDotSeekBarBuilder is
     * called and again after release.
     */
    private var dotSeekBarBuilder: NicoDotSeekBar.Builder? = null
    /**
     * Copied into both option objects; when false, both control views hide their play-mode area.
     */
    private var playModeEnabled = false
    private var playModeListener: ModeChangeListener? = null

    /**
     * Drops the references held here after the base release; the lock-mode flag is kept.
     */
    override fun release() {
        super.release()
        dotSeekBarBuilder = null
        playModeListener = null
    }

    fun setDotSeekBarBuilder(builder: NicoDotSeekBar.Builder): AlneFenVideoBuilder {
        dotSeekBarBuilder = builder
        return this
    }

    fun setPlayModeListener(`val`: ModeChangeListener) =
        apply { playModeListener = `val` }

    fun setPlayModeEnabled(playModeEnabled: Boolean) =
        apply { this@AlneFenVideoBuilder.playModeEnabled = playModeEnabled }

    /**
     * The cast holds only while portraitControl was created by getPortraitControl here; any other
     * portrait view type in that field throws ClassCastException.
     */
    fun alignPlayMode(playModeOnRight: Boolean) {
        (getPortraitControl() as AlneFenVideoPortraitControlView).applyPlayModeSide(playModeOnRight)
    }

    /**
     * Reuses the cached view, so repeated calls return the same instance until the field is
     * cleared.
     */
    override fun getLandscapeControl(): NicoVideoLandscapeControlView {
        var landscape = landscapeControl
        if (landscape == null) {
            landscape = AlneFenVideoLandscapeControlView(activity)
            landscapeControl = landscape
        }
        return landscape
    }

    override fun createSeekBarListener(): NicoDotSeekBar.Builder? {
        return dotSeekBarBuilder
    }

    override fun newLandscapeBuilder(): NicoVideoLandscapeControlView.ControlBuilder? =
        LandscapeModeControl().withLockMode(playModeEnabled).withModeChangeListener(playModeListener)

    override fun getPortraitControl(): NicoVideoPortraitControlView {
        var portrait = portraitControl
        if (portrait == null) {
            portrait = AlneFenVideoPortraitControlView(activity)
            portraitControl = portrait
        }
        return portrait
    }

    override fun newPortraitBuilder(): NicoVideoPortraitControlView.PortraitOptions? =
        PortraitModeControl().withLockMode(playModeEnabled).withModeChangeListener(playModeListener)
}
