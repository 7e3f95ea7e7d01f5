/*
 * Shows a month label for the section of a music list at the top of a bound RecyclerView, and a
 * popup to jump to another month. bindRecyclerView adds a scroll listener that reads the phase of
 * the adapter holding the first fully visible position and updates the label. Tapping the view
 * opens a popup of the distinct monthPhase values from setData, and picking one calls onValue.
 * onValue finds the first adapter with that phase and scrolls to its first position. setData and
 * bindRecyclerView must both run before the popup can open or a jump can work.
 */
package com.dorrotor.niangaomama.learn.v2.music.base.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.value.ValueCallback2
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean
import com.dorrotor.base_lib.utils.DensityUtils
import com.dorrotor.base_lib.utils.nlog.NLog
import com.ralvavan.niangaomama.R
import app.musiclist.PhaseProvider
import java.util.TreeSet

private const val DELAY = 1500L

class LearnMonthIndicatorView : FrameLayout, ValueCallback2 {
    constructor(context: Context) : this(context, null)
    /**
     * Passes -1 as defStyleAttr, so every constructor ends in the three-argument one and initView
     * runs exactly once.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private var indicatorText: TextView? = null

    private var popupWindow: PopupWindow? = null
    private var popupRecycler: RecyclerView? = null

    private var boundRecycler: RecyclerView? = null

    private var musicList: List<LearnMusicBean>? = null
    /**
     * Month currently on the label, copied into the popup adapter when it opens so that row is
     * highlighted.
     */
    private var selectedMonth: Int? = null

    override fun onValue(value: Int) {
        try {
            // Dismissed first so the popup closes even when no section matches or a cast below
            // throws.
            popupWindow?.dismiss()

            // Throws if no recycler is bound or its adapter is not a DelegateAdapter, and the
            // catch below only logs it.
            val delegateAdapter = boundRecycler?.adapter as DelegateAdapter

            // 找到 value 对应的 adapter 及其子 LayoutHelper
            val targetIndex = (0 until delegateAdapter.adaptersCount).firstOrNull { i ->
                val inner = delegateAdapter.findAdapterByIndex(i)
                // Adapters that are not PhaseProvider give a null phase and never match.
                // firstOrNull takes the lowest index, so with phases 3, 6, 6 and value 6 index 1
                // is used. With no match it returns without scrolling.
                val provider = inner as? PhaseProvider
                val phase = provider?.phase
                phase == value
            } ?: return

            // 用子 LayoutHelper 拿第一个 position（按虚拟布局坐标系）
            val helpers = delegateAdapter.layoutHelpers
            // Assumes helper i belongs to adapter i, the same index found above.
            val targetHelper = helpers[targetIndex]
            // lower is the section's first position in the whole list, so a section at 12..20
            // scrolls to 12. A negative start aborts.
            val position = (targetHelper.range.lower as Int).takeIf { it >= 0 } ?: return

            (boundRecycler?.layoutManager as VirtualLayoutManager)
                .scrollToPositionWithOffset(position, 0)
        } catch (e: Exception) {
            NLog.e(e)
        }
    }

    fun bindRecyclerView(recyclerView: RecyclerView) {
        boundRecycler = recyclerView
        // Removing first keeps a single listener when the same recycler is bound twice.
        recyclerView.removeOnScrollListener(onScrollListener)
        recyclerView.addOnScrollListener(onScrollListener)
    }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            try {
                val vLayoutManager = recyclerView.layoutManager as? VirtualLayoutManager
                // Null when the layout manager is not a VirtualLayoutManager; the !! below then
                // throws and the catch logs it.
                val position = vLayoutManager?.findFirstCompletelyVisibleItemPosition()
                val delegateAdapter = recyclerView.adapter as DelegateAdapter
                // 根据position找到对应adapter
                val adapterPair = delegateAdapter.findAdapterByPosition(position!!)
                val inner = adapterPair?.second
                // 如果是自定义的提供阶段phase的类，从中获取phase
                val phase = (inner as? PhaseProvider)?.phase
                // 首个可见child属于被标记过的adapter，就可以根据phase更新指示器
                phase?.let { month -> updateIndicator(month) }
            } catch (e: Exception) {
                NLog.e(e)
            }
        }
    }

    private fun initView(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.learn_widget_music_month_indicator, this)
        indicatorText = view.findViewById(R.id.tv_indicator_month)
        RxHelper.viewClick({
            // 弹窗显示中则关闭，否则弹出月龄选择
            if (popupWindow?.isShowing == true) {
                popupWindow?.dismiss()
            } else {
                showMonthPopup(this@LearnMonthIndicatorView)
            }
        }, DELAY, this@LearnMonthIndicatorView)
    }

    @SuppressLint("InflateParams", "NotifyDataSetChanged")
    private fun showMonthPopup(anchor: View) {
        // The second test returns on an empty list too, so no empty popup is shown.
        if (musicList == null || musicList.orEmpty().isEmpty()) return
        // 去重排序
        val monthSet = TreeSet<Int>()
        // TreeSet drops duplicates and sorts ascending, so phases 6, 3, 6, 12 become rows 3, 6,
        // 12.
        musicList?.forEach { monthSet.add(it.monthPhase) }
        // 构建弹窗
        val contentView = LayoutInflater.from(context).inflate(R.layout.learn_dialog_switch_month, null)
        // A new popup is built on every open, and the field then points at the newest one.
        popupWindow = PopupWindow(contentView, WRAP_CONTENT, WRAP_CONTENT, true).apply {
            isFocusable = false
            isOutsideTouchable = true
            setContentView(contentView)
            inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        }
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recycler)
        val layoutManager = VirtualLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        val delegateAdapter = DelegateAdapter(layoutManager)
        recyclerView.adapter = delegateAdapter
        val monthItemAdapter = MonthItemAdapter().apply {
            monthList = monthSet.toMutableList()
            // Copied when the popup opens, so scrolling while it is open does not move its
            // highlight.
            this.selectedMonth = this@LearnMonthIndicatorView.selectedMonth
            this.listener = this@LearnMonthIndicatorView
        }
        delegateAdapter.addAdapter(monthItemAdapter)
        delegateAdapter.notifyDataSetChanged()

        // Shown under the anchor, shifted 16dp along x.
        popupWindow?.showAsDropDown(anchor, DensityUtils.intDpToPx(16), 0)


        popupRecycler = recyclerView
    }

    fun setData(musicList: List<LearnMusicBean>?, currentMonth: Int?) {
        this.musicList = musicList
        // The list is only read when the popup opens; this call just stores it and sets the label.
        updateIndicator(currentMonth)
    }

    fun updateIndicator(month: Int?) {
        // Months 0 to 998 read as "N月龄", while null or anything outside that range, such as 999 or
        // -1, reads "其他". MonthItemAdapter uses the same rule.
        this.selectedMonth = month
        indicatorText?.text =
            if (month != null && month in 0..998) {
                "${month}月龄"
            } else {
                "其他"
            }
    }
}
