/*
 * Landscape playback controls for a child-education player, adding a lesson-choosing dialog, a
 * step tip bar and an audio-only mode to the base landscape control view. The playlist and trail
 * status come in through setPlayListData and setTrailStatusInfo. They are stored in fields and
 * passed on to the dialog whenever it exists; the dialog is built on first open and then reused.
 * selectPos follows the current lesson, set from dialog picks or setCurrentSelectPos.
 * getPlayListNextIndex combines it with the trail fields to find the next playable item, wrapping
 * around the list. updateItemPlayComplete marks items learned, so later searches can land on them.
 */
package com.dorrotor.lib.video.childeducation.hierarchy.video

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.dorrotor.base_lib.net.alnefen.neweducation.CourseSource
import com.dorrotor.lib.audioplayer.R
import com.dorrotor.evaluation.v2.learn.view.video.dialog.ChildEducationVideoChooseLessonDialog
import com.dorrotor.evaluation.v2.learn.view.video.dialog.ChildEducationVideoLessonSelectListener
import com.dorrotor.evaluation.v2.learn.view.video.view.ChildEducationStepTipView
import com.dorrotor.evaluation.v2.learn.view.video.view.OnTipItemClickListener

import dyp.com.library.nico.util.FilterClickListener
import dyp.com.library.nico.view.hierachy.impl.control.landscape.NicoVideoLandscapeControlView
import dyp.com.library.view.NicoDotSeekBar

class ChildEducationLandscapeControlView : NicoVideoLandscapeControlView,
                                            IChildEducationVideoControl{

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Stays null until the dialog is first opened; until then the setters only store their data in
     * the fields.
     */
    private var chooseLessonDialog: ChildEducationVideoChooseLessonDialog? = null

    private var totalPlayList: MutableList<CourseSource>? = null
    private var trail = false   // 普通状态的试听标识
    private var hasTrailCount = 0
    private var totalTrailCount = 0
    /**
     * -1 means nothing is selected yet, so the next-item search starts at index 0, because (-1 +
     * 1) % size is 0.
     */
    private var selectPos = -1
    private var stepView: ChildEducationStepTipView? = null
    private var isPlayAudio = false

    override fun getLayoutId(): Int {
        return if(isPad){
            R.layout.child_education_video_control_hierarchy_landscape_pad
        }else{
            R.layout.child_education_video_control_hierarchy_landscape
        }
    }

    override fun initView() {
        super.initView()
        findViewById<View>(R.id.tv_landscape_choose_lesson).setOnClickListener(object : FilterClickListener() {
            override fun onFilterClick(v: View) {
                showChooseLessonDialog()
                // The opening itself is reported through the same callback as a real pick, with
                // -100 in place of a playlist index.
                videoFunction?.onChildEducationVideoSelectLesson(-100, true)
            }
        })

        stepView = findViewById<ChildEducationStepTipView>(R.id.step_view)
        stepView?.let { view ->
            view.setTipClickListener(object : OnTipItemClickListener {
                override fun onTipClick(index: Int, tip: String) {
                    videoFunction?.onChildEducationVideoTipClick(index, tip)
                }
            })
        }
    }

    override fun onControlLoopClick() {
        videoFunction?.changeCircleMode()
    }

    override fun getItemBgRes(): Int {
        return R.drawable.video_quality_item_bg_child_education
    }

    override fun getItemTextColor(): Int {
        return R.color.child_education_video_progress_drawable_color
    }

    private fun showChooseLessonDialog() {
        if(chooseLessonDialog == null){
            val dialog = ChildEducationVideoChooseLessonDialog(context)
            dialog.setListener(object : ChildEducationVideoLessonSelectListener {
                override fun selectLesson(index: Int) {
                    videoFunction?.onChildEducationVideoSelectLesson(index, true)
                    // Keeps selectPos in step with the pick, so getPlayListNextIndex continues
                    // from the chosen lesson.
                    setCurrentSelectPos(index)
                    chooseLessonDialog?.smoothScrollToPosition(index)
                }

                override fun showLockCourseTip() {
                    videoFunction?.onShowChildEducationVideoLessonLockTip()
                }
            })
            chooseLessonDialog = dialog
        }
        // show is skipped when the dialog is already visible, but the data refresh below runs on
        // every call, so an open dialog shows the latest playlist and trail state.
        if(chooseLessonDialog?.isShowing == false){
            chooseLessonDialog?.show()
        }

        chooseLessonDialog?.setPlayListData(this.totalPlayList, this.trail, isHasTrailCount())
        chooseLessonDialog?.smoothScrollToPosition(selectPos)
    }

    override fun initSeekBar(builder: NicoDotSeekBar.Builder?) {
        // With no seek bar or no builder, the step view is left uninitialised as well.
        if(sbLandscape == null || builder == null){
            return
        }
        // The same builder, with its progress drawable cleared, is shared by the seek bar and the
        // step view so both get one configuration.
        builder.progressDrawable(null)
        if (sbLandscape is NicoDotSeekBar) {
            (sbLandscape as NicoDotSeekBar).init(builder)
        }
        stepView?.init(builder)
    }

    override fun updateVideoTime(currentTime: Long, totalTime: Long, cacheTime: Long) {
        super.updateVideoTime(currentTime, totalTime, cacheTime)
        // The cached time is truncated to Int and used directly as the secondary progress.
        sbLandscape?.let {
            it.setSecondaryProgress(cacheTime.toInt())
        }
    }

    override fun setCircleModeStatus(iconRes: Int) {
        controlLoop?.setImageDrawable(ContextCompat.getDrawable(context, iconRes))
    }

    fun setPlayListData(totalPlayList: MutableList<CourseSource>?) {
        this.totalPlayList = totalPlayList
        chooseLessonDialog?.setPlayListData(this.totalPlayList, this.trail, isHasTrailCount())
    }

    fun setTrailStatusInfo(trail: Boolean, hasTrailCount: Int, totalTrailCount: Int) {
        this.trail = trail
        this.hasTrailCount = hasTrailCount
        this.totalTrailCount = totalTrailCount
        chooseLessonDialog?.setTrailStatusInfo(this.trail, isHasTrailCount())
    }

    /**
     * True while fewer trail items are used than allowed: 1 of 3 gives true, 3 of 3 gives false,
     * and 0 of 0 gives false.
     */
    private fun isHasTrailCount(): Boolean {
        return hasTrailCount < totalTrailCount
    }

    fun setCurrentSelectPos(position: Int) {
        if (selectPos != position) {
            selectPos = position
        }
    }

    /**
     * The dialog is scrolled only while it is showing and a playable item was found; a hidden
     * dialog scrolls to selectPos when it is next opened.
     */
    override fun getPlayListNextIndex(): Int {
        val nextIndex = findPlayListNextAvailableItem()
        if (nextIndex != -1) {
            if (chooseLessonDialog != null && chooseLessonDialog!!.isShowing) {
                chooseLessonDialog?.smoothScrollToPosition(nextIndex)
            }
        }
        return nextIndex
    }

    /**
     * Returns -1 for an empty or null playlist. For example, with size 4, selectPos 3 and no trail
     * limit, the result is (3 + 1) % 4 = 0.
     */
    private fun findPlayListNextAvailableItem(): Int {
        var nextIndex = -1
        val playList = totalPlayList ?: mutableListOf()
        val size = playList.size
        if (size > 0) {
            if (!trail || isHasTrailCount()) {   //全量用户or普通用户未解锁|不存在免费的试听项
                nextIndex = (selectPos + 1) % size // 循环播放列表的下一个
            } else {
                // Scans every item once, wrapping from selectPos + 1; the last step (i = size - 1)
                // checks the current item itself. If no item qualifies, the result stays -1.
                for (i in playList.indices) {   //普通用户先判断可播放的试听内容
                    val position = (selectPos + 1 + i) % size
                    val courseSource = playList[position]
                    if (courseSource.isWelcomeAudio || courseSource.hasLearned == 1) {  //普通用户只有已播放完毕或者试听的内容能够播放
                        nextIndex = position
                        break
                    }
                }
            }
        }
        return nextIndex
    }

    /**
     * A null relaId marks nothing. Every item with a matching relaId is marked, not just the first
     * one. A hidden dialog is not updated here; it gets the list again on its next open.
     */
    fun updateItemPlayComplete(relaId: Long?) {
        totalPlayList?.let {
            for ((index, source) in it.withIndex()) {
                if (relaId != null && source.relaId == relaId) {
                    source.hasLearned = 1
                    if (chooseLessonDialog != null && chooseLessonDialog!!.isShowing) {
                        chooseLessonDialog!!.updateItemPlayComplete(index)
                    }
                }
            }
        }
    }

    fun setCurrentSelectStep(currentStepIndex: Int) {
        stepView?.setCurrentSelectStep(currentStepIndex)
    }

    /**
     * pausePoint is truncated to Int and set as the seek bar progress without scaling.
     */
    fun setCurrentSelectStepPosition(pausePoint: Long) {
        sbLandscape?.let {
            it.progress = pausePoint.toInt()
        }
    }

    override fun resetControlSeekBarProgress() {
        sbLandscape?.let {
            it.progress = 0
        }
    }

    fun dismissLessonChooseDialog() {
        chooseLessonDialog?.let {
            if(it.isShowing){
                it.dismiss()
            }
        }
    }

    /**
     * Only the start button is hidden; INVISIBLE keeps its layout space, so the other controls do
     * not shift.
     */
    override fun showUIToAudioPlaying(isPlayAudio: Boolean) {
        this.isPlayAudio = isPlayAudio
        landscapeStart?.let {
            it.visibility = if(isPlayAudio){
                View.INVISIBLE
            }else{
                View.VISIBLE
            }
        }
    }

    /**
     * Reads the flag stored by showUIToAudioPlaying, so the icon and time are suppressed while
     * audio is playing.
     */
    override fun showPlayIconAndTime(): Boolean {
       return  !this.isPlayAudio
    }
}
