/*
 * Provides one sticky row of tabs, built from memberInfo.rightList, that pins below the toolbar
 * inside a vlayout DelegateAdapter list. Tapping a tab scrolls the list to the sub-adapter whose
 * componentTrackFloorIndex equals the tab's floorIndex. Scrolling by hand finds the item under the
 * bar and selects the matching tab. The autoScrolling flag mutes that scroll-driven selection
 * during a tap-started scroll until the list goes idle or is dragged. The fade callbacks write the
 * bar's visibility to microMemberRightsStickyShow, and scroll tracking runs only while it is true.
 * Nothing shows until setMemberInfo is called.
 */
package com.ralvavan.niangaomama.synetro.blackcardcenter.component

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.membership.rights.ScrollShowLayoutHelper
import click.ThrottledClickListener
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.FixAreaLayoutHelper
import com.dorrotor.base_lib.bean.MicroMemberRightsItem
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.ViewUtils
import com.dorrotor.base_lib.widget.indicator.SearchIndicator
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.library.databinding.LibraryLayoutMemberRightsStickyBinding
import com.ralvavan.niangaomama.synetro.SyneTroFragment
import com.ralvavan.niangaomama.synetro.blackcardcenter.getToolbarHeight
import com.ralvavan.niangaomama.synetro.blackcardcenter.viewmodel.MicroMemberRightsViewModel
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class MicroMemberRightsStickyAdapter(
    context: Context,
    bean: MicroMemberRightsBean,
    private val viewModel: MicroMemberRightsViewModel,
    private val fragment: SyneTroFragment
) : BaseMicroAdapter<MicroMemberRightsBean, MicroMemberRightsStickyViewHolder>(context, bean) {

    /**
     * Null until setMemberInfo. While null the adapter has no items and the navigator has no tabs.
     */
    private var memberInfo: MicroMemberInfoBean? = null
    /**
     * Floor index last chosen by scrolling. It starts at 0, so the tab changes only when the floor
     * under the bar changes.
     */
    private var selectedFloorIndex: Int = 0
    /**
     * True during a scroll started by a tab tap, so onScrolled skips updateFloorByScroll and
     * passing items do not override the tapped tab. An idle or dragging state clears it.
     */
    private var autoScrolling: Boolean = false

    /**
     * Last bound holder, used to reach the navigator from scroll and animator callbacks. It is
     * null before the first bind.
     */
    private var viewHolder: MicroMemberRightsStickyViewHolder? = null
    /**
     * Milliseconds shared by the title scale and the bar fade animations.
     */
    private val titleAnimDuration : Long = 500
    /**
     * Y from the top to the bottom of the sticky bar: toolbar height plus indicator height. The
     * scroll code uses it as the line that counts an item as being under the bar.
     */
    private val stickyHeight = getToolbarHeight(fragment) + context.resources.getDimensionPixelOffset(R.dimen.library_micro_member_rights_indicator_height)

    init {
        // Starts hidden, so updateFloorByScroll returns early until the appear animator runs.
        viewModel.microMemberRightsStickyShow.value = false
        viewModel.microMemberRightsStickyTopOffset.value = stickyHeight + ScreenUtils.intDpToPx(5)
    }

    override fun getItemCount(): Int {
        // A single row once member info exists, none before.
        return if (memberInfo != null) 1 else 0
    }

    override fun onBindViewHolder(holder: MicroMemberRightsStickyViewHolder, position: Int) {
        viewHolder = holder
        // 左右滑动tabs
        val navigator = MicroMemberRightsNavigator(context)
        // Follow-touch is off, so selection changes only through the explicit onSelected calls
        // below.
        navigator.setEnablePivotScroll(true)
        navigator.setFollowTouch(false)

        navigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Matches the list that getTitleView indexes into.
                return memberInfo?.rightList?.size ?: 0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val title = SimplePagerTitleView(context)
                title.text = memberInfo?.rightList?.get(index)?.title
                title.textSize = 15f
                title.normalColor = Color.WHITE
                title.selectedColor = Color.WHITE
                title.setOnClickListener(object : ThrottledClickListener() {
                    override fun onThrottledClick(view: View?) {
                        // Selects the tab at once, because the scrollToFloor call below leaves
                        // isFromClick false and does not select it.
                        navigator.onSelected(index, navigator.adapter.count)
                        memberInfo?.rightList?.get(index)?.let {
                            // With isFromClick false, autoScrolling becomes true and scroll-based
                            // tab updates pause until the list settles or is dragged.
                            scrollToFloor(it, mRecyclerView)
                        }
                    }
                })
                return title
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = SearchIndicator(context,R.drawable.library_micro_member_rights_indicator_icon)
                indicator.setTriangleWidth(ScreenUtils.intDpToPx(12))
                return indicator
            }
        })
        // Each bind builds a fresh navigator from the current rightList.
        holder.binding.stickyIndicator.navigator = navigator
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicroMemberRightsStickyViewHolder {
        return MicroMemberRightsStickyViewHolder(LibraryLayoutMemberRightsStickyBinding.inflate(layoutInflater, parent, false))
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // The scroll listener is attached only if the recycler view is already known when the
        // layout helper is created.
        val recyclerView = mRecyclerView
        if (recyclerView != null) {
            val scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Both idle and a user drag end a tap-started scroll, which lets scroll-driven
                    // updates resume.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        autoScrolling = false
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (autoScrolling) {
                        return
                    }
                    updateFloorByScroll(recyclerView)
                }
            }
            backUpOnScrollListener(scrollListener)
            recyclerView.addOnScrollListener(scrollListener)
        }

        val scrollShowLayoutHelper = ScrollShowLayoutHelper(0, getToolbarHeight(fragment))
        scrollShowLayoutHelper.showType = 2
        scrollShowLayoutHelper.stickyOffset = getToolbarHeight(fragment)
        scrollShowLayoutHelper.setFixViewAnimatorHelper(
            object : FixAreaLayoutHelper.FixViewAnimatorHelper {
                override fun onGetFixViewAppearAnimator(fixView: View): ViewPropertyAnimator? {
                    // The appear path resets alpha, scales in the titles and sets the flag to
                    // true, which lets updateFloorByScroll act.
                    fixView.alpha = 0f
                    animateTitles()
                    viewModel.microMemberRightsStickyShow.value = true
                    return createAlphaAnimator(fixView, 1f)
                }

                override fun onGetFixViewDisappearAnimator(fixView: View): ViewPropertyAnimator? {
                    // Clears the flag before fading out, so scroll tracking stops while the bar is
                    // hidden.
                    viewModel.microMemberRightsStickyShow.value = false
                    return createAlphaAnimator(fixView, 0f)
                }
            })

        // Stored in the base field, where scrollToFloor reads other adapters' layoutHelper ranges.
        layoutHelper = scrollShowLayoutHelper
        return scrollShowLayoutHelper
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setMemberInfo(bean: MicroMemberInfoBean) {
        this.memberInfo = bean
        // Adds or rebinds the single row, which rebuilds the tabs from the new list.
        notifyDataSetChanged()
    }


    /** 滚动到指定楼层 */
    fun scrollToFloor(
        item: MicroMemberRightsItem,
        recyclerView: RecyclerView,
        isFromClick: Boolean = false
    ) {
        // Items without a floorIndex are ignored.
        val floorIndex = item.componentData?.floorIndex ?: return
        try {
            // A list whose adapter is not a DelegateAdapter throws here, is caught below and does
            // not scroll.
            val delegateAdapter: DelegateAdapter = recyclerView.adapter as DelegateAdapter
            for (i in 0 until delegateAdapter.adaptersCount) {
                val adapter = delegateAdapter.findAdapterByIndex(i) as BaseMicroAdapter<*, *>
                if (adapter.componentTrackFloorIndex == floorIndex) {
                    // First global position of the matching sub-adapter. For example, an adapter
                    // that spans positions 12..15 scrolls to 12.
                    val position = adapter.layoutHelper.range.lower
                    if (position >= 0) {
                        ViewUtils.smoothScrollToPositionTop(
                            recyclerView, position, stickyHeight - 1
                        )
                        // The click path selects the tab itself and leaves scroll updates on. The
                        // other path mutes them until the scroll settles.
                        if (isFromClick) {
                            autoScrolling = false
                            selectNavigatorItem(item)
                        } else {
                            autoScrolling = true
                        }
                        // The first sub-adapter with that floor index wins.
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    private fun getFloorIndex(item: MicroMemberRightsItem?): Int {
        // Null items or data yield 0.
        return item?.componentData?.floorIndex ?: 0
    }

    private fun selectNavigatorItem(item: MicroMemberRightsItem?, floorIndex: Int = -1) {
        val itemList = memberInfo?.rightList ?: listOf()
        // A floorIndex of -1 means the index comes from the item. For example, if rightList floor
        // indexes are [3,5,8], an index of 5 selects tab 1. An index with no match selects
        // nothing.
        val index = if (floorIndex != -1) floorIndex else getFloorIndex(item)
        for (i in itemList.indices) {
            if (index == getFloorIndex(itemList[i])) {
                getCommonNavigator()?.let { navigator ->
                    navigator.onSelected(i, navigator.adapter.count)
                }
                break
            }
        }
    }

    private fun animateTitles() {
        // Before any bind there is no navigator, so nothing animates.
        val navigator = getCommonNavigator() ?: return
        val titleContainer = navigator.titleContainer ?: return
        for (i in 0 until titleContainer.childCount) {
            val titleView = titleContainer.getChildAt(i)
            // Each title grows from half width to full over titleAnimDuration.
            titleView.scaleX = 0.5f
            titleView.animate().scaleX(1f).setDuration(titleAnimDuration).start()
        }
    }

    private fun createAlphaAnimator(view: View, endAlpha: Float): ViewPropertyAnimator {
        // A fade-in always starts from fully transparent.
        if (endAlpha == 1f) {
            view.alpha = 0f
        }
        return view.animate().alpha(endAlpha).setDuration(titleAnimDuration)
    }

    /** 获取导航指示器 */
    private fun getCommonNavigator(): CommonNavigator? {
        val navigator = viewHolder?.binding?.stickyIndicator?.navigator
        // Returns null when no holder is bound or the navigator is of another type.
        return navigator as? CommonNavigator
    }

    /** 滑动时，更新选中的楼层 */
    private fun updateFloorByScroll(recyclerView: RecyclerView) {
        try {
            // Runs only while the sticky bar is shown.
            if (viewModel.microMemberRightsStickyShow.value == false) {
                return
            }
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            var position = layoutManager?.findFirstVisibleItemPosition() ?: 0
            var isFloorByScroll = ViewUtils.isCoveringY(layoutManager?.findViewByPosition(position), stickyHeight)
            val count = recyclerView.adapter?.itemCount ?: 0
            // 向下查找第一个位于吸顶栏位置的item
            while (!isFloorByScroll && position < count) {
                position++
                val itemView = layoutManager?.findViewByPosition(position)
                    ?: break
                isFloorByScroll = ViewUtils.isCoveringY(itemView, stickyHeight)
            }
            // If nothing sits under the bar, the current tab stays.
            if (!isFloorByScroll) {
                return
            }
            val floorIndex = getFloorIndexForPosition(position)
            // Reselects only on a change, so steady scrolling within one floor does not call
            // onSelected again and again.
            if (selectedFloorIndex != floorIndex) {
                selectNavigatorItem(null, floorIndex)
                selectedFloorIndex = floorIndex
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /** 获得对应item对应的floorIndex */
    private fun getFloorIndexForPosition(position: Int): Int {
        // Maps a global position to its sub-adapter's componentTrackFloorIndex. Any cast or lookup
        // failure returns 0.
        return try {
            val delegateAdapter: DelegateAdapter? = mRecyclerView.adapter as DelegateAdapter?
            val pair = delegateAdapter?.findAdapterByPosition(position)
            val adapter: BaseMicroAdapter<*, *> = pair?.second as BaseMicroAdapter<*, *>
            adapter.componentTrackFloorIndex
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

}
