/*
 * Drives the category goods page and keeps its paging state. loadCategoryData fetches the
 * first-level category list into categoryList and shows it. loadGoodsData zips a sub-category
 * detail request with a paged goods query, then updates pageNumber and hasMoreGoods and sets the
 * view's refresh and load-more switches. handlePaging chooses what a refresh or load-more does:
 * page within the current second-level sub-page, move to the previous or next sub-page through
 * selectSubItem, or ask the view to open the next first-level category. Callers set
 * firstCategoryId, secondCategoryId, categoryType and categoryIndex, and categoryList must be
 * loaded before handlePaging reads it.
 */
package mall.dorrotor.com.mall.category

import app.ServiceManager
import app.goods.category.GoodsCategoryView
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.base.BaseListResponse
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.base.VoidReq
import com.dorrotor.base_lib.net.res.GoodsCategoryGoodsCombine
import com.dorrotor.base_lib.net.res.GoodsCategoryGoodsItem
import com.dorrotor.base_lib.net.res.GoodsCategoryGoodsListReq
import com.dorrotor.base_lib.net.res.GoodsCategoryItem
import com.dorrotor.base_lib.net.res.GoodsCategorySubItem
import com.dorrotor.base_lib.utils.nlog.NLog
import com.ralvavan.niangaomama.synetro.shopcart.MicroShopCartPresenter
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * 全部分类页对应的 presenter 实现
 */
class GoodsCategoryFragmentPresenter(
    private val mView: GoodsCategoryView
) : MicroShopCartPresenter(mView) {

    /**
     * 页面类型：
     * 1-销量排序
     * 2-价格从低到高排序
     * 3-价格从高到低排序
     * 其他-综合排序
     */
    var categoryType = 0

    var firstCategoryId = 0L
    var subPageIndex = 0 // 二级分类的子页面索引，首页从 0 开始
    /**
     * Sent together with firstCategoryId in every goods request.
     */
    var secondCategoryId = 0L
    var categoryList: List<GoodsCategoryItem>? = null
    var selected = false // 当前 fragment 是否被选中
        set(value) {
            field = value
        }
    var pageNumber = 1
    /**
     * Starts at -1, so the caller must set it to a real index before handlePaging looks up
     * sub-categories.
     */
    var categoryIndex = -1 // 当前执行断点续加载时的一级分类列表索引
    /**
     * Starts as true, so the first load-more goes to loadGoodsData instead of switching sub-pages.
     */
    private var hasMoreGoods = true // 当前分页查询后，是否可能存在更多商品

    fun fetchSubCategoryItem(categoryGoodReq: GoodsCategoryGoodsListReq?): Observable<GoodsCategorySubItem> {
        // If the detail request fails, an empty item is emitted instead, so the zip still delivers
        // the goods page.
        return if (categoryGoodReq != null) {
            ServiceManager.getInstance().getAddressService()
                .getSubCategoryDetail(categoryGoodReq)
                .compose(RxHelper.handleResult())
                .onErrorReturnItem(GoodsCategorySubItem())
        } else {
            // A load-more emits an empty detail right away, so the zip only waits for the goods
            // query.
            Observable.just(GoodsCategorySubItem())
        }
    }

    fun getCartCount(): Int {
        // Gives 0 when mallService is null.
        return mallService?.shopCartNumber ?: 0
    }

    /**
     * 判断当前二级分类索引是否为首个子页面
     */
    fun isFirstSubPage(): Boolean {
        return subPageIndex == 0
    }

    /**
     * 判断当前二级分类索引是否为最后一个子页面
     */
    fun isLastSubPage(): Boolean {
        return if (categoryList != null) {
            // Last only when all three hold: the last first-level category, the last second-level
            // sub-page, and no more goods pages. If secondlist is null, the comparison is false.
            categoryIndex == categoryList!!.lastIndex && subPageIndex == categoryList!![categoryIndex]?.secondlist?.lastIndex && !hasMoreGoods
        } else {
            false
        }
    }

    fun loadCategoryData() {
        mView.setLoadMoreEnabled(true)
        ServiceManager.getInstance().getAddressService()
            .getCategories(VoidReq())
            .compose(RxHelper.handleResult())
            .subscribe(object : HttpRxObserver<List<GoodsCategoryItem>>(mView.context2, toString() + "loadCategoryData") {
                override fun onFail(e: Throwable) {
                    NLog.e(e)
                    mView.showToast("商品类目数据请求失败，请重试~")
                }

                override fun onValue(t: List<GoodsCategoryItem>) {
                    mView.hideLoading()
                    categoryList = t
                    mView.showCategories(categoryList ?: emptyList())
                }
            })
    }

    fun loadGoodsData(loadMore: Boolean) {
        // For example, a load-more from page 1 asks for page 2, and if that request fails, onFail
        // sets it back to 1.
        if (!loadMore) { // 列表重置
            pageNumber = 1
        } else {
            pageNumber++
        }
        val categoryGoodReq = GoodsCategoryGoodsListReq()
        categoryGoodReq.firstId = firstCategoryId
        categoryGoodReq.secondId = secondCategoryId
        // Sort mapping: sales uses orderType 2 descending; price uses orderType 6, ascending for
        // type 2 and descending for type 3; any other value sends a null orderType.
        if (categoryType == 1) { // 1-销量排序
            categoryGoodReq.orderType = 2
            categoryGoodReq.orderDesc = true
        } else if (categoryType == 2) { // 2-价格从低到高排序
            categoryGoodReq.orderType = 6
            categoryGoodReq.orderDesc = false
        } else if (categoryType == 3) { // 3-价格从高到低排序
            categoryGoodReq.orderType = 6
            categoryGoodReq.orderDesc = true
        } else { // 综合排序
            categoryGoodReq.orderType = null
            categoryGoodReq.orderDesc = true
        }
        categoryGoodReq.pageNumber = pageNumber
        // Closes whichever indicator this call started: the footer for load-more, the header for
        // refresh.
        val handleLoadingStatus = {
            if (loadMore) {
                mView.finishLoadMore()
            } else {
                mView.finishRefresh()
            }
        }

        // 一级分类详情数据需要在每次刷新时重新查询，进行数据的更新，这里只有在刷新时，才异步获取
        val sourceObservable1: Observable<GoodsCategorySubItem> = fetchSubCategoryItem(if (!loadMore) {
            categoryGoodReq
        } else {
            null
        })
        // The goods page is queried on both refresh and load-more.
        val sourceObservable2: Observable<BaseListResponse<GoodsCategoryGoodsItem>> = ServiceManager
            .getInstance()
            .getAddressService()
            .queryGoodsClassList(categoryGoodReq).compose(
                RxHelper.handleResult()
            )
        //zip就是zipper:拉链
        Observable.zip(sourceObservable1, sourceObservable2, BiFunction<GoodsCategorySubItem, BaseListResponse<GoodsCategoryGoodsItem>, GoodsCategoryGoodsCombine> { categoryDetail, goodsDataPaging ->
            GoodsCategoryGoodsCombine(categoryDetail, goodsDataPaging)
        })
            .subscribe(object : HttpRxObserver<GoodsCategoryGoodsCombine>(mView.context2, toString() + "loadGoodsData") {
                override fun onFail(e: Throwable) {
                    handleLoadingStatus()
                    NLog.e(e)
                    mView.showToast24("类目商品数据请求失败，请重试~")
                    // A failed refresh turns refresh off and shows the network error. A failed
                    // load-more leaves refresh on and undoes the page increment.
                    mView.setRefreshEnabled(loadMore)
                    if (loadMore) {
                        pageNumber--
                    } else {
                        mView.showNetworkError()
                    }
                }

                override fun onValue(t: GoodsCategoryGoodsCombine) {
                    handleLoadingStatus()
                    // The server's currentPage replaces the local counter.
                    pageNumber = t.classifyGoods.currentPage
                    // For example, currentPage 3 of totalPage 3 gives false, and so does page 2 of
                    // 3 when data is empty.
                    hasMoreGoods = pageNumber < t.classifyGoods.totalPage && t.classifyGoods.data?.isNotEmpty() == true
                    mView.showGoodsList(t.classifyGoods, loadMore, t.classifyDetail)
                    // Refresh stays off on the first sub-page and is on for later ones, so pulling
                    // down can return to an earlier sub-page.
                    mView.setRefreshEnabled(!isFirstSubPage())
                    mView.setAutoLoadMoreEnabled(hasMoreGoods)
                    mView.setLoadMoreFooter(hasMoreGoods)
                    // Uses the hasMoreGoods just computed, so load-more turns off only after the
                    // last page of the last sub-page of the last category.
                    mView.setLoadMoreEnabled(!isLastSubPage())
                }
            })
    }

    /**
     * 执行二级分类子页面的断点续加载操作
     */
    fun handlePaging(loadMore: Boolean) {
        if (!loadMore) { // 刷新时，查询上一个子页面的数据
            // A negative index is set back to 0, so the refresh reloads the first sub-page.
            if (subPageIndex < 0) { // 执行一级分类子页面公共分页数据的加载
                subPageIndex = 0
            }
            if (subPageIndex == 0) {
                loadGoodsData(false)
            } else {
                // 分页恢复处理
                mView.finishRefresh()
                // On a later sub-page, refresh does not query. It ends the header and selects the
                // previous sub-page.
                subPageIndex--
                selectSubItem(categoryIndex, subPageIndex)
            }
        } else { // 执行加载更多的查询操作
            if (hasMoreGoods) { // 存在更多页数据，执行当前子页面的分页查询操作
                loadGoodsData(true)
            } else {
                mView.finishLoadMore()
                // If the list or secondlist is null, this is null and not true, so the else branch
                // moves to the next sub-page.
                val isLastSubItem = subPageIndex == categoryList?.get(categoryIndex)?.secondlist?.lastIndex
                if (isLastSubItem == true) {
                    // 是最后一个二级分类子页面，触发下一个一级分类 item 的加载
                    val curCategoryIndex = categoryIndex + 1
                    // getOrNull makes a load-more past the last first-level category do nothing.
                    val categoryItem = categoryList?.getOrNull(curCategoryIndex)
                    if (categoryItem != null) {
                        mView.updateCategory(curCategoryIndex, true, categoryItem)
                    }
                } else {
                    // 还存在下一页的二级分类子页面，执行二级分类子页面的自动滚动、和切换操作，-> 自动加载执行新页面的数据
                    subPageIndex++
                    selectSubItem(categoryIndex, subPageIndex)
                }
            }
        }
    }

    /**
     * 选中对应的类目商品子页
     */
    private fun selectSubItem(categoryIndex: Int, subPageIndex: Int) {
        // Passes the second-level item at the given indices to the view; nothing happens when the
        // lookup gives null.
        val categoryItem = categoryList?.get(categoryIndex)?.secondlist?.get(subPageIndex)
        if (categoryItem != null) {
            mView.updateSubCategory(subPageIndex, categoryItem, false)
        }
    }
}
