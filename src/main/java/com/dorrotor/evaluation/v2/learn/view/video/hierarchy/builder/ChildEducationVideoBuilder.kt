/*
 * Configures a child-education video player on top of NicoVideoBuilder. It lazily creates the
 * child-education portrait and landscape control views, a CompositePlayer over both, and a
 * HierarchyChainProvider as the player hierarchy. When the built hierarchy is a
 * HierarchyChainProvider, an AudioControlCard is attached as an extra chain link and kept, so
 * later cover URLs can reach it. Once setVideoView receives a ChildEducationVideoView, the with*
 * methods and setSeekStartPercent forward media type, loop mode and seek start to it. The
 * remaining methods forward playlist, trail, step and selection state to the landscape control,
 * and calls made before the matching view exists do nothing.
 */
package com.dorrotor.evaluation.v2.learn.view.video.hierarchy.builder

import android.app.Activity

import hierarchy.HierarchyBuilder
import com.dorrotor.base_lib.net.alnefen.neweducation.CourseSource
import com.dorrotor.evaluation.v2.learn.view.video.ChildEducationVideoView
import com.dorrotor.evaluation.v2.learn.view.video.hierarchy.video.ChildEducationLandscapeControlView
import com.dorrotor.evaluation.v2.learn.view.video.hierarchy.video.ChildEducationPortraitControlView
import com.dorrotor.lib.video.expand.NicoVideoBuilder
import videocontrol2.NicoVideoControlHierarchy
import app.player5.AudioControlCard
import app.hierarchy.HierarchyChainProvider
import app.player6.CompositePlayer
import app.cover.VideoCoverView

import dyp.com.library.nico.view.hierachy.impl.control.landscape.NicoVideoLandscapeControlView
import dyp.com.library.nico.view.hierachy.impl.control.portrait.NicoVideoPortraitControlView
import dyp.com.library.view.BaseVideoView

class ChildEducationVideoBuilder : NicoVideoBuilder {

    constructor(activity: Activity) : super(activity)

    private var hierarchy: HierarchyChainProvider? = null
    private var videoView2: ChildEducationVideoView? = null

    /**
     * Builds the CompositePlayer once and caches it in controlsManager. The casts need the
     * portrait and landscape controls to already be the child-education views, or they throw.
     */
    override fun getControlsManager(): NicoVideoControlHierarchy {
        var manager = controlsManager
        if (manager == null) {
            manager = CompositePlayer(
                portraitControl as ChildEducationPortraitControlView,
                landscapeControl as ChildEducationLandscapeControlView
            )
            controlsManager = manager
        }
        return manager
    }
    override fun buildVideoPlayer(videoBuilder: NicoVideoBuilder?): HierarchyBuilder {
        val hierarchyBuilder = super.buildVideoPlayer(videoBuilder)
        if (hierarchyBuilder is HierarchyChainProvider) {
            val controller = AudioControlCard()
            // The builder's cover URL is the first cover value; withVideoUrl replaces it with a non-blank URL.
            controller.coverUrl = coverUrl
            // The card is kept so withVideoUrl can reload its cover after the build. withVideoUrl
            // calls made before this point skip the card.
            tipController = controller
            hierarchyBuilder.setExtraChain(controller)
        }
        return hierarchyBuilder
    }

    private var tipController: AudioControlCard? = null

    fun getVideoView(): ChildEducationVideoView? = videoView2

    /**
     * Stops every player inside the CompositePlayer. It does nothing until getControlsManager has
     * created one.
     */
    fun refreshControlHierarchy() {
        val m = controlsManager
        if (m is CompositePlayer) {
            m.stopAll()
        }
    }

    fun withMediaType(mediaType: Int): ChildEducationVideoBuilder {
        videoView2?.setCurrentMediaType(mediaType)
        return this
    }

    /**
     * A null or blank URL returns early with nothing changed. Otherwise the URL goes into a fresh
     * CoverConfig for the top bar controller, which is re-initialized, and the audio card reloads
     * its cover if buildVideoPlayer has already created it.
     */
    fun withVideoUrl(url: String?): ChildEducationVideoBuilder {
        val validUrl = url?.takeIf { it.isNotBlank() } ?: return this
        val config = VideoCoverView.CoverConfig()
        config.url = validUrl
        topBarController?.config = config
        topBarController?.init()
        tipController?.coverUrl = validUrl
        tipController?.loadCover()
        return this
    }

    /**
     * Takes effect only once the landscape control is the child-education view. It stores the
     * three values there, where they decide which lessons the playlist may advance to.
     */
    fun setTrailStatus(isTrailCourse: Boolean, learnedCourseNum: Int, permitLearnMax: Int) {
        if (landscapeControl is ChildEducationLandscapeControlView) {
            (landscapeControl as ChildEducationLandscapeControlView)
                .setTrailStatusInfo(
                    isTrailCourse,
                    learnedCourseNum,
                    permitLearnMax
                )
        }
    }

    /**
     * 标记已学课程
     */

    fun markLearnedCourse(relaId: Long?) {
        // Marks every playlist entry carrying this relaId as learned.
        if (landscapeControl is ChildEducationLandscapeControlView) {
            (landscapeControl as ChildEducationLandscapeControlView).markLearned(relaId)
        }
    }


    fun setLandscapeSelectStep(selectStep: Int) {
        if (landscapeControl is ChildEducationLandscapeControlView) {
            (landscapeControl as ChildEducationLandscapeControlView).setCurrentSelectStep(selectStep)
        }
    }

    fun setLandscapeSelectPos(position: Int) {
        if (landscapeControl is ChildEducationLandscapeControlView) {
            (landscapeControl as ChildEducationLandscapeControlView).setCurrentSelectPos(position)
        }
    }

    /**
     * Moves the landscape seek bar to the position. The thumbnail request to the video view still
     * runs even when the landscape control is not the child-education type.
     */
    fun setLandscapeStepPosition(position: Long) {
        if (landscapeControl is ChildEducationLandscapeControlView) {
            (landscapeControl as ChildEducationLandscapeControlView).setCurrentSelectStepPosition(
                position
            )
        }
        videoView2?.requestThumbnail(position, true)
    }

    /**
     * Only a ChildEducationVideoView is kept for forwarding; any other view leaves the earlier
     * reference in place. The cast relies on the parent returning this same builder.
     */
    override fun setVideoView(videoView: BaseVideoView?): ChildEducationVideoBuilder {
        if (videoView is ChildEducationVideoView) {
            videoView2 = videoView
        }
        return super.setVideoView(videoView) as ChildEducationVideoBuilder
    }

    fun dismissPlayList() {
        if (landscapeControl is ChildEducationLandscapeControlView) {
            (landscapeControl as ChildEducationLandscapeControlView).dismissPlayList()
        }
    }

    /**
     * Creates the child-education portrait control once from the builder's activity, then returns
     * the cached one on later calls.
     */
    override fun getPortraitControl(): NicoVideoPortraitControlView {
        var control = portraitControl
        if (control == null) {
            control = ChildEducationPortraitControlView(activity)
            portraitControl = control
        }
        return control!!
    }

    /**
     * Creates the child-education landscape control on first use and returns the cached one on
     * later calls.
     */
    override fun getLandscapeControl(): NicoVideoLandscapeControlView {
        var control = landscapeControl
        if (control == null) {
            control = ChildEducationLandscapeControlView(activity)
            landscapeControl = control
        }
        return control!!
    }

    /**
     * Lazily creates a single HierarchyChainProvider and returns it on every later call.
     */
    override fun getVideoPlayer(): HierarchyBuilder {
        var provider = hierarchy
        if (provider == null) {
            provider = HierarchyChainProvider()
            hierarchy = provider
        }
        return provider
    }

    fun setSeekStartPercent(seekStartPercent: Float): ChildEducationVideoBuilder {
        videoView2?.setSeekStartPercent(seekStartPercent)
        return this
    }

    /**
     * The list is passed by reference, so markLearned later sets hasLearned on these same
     * CourseSource objects.
     */
    fun setPlayListData(data: List<CourseSource>?) {
        if (landscapeControl is ChildEducationLandscapeControlView) {
            (landscapeControl as ChildEducationLandscapeControlView).setPlayListData(data)
        }
    }

    fun withCircleMode(circleMode: Int): ChildEducationVideoBuilder {
        videoView2?.setCurrentCircleMode(circleMode)
        return this
    }
}
