/*
 * Shows a top-anchored dialog that lets the user switch between month-age timetables, split into
 * an unlocked grid and a locked grid. The caller configures it through the setters before it is
 * shown, because onCreateView reads the margins and initView reads age, showAll and the
 * timetables. initView sorts the timetables by phaseMonth, splits them into two lists, moves
 * renewal entries to the end of the locked list and binds each list to a four-column AgeAdapter.
 * Picking a different phaseMonth dismisses the dialog and passes that month to clickCallback.
 */
package com.dorrotor.evaluation.v2.learn.main.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.alnefen.neweducation.EducationTimetable
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.evaluation.v2.learn.main.adapter.AgeAdapter
import com.dorrotor.niangaomama.evaluation.databinding.EvaluationChildEducationHomeDialogAgeSwitchAftersaleBinding
import com.ralvavan.niangaomama.R

class AfterSaleAgeSwitchDialog : DialogFragment() {

    /**
     * Currently selected month age; it picks the window animation, and a click on an entry with
     * this same phaseMonth is ignored.
     */
    private var age: Int = 0
    private var leftMargin: Int = 0
    private var topMargin: Int = 0

    private var showAll: Boolean = false

    /**
     * Filled by initView from timetables: the unlocked list gets entries with monthIsUnlock true
     * and renewalTag 0, and the locked list gets every other entry, including unlocked ones with a
     * non-zero renewalTag.
     */
    private var unlockedList: MutableList<EducationTimetable> = mutableListOf()
    private var lockedList: MutableList<EducationTimetable> = mutableListOf()

    private var timetables: MutableList<EducationTimetable> = mutableListOf()

    /**
     * Defaults to a no-op, so a dialog shown without setCallback still dismisses on a pick but
     * reports the month to no one.
     */
    var clickCallback: (monthAge: Int) -> Unit = {}
        private set

    fun setAge(age: Int) {
        this.age = age
    }

    fun setLeftMargin(leftMargin: Int) {
        this.leftMargin = leftMargin
    }

    fun setTopMargin(topMargin: Int) {
        this.topMargin = topMargin
    }

    fun setShowAll(showAll: Boolean) {
        this.showAll = showAll
    }

    fun setTimetables(timetables: MutableList<EducationTimetable>) {
        this.timetables = timetables
    }

    fun setCallback(callback: (monthAge: Int) -> Unit) {
        this.clickCallback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(
                R.layout.evaluation_child_education_home_dialog_age_switch_aftersale,
                container,
                false
            )
        // Positions the arrow image with the values from setLeftMargin and setTopMargin, so those
        // setters only take effect if they are called before the view is created.
        val ivMargin: ViewGroup.MarginLayoutParams = view.findViewById<ImageView>(R.id.arrow)
            .layoutParams as ViewGroup.MarginLayoutParams
        ivMargin.leftMargin = leftMargin
        ivMargin.topMargin = topMargin
        view.findViewById<ImageView>(R.id.arrow).layoutParams = ivMargin
        RxHelper.d({ dismiss() }, view)
        view.findViewById<LinearLayout>(R.id.lin_contaienr).setOnClickListener {
            // 拦截点击，避免触发根布局的关闭
        }
        initView(view)
        return view
    }

    override fun onStart() {
        super.onStart()
        // The size is applied again here because onStart runs after onViewCreated has set the same
        // values on the window attributes.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 点击空白处关闭 dialog
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.let {
            // 透明背景
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Ages below 10 use one window animation style and all other ages use the second.
            if (age < 10) {
                it.setWindowAnimations(R.style.evaluation_dialogWindowAnim)
            } else {
                it.setWindowAnimations(R.style.evaluation_dialogWindowAnim1)
            }
            it.setGravity(Gravity.TOP)
            it.attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                // 背景变暗程度
                dimAmount = 0.4f
            }
        }
    }

    private fun initView(view: View) {
        val viewBinding = EvaluationChildEducationHomeDialogAgeSwitchAftersaleBinding.bind(view)
        // Sorts in place by phaseMonth ascending, which also reorders the caller's list because
        // setTimetables keeps the same reference; for example 12, 6, 9 becomes 6, 9, 12.
        if (timetables.size > 1) timetables.sortWith(PhaseMonthComparator())
        for (i in timetables.indices) {
            if (timetables[i].monthIsUnlock && timetables[i].renewalTag == 0) {
                unlockedList.add(timetables[i])
            } else {
                lockedList.add(timetables[i])
            }
        }
        if (lockedList.isNotEmpty()) {
            // 将 renewalTag = 1 的课程放到最后面,删除原来的位置
            val needMovedList = mutableListOf<EducationTimetable>()
            lockedList.forEach {
                if (it.renewalTag == 1) {
                    needMovedList.add(it)
                }
            }
            // Walks backwards so each removal does not shift the indices still to be visited; with
            // the append below, each group keeps its sorted order, for example tags 1, 0, 1, 0
            // become 0, 0, 1, 1.
            for (i in lockedList.size -1 downTo 0) {
                if (lockedList[i].renewalTag == 1) {
                    lockedList.remove(lockedList[i])
                }
            }
            lockedList.addAll(needMovedList)
        }
        if (unlockedList.isNotEmpty()) {
            viewBinding.unlockAgeList.visibility = View.VISIBLE
            viewBinding.unlockAgeTitle.visibility = View.VISIBLE
            viewBinding.unlockAgeTitle.text =
                String.format(
                    requireContext().getString(R.string.evaluation_unlock_tip),
                    unlockedList.size
                )
            viewBinding.unlockAgeList.layoutManager = GridLayoutManager(requireContext(), 4)
            val adapter = AgeAdapter(requireContext(), unlockedList, true, age, showAll)
            viewBinding.unlockAgeList.adapter = adapter
            adapter.setClickCallback {
                // Tapping the age that is already selected leaves the dialog open; any other entry
                // dismisses the dialog first and then reports the new month.
                if (age != unlockedList[it].phaseMonth) {
                    dismiss()
                    clickCallback(unlockedList[it].phaseMonth)
                }
            }
        }
        // Only renewalTag 0 entries are counted, so renewal entries never add to the number shown
        // in the locked title.
        val lockedCount = lockedList.count {
            it.renewalTag == 0
        }
        // 没有 renewalTag = 0 的课程时使用续费提示
        val expired = lockedList.size - lockedCount == lockedList.size
        // Runs only when some locked entry has a non-zero renewalTag; after it runs, adapter
        // positions index this filtered list, so the click handler below reads the same list.
        if (!showAll && lockedCount != lockedList.size) {
            // 不显示全部的时候，将 renewalTag = 1 的课程删除掉
            for (i in lockedList.size -1 downTo 0) {
                if (lockedList[i].renewalTag == 1) {
                    lockedList.remove(lockedList[i])
                }
            }
        }
        if (lockedList.isNotEmpty()) {
            viewBinding.lockAgeList.visibility = View.VISIBLE
            viewBinding.lockAgeTitle.visibility = View.VISIBLE
            viewBinding.lockAgeTitle.text =
                String.format(requireContext().getString(
                    if (expired) R.string.evaluation_renew_tip
                    else R.string.evaluation_lock_tip
                ), lockedCount)
            viewBinding.lockAgeList.layoutManager = GridLayoutManager(requireContext(), 4)
            val adapter = AgeAdapter(requireContext(), lockedList, false, age, showAll)
            viewBinding.lockAgeList.adapter = adapter
            adapter.setClickCallback {
                // 未锁定的首项和续费课程可切换，其余只提示
                if (it != 0 && lockedList[it].renewalTag != 1) {
                    // A blocked position shows a custom toast and leaves the dialog open without
                    // calling clickCallback.
                    ToastUtils.toastCustomLayout(R.layout.base_toast_custom, 0)
                    return@setClickCallback
                }
                if (age != lockedList[it].phaseMonth) {
                    dismiss()
                    clickCallback(lockedList[it].phaseMonth)
                }
            }
        }
    }

    /**
     * Used only when there are at least two timetables, and it orders them by phaseMonth
     * ascending.
     */
    internal class PhaseMonthComparator : Comparator<EducationTimetable> {
        override fun compare(left: EducationTimetable, right: EducationTimetable): Int {
            return compareValues(left.phaseMonth, right.phaseMonth)
        }
    }
}
