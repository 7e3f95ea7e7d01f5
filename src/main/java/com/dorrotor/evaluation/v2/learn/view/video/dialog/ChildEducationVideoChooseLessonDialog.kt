/*
 * Shows a full-height side panel anchored to the trailing edge that lists lessons in a
 * RecyclerView driven by ChooseLessonAdapter, and forwards row taps to a listener. onCreate
 * inflates the binding, hides the status bar, builds the adapter and then sizes the window. The
 * adapter receives the listener only once, inside onCreate, so the listener must be assigned
 * before the dialog is first shown. Until onCreate has run, lessonAdapter is null, so
 * setPlayListData, setTrailStatusInfo and updateItemPlayComplete do nothing and
 * smoothScrollToPosition returns early.
 */
package com.dorrotor.evaluation.v2.learn.view.video.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat
import com.dorrotor.base_lib.net.alnefen.neweducation.CourseSource
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationVideoChooseLessonDialogBinding
import com.ralvavan.niangaomama.R
import dyp.com.library.utils.NavigatorUtils

class ChildEducationVideoChooseLessonDialog constructor(
        context: Context,

        ) : Dialog(context) {
    /**
     * Read only in initAdapter; assigning it after onCreate does not reach the adapter, which
     * keeps its own copy.
     */
    var listener: ChildEducationVideoLessonSelectListener? = null
    private lateinit var binding: EvaluationChildEducationVideoChooseLessonDialogBinding
    /**
     * Null before onCreate; every public method goes through ?. so early calls are silently
     * dropped.
     */
    private var lessonAdapter: ChooseLessonAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        binding = EvaluationChildEducationVideoChooseLessonDialogBinding.inflate(
                layoutInflater
        )
        setContentView(binding.getRoot())
        NavigatorUtils.hideBar(window, null, WindowInsetsCompat.Type.statusBars())
        initAdapter()
        initWindow()
    }

    private fun initWindow() {
        val window = window
        if (window != null) {
            // 0x000000 has zero alpha, so the window background is fully transparent and only the
            // inflated layout is drawn.
            window.setBackgroundDrawable(ColorDrawable(0x000000))
            val params = window.attributes
            // With END gravity, wrap-content width and match-parent height, the panel hugs the
            // trailing edge and spans the full screen height.
            params.gravity = Gravity.END
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = params
            //设置进出场动画
            window.setWindowAnimations(R.style.nico_right_dialog_animation)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The status bar is hidden again each time the window regains focus, not only once in
        // onCreate.
        if (hasFocus) {
            NavigatorUtils.hideBar(window, null, WindowInsetsCompat.Type.statusBars())
        }
    }

    private fun initAdapter() {
        lessonAdapter = ChooseLessonAdapter(context, listener)
        binding.recyclerView.layoutManager = CenterLayoutManager(context)
        // The same side padding is subtracted twice from the dialog width in the adapter to size
        // cover images, so both dimens must stay consistent.
        val side = context.resources.getDimensionPixelOffset(
                R.dimen.child_education_video_choose_lesson_dialog_side_padding
        )
        val itemSpace = context.resources.getDimensionPixelOffset(
                R.dimen.child_education_video_choose_lesson_dialog_top_margin
        )
        binding.recyclerView.addItemDecoration(ChooseLessonItemDecoration(side, itemSpace))
        binding.recyclerView.adapter = lessonAdapter
    }

    override fun show() {
        try {
            // Order matters: the window is non-focusable while it is shown and the bar is hidden,
            // then the flag is cleared so the dialog can take focus and touches.
            val flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            window?.setFlags(flags, flags)
            super.show()
            NavigatorUtils.hideBar(window, null, WindowInsetsCompat.Type.statusBars())
            window?.clearFlags(flags)
        } catch (e: Exception) {
            // A failing show is only logged, so callers get no exception and the dialog simply
            // stays hidden.
            e.printStackTrace()
        }
    }

    /**
     * Without isNeedUpdate the new flags take effect only when rows are next bound.
     */
    fun setTrailStatusInfo(trail: Boolean, hasTrailCount: Boolean, isNeedUpdate: Boolean = false) {
        lessonAdapter?.trail = trail
        lessonAdapter?.hasTrailCount = hasTrailCount
        if (isNeedUpdate) {
            lessonAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Replaces the list and rebinds every row; selection is then taken from each
     * CourseSource.select flag.
     */
    fun setPlayListData(totalPlayList: List<CourseSource>?, trail: Boolean, hasTrailCount: Boolean) {
        lessonAdapter?.trail = trail
        lessonAdapter?.hasTrailCount = hasTrailCount
        lessonAdapter?.setData(totalPlayList)
        lessonAdapter?.notifyDataSetChanged()
    }

    fun smoothScrollToPosition(position: Int) {
        // -1 means no selection; the binding check protects calls made before onCreate.
        if (position != -1 && ::binding.isInitialized) {
            lessonAdapter?.updateSelectPos(position)
            binding.recyclerView.smoothScrollToPosition(position)
        }
    }

    /**
     * Rebinds one row from the adapter's current CourseSource, so changes made to that object,
     * such as hasLearned, become visible.
     */
    fun updateItemPlayComplete(position: Int) {
        lessonAdapter?.notifyItemChanged(position)
    }
}
