/*
 * Renders one list item in a virtual-layout list: a label showing the selected age, a collapsible
 * four-column grid of age tabs and a guide bar that can be dismissed. The block appears only when
 * the bean's isShowMonthAgeLabel is "1". After the first layout, the grid container's height is
 * measured into expandedHeight and collapsed to zero, and toggleExpand animates between zero and
 * that height. Choosing a new age reloads navigation data through HomePageNavBarDataManager and
 * hands the result to the page state to refresh the goods adapters. A scroll listener hides the
 * guide once the list scrolls past this item, and hiding records in AppPreferences that the guide
 * was seen.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.AppPreferences
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutAgeBinding
import com.ralvavan.niangaomama.synetro.SyneTroFragment
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.bean.MicroNavBarBean
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.net.HomePageNavBarDataManager
import app.exposure2.Tracker

class MicroAgeAdapter(private val context1: Context, bean: MicroNavBarBean, fragment: SyneTroFragment) : BaseMicroAdapter<MicroNavBarBean, MicroAgeVH>(context1, bean) {

    private val navBean: MicroNavBarBean = bean
    private val fragment: SyneTroFragment = fragment
    private val ageTabNames: List<String> = MallNavPageState.ageTabNames
    private val ageLabelMap: Map<String, String> = MallNavPageState.ageLabels
    /**
     * Shares ageTabNames with the grid adapter, so a clicked grid position indexes this same list.
     */
    private val ageAdapter: AgeAdapter = AgeAdapter(context1, ageTabNames)

    /**
     * Whether the grid is open; it sets the arrow rotation and picks the rebind path in
     * onBindViewHolder.
     */
    private var expanded: Boolean = false

    /**
     * Full container height, recorded only by the first settle pass; it stays 0 until that posted
     * block runs, so an earlier expand animates to height 0.
     */
    private var expandedHeight: Int = 0

    /**
     * Label shown in ageNow and compared on each tab click; the same literal is the fallback in
     * updateSelectedAge.
     */
    private var selectedAge: String = "全部"

    /**
     * Item offset passed to onBindViewHolderWithOffset, compared against the first visible
     * position while scrolling.
     */
    private var scrollOffset: Int = 0

    /**
     * Reassigned on every bind that shows the block; reading it before such a bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var guideLayout: LinearLayout

    fun getGuideLayout(): LinearLayout {
        return guideLayout
    }

    /**
     * Set once the first posted settle pass finishes; after that, binds skip re-measuring the
     * height.
     */
    private var initialized: Boolean = false
    /**
     * Guards against adding scrollListener more than once.
     */
    private var listenerAttached: Boolean = false
    fun setGuideLayout(guideLayout: LinearLayout) {
        this.guideLayout = guideLayout
    }

    fun getNavBean(): MicroNavBarBean {
        return navBean
    }

    fun getFragment(): SyneTroFragment {
        return fragment
    }

    fun getScrollOffset(): Int {
        return scrollOffset
    }

    /**
     * Translates a key through ageLabelMap, and any unknown key gets the default label;
     * notifyItemChanged(0) rebinds the adapter's only item so ageNow shows the new value.
     */
    fun updateSelectedAge(age: String) {
        selectedAge = ageLabelMap[age] ?: "全部"
        notifyItemChanged(0)
    }

    /**
     * INVISIBLE keeps the guide's space in the layout, and the stored flag makes later binds start
     * with the guide hidden.
     */
    fun hideView(view: View) {
        view.visibility = View.INVISIBLE
        AppPreferences.markMallHomePageNavBarAgeGuide()
    }

    /**
     * The listener is attached only while the guide is visible and not already attached.
     */
    private fun updateScrollListener() {
        if (guideLayout.visibility != View.VISIBLE) {
            if (listenerAttached) {
                mRecyclerView.removeOnScrollListener(scrollListener)
            }
        } else if (mRecyclerView != null && !listenerAttached && guideLayout.visibility == View.VISIBLE) {
            listenerAttached = true
            backUpOnScrollListener(scrollListener)
            mRecyclerView.addOnScrollListener(scrollListener)
        }
    }

    // 列表滚动越过本组件后隐藏引导条
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {

        // The cast requires the list to use VirtualLayoutManager. For example, with scrollOffset 3
        // the guide is hidden once position 4 is the first visible item.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as VirtualLayoutManager
            val firstItem = layoutManager.findFirstVisibleItemPosition()
            if (firstItem > scrollOffset) {
                hideView(guideLayout)
            }
        }
    }


    override fun onBindViewHolder(holder: MicroAgeVH, position: Int) {
        val needShow = navBean.isShowMonthAgeLabel == "1"
        if (needShow) {
            holder.binding.rvContainer.visibility = View.VISIBLE
            holder.binding.ageNow.text = selectedAge
            holder.binding.guideLin.visibility = if (AppPreferences.isMallHomePageNavBarAgeGuide()) View.INVISIBLE else View.VISIBLE
            guideLayout = holder.binding.guideLin

            // On the first bind the grid is built and measured. Later collapsed binds post a pass
            // that zeroes the height and rebuilds the grid, while expanded binds only rebuild the
            // grid so its highlight follows selectedAge.
            if (!initialized) {
                setupAgeGrid(holder)
                scheduleHeightSettle(holder)
            } else {
                if (!expanded) {
                    scheduleHeightSettle(holder)
                } else {
                    setupAgeGrid(holder)
                }
            }

            holder.binding.ageDirection.rotation = if (expanded) -90f else 90f

            // Clicks within 700 ms are dropped, so the expand animation is not restarted mid-run.
            RxHelper.throttleClick(Runnable {
                hideView(holder.binding.guideLin)
                toggleExpand(holder)
                Tracker.CommonTracker.trackElementClickSimple("首页导航组件_全部_右上角", pageName, "电商首页")
            },  700L, holder.binding.ageSelectLayout)

            ageAdapter.setClickCallback { pos ->
                holder.binding.ageNow.text = ageTabNames[pos]
                val delegateAdapter = mRecyclerView.adapter as DelegateAdapter

                // Picking the age already selected only updates the text and the tracking event,
                // with no reload.
                if (selectedAge != ageTabNames[pos]) {
                    selectedAge = ageTabNames[pos]
                    showLoading(true)
                    // The manager and the page state are both looked up by fragment.toString(), so
                    // the reload and the refresh act on the same fragment's data.
                    HomePageNavBarDataManager.getManager(fragment.toString()).apply {
                        loadNavBarData(MallNavPageState.findAgeKey(ageTabNames[pos]), lastAgeId) { data ->
                            showLoading(false)
                            val scg = MallNavPageState.getPageState(fragment.toString())
                            scg.refreshGoodsAdapters(context, delegateAdapter, mRecyclerView, navBean, data, null,fragment)
                        }
                    }
                }

                Tracker.CommonTracker.trackElementClickSimple("首页导航组件_" + ageTabNames[pos], pageName, "电商首页")
            }
            RxHelper.throttleClick(Runnable {
            hideView(holder.binding.guideLin)
        },  700L,holder.binding.guideClose)
        updateScrollListener()

        } else {
            holder.binding.rvContainer.visibility = View.GONE
            holder.binding.guideLin.visibility = View.INVISIBLE
            holder.binding.ageSelectLayout.visibility = View.GONE
        }
    }

    override fun onBindViewHolderWithOffset(holder: MicroAgeVH, position: Int, offsetTotal: Int) {
        this@MicroAgeAdapter.scrollOffset = offsetTotal
    }

    private fun setupAgeGrid(holder: MicroAgeVH) {
        val rv = holder.binding.ageRecycler
        // indexOf gives -1 when selectedAge is not one of the tab names.
        ageAdapter.setSelectedPosition(ageTabNames.indexOf(selectedAge))
        rv.layoutManager = GridLayoutManager(context1, 4)
        rv.isNestedScrollingEnabled = false
        rv.adapter = ageAdapter
    }
    // 布局完成后记录展开高度并收起年龄选择区域
    fun scheduleHeightSettle(vh: MicroAgeVH) {
        // post runs after layout, so view.height is the measured full height at that point.
        vh.binding.rvContainer.post {
            val view = vh.binding.rvContainer
            var lp = view.layoutParams
            if (!initialized) {
                expandedHeight = view.height
            }
            lp.height = 0
            view.layoutParams = lp

            // Later passes rebuild the grid after collapsing it.
            if (initialized)
                setupAgeGrid(vh)

            if (!initialized)
                initialized = true
        }
    }

    // 切换年龄选择区域的展开与收起
    private fun toggleExpand(holder: MicroAgeVH) {
        expanded = !expanded
        holder.binding.ageDirection.rotation = if (expanded) -90f else 90f
        val target = holder.binding.rvContainer
        // Runs 0 to 1 when expanding and 1 to 0 when collapsing, over 500 ms.
        val animator = ObjectAnimator.ofFloat(target, "heightChange", if (expanded) 0f else 1f, if (expanded) 1f else 0f)
        animator.duration = 500
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            target.layoutParams.apply {
                // The height is that fraction of expandedHeight; for example, 0.5 × 400 gives 200
                // px.
                height = (value * expandedHeight).toInt()
            }
            target.requestLayout()
        }
        animator.start()
    }



    /**
     * This adapter always supplies exactly one item, so position is always 0.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicroAgeVH {
        val binding = LibraryMicroLayoutAgeBinding.inflate(LayoutInflater.from(context1), parent, false)
        return MicroAgeVH(binding)
    }
}
