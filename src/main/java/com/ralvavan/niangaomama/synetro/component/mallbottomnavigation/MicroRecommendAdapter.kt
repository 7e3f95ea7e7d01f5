/*
 * Shows one sticky horizontal strip of recommendation tabs inside a vlayout DelegateAdapter page,
 * and reloads the page's goods when a strip tab is tapped. The constructor registers each tab's
 * session name and recommend mode with the data manager for the fragment. onCreateLayoutHelper and
 * onBindViewHolderWithOffset write the sticky offset and this row's position into the
 * MallNavPageState keyed by the fragment's string. Each bind wires the inner RecommendAdapter,
 * scrolls the strip back to the selected tab and attaches one scroll listener on the outer list
 * that recomputes the stuck state and background colours. Choices from the drop-down popup go to
 * the inner adapter's selectPosition.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.dorrotor.base_lib.exposure.view.ExFrameLayout
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.utils.CenterScrollTask
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.ViewUtils
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.library.databinding.LibraryMicroLayoutRecommandBinding
import com.ralvavan.niangaomama.synetro.SyneTroFragment
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.bean.AllGoodsBeanNotUse
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.bean.MicroNavBarBean
import com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.net.HomePageNavBarDataManager
import com.ralvavan.niangaomama.synetro.component.pageColumn.floorview.more.ChooseColumnPopup
import com.ralvavan.niangaomama.synetro.component.pageColumn.floorview.more.TabBean
import app.config.ApiUrls
import app.exposure2.Tracker

class MicroRecommendAdapter : BaseMicroAdapter<MicroNavBarBean, MicroRecommendVH> {

    private var context1: Context
    private var recommendAdapter: RecommendAdapter
    private val goodsList: List<AllGoodsBeanNotUse>   //商品列表
    private val tabPopup: ChooseColumnPopup    //tab菜单弹窗
    /**
     * Index into goodsList of the chosen tab. It outlives rebinds, so onBindViewHolder uses it to
     * restore the inner selection, the scroll position and the popup highlight.
     */
    private var selectedIndex: Int = 0  //选中的tab下标
    private var popupShowing: Boolean = false   //下拉框弹出展示中
    /**
     * Filled on the first bind and reused afterwards. Entry i is the width of goodsList[i].
     */
    private var itemWidths: List<Int> = ArrayList()  //每个月龄的宽度：用于计算滚动偏移位置
    private var totalOffset: Int = 0    //滚动偏移
    /**
     * Adapter position of this row in the outer list, taken from onBindViewHolderWithOffset. It is
     * used to find the row's view for the stuck test and as the scroll target before the popup
     * opens.
     */
    private var offsetPosition: Int = 0
    private var stuck = false   //吸顶
    /**
     * updateStickyState(true) replays this on each bind, so a rebound view takes the colours from
     * the last measured state instead of measuring again.
     */
    private var lastStuck = false   //上次吸顶状态
    /**
     * The distance from the top at which the row sticks. The same value is the threshold for
     * treating the row as stuck.
     */
    private var stickyOffset = 0        //吸顶偏移
    private var headerLayout: ExFrameLayout? = null  //整个布局
    private lateinit var recommendList: RecyclerView    //推荐列表
    private var footerLayout: FrameLayout? = null   //右边箭头布局
    private var autoScrollTask: CenterScrollTask? = null
    var navBarBean: MicroNavBarBean
        private set
    var pageFragment: SyneTroFragment
        private set
    /**
     * The outer RecyclerView outlives individual binds, so this flag stops each bind from adding
     * another listener.
     */
    private var scrollListenerAttached = false   // 保证只添加一次滚动监听器
    private lateinit var centerLayoutManager: CenterLayoutManager //中心位置管理器

    /**
     * Gives the popup a decoration sized by the tab count. It then writes one TabInfo per tab id
     * into the manager's entries map, so a repeated id keeps only the last tab's info.
     */
    constructor(context1: Context, bean: MicroNavBarBean, fragment: SyneTroFragment) : super(context1, bean) {
        this.context1 = context1
        this.navBarBean = bean
        this.pageFragment = fragment
        recommendAdapter = RecommendAdapter(context1)
        goodsList = bean.list

        tabPopup = ChooseColumnPopup(context1)
        val mPopDecoration = RecommendPopDecoration(goodsList.size)
        tabPopup.setItemDecoration(mPopDecoration)

        val pageManager = HomePageNavBarDataManager.getManager(fragment.toString())
        goodsList.forEach { tab ->
            pageManager.entries[tab.id] = TabInfo(tab.sessionName, tab.recommendMode)
        }
    }

    override fun getItemCount(): Int {
        // Returns one row when there are tabs and none when there are no tabs, so the strip does
        // not appear for an empty list.
        return if (goodsList.isNotEmpty()) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicroRecommendVH {
        return MicroRecommendVH(
            LibraryMicroLayoutRecommandBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // With true, the row sticks at the top, pushed down by stickyOffset pixels.
        layoutHelper = StickyLayoutHelper(true)
        stickyOffset = MallNavPageState
            .getPageState(pageFragment.toString())
            .computeScrollOffset()
        (layoutHelper as StickyLayoutHelper).setOffset(stickyOffset)
        return layoutHelper
    }

    override fun onBindViewHolderWithOffset(holder: MicroRecommendVH?, position: Int, offsetTotal: Int) {
        // Stores the absolute position in the page state. The scroll listener compares the first
        // visible item against it.
        offsetPosition = offsetTotal
        MallNavPageState
            .getPageState(pageFragment.toString())
            .scrollPosition = offsetPosition
    }

    /**
     * 修改背景颜色
     */
    private fun updateBackgroundColors(isStuck: Boolean) {
        // The header and arrow areas turn white when stuck and use the other colour otherwise.
        // Before the first bind both references are null and nothing changes.
        headerLayout?.setBackgroundColor(
            ContextCompat.getColor(
                context1,
                if (isStuck) R.color.base_whiteFFF else R.color.base_f3f6fa
            )
        )
        footerLayout?.setBackgroundColor(
            ContextCompat.getColor(
                context1,
                if (isStuck) R.color.base_whiteFFF else R.color.base_f3f6fa
            )
        )
    }

    /***************************************** 滚动监听相关代码，只作用于当前View *************************/
    /**
     * 确保只添加一次滚动监听器
     */
    private fun attachScrollListener() {
        if (scrollListenerAttached) return
        scrollListenerAttached = true

        // 创建并复用固定实例
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // 停止滚动的时候，重新计算是否吸顶
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling settles, the row's final position is measured once more.
                    updateStickyState(false)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 当前位置
                val virtualLayoutManager = recyclerView.layoutManager as VirtualLayoutManager
                val firstVisibleItemPosition =
                    virtualLayoutManager.findFirstVisibleItemPosition()

                // 每次滚动过程中更新 stuck 状态
                updateStickyState(false)

                // 只有第一个不可见的时候才需要滚动
                val pageState = MallNavPageState.getPageState(pageFragment.toString())
                // Set to true once the first visible item lies past the strip's position. For
                // example, with the strip at position 3 and the first visible item at 5, it is
                // true; at 3 it is false.
                pageState.needsScroll = firstVisibleItemPosition > pageState.scrollPosition
            }
        }

        // 添加监听
        backUpOnScrollListener(scrollListener)
        mRecyclerView.addOnScrollListener(scrollListener)
    }

    private fun updateStickyState(isRefresh: Boolean) {
        // 获取各个 View
        val virtualLayoutManager = mRecyclerView.layoutManager as VirtualLayoutManager?
        val offsetView = virtualLayoutManager?.findViewByPosition(offsetPosition)

        // On a refresh bind the last result is reused. Otherwise the row counts as stuck when its
        // view is not found at offsetPosition, or when its top is at or above stickyOffset. For
        // example, with stickyOffset 120, a top of 100 means stuck and a top of 150 does not.
        stuck = if (isRefresh) {
            lastStuck
        } else {
            // 吸顶状态判断
            offsetView == null || offsetView.top <= stickyOffset
        }

        // 保留上次吸顶状态
        lastStuck = stuck

        // 更新 stuck 样式
        updateBackgroundColors(stuck)
    }

    /**
     * 初始化tab筛选项
     */
    private fun setupTabPopup(vh: MicroRecommendVH) {
        val tabBeanList = arrayListOf<TabBean>()
        for (i in goodsList.indices) {
            val tabBean = TabBean()
            tabBean.fontContent = goodsList[i].sessionName
            // floor is set to the list index, so a position returned by the popup indexes
            // goodsList directly.
            tabBean.floor = i
            tabBeanList.add(tabBean)
        }

        tabPopup.setPopDismissListener(
            PopupStateListener(
                vh,
                this@MicroRecommendAdapter
            )
        )
        tabPopup.setLayoutRes(R.layout.library_micro_column_nav_tab_item)
        tabPopup.setAnimated(false)

        // Passes the current selectedIndex so the popup highlights the same tab as the strip.
        tabPopup.bindData(
            tabBeanList,
            { position -> onTabSelected(position) },
            selectedIndex,
            3,
            "#FFFF4F58",
            this@MicroRecommendAdapter
        )
    }

    /**
     * 切换tab
     */
    private fun onTabSelected(position: Int) {
        // Closes the popup before moving the inner selection and reporting the click.
        tabPopup.dismiss()
        recommendAdapter.selectPosition(position)
        reportTabClick(position)
    }

    override fun onBindViewHolder(holder: MicroRecommendVH, position: Int) {
        // Keeps the bound containers so updateBackgroundColors can recolour them from the scroll
        // listener.
        headerLayout = holder.binding.rootContainer
        footerLayout = holder.binding.arrowContainer

        // 注册Scroll事件，更新stuckState状态
        attachScrollListener()

        // 更新样式
        updateStickyState(true)

        // 1. 初始化状态
        // 创建 CenterLayoutManager
        this.centerLayoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // A new CenterLayoutManager is created on every bind. The clickCallback below uses it to
        // centre the tapped tab.
        recommendList = holder.binding.recommendList
        recommendList.layoutManager = centerLayoutManager
        recommendAdapter.goodsList = goodsList
        recommendAdapter.useCardStyle = !navBarBean.isShowMonthAgeLabelBoolean    //没有月龄标签的时候，是卡片样式
        recommendAdapter.selectedPosition = selectedIndex
        recommendList.adapter = recommendAdapter
        // Reset on every bind so the sum below starts from zero.
        totalOffset = 0

        // 首次绑定时计算每个 tab 的宽度
        if (itemWidths.isEmpty()) {
            this.itemWidths = RecommendAdapter.calculateItemWidths(goodsList, context)
        }

        // Scrolls so the middle of the selected tab sits at screen centre. For example, with
        // widths 100, 120 and 80, selectedIndex 2 and a 1080px screen, totalOffset is 100 + 120 +
        // 40 = 260. Item 0 then starts at 540 - 260 = 280, which puts tab 2's centre at 540. Index
        // 0 keeps the default start.
        if (selectedIndex != 0) {
            for (i in 0..selectedIndex) {
                if (i == selectedIndex) {
                    totalOffset += (itemWidths[i] / 2)
                } else {
                    totalOffset += itemWidths[i]
                }
            }

            //直接设置偏移位置
            centerLayoutManager.scrollToPositionWithOffset(
                0,
                (-totalOffset + ScreenUtils.getScreenWidth() / 2)
            )
        }

        // 设置箭头展开区显隐
        val needShowPopup = goodsList.size > 4
        // The arrow appears only with more than four tabs. In that case the list gets 36dp of
        // right padding, keeping space for the arrow area.
        ViewUtils.setVisible(holder.binding.arrowLayout, needShowPopup)
        holder.binding.recommendList.setPadding(
            0,
            0,
            if (needShowPopup) ScreenUtils.intDpToPx(36) else 0,
            0
        )

        //初始化tab菜单
        setupTabPopup(holder)

        // 2. 设置事件
        // 菜单选项卡点击
        recommendAdapter.clickCallback = { _, index ->
            if (this.selectedIndex != index) {
                // A tap on the tab that is already selected does nothing. Otherwise the tapped tab
                // is centred, the popup selection is synced and loading is shown. Data is then
                // requested for the manager's currentMonth2 and the tab's id.
                centerLayoutManager.smoothScrollToPosition(
                    recommendList,
                    RecyclerView.State(),
                    index
                )
                this.selectedIndex = index
                tabPopup.setSelectedIndex(selectedIndex)

                // 加载新月龄内容
                showLoading(true)

                // Captured before the asynchronous load because the result callback uses it.
                val delegateAdapter = mRecyclerView.adapter as DelegateAdapter
                val pageManager = HomePageNavBarDataManager.getManager(pageFragment.toString())

                pageManager.loadNavBarData(
                    pageManager.currentMonth2,
                    goodsList[index].id,
                    { result ->
                        showLoading(false)
                        // The page state is looked up when the result arrives, and the goods
                        // adapters are rebuilt from that result.
                        val pageState = MallNavPageState.getPageState(pageFragment.toString())
                        pageState.refreshGoodsAdapters(
                            context,
                            delegateAdapter, mRecyclerView,
                            navBarBean, result, null, pageFragment
                        )
                    }
                )

                //上报tab点击事件
                reportTabClick(index)
            }
        }
        // 弹窗列表菜单点击
        RxHelper.throttleClick(Runnable { onPopupClick(holder) }, 1000, holder.binding.arrowContainer)
    }

    /**
     * 上报tab点击事件
     */
    private fun reportTabClick(position: Int) {
        // Records the tab's session name as the element and pageName as both page title and name.
        // The ad link is built from syneTroId.
        val pageBean = CommonAppElementClickBean.Builder()
            .elementName(goodsList[position].sessionName)
            .pageTitle(pageName)
            .pageName(pageName)
            .adLink(ApiUrls.pageUrl(syneTroId.toString()))
        Tracker.CommonTracker.trackElementClickBuilder(pageBean)
    }

    /**
     * 根据商品 ID 选择对应的 Tab
     * @param goodsId 商品 ID
     */
    fun selectGoodsById(goodsId: Long) {
        // Rebinding row 0 makes onBindViewHolder apply the new index to the inner adapter, the
        // scroll and the popup.
        val index = goodsList.indexOfFirst { it.id == goodsId }
        this.selectedIndex = index
        // 更新 RecommendAdapter 的视觉选中状态
        notifyItemChanged(0)
    }

    /**
     * 箭头弹窗
     */
    private fun onPopupClick(vh: MicroRecommendVH) {
        // While the popup is showing, a click dismisses it. When the strip is not stuck,
        // CenterScrollTask first scrolls the outer list using offsetPosition and stickyOffset, and
        // its callback cancels the task and drops the popup below the strip. When the strip is
        // already stuck, the popup opens at once.
        if (!popupShowing) {
            if (!stuck) {
                autoScrollTask = CenterScrollTask(
                    vh.itemView.parent as RecyclerView,
                    offsetPosition,
                    stickyOffset,
                    true
                ) {
                    autoScrollTask?.cancel()
                    tabPopup.showAsDropDown(vh.binding.recommendList, 0, 0)
                }
                autoScrollTask?.schedule()
            } else {
                tabPopup.showAsDropDown(vh.binding.recommendList, 0, 0)
            }
        } else {
            tabPopup.dismiss()
        }
    }

    /**
     * Rotates the arrow to 90 degrees on show and back to 0 on dismiss. It also keeps the
     * adapter's popupShowing flag in step, which onPopupClick reads to decide whether to open or
     * close the popup.
     */
    class PopupStateListener(
        private val vh: MicroRecommendVH,
        private val adapter: MicroRecommendAdapter
    ) : ChooseColumnPopup.PopWindowListener {
        override fun onDismiss() {
            vh.binding.arrowImage.animate().rotation(0f).start()
            adapter.popupShowing = false
        }

        override fun onShow() {
            vh.binding.arrowImage.animate().rotation(90f).start()
            adapter.popupShowing = true
        }
    }
}
