/*
 * Builder that assembles the library video player with this feature's own landscape and portrait
 * control bars. Both controls are created lazily on first request and then cached, and the
 * portrait one is also kept typed so setPortraitBottomPadding can reach it. setUseDlnaHierarchy
 * swaps the player settings for FuShiDlnaHierarchy. setStopPlaying turns start into a setup that
 * shows only the cover without playing. Both flags must be set before start or getPlayerSettings
 * reads them.
 */
package com.ralvavan.fushi.detail.widiget.video

import android.app.Activity

import com.dorrotor.lib.video.expand.NicoVideoBuilder

import options.VideoOptionsBuilder
import player.PlayerSettings

import dyp.com.library.nico.view.hierachy.impl.control.landscape.NicoVideoLandscapeControlView
import dyp.com.library.nico.view.hierachy.impl.control.portrait.NicoVideoPortraitControlView
import dyp.com.library.view.BaseVideoView

import com.ralvavan.fushi.detail.widiget.video.FuShiDlnaHierarchy

class FuShiVideoViewBuilder(activity: Activity) : NicoVideoBuilder(activity) {

    private var videoView: FuShiVideoView? = null
    private var stopPlaying: Boolean = false
    // 使用DLNA界面
    private var useDlnaHierarchy: Boolean = false
    private var portraitControlView: FuShiVideoPortraitControlView? = null

    override fun getLandscapeControl(): NicoVideoLandscapeControlView {
        if (landscapeControl == null) {
            landscapeControl = FuShiVideoLandscapeControlView(activity)
        }
        return landscapeControl
    }

    override fun getPortraitControl(): NicoVideoPortraitControlView {
        if (portraitControl == null) {
            portraitControl = FuShiVideoPortraitControlView(activity).also {
                portraitControlView = it
            }
        }
        return portraitControl
    }

    override fun setVideoView(videoView: BaseVideoView?): FuShiVideoViewBuilder {
        // A typed reference is kept only for a FuShiVideoView, which start needs for
        // getHierarchyManager; other views are still handed to the superclass.
        if (videoView is FuShiVideoView) {
            this.videoView = videoView
        }
        return super.setVideoView(videoView) as FuShiVideoViewBuilder
    }

    override fun getPlayerSettings(): PlayerSettings {
        if (useDlnaHierarchy) {
            // Created once and cached in playerSettings, so repeated calls return the same
            // FuShiDlnaHierarchy.
            if (playerSettings == null) {
                playerSettings = FuShiDlnaHierarchy()
            }
            return playerSettings
        }
        return super.getPlayerSettings()
    }

    override fun start() {
        if (stopPlaying) {
            hideCoverControls = true
            // If no FuShiVideoView was set, only hideCoverControls changes and nothing is built.
            videoView?.apply {
                // Only the cover layer is applied, and the reset leaves the view idle (not
                // playing).
                VideoOptionsBuilder(getHierarchyManager()).setAutoPlay(false)
                    .setHierarchy(buildMinimalPlayer(this@FuShiVideoViewBuilder))
                    .build()
                    .apply(true)
            }
        } else {
            super.start()
        }
    }

    /**
     * Has no effect until getPortraitControl has created the portrait control.
     */
    fun setPortraitBottomPadding(padding: Int) {
        portraitControlView?.setBottomPadding(padding)
    }

    fun setStopPlaying(stopPlaying: Boolean): FuShiVideoViewBuilder {
        this.stopPlaying = stopPlaying
        return this
    }

    fun setUseDlnaHierarchy(useDlnaHierarchy: Boolean): FuShiVideoViewBuilder {
        this.useDlnaHierarchy = useDlnaHierarchy
        return this
    }

}
