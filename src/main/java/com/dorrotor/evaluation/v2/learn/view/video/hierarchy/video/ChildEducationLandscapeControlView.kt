/*
 * Landscape control bar for child-education videos. It picks a phone or pad layout, wires the
 * choose-lesson button and the step tip view to the video functions reached through the player
 * listener, and shows buffered progress on the seek bar. It also owns the lesson playlist state
 * (course list, selected position and trail values) and a lazily created LessonChooserDialog that
 * displays it. The builder pushes data in through setPlayListData, setTrailStatusInfo, markLearned
 * and the selection setters. getPlayListNextIndex reads that state to choose the next lesson and
 * highlights it when the dialog is open.
 */
package com.dorrotor.evaluation.v2.learn.view.video.hierarchy.video

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import click.ThrottledClickListener
import com.dorrotor.base_lib.net.alnefen.neweducation.CourseSource
import com.dorrotor.evaluation.v2.learn.view.video.view.ChildEducationStepTipView
import com.ralvavan.niangaomama.R
import dyp.com.library.nico.view.hierachy.impl.control.landscape.NicoVideoLandscapeControlView
import dyp.com.library.view.NicoDotSeekBar
import app.player6.Player
import control.VideoFunction
import hierarchy.HierarchyBuilder
import app.callback8.LessonChooserDialog
import app.callback8.PlaybackCallback
import com.dorrotor.evaluation.v2.learn.view.video.view.OnTipItemClickListener

class ChildEducationLandscapeControlView : NicoVideoLandscapeControlView, Player {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var stepTipView: ChildEducationStepTipView? = null
    /**
     * The video view's functions behind the listener the control hierarchy gave this view: a
     * lesson choice reaches the page as onPlayStateChanged(index, fromUser), a step tip as
     * onWarning(index, url), the loop button as the view's next play mode, the locked-lesson
     * tap as onStart.
     */
    private val controlListener: VideoFunction?
        get() = (playerListener as? HierarchyBuilder.FunctionListener)?.function
    /**
     * Set by setLoopEnabled and read back by isStatusVisible.
     */
    private var controlsHidden = false


    override fun getLayoutId(): Int {
        return if (isPad) {
            R.layout.evaluation_child_education_video_control_hierarchy_landscape_pad
        } else {
            R.layout.evaluation_child_education_video_control_hierarchy_landscape
        }
    }

    override fun bindListeners() {
        super.bindListeners()

        // Shows the lesson list first, then reports onSpeedChanged(-100, true) to the video
        // functions. ThrottledClickListener limits repeated taps.
        findViewById<View>(R.id.tv_landscape_choose_lesson).setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View?) {
                showPlayList()
                controlListener?.onSpeedChanged(-100, true)
            }

        })

        // The chosen layout must contain both ids. A missing choose-lesson button throws above,
        // while a missing step view only leaves tip clicks unwired.
        stepTipView = findViewById(R.id.step_view)
        stepTipView?.tipClickListener = object : OnTipItemClickListener {
            override fun onTipClick(index: Int, url: String?) {
                // Forwards the tapped tip's index and URL through onSubtitleError.
                controlListener?.onSubtitleError(index, url)
            }
        }
    }

    override fun updateProgress(position: Long, duration: Long, bufferedPosition: Long) {
        super.updateProgress(position, duration, bufferedPosition)
        // Shows the buffered position as secondary progress, truncated to Int.
        seekBar?.secondaryProgress = bufferedPosition.toInt()
    }

    override fun getItemBgRes(): Int {
        return R.drawable.video_quality_item_bg_child_education
    }

    override fun getItemTextColor(): Int {
        return R.color.child_education_video_progress_drawable_color
    }

    /**
     * A true value hides the start button with INVISIBLE, so it keeps its layout space, and
     * isStatusVisible then returns false.
     */
    override fun setLoopEnabled(hidden: Boolean) {
        controlsHidden = hidden
        startButton?.setVisibility(if (hidden) View.INVISIBLE else View.VISIBLE)
    }

    fun isStatusVisible(): Boolean {
        return !controlsHidden
    }

    /**
     * Forwards the request to onRetry instead of changing any loop state here.
     */
    override fun toggleLoop() {
        controlListener?.onRetry()
    }

    /**
     * Does nothing unless both the seek bar and the builder exist. Otherwise it clears the
     * builder's second progress drawable, then applies the builder to the seek bar (only when that
     * is a NicoDotSeekBar) and to the step tip view, so both get the same settings.
     */
    override fun setDotSeekBarListener(builder: NicoDotSeekBar.Builder?) {
        if (seekBar != null && builder != null) {
            builder.setProgressDrawable2(null)
            if (seekBar is NicoDotSeekBar) {
                val dotSeekBar = seekBar as NicoDotSeekBar
                dotSeekBar.applyBuilder(builder)
            }
            stepTipView?.applyBuilder(builder)
        }
    }

    /**
     * mediaType is used directly as the drawable resource id for the loop button.
     */
    override fun setCircleModeStatus(mediaType: Int) {
        loopButton?.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                mediaType
            )
        )
    }

    override fun stop() {
        seekBar?.setProgress(0)
    }

    /**
     * Returns -1 when no lesson qualifies. Otherwise an open dialog also moves its highlight to
     * the chosen index.
     */
    override fun getPlayListNextIndex(): Int {
        var nextIndex = findNextIndex()
        if (nextIndex != -1) {
            if (playListDialog?.isShowing == true) {
                playListDialog?.selectLesson(nextIndex)
            }
        }
        return nextIndex
    }

    /**
     * Stores the list and, if the dialog already exists, reloads it with a mutable copy and the
     * current trail flags. A null list is passed on as null.
     */
    fun setPlayListData(playList: List<CourseSource>?) {
        this.playList = playList
        playListDialog?.updateLessons(
            this.playList?.toMutableList(),
            trailEnabled,
            isTrailLimitReached
        )
    }

    private var playList: List<CourseSource>? = null
    private var playListDialog: LessonChooserDialog? = null
    private var trailEnabled = false
    private var trailWatched = 0
    private var trailLimit = 0
    /**
     * Only the dialog's flags are refreshed here; findNextIndex reads these fields directly.
     */
    fun setTrailStatusInfo(trailEnabled: Boolean, watched: Int, limit: Int) {
        this.trailEnabled = trailEnabled
        this.trailWatched = watched
        this.trailLimit = limit
        playListDialog?.updateFlags(trailEnabled, isTrailLimitReached)
    }

    fun setCurrentSelectStep(selectStep: Int) {
        stepTipView?.setCurrentSelectStep(selectStep)
    }

    fun setCurrentSelectStepPosition(position: Long) {
        // The Long position is truncated to Int for the seek bar.
        seekBar?.setProgress(position.toInt())
    }

    /**
     * Sets hasLearned = 1 on every entry whose relaId matches, so duplicate entries are all
     * marked. An open dialog redraws each changed row, and a closed one shows the change on its
     * next updateLessons.
     */
    fun markLearned(relaId: Long?) {
        this.playList?.forEachIndexed { index, courseSource ->
            if (courseSource.relaId == relaId) {
                courseSource.hasLearned = 1
                var flag = playListDialog?.isShowing ?: false
                if (flag) {
                    playListDialog?.refreshItem(index)
                }
            }
        }
    }

    /**
     * With trailEnabled and isTrailLimitReached both true, it scans forward from the entry after
     * currentSelectPos, wrapping around, and returns the first welcome-audio or learned entry. For
     * example, size 4 and currentSelectPos 2 try indices 3, 0, 1, 2, and the result is -1 if none
     * qualify. Otherwise it returns the next index modulo size: -1 (nothing selected) gives 0, and
     * the last index wraps to 0. An empty list gives -1.
     */
    private fun findNextIndex(): Int {
        val list = this.playList ?: emptyList<CourseSource>()
        if (list.isNotEmpty()) {
            if (trailEnabled && !this.isTrailLimitReached) {
                for (i in list.indices) {
                    val candidateIndex = (currentSelectPos + i + 1) % list.size
                    val candidate = list[candidateIndex]
                    if (candidate.isWelcomeAudio || candidate.hasLearned == 1) {
                        return candidateIndex
                    }
                }
            } else {
                return (currentSelectPos + 1) % list.size
            }
        } else {
            return -1
        }
        return -1
    }

    /**
     * True while trailWatched is below trailLimit. Both start at 0, which gives false.
     */
    private val isTrailLimitReached: Boolean
        get() = trailWatched < trailLimit

    fun setCurrentSelectPos(currentSelectPos: Int) {
        if (this.currentSelectPos != currentSelectPos) {
            this.currentSelectPos = currentSelectPos
        }
    }

    /**
     * The dialog and its callback are created only on first use. On every call the dialog is shown
     * if hidden, then its lessons are reloaded and currentSelectPos is highlighted again.
     */
    private fun showPlayList() {
        if (playListDialog == null) {
            playListDialog = LessonChooserDialog(context)
            playListDialog?.setListener(object : PlaybackCallback {
                // A chosen lesson is forwarded through onSpeedChanged, stored as the current
                // selection and highlighted in the dialog.
                override fun onProgress(position: Int) {
                    controlListener?.onSpeedChanged(position, true)
                    this@ChildEducationLandscapeControlView.setCurrentSelectPos(position)
                    playListDialog?.selectLesson(position)
                }

                override fun onFinished() {
                    // The dialog's finish callback reaches the video functions as onQualityClick.
                    controlListener?.onQualityClick()
                }
            })
        }

        if (playListDialog?.isShowing == false) {
            playListDialog?.show()
        }
        playListDialog?.updateLessons(
            this.playList?.toMutableList(),
            trailEnabled,
            this.isTrailLimitReached
        )
        playListDialog?.selectLesson(currentSelectPos)
    }

    /**
     * -1 means no lesson has been selected yet.
     */
    private var currentSelectPos = -1

    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    fun dismissPlayList() {
        val dialog = playListDialog ?: return
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}
