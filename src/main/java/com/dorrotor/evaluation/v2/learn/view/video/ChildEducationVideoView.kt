/*
 * Extends the video view with seek-preview thumbnails, a play-mode cycle with looping, and control
 * updates that apply only in audio mode. Each new source reaches onTokenReady, which builds a
 * ThumbnailHelper from the source's snapshot URL. When the helper reports that it is prepared,
 * requestThumbnail may ask it for frames during seeks, and the frames reach showThumbnail through
 * the shared listener. The preview overlay appears only while userSeeking is set. Controls arrive
 * through registerComponent, and mediaType decides whether thumbnail or audio-control logic runs.
 */
package com.dorrotor.evaluation.v2.learn.view.video

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.player5.PlayerControls
import com.aliyun.thumbnail.ThumbnailBitmapInfo
import com.aliyun.thumbnail.ThumbnailHelper
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.evaluation.v2.learn.view.video.view.ChildEducationThumbnailView
import com.ralvavan.niangaomama.R
import app.view.ViewComponent
import dyp.com.library.nico.view.NicoVideoView
import app.player8.MediaSource
import video.playback.MediaSource.VidAuthSource
import app.player6.PlayerControl
import app.evaluation.playmode.PlayModes
import title.TitleController
import hierarchy.HierarchyBuilder

class ChildEducationVideoView : NicoVideoView {

    private var playerCallback: PlayerControls? = null
    private var circleModeView: PlayerControl? = null
    private var mediaListener: TitleController? = null
    private var thumbnailHelper: ThumbnailHelper? = null
    private var thumbnailView: ChildEducationThumbnailView? = null
    /**
     * Set only by the prepare callbacks of the current helper and reset on each new token; while
     * false, requestThumbnail does nothing.
     */
    private var thumbnailReady = false
    /**
     * Evaluated once when the view is constructed.
     */
    private var useTabletLayout = ScreenUtils.isLargeScreen(context)
    private var circleMode = MEDIA_PLAY_CIRCLE_LIST
    /**
     * When true in video mode, notifySeekProgress skips the default seek UI entirely.
     */
    private var hasThumbnailUrl = false
    private var mediaType = MEDIA_TYPE_VIDEO
    private var prepareListener: ThumbnailHelper.OnPrepareListener? = null
    private var thumbnailGetListener: ThumbnailHelper.OnThumbnailGetListener? = null
    /**
     * One-shot flag: requestThumbnail sets it and showThumbnail clears it after each call, so
     * every request must ask for the button again.
     */
    private var showPlayButton = false

    /**
     * Only stores the mode; looping and the icon change only when onTokenReady or onRetryRequested
     * applies it.
     */
    fun setCurrentCircleMode(mode: Int) {
        circleMode = mode
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Switching to video while the PlayerControls is checked disables its switch.
     */
    fun setCurrentMediaType(type: Int) {
        mediaType = type
        playerCallback?.run {
            if (isChecked() && mediaType == MEDIA_TYPE_VIDEO) {
                setSwitchEnabled(false)
            }
        }
    }

    fun setSeekStartPercent(percent: Float) {
        seekRatio = percent
    }

    /**
     * Only the first matching branch applies, so a component implementing several of these types
     * is stored in one field only.
     */
    override fun registerComponent(vcom: ViewComponent) {
        super.registerComponent(vcom)
        when (vcom) {
            is PlayerControls -> playerCallback = vcom
            is PlayerControl -> circleModeView = vcom
            is TitleController -> mediaListener = vcom
            // The builder's portrait and landscape controls come wrapped as the view's control layer.
            is HierarchyBuilder.ControlsLayer -> (vcom.controls as? PlayerControl)?.let { circleModeView = it }
        }
    }

    override fun onVideoTitleChanged(vTitle: String?) {
        // Order mode ignores title changes; lock mode shows the title and list mode moves to the
        // next item.
        when (circleMode) {
            MEDIA_PLAY_CIRCLE_LOCK -> mediaListener?.showTitle(vTitle)
            MEDIA_PLAY_CIRCLE_LIST -> playNextIfListMode()
        }
    }

    /**
     * The overlay starts hidden and centered; if rootContainer is null it is still kept in
     * thumbnailView but never attached.
     */
    override fun addViewList(backgroundView: ViewGroup, components: ArrayList<ViewComponent>) {
        super.addViewList(backgroundView, components)
        ChildEducationThumbnailView(context).apply {
            thumbnailView = this
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply { gravity = Gravity.CENTER }
            visibility = GONE
            rootContainer?.addView(this@apply)
        }
    }

    /**
     * Re-applies the current state so the audio-mode controls are refreshed once the touch ends.
     */
    override fun onTouchEnd() {
        thumbnailView?.visibility = View.GONE
        onStateChanged(this.getCurrentState())
        setTimeTextVisible(true)
    }

    override fun onRetryRequested() {
        // Cycles to the next mode, wrapping to the first one after the last.
        val item = findPlayModeItem(true)
        circleMode = item.playMode
        circleModeView?.setCircleModeStatus(item.iconRes)
        applyCircleMode(circleMode)
        stateListener?.onOrientationChanged(circleMode)
    }

    // With a thumbnail source, seeking shows a preview frame instead of the default seek UI
    override fun notifySeekProgress(isSeeking: Boolean, totalDuration: Long, position: Long) {
        // Audio mode or a source without a snapshot URL falls back to the default seek handling.
        if (!isAudioMode() && hasThumbnailUrl) {
            requestThumbnail(position)
            return
        }
        super.notifySeekProgress(isSeeking, totalDuration, position)
    }

    override fun onSeekPositionChanged(position: Long) {
        requestThumbnail(position)
        stateListener.onDurationChanged(position)
    }

    /**
     * Without byState, returns the item matching circleMode or else the first. With byState,
     * returns the item after the match. Example: with modes [105, 106, 107], 106 yields 107. For
     * 107 the index reaches 3, the loop breaks and the first item is returned. No match also
     * returns the first item, and an empty list throws at modes[0].
     */
    private fun findPlayModeItem(byState: Boolean): PlayModeItem {
        if (!byState) {
            return PlayModes.getModes().find { circleMode == it.playMode } ?: PlayModes.getModes()[0]
        }
        val modes = PlayModes.getModes()
        val size = modes.size
        var index = 0
        while (index < size) {
            if (circleMode == modes[index].playMode) {
                index++
                if (index < size) return modes[index]
                break
            }
            index += 1
        }
        return modes[0]
    }

    private fun playNextIfListMode() {
        if (circleMode == MEDIA_PLAY_CIRCLE_LIST) {
            // Passes -1 as the index when no PlayerControl was registered.
            stateListener?.onPlayStateChanged(circleModeView?.getPlayListNextIndex() ?: -1, false)
        }
    }

    /**
     * Drops the helper and both listeners so that the next onTokenReady creates new ones.
     */
    private fun releaseThumbnailHelper() {
        thumbnailHelper?.also {
            prepareListener = null
            thumbnailGetListener = null
            thumbnailHelper = null
        }
    }

    /**
     * Passing playButton sets userSeeking, so the resulting frame is shown even without a drag.
     * Exceptions are printed and an OutOfMemoryError only triggers gc, so a failed request leaves
     * the overlay unchanged.
     */
    fun requestThumbnail(position: Long, playButton: Boolean = false) {
        try {
            if (thumbnailReady && !isAudioMode()) {
                showPlayButton = playButton
                if (showPlayButton) {
                    userSeeking = true
                }
                thumbnailHelper?.requestBitmapAtPosition(position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            System.gc()
        }
    }

    /**
     * The overlay uses portrait sizes when the view is not in fullscreen; only a visible overlay
     * is resized, and only when the image width differs.
     */
    private fun updateThumbnailSize() {
        thumbnailView?.run {
            if (visibility == View.VISIBLE) {
                val imageWidth = getThumbnailSize(fullScreen.not(), true)
                val imageHeight = getThumbnailSize(fullScreen.not(), false)
                val imageView = getThumbnailImageView()
                if (imageView.width != imageWidth) {
                    imageView.layoutParams.width = imageWidth
                    imageView.layoutParams.height = imageHeight
                }
            }
        }
    }

    /**
     * Picks the dimension resource by orientation and by whether the width or the height is
     * wanted.
     */
    private fun getThumbnailSize(portrait: Boolean, width: Boolean): Int =
        resources.run {
            when {
                useTabletLayout -> {
                    if (portrait) {
                        getDimensionPixelOffset(if (width) R.dimen.portrait_thumbnail_width else R.dimen.portrait_thumbnail_height)
                    } else {
                        getDimensionPixelOffset(if (width) R.dimen.landscape_thumbnail_width else R.dimen.landscape_thumbnail_height)
                    }
                }
                portrait -> getDimensionPixelOffset(if (width) R.dimen.portrait_thumbnail_width else R.dimen.portrait_thumbnail_height)
                else -> getDimensionPixelOffset(if (width) R.dimen.landscape_thumbnail_width else R.dimen.landscape_thumbnail_height)
            }
        }

    private fun showThumbnail(bitmap: Bitmap?, position: Long) {
        // Frames that arrive after seeking ended are dropped.
        if (!userSeeking) return
        thumbnailView?.run {
            visibility = View.VISIBLE
            setTimeTextVisible(false)
            updateThumbnailSize()
            // A failed fetch passes null, and the previously shown frame stays in the overlay.
            if (bitmap != null) {
                getThumbnailImageView().setImageBitmap(bitmap)
            }
            getPlayBtn().visibility = if (showPlayButton) View.VISIBLE else View.GONE
            getPlayBtn().setOnClickListener(
                if (showPlayButton) {
                    // The listener captures this frame's position, so tapping resumes playback
                    // from the previewed point.
                    View.OnClickListener {
                        thumbnailView?.visibility = View.GONE
                        lastPosition = position
                        hideControlBar()
                        startPlay()
                    }
                } else {
                    null
                }
            )
            setProgressTime(position, duration)
        }
        showPlayButton = false
    }

    private fun setTimeTextVisible(visible: Boolean) {
        // Does nothing in fullscreen, in audio mode, or when the portrait control is not shown.
        if (fullScreen || controlLayer?.portraitControl()?.view?.isShown != true || isAudioMode()) return
        // INVISIBLE keeps the text's layout space, so the portrait controls do not shift while the
        // preview is up.
        controlLayer?.portraitControl()?.view?.findViewById<TextView>(R.id.portrait_control_video_time_tv_id)?.also { it.visibility = if (visible) View.VISIBLE else View.INVISIBLE }
    }

    private fun hideThumbnail() {
        thumbnailView?.run {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
            }
        }
    }

    /**
     * onTokenReady passes showToast as false to apply the mode silently. An unknown mode leaves
     * the loop flag untouched and yields an empty message.
     */
    private fun applyCircleMode(playMode: Int, showToast: Boolean = true) {
        // Only single-item loop turns on the proxy's looping; the other modes turn it off.
        val message = when (playMode) {
            MEDIA_PLAY_CIRCLE_ORDER -> {
                playerFactory.getProxy().setLoop(false)
                "已关闭循环播放模式"
            }
            MEDIA_PLAY_CIRCLE_LOCK -> {
                playerFactory.getProxy().setLoop(true)
                "已开启单曲循环播放模式"
            }
            MEDIA_PLAY_CIRCLE_LIST -> {
                playerFactory.getProxy().setLoop(false)
                "已开启列表循环播放模式"
            }
            else -> ""
        }
        if (showToast) {
            ToastUtils2.showDefaultToast(message)
        }
    }

    private fun syncPlayerState() {
        if (isAudioMode()) {
            playerCallback?.setSelectedState(fullScreen)
        }
    }

    /**
     * Acts only in audio mode. States 0, 1, 6 and 7 re-enable the switch, state 2 sets states and
     * favorite from fullScreen, and any other state sets muted from fullScreen.
     */
    private fun onPlayStateChanged2(state: Int) {
        if (!isAudioMode()) return
        when (state) {
            0, 1 -> {
                playerCallback?.setSwitchEnabled(true)
            }
            2 -> {
                playerCallback?.run {
                    setStates(true, fullScreen)
                    setFavorite(fullScreen)
                }
            }
            6, 7 -> {
                playerCallback?.setSwitchEnabled(true)
            }
            else -> {
                playerCallback?.setMuted(fullScreen)
            }
        }
    }

    private fun isAudioMode(): Boolean = mediaType == MEDIA_TYPE_AUDIO

    override fun enterFullScreen(activity: Activity) {
        super.enterFullScreen(activity)
        // Re-syncs the audio controls and resizes a visible preview for fullscreen.
        syncPlayerState()
        updateThumbnailSize()
    }

    override fun exitFullScreen(activity: Activity) {
        super.exitFullScreen(activity)
        syncPlayerState()
        updateThumbnailSize()
        // The time text comes back only if no preview is showing.
        setTimeTextVisible(thumbnailView?.visibility != View.VISIBLE)
    }

    override fun onStateChanged(state: Int) {
        super.onStateChanged(state)
        // The superclass handles the state first, then the audio-only control updates run.
        onPlayStateChanged2(state)
    }

    override fun prepareAsync() {
        super.prepareAsync()
        // In list mode, each prepare also reports the next playlist index.
        playNextIfListMode()
    }

    override fun release() {
        super.release()
        releaseThumbnailHelper()
        // The bitmap is cleared from the image view before the reference is dropped.
        thumbnailView?.run {
            getThumbnailImageView().setImageBitmap(null)
            thumbnailView = null
        }
    }

    override fun setVideoToken(videoToken: MediaSource?) {
        super.setVideoToken(videoToken)
        // Hides any preview left from the previous source; the loop control is enabled only in
        // audio mode.
        hideThumbnail()
        circleModeView?.setLoopEnabled(isAudioMode())
    }

    override fun onTokenReady(mediaInfo: MediaSource?) {
        super.onTokenReady(mediaInfo)
        hideThumbnail()
        if (!isAudioMode()) {
            // Each token resets thumbnail state so that a helper from the previous source cannot
            // mark this one ready.
            thumbnailReady = false
            thumbnailHelper = null
            prepareListener = null
            // Only a VidAuthSource carries a snapshot URL; any other source gives null, and
            // hasThumbnailUrl becomes false.
            val thumbnailUrl = (mediaInfo as? VidAuthSource)?.snapshotUrl
            hasThumbnailUrl = !thumbnailUrl.isNullOrBlank()
            thumbnailUrl?.takeIf { hasThumbnailUrl }?.also {
                ThumbnailHelper(it).apply {
                    // The thumbnail listener is created once and reused by each new helper; the
                    // prepare listener is made for each helper.
                    if (prepareListener == null) {
                        prepareListener = object : ThumbnailHelper.OnPrepareListener {
                            override fun onPrepareFail() {
                                if (thumbnailHelper === this@apply) thumbnailReady = false
                            }

                            override fun onPrepareSuccess() {
                                if (thumbnailHelper === this@apply) thumbnailReady = true
                            }
                        }
                    }
                    setOnPrepareListener(prepareListener)
                    if (thumbnailGetListener == null) {
                        thumbnailGetListener = object : ThumbnailHelper.OnThumbnailGetListener {
                            override fun onThumbnailGetFail(position: Long, msg: String?) {
                                showThumbnail(null, position)
                            }

                            override fun onThumbnailGetSuccess(position: Long, bitmap: ThumbnailBitmapInfo?) {
                                showThumbnail(bitmap?.thumbnailBitmap, position)
                            }
                        }
                    }
                    setOnThumbnailGetListener(thumbnailGetListener)
                    // Stored before prepare so the identity checks in the prepare listener can
                    // match this helper.
                    thumbnailHelper = this
                    prepare()
                }
            }
        }
        // The stored circleMode is re-applied for every new source without a toast.
        val item = findPlayModeItem(false)
        circleModeView?.setCircleModeStatus(item.iconRes)
        applyCircleMode(item.playMode, false)
    }

    companion object {
        /**
         * Media types 101 and 102 are compared against mediaType; 105 to 107 are play modes
         * matched against PlayModeItem.playMode.
         */
        private const val MEDIA_TYPE_VIDEO = 101

        private const val MEDIA_TYPE_AUDIO = 102

        private const val MEDIA_PLAY_CIRCLE_ORDER = 105

        private const val MEDIA_PLAY_CIRCLE_LOCK = 106

        private const val MEDIA_PLAY_CIRCLE_LIST = 107
    }
}
