/*
 * Shows every goods category as a three-level page: a horizontal first-level strip, a vertical
 * second-level list, and a goods list built from banner, sort-filter and goods adapters joined in
 * one DelegateAdapter. Loading starts at onViewCreated, which asks the presenter for categories.
 * The presenter answers through showCategories, and the first adapter's selection flows through
 * firstCategoryListener into updateCategory, then renderSecondCategories, then updateSubCategory,
 * which asks the presenter for goods that come back in showGoodsList. The presenter outlives each
 * view and holds the shared selection state (categoryIndex, subPageIndex, categoryType, selected
 * and the ids), while adapters and footers are rebuilt per view.
 */
package mall.dorrotor.com.mall.category

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.dorrotor.base_lib.base.BaseStatusFragment
import com.dorrotor.base_lib.synetro.BaseMicroComponentBean
import com.dorrotor.base_lib.synetro.MicroGoodsBean
import com.dorrotor.base_lib.net.base.BaseListResponse
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.GoodsCategoryGoodsItem
import com.dorrotor.base_lib.net.res.GoodsCategoryItem
import com.dorrotor.base_lib.net.res.GoodsCategorySubItem
import com.dorrotor.base_lib.utils.AppPreferences
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.DimenUtils
import com.dorrotor.base_lib.utils.RouteHelper
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.SearchRouter
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.utils.ViewUtils
import com.dorrotor.base_lib.utils.nlog.NLog
import com.dorrotor.base_lib.widget.BallPulseFooter
import com.ralvavan.niangaomama.R
import com.ralvavan.niangaomama.synetro.shopcart.MicroShopCartPresenter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.eventbus.EventBusHelper
import app.goods.category.GoodsCategoryTracker
import app.goods.category.GoodsCategoryView
import app.guest.GuestNavigator
import app.holder.IntHolder
import app.synetro.track.FeedStreamTracker
import org.greenrobot.eventbus.Subscribe
import mall.dorrotor.com.mall.category.adapter.OnCategorySelectedListener
import mall.dorrotor.com.mall.category.adapter.GoodsCategoryListener
import mall.dorrotor.com.mall.category.adapter.FilterListener
import mall.dorrotor.com.mall.category.adapter.OnSubCategorySelectListener
import mall.category.popup.CategoryPopupWindow
import kotlin.math.max
import mall.dorrotor.com.mall.category.adapter.CenterLayoutManager
import mall.dorrotor.com.mall.category.adapter.RvCategoryFirstAdapter
import mall.dorrotor.com.mall.category.adapter.RvCategoryFirstItemDecoration
import mall.dorrotor.com.mall.category.adapter.RvCategoryGoodsAdapter
import mall.dorrotor.com.mall.category.adapter.RvCategoryGoodsBannerAdapter
import mall.dorrotor.com.mall.category.adapter.RvCategoryGoodsFilterAdapter
import mall.dorrotor.com.mall.category.adapter.RvCategorySecondAdapter
import mall.dorrotor.com.mall.category.view.GoodsCategoryRefreshFooter
import mall.dorrotor.com.mall.category.view.GoodsCategoryRefreshHeader
import mall.dorrotor.com.mall.databinding.MallGoodsCategoryPageBinding
import org.greenrobot.eventbus.ThreadMode

/**
 * 商品分类页面按照商品分类的展现形式，以分类的方式展示所有的商品
 */
@Route(path = "/mall/goods_category_page")
@SuppressLint("NotifyDataSetChanged")
class GoodsCategoryFragment : BaseStatusFragment(), GoodsCategoryView{

    /** 页面数据的控制显示器 */
    private lateinit var binding: MallGoodsCategoryPageBinding

    /** 状态栏沉浸式 */
    private var immersionBar: ImmersionBar? = null

    /** 页面的交互控制器 */
    private lateinit var presenter: GoodsCategoryFragmentPresenter

    /** 一级分类的适配器 */
    private var firstAdapter: RvCategoryFirstAdapter? = null

    /** 分类弹窗 */
    private var firstCategoryPopup: CategoryPopupWindow? = null

    /** 一级分类的分类监听器 */
    private var firstCategoryListener: OnCategorySelectedListener? = null

    /** 二级分类的适配器 */
    private var secondAdapter: RvCategorySecondAdapter? = null

    /** 分类商品列表的适配器 - 代理适配器 */
    private var delegateAdapter: DelegateAdapter? = null

    /** 头部的广告图片的适配器 */
    private var bannerAdapter: RvCategoryGoodsBannerAdapter? = null

    /** 排序筛选的适配器 */
    private var filterAdapter: RvCategoryGoodsFilterAdapter? = null

    /** 商品列表的适配器 */
    private var goodsAdapter: RvCategoryGoodsAdapter? = null

    /** 加载更多 - 自定义样式的底部 */
    private var refreshFooter: GoodsCategoryRefreshFooter? = null

    /** 加载更多 - 小球动画的底部 */
    private var ballFooter: BallPulseFooter? = null

    /** 是否为Tab页面展示 */
    private var showInTab: Boolean = true

    /** 一级分类的选中的分类的id */
    private var firstCategorySelectId: Long = -1

    /** 二级分类的选中的分类的id */
    private var secondCategorySelectId: Long = -1

    /** 搜索icon */
    private fun setSearchIconTint() {
        // Tints the search drawable grey and sets it as the icon background; if the resource
        // yields no drawable, the icon is left as it is.
        val originalDrawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.library_icon_search_svg
        )

        originalDrawable?.let { drawable ->
            val wrappedDrawable = DrawableCompat.wrap(drawable)
            val color = ContextCompat.getColor(requireContext(), R.color.base_999999)
            wrappedDrawable.setTint(color)
            binding.searchIcon.background = wrappedDrawable
        }
    }

    /**
     * Registration and the presenter both live for the whole fragment, not per view, so shop-cart
     * events can arrive and the presenter's selection state survives view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 注册事件总线
        EventBusHelper.registerIfAbsent(this)

        // The presenter gets this fragment as its GoodsCategoryView and calls back into the
        // show/update methods below.
        presenter = GoodsCategoryFragmentPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so any method that touches it before onCreateView throws.
        binding = MallGoodsCategoryPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Unregistering here pairs with the registration in onCreate; the listeners are dropped so the
     * adapters no longer call back into this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()

        // 注销事件总线
        EventBusHelper.unregisterIfPresent(this)

        firstCategoryListener = null
        secondAdapter?.setListener(null)
        filterAdapter?.setListener(null)
        goodsAdapter?.listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The adapters and footers belong to this view, so the next view builds its own.
        firstAdapter = null
        // These are rebuilt lazily by renderFirstCategories, renderSecondCategories,
        // initDelegateAdapter and setLoadMoreFooter because each checks for null.
        secondAdapter = null
        delegateAdapter = null
        bannerAdapter = null
        filterAdapter = null
        goodsAdapter = null
        refreshFooter = null
        ballFooter = null
        // The next view's first bind of the shown category renders it again.
        presenter.selected = true
    }

    /**
     * Runs on the main thread because the badge is a view; the event's payload is ignored and the
     * count is read again from the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShopCartNumberChangeEvent(event: IntHolder?) {
        // 更新购物车数量
        updateShopCartBadge()
    }

    /**
     * The refresh layout must be configured by initViews before the first load can enable paging
     * on it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 状态栏初始化
        initStatusBar()
        // 页面初始化
        initViews()
        // 加载分类数据
        getRetryAction().run()
    }

    /**
     * 初始化状态栏
     */
    private fun initStatusBar(isLightMode: Boolean = true) {
        // The ImmersionBar instance is created once and reused; any failure is only logged so view
        // setup continues. isLightMode true asks for dark status bar text.
        try {
            if (immersionBar == null) {
                immersionBar = ImmersionBar.with(this)
            }
            immersionBar?.statusBarDarkFont(isLightMode)
                ?.navigationBarEnable(false)
                ?.init()
        } catch (e: Exception) {
            NLog.e(e)
        }
    }

    /** 加载分类数据*/
    override fun showCategories(list: List<GoodsCategoryItem>) {
        // Presenter results can arrive after the fragment is detached, and nothing is rendered
        // then.
        if (!isAdded) return
        // The listener is built once and kept through view recreation, so each new first adapter
        // and the popup share the same object.
        if (firstCategoryListener == null) {
            firstCategoryListener = object : OnCategorySelectedListener {
                override fun onCategorySelected(
                    classify: GoodsCategoryItem,
                    position: Int,
                    isUser: Boolean
                ) {
                    updateCategory(position, isUser, classify)
                }
            }
        }
        renderFirstCategories(list)
    }

    /** 渲染一级分类数据 */
    private fun renderFirstCategories(categories: List<GoodsCategoryItem>) {
        try {
            // By default the presenter's current index is kept; on the first render of a view it
            // is replaced by the argument id lookup, e.g. ids [10, 20, 30] with
            // firstCategorySelectId 20 gives 1, and the default -1 gives -1 unless a category
            // carries that id.
            var index = presenter.categoryIndex

            if (firstAdapter == null) {
                val listener = firstCategoryListener
                // The adapter receives firstCategoryListener, which is how its selection reaches
                // updateCategory.
                firstAdapter = RvCategoryFirstAdapter(context2)
                    .apply {
                        this.setListener(listener)
                    }
                val layoutManager = CenterLayoutManager(context2, LinearLayoutManager.HORIZONTAL, false)
                binding.firstCategoryList.layoutManager = layoutManager
                binding.firstCategoryList.adapter = firstAdapter
                // 设置item的分隔线
                binding.firstCategoryList.addItemDecoration(RvCategoryFirstItemDecoration())
                // 查找指定选中的一级分类，找不到时为 -1
                index = categories.indexOfFirst { it.classifyId == firstCategorySelectId }
            }
            firstAdapter?.apply {
                this.setData(categories, index)
            }
            // Scrolls to whatever position the adapter settled on, or 0 when no adapter exists.
            scrollToPositionDelayed(binding.firstCategoryList, firstAdapter?.getSelectedPosition() ?: 0)
        } catch (exception: Exception){
            NLog.e(exception)
        }
    }

    /**
     * Passes the presenter's message straight to the toast helper.
     */
    override fun showToast24(message: String?) {
        ToastUtils2.showDefaultToast(message)
    }

    /** 更新一级分类的选中数据 */
    override fun updateCategory(position: Int, isUser: Boolean, classify: GoodsCategoryItem) {
        // 重复点击选中的分类: a rebind of the shown category (the popup's first layout included)
        // changes nothing, unless a reload asked for it by setting selected
        if (presenter.categoryIndex == position && !presenter.selected){
            // Example: categoryIndex 2 with selected false and another bind of position 2 stops
            // here; after onUserIdChanged sets selected to true the same call goes through.
            return
        }

        // Cleared so later rebinds of the same position are ignored again until a reload sets it.
        presenter.selected = false

        // 重置二级分类的位置
        presenter.subPageIndex = 0

        // 设置一级分类位置
        scrollToPositionDelayed(binding.firstCategoryList, position)

        // 更新一级分类的位置
        if (isUser){
            // Only user picks move the strip's highlight and close the popup; other calls leave
            // both as they are.
            firstAdapter?.setSelectedPosition(position)
            firstCategoryPopup?.dismiss()
        }
        // The presenter state is written before renderSecondCategories, which reads subPageIndex.
        presenter.categoryIndex = position
        presenter.firstCategoryId = classify.classifyId
        // 更新二级分类的数据
        renderSecondCategories(classify)
    }

    /** 渲染二级分类 */
    private fun renderSecondCategories(classify: GoodsCategoryItem) {
        // 初始化二级分类
        if (secondAdapter == null) {
            // The first render of a view wires the list; later renders only swap the data.
            secondAdapter = RvCategorySecondAdapter(context2)
            // Taps pass isUpdateAdapter true, so updateSubCategory does not set the adapter's
            // index a second time.
            secondAdapter?.setListener(object : OnSubCategorySelectListener {
                override fun onSubCategorySelected(classify: GoodsCategorySubItem, position: Int) {
                    updateSubCategory(position, classify, true)
                }
            })
            binding.secondCategoryList.layoutManager =
                CenterLayoutManager(context2, LinearLayoutManager.VERTICAL, false)
            binding.secondCategoryList.adapter = secondAdapter

            // The argument id picks the starting sub category only on this first render, e.g.
            // secondlist ids [5, 6, 7] with secondCategorySelectId 7 gives 2.
            var index: Int = -1
            val list = classify.secondlist
            if (list != null) {
                index = list.indexOfFirst { it.classifyId == secondCategorySelectId }
            }

            // A missing id (-1) or a null secondlist falls back to the first sub category; later
            // first-level changes start at 0 because updateCategory reset subPageIndex.
            presenter.subPageIndex = max(index, 0)
        }

        // 设置一级分类对应的二级分类数据
        secondAdapter?.setCategory(classify, presenter.subPageIndex)
        // 设置二级分类的位置
        scrollToPositionDelayed(binding.secondCategoryList, secondAdapter?.getSelectedIndex() ?: 0)
    }

    /** 更新二级分类的选中数据 */
    override fun updateSubCategory(
        position: Int,
        subClassify: GoodsCategorySubItem,
        isUpdateAdapter: Boolean
    ) {
        // 更新二级分类的位置
        presenter.subPageIndex = position
        // The chosen position is stored in the presenter, where showGoodsList later reads
        // subPageIndex to find the shown sub category; the sort is then reset to the default type
        // 0 before goods load from the first page.
        presenter.secondCategoryId = subClassify.classifyId

        // 更新二级分类的位置
        if (!isUpdateAdapter) secondAdapter?.setSelectedIndex(position)

        // 设置二级分类位置
        scrollToPositionDelayed(binding.secondCategoryList, position)

        // 重置商品列表的排序方式为默认状态
        presenter.categoryType = 0

        // 加载商品数据
        presenter.loadGoodsData(false)

        // 让列表item数量少也能滑动效果
        val itemCount = secondAdapter?.itemCount ?: 0
        // 二级目录底部需要填充高度
        val fillHeight = binding.secondCategoryList.height -
                DimenUtils.getDimensionPixelSize(R.dimen.mall_category_sub_category_height) *
                itemCount
        // Example: a 1000 px list with 100 px items and 6 items gives 400 px of fill, shown only
        // when position 5 is picked; 12 items give a negative fill and it stays hidden. Before the
        // list is laid out its height is 0, so nothing is filled.
        val isShow = fillHeight > 0 && position == itemCount - 1
        ViewUtils.setAllVisibility(isShow, binding.secondCategoryBottomFill)
        if (isShow){
            val layoutParams = binding.secondCategoryBottomFill.layoutParams
            // The fill view's height is set to exactly the unused space below the items.
            layoutParams.height = fillHeight
            binding.secondCategoryBottomFill.layoutParams = layoutParams
        }
    }

    /** 设置加载更多的底部样式 */
    override fun setLoadMoreFooter(hasMoreGoods: Boolean) {
        // When more goods exist the ball animation footer is used, otherwise the custom footer;
        // each is created once per view and swapped into the refresh layout.
        if (hasMoreGoods) {
            if (ballFooter == null) {
                ballFooter = BallPulseFooter(context2)
                ballFooter?.setPrimaryColors(
                    ContextCompat.getColor(context2, R.color.base_FF3C62)
                )
            }
            ballFooter?.let { binding.refreshLayout.setRefreshFooter(it) }
        } else {
            if (refreshFooter == null) {
                refreshFooter = GoodsCategoryRefreshFooter(context2)
            }
            refreshFooter?.let { binding.refreshLayout.setRefreshFooter(it) }
        }
    }

    /**
     * 网络连接错误时，显示错误页面
     * */
    override fun showNetworkError() {
        // Before the first goods response the goods adapter is still null, so a category-load
        // error changes nothing in the list.
        if (!isAdded) return

        clearBannerData()
        clearFilterSelection()
        // The goods list is replaced by a single item whose viewType 2 the goods adapter renders
        // in place of goods.
        goodsAdapter?.goodsList = listOf(GoodsCategoryGoodsItem().apply {
            viewType = 2
        }).toMutableList()
        goodsAdapter?.notifyDataSetChanged()
    }

    /** 重新加载列表数据 */
    override fun getRetryAction(): Runnable {
        // The retry restarts from the category list, so selection and goods are rebuilt from the
        // top.
        return Runnable { presenter.loadCategoryData() }
    }

    /** 显示商品列表数据 */
    override fun showGoodsList(
        response: BaseListResponse<GoodsCategoryGoodsItem>,
        isLoadMore: Boolean,
        subCategory: GoodsCategorySubItem
    ) {
        // The same detach guard as showCategories, since results can land late.
        if (!isAdded) return

        // 初始化代理适配器adapter
        initDelegateAdapter()
        // 当前的一级分类数据
        val category = presenter.categoryList?.get(presenter.categoryIndex)
        // 当前的二级分类数据
        val secondCategory = category?.secondlist?.get(presenter.subPageIndex)
        // 设置商品列表数据
        goodsAdapter?.categoryItem = category
        // The adapter keeps the shown category and sub category; onGoodsAction reads them back for
        // tracking names.
        goodsAdapter?.subCategoryItem = secondCategory

        // 商品列表数据是否为空
        var isTopEmpty = false
        // 是否为加载更多
        if (isLoadMore) {
            // 数据追加
            goodsAdapter?.goodsList = goodsAdapter?.goodsList?.plus(response.data ?: emptyList())?.toMutableList()
        } else {
            // 重新设置新数据
            goodsAdapter?.goodsList = (response.data ?: emptyList()).toMutableList()
            // 设置二级分类的广告数据
            bannerAdapter?.setSubCategory(subCategory)
            // 设置当前选中的一级分类
            bannerAdapter?.setCategory(category)
            // 设置当前选中的排序条件
            filterAdapter?.setSortType(presenter.categoryType)

            // 商品列表数据为空
            isTopEmpty = CollectionUtils.isCollectionEmpty(goodsAdapter?.goodsList)
            // An empty first page gets one viewType 3 item, and isTopEmpty keeps the end item
            // below from being added after it.
            if (isTopEmpty) {
                goodsAdapter?.goodsList?.add(GoodsCategoryGoodsItem().apply {
                    viewType = 3
                })

                // Example: itemHeight 1000 with a banner shown gives 1000 / 3.613 ≈ 276.8,
                // truncated to 276 px; with no banner items the offset is 0.
                val hasBanner = bannerAdapter?.itemCount?:0 > 0
                // 顶部有广告时，增加头部的偏移
                goodsAdapter?.offsetHeight = if (hasBanner) ((goodsAdapter?.itemHeight ?: 0) / 3.613F).toInt() else 0
            }
        }

        // 最后一页显示底部的内容
        if (!isTopEmpty && presenter.isLastSubPage()) {
            // Once the presenter reports the last sub page, a viewType 1 item closes the list;
            // this check also runs on load-more pages.
            goodsAdapter?.goodsList?.add(GoodsCategoryGoodsItem().apply {
                viewType = 1
            })
        }

        // The whole goods section is redrawn, which covers appended, replaced and placeholder
        // items alike.
        goodsAdapter?.notifyDataSetChanged()

        // 初次加载和切换数据才需要刷新顶部的头部数据
        if (!isLoadMore){
            // The banner and sort headers change only on a fresh load, so load-more leaves them
            // alone.
            bannerAdapter?.notifyDataSetChanged()
            filterAdapter?.notifyDataSetChanged()
            // 延迟滑动到顶部的偏移量
            binding.thirdCategoryList.postDelayed({
                val layoutManager: VirtualLayoutManager =
                    binding.thirdCategoryList.layoutManager as VirtualLayoutManager
                layoutManager.scrollToPositionWithOffset(0, 500)
            }, 200)
        }
    }

    /**
     * 初始化代理适配器adapter
     * 没有初始化时才会初始化
     * */
    private fun initDelegateAdapter(){
        // This runs once per view. The order the adapters are added sets the order in the list: banner,
        // sort filter, then goods.
        if (delegateAdapter == null){
            // 设置下拉刷新监听和加载更多监听
            binding.refreshLayout.setOnRefreshListener { handleRefresh(it) }
            // Both paging gestures go to the presenter through handleRefresh and handleLoadMore;
            // these listeners are set once per view together with the adapters.
            binding.refreshLayout.setOnLoadMoreListener { handleLoadMore(it) }

            val layoutManager = VirtualLayoutManager(context2, LinearLayoutManager.VERTICAL)
            // The DelegateAdapter is built on the same VirtualLayoutManager that is set on the
            // list below, which this pairing requires.
            delegateAdapter = DelegateAdapter(layoutManager)

            val adapters: MutableList<DelegateAdapter.Adapter<*>> = ArrayList()
            val bannerAdapter = RvCategoryGoodsBannerAdapter(context2)
            adapters.add(bannerAdapter)
            this.bannerAdapter = bannerAdapter

            val filterAdapter = RvCategoryGoodsFilterAdapter(context2)
            // A sort change stores the new type and reloads goods from the first page.
            filterAdapter.setListener(object : FilterListener {
                override fun onFilterChanged(type: Int) {
                    presenter.categoryType = type
                    presenter.loadGoodsData(false)
                }
            })
            adapters.add(filterAdapter)
            this.filterAdapter = filterAdapter

            // The list height is read once, here; if the list has not been laid out yet the
            // adapter receives 0.
            val goodsAdapter = RvCategoryGoodsAdapter(context2, binding.thirdCategoryList.height, showInTab)
            goodsAdapter.listener = object : GoodsCategoryListener {
                override fun onGoodsAction(
                    pageBean: BaseMicroComponentBean?,
                    bean: MicroGoodsBean?,
                    view: View?,
                    onShoppingCartRefresh: Runnable?
                ) {
                    (presenter as MicroShopCartPresenter).apply {
                        // The presenter must also be a MicroShopCartPresenter or this cast throws;
                        // the page name and the bean's tracker alias are built from the category
                        // pair stored by showGoodsList.
                        sourcePageName = GoodsCategoryTracker.buildPageName(
                            this@GoodsCategoryFragment.goodsAdapter?.categoryItem,
                            this@GoodsCategoryFragment.goodsAdapter?.subCategoryItem
                        )

                        pageBean?.trackerAlias = GoodsCategoryTracker.buildCategoryId(
                            this@GoodsCategoryFragment.goodsAdapter?.categoryItem,
                            this@GoodsCategoryFragment.goodsAdapter?.subCategoryItem
                        )
                        // Resolves to the presenter's onGoodsAction, which receives the tagged
                        // bean.
                        onGoodsAction(pageBean, bean, view, onShoppingCartRefresh)
                    }
                }

                // The goods adapter's retry reloads only goods, from the first page, keeping the
                // current categories.
                override fun retryLoad() {
                    presenter.loadGoodsData(false)
                }
            }
            adapters.add(goodsAdapter)
            this.goodsAdapter = goodsAdapter

            // Adding the list in one call fixes the section order: banner, sort filter, goods.
            delegateAdapter?.addAdapters(adapters)

            binding.thirdCategoryList.layoutManager = layoutManager
            binding.thirdCategoryList.adapter = delegateAdapter
            // The preloader is attached only after the adapter is set on the list it watches.
            this.goodsAdapter?.attachPreloader(binding.thirdCategoryList)
            delegateAdapter?.notifyDataSetChanged()
        }
    }

    /** 清除排序筛选 */
    private fun clearFilterSelection() {
        // A sort type of -1 leaves no sort option selected.
        filterAdapter?.setSortType(-1)
        filterAdapter?.notifyDataSetChanged()
    }

    /** 清除广告数据 */
    private fun clearBannerData() {
        // A null sub category leaves the banner with nothing to show.
        bannerAdapter?.setSubCategory(null)
        bannerAdapter?.notifyDataSetChanged()
    }

    /** 初始化点击等事件 */
    private fun initViews() {
        // 设置搜索图标
        setSearchIconTint()
        // 设置搜索提示文本
        AppPreferences.setSearchTipsHint(binding.headerSearchHint, 2)

        // Back and cart are shown only when the page is not a tab.
        ViewUtils.setAllVisibility(
            !showInTab,
            binding.backIcon,
            binding.shopCartView
        )

        // Each throttled click ignores repeats within 1000 ms.
        RxHelper.throttleClick(Runnable {
            searchIn()
        }, 1000, binding.headerSearchRoot)

        // The back, badge and cart wiring exists only outside a tab, matching the visibility set
        // above.
        if (!showInTab) {
            RxHelper.throttleClick(Runnable {
                finishActivity()
            }, 1000, binding.backIcon)

            updateShopCartBadge()

            RxHelper.throttleClick(Runnable {
                postNavigation()
            }, 1000, binding.shopCartView)
        }

        // The category header opens the first-level popup.
        RxHelper.throttleClick(Runnable {
            chooseFirstCategory()
        }, 1000, binding.popupLayout)

        initRefreshLayout()
    }

    /** 更新购物车的数量 */
    private fun updateShopCartBadge() {
        // In a tab the badge is hidden and never updated. Example: 120 shows "99+", 5 shows "5",
        // and 0 makes it INVISIBLE so it keeps its space.
        if (!showInTab) {
            val cartNumber = presenter.getCartCount()
            binding.shopCountText.visibility = if (cartNumber > 0) View.VISIBLE else View.INVISIBLE
            if (cartNumber > 99){
                binding.shopCountText.text = "99+"
            } else {
                binding.shopCountText.text = cartNumber.toString()
            }
        }
    }

    /** 搜索入口 */
    private fun searchIn() {
        // Opens search with this page's name, then records the search in the feed tracker.
        SearchRouter
            .searchInitial(2, "商品分类页")
            .navigation(context)
        FeedStreamTracker.getInstance().trackSearch()
    }

    /** 关闭页面 */
    private fun finishActivity() {
        requireActivity().finish()
    }

    /** 购物车入口 */
    private fun postNavigation() {
        // jumpToCartPage is handed to GuestNavigator.route as the action to run.
        GuestNavigator.route(3, Runnable {
            jumpToCartPage()
        }, true, null)
    }

    private fun jumpToCartPage() {
        RouteHelper.buildCartPage().navigation(context)
    }

    /** 选择一级分类 */
    private fun chooseFirstCategory() {
        showCategoryPopup()
    }

    /** 弹出一级分类的弹窗 */
    private fun showCategoryPopup() {
        // The popup is created once per fragment and not cleared with the view, so later opens
        // reuse it.
        if (firstCategoryPopup == null) {
            firstCategoryPopup = CategoryPopupWindow(context2).apply {
                getCategoryAdapter()?.setListener(firstCategoryListener)
                getCategoryAdapter()?.setData(presenter.categoryList, presenter.categoryIndex)
            }
        } else {
            // A reused popup is refilled with the current listener, data and selection.
            firstCategoryPopup?.getCategoryAdapter()?.setListener(firstCategoryListener)
            // Passes the presenter's list and index so the popup matches the strip.
            firstCategoryPopup?.getCategoryAdapter()?.setData(presenter.categoryList, presenter.categoryIndex)
            firstCategoryPopup?.getCategoryAdapter()?.setSelectedPosition(presenter.categoryIndex)
        }

        // Shows only when hidden, 8 dp below the search bar, so repeated clicks do not stack it.
        if (firstCategoryPopup?.isShowing == false){
            firstCategoryPopup?.showAsDropDown(binding.searchBar, 0, ScreenUtils.intDpToPx(8))
        }
    }

    /** 初始化刷新头部和是否允许刷新 */
    private fun initRefreshLayout() {
        // Content is locked while refreshing or loading so taps cannot change the selection
        // mid-request; both gestures stay off until the presenter turns them on.
        binding.refreshLayout.setDisableContentWhenRefresh(true)
        binding.refreshLayout.setDisableContentWhenLoading(true)
        // 是否允许下拉刷新
        setRefreshEnabled(false)
        // 是否允许加载更多
        setLoadMoreEnabled(false)
        binding.refreshLayout.setRefreshHeader(GoodsCategoryRefreshHeader(context2))
    }

    /** 是否允许下拉刷新 */
    override fun setRefreshEnabled(enable: Boolean) {
        binding.refreshLayout.setEnableRefresh(enable)
    }

    /** 是否允许加载更多 */
    override fun setLoadMoreEnabled(enable: Boolean) {
        binding.refreshLayout.setEnableLoadMore(enable)
    }

    /** 是否允许滑动触发加载  - 未满一页的数据滑动监听是否可用 */
    override fun setAutoLoadMoreEnabled(enable: Boolean) {
        // Controls whether the load-more footer fires on its own when the list reaches its end.
        binding.refreshLayout.setEnableAutoLoadMore(enable)
    }

    /** 加载完成 */
    override fun finishLoadMore() {
        // The presenter calls this and finishRefresh when a page request ends.
        binding.refreshLayout.finishLoadMore()
    }

    override fun finishRefresh() {
        binding.refreshLayout.finishRefresh()
    }

    /** 刷新 */
    private fun handleRefresh(refreshLayout: RefreshLayout) {
        // The RefreshLayout argument is not used; the presenter's handlePaging(false) handles the
        // pull.
        presenter.handlePaging(false)
    }

    /** 加载更多 */
    private fun handleLoadMore(refreshLayout: RefreshLayout) {
        // The same call with true requests the next page.
        presenter.handlePaging(true)
    }

    override fun onPreObserve() {
        // Without arguments the page acts as a tab with no preselected ids.
        arguments?.let { bundle ->
            showInTab = bundle.getBoolean("showInTab", true)
            firstCategorySelectId = bundle.getLong("firstCategorySelectId", -1L)
            secondCategorySelectId = bundle.getLong("secondCategorySelectId", -1L)
        }
    }

    /**
     * requireActivity throws when the fragment is not attached.
     */
    override fun getActivity2(): Activity {
        return requireActivity()
    }

    /**
     * Gives the presenter the cart view, which exists even when hidden in tab mode.
     */
    override fun getCartView(): View {
        return binding.shopCartView
    }

    /**
     * The container is the view the base class uses as its status target.
     */
    override fun getStatusTargetView(): View {
        return binding.container
    }

    /**
     * Returns null.
     */
    fun getStatusExtraView(): View? {
        return null
    }

    /**
     * Black-card display follows a positive user id, member prices follow the stored membership,
     * and selected is set so the reloaded current category renders again.
     */
    override fun onUserIdChanged(userId: Long) {
        goodsAdapter?.blackCardEnabled = (userId > 0)
        presenter.selected = true
        goodsAdapter?.memberPriceVisible = AppPreferences.MemberPrefs.isMember()
        getRetryAction().run()
    }

    /** 滚动对应的Recycler列表 */
    private fun scrollRecyclerToPosition(view: RecyclerView, position: Int){
        // A fresh RecyclerView.State is passed because smoothScrollToPosition needs one, not the
        // list's live state.
        view.layoutManager?.smoothScrollToPosition(view, RecyclerView.State(), position)
    }

    /** 延迟滚动对应的Recycler列表 */
    fun scrollToPositionDelayed(view: RecyclerView, position: Int){
        // Posting 100 ms later lets pending layout finish; the catch covers only posting, since
        // the scroll itself runs later outside the try.
        try {
            view.postDelayed({
                scrollRecyclerToPosition(view, position)
            }, 100)
        } catch (exception: Exception){
            NLog.e(exception)
        }
    }
}
