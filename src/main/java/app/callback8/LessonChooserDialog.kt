/*
 * Shows the lesson list as a full-height panel on the end edge of the screen with the status bar
 * hidden, backed by LessonListAdapter. onCreate inflates the binding, initList builds the adapter,
 * and then applyWindowStyle shapes the window. Callers push data through updateLessons and
 * updateFlags and move the highlight with selectLesson. Each of these only forwards to the adapter
 * and does nothing while the adapter is still null, that is, before onCreate has run.
 */
package app.callback8

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat
import com.dorrotor.base_lib.net.alnefen.neweducation.CourseSource
import com.dorrotor.evaluation.v2.learn.view.video.dialog.CenterLayoutManager
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationVideoChooseLessonDialogBinding
import com.ralvavan.niangaomama.R
import insets.WindowInsetsUtil

class LessonChooserDialog(context: Context) : Dialog(context) {

    private var adapter: LessonListAdapter? = null
    private var listener: PlaybackCallback? = null
    private lateinit var binding: EvaluationChildEducationVideoChooseLessonDialogBinding

    /**
     * binding is lateinit, so this must run after onCreate inflates it. The adapter captures
     * listener at this point, so setListener has to be called before the dialog is first created
     * for taps to reach it.
     */
    fun initList() {
        adapter = LessonListAdapter(context, listener)
        binding.recyclerView.layoutManager = CenterLayoutManager(context)
        val lSpace = context.resources.getDimensionPixelOffset(R.dimen.child_education_video_choose_lesson_dialog_side_padding)
        val tSpace = context.resources.getDimensionPixelOffset(R.dimen.child_education_video_choose_lesson_dialog_top_margin)
        // The side padding is the same dimension that LessonListAdapter subtracts twice from the
        // dialog width to size each row.
        binding.recyclerView.addItemDecoration(LessonItemDecoration(lSpace, tSpace))
        binding.recyclerView.adapter = adapter
    }

    fun applyWindowStyle() {
        window?.also {
            // A transparent background lets the layout's own drawing show instead of a window
            // background.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.attributes = it.attributes.apply {
                gravity = Gravity.END
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
            it.setWindowAnimations(R.style.nico_right_dialog_animation)
        }
    }

    fun setListener(listener: PlaybackCallback?) {
        this.listener = listener
    }

    /**
     * Every row is redrawn because the two flags change the lock icon and the tap outcome of each
     * row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateLessons(
        lessons: MutableList<CourseSource>?,
        limitedMode: Boolean,
        freePreview: Boolean,
    ) {
        adapter?.setLimitedMode(limitedMode)
        adapter?.setFreePreview(freePreview)
        adapter?.setLessons(lessons)
        adapter?.notifyDataSetChanged()
    }

    /**
     * With refresh false only the stored flags change, and rows already on screen keep their old
     * lock state until they are rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateFlags(limitedMode: Boolean, freePreview: Boolean, refresh: Boolean = false) {
        adapter?.setLimitedMode(limitedMode)
        adapter?.setFreePreview(freePreview)
        if (refresh) adapter?.notifyDataSetChanged()
    }

    fun selectLesson(position: Int) {
        // -1 stands for no selection and is ignored.
        if (position == -1) return
        adapter?.selectItem(position)
        binding.recyclerView.smoothScrollToPosition(position)
    }

    fun refreshItem(position: Int) {
        adapter?.notifyItemChanged(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        binding = EvaluationChildEducationVideoChooseLessonDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowInsetsUtil.hideSystemBars(window, null, WindowInsetsCompat.Type.statusBars())
        initList()
        applyWindowStyle()
    }

    /**
     * Hides the status bar again each time the window regains focus, alongside the calls in
     * onCreate and show.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            WindowInsetsUtil.hideSystemBars(window, null, WindowInsetsCompat.Type.statusBars())
        }
    }

    override fun show() {
        try {
            // Stay unfocusable while showing so the hidden status bar is not brought back
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            super.show()
            WindowInsetsUtil.hideSystemBars(window, null, WindowInsetsCompat.Type.statusBars())
            window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
