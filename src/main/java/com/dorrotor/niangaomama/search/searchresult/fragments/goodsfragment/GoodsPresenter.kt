/*
 * Loads paged goods search results for one keyword and feeds them into a grid adapter and a sort
 * popup adapter. getNewAdapter and createPopUpAdapter keep the adapters they return, so later
 * answers from refreshData and loadMore only reach adapters made by then. refreshData restarts at
 * page 1 and replaces the kept items, while loadMore appends the next page to the same list; both
 * rebuild the whole adapter list from it. A sort choice from the popup sets orderType and reloads
 * from page 1, and loadGeneration makes load-more answers that began before the newest reload be
 * dropped.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.goodsfragment

import android.annotation.SuppressLint
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.bean.MallItemBean
import com.dorrotor.base_lib.exposure.bean.NativeConvertExSearchBean
import com.dorrotor.base_lib.net.base.BaseSearchListResponse
import com.dorrotor.base_lib.net.bean.RelatedBean
import com.dorrotor.base_lib.net.req.SearchListKnowReqParams
import com.dorrotor.base_lib.net.res.search.SearchAllGoodsVO
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.niangaomama.search.result.AllSearchResultFragment
import com.dorrotor.niangaomama.search.result.component.good.GoodsAdapter
import com.dorrotor.niangaomama.search.result.component.good.GoodsVH
import com.dorrotor.niangaomama.search.searchresult.fragments.adapter.PopUpAdapter
import exposure.ExposureTracker
import app.search4.GoodsItemListener
import app.list.loadmore.GoodsVoMapper
import app.list.loadmore.LoadMoreView
import app.base.listener.OnPositionChangeListener
import search.SearchRepository
import app.trace.SearchResultReporter
import app.exposure2.Tracker

class GoodsPresenter(
    private val mBaseModel: SearchRepository,
    private val mView: LoadMoreView,
    private val keyword: String?,
    private val channel: String?,
    private val relatedBean: RelatedBean?
): OnPositionChangeListener{
    private var popUpAdapter: PopUpAdapter? = null
    /**
     * Kept so updateAdapterItems can push data to it; calling getNewAdapter again replaces it.
     */
    private var goodsAdapter: GoodsAdapter? = null

    /**
     * Next page to request: refreshData asks for page 1 and then sets this to 2, and each
     * non-empty load-more page adds one.
     */
    private var pageNumber: Int = 1 //页码
    /**
     * 排序类型 1 综合 2 最热 3 最新
     */
    private var orderType: Int = 1
    // Incremented on every first-page load; a load-more answer from before it is ignored.
    private var loadGeneration = 0
    //总数据
    private val items = mutableListOf<MallItemBean>()


    fun getNewAdapter(): GoodsAdapter{
        val adapter = object: GoodsAdapter(mView.context2, false) {
            // Gives the grid 8dp between columns and 12dp of padding on the left and right,
            // converted to pixels.
            override fun configLayoutHelper(layoutHelper: GridLayoutHelper) {
                super.configLayoutHelper(layoutHelper)
                layoutHelper.hGap = ScreenUtils.intDpToPx(8)
                layoutHelper.setPaddingLeft(ScreenUtils.intDpToPx(12))
                layoutHelper.setPaddingRight(ScreenUtils.intDpToPx(12))
            }
        }
        adapter.setGoodsItemListener(object: GoodsItemListener {
            override fun onGoodsClick(holder: GoodsVH, position: Int, vo: SearchAllGoodsVO?) {
                // Null items are skipped here, so no exposure is bound for them.
                vo?.run {
                    reportItemExposure(holder, position, this)
                }
            }

            override fun onGoodsBind(holder: GoodsVH, position: Int, vo: SearchAllGoodsVO?) {
                vo?.run {
                    Tracker.SearchTracker.trackSearchResultClick("搜索结果页", "商品-详情",
                        "${this.id},${this.name},${this.url}")
                }

                ExposureTracker.getInstance().reportStayDuration(holder.rootView)

                // Unlike the tracking call above, this runs even when vo is null, and the mapper
                // receives vo as it is.
                SearchResultReporter.INSTANCE.reportSearchMall(position, GoodsVoMapper.toMallItemBean(vo))
            }

        })
        goodsAdapter = adapter
        return adapter
    }

    fun createPopUpAdapter(): PopUpAdapter{
        // The presenter is the popup's position listener, so choices made in the popup return
        // through onPositionChanged.
        val adapter = PopUpAdapter(mView.context2, this)
        popUpAdapter = adapter
        return adapter
    }

    fun refreshData(){
        pageNumber = 1
        // Bumping the generation makes any load-more request still in flight discard its answer.
        loadGeneration++
        val param = SearchListKnowReqParams()
        param.keyWord = keyword
        param.pageNumber = pageNumber
        param.orderType = orderType
        // Ten items per page, the same size loadMore uses.
        param.pageSize = 10
        mBaseModel.searchMallItems(param)
            .subscribe(object : HttpRxObserver<BaseSearchListResponse<MallItemBean>>(
                mView.context2, this.toString() + "init"
            ) {
                // On failure the kept items and pageNumber stay unchanged; only the refresh and
                // dialog states end.
                override fun onFail(throwable: Throwable) {
                    mView.finishRefresh()
                    mView.dismissDialog()
                    mView.showToast21("网络开小差,请稍后重试")
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onValue(listData: BaseSearchListResponse<MallItemBean>) {
                    val data = listData.data
                    Tracker.SearchTracker.trackSearchResultDetail(
                        keyword, listData.searchVersion, "商品", data, relatedBean, channel)
                    // An empty first page shows the error view but keeps the previous items and
                    // adapter list.
                    if (CollectionUtils.isCollectionEmpty(data)) {
                        mView.showNetError()
                    } else {
                        mView.showContent()
                        items.clear()
                        items.addAll(data)
                        updateAdapterItems(items)
                        // The popup receives the server's total count, not the number of items
                        // loaded so far.
                        popUpAdapter?.setResultCount(listData.totalNumber)
                        popUpAdapter?.notifyDataSetChanged()
                    }
                    mView.finishRefresh()
                    // This runs on both branches, so after any successful first-page answer the
                    // next loadMore asks for page 2.
                    pageNumber++
                }
            })
    }

    private fun reportItemExposure(vh: GoodsVH, i: Int, vo: SearchAllGoodsVO){
        // Position is stored 1-based, so the first item reports 1.
        val bean = NativeConvertExSearchBean("搜索结果页_商品", vo.name, "${vo.id}", "商品",
            i + 1, vo.url, vo.requestId, vo.opsRequestMisc)
        // The test fields are filled only when present, as strings.
        if( vo.testStatus != null){
            bean.test_status = "${vo.testStatus}"
        }
        if( vo.testId != null){
            bean.test_id = "${vo.testId}"
        }
        bean.mixedPageId = vo.mixedPageId
        bean.price_type = AllSearchResultFragment.getPriceLabel(vo)
        ExposureTracker.getInstance().bindNativeExposure(vh.rootView, 0, bean)
    }

    fun loadMore() {
        // Takes a snapshot of the generation at request time so a reload that starts before the
        // answer arrives can be detected.
        val generation = loadGeneration
        val param = SearchListKnowReqParams()
        param.keyWord = keyword
        param.pageNumber = pageNumber
        param.orderType = orderType
        param.pageSize = 10
        mBaseModel.searchMallItems(param)
            .subscribe(object: HttpRxObserver<BaseSearchListResponse<MallItemBean>>(mView.context2, this.toString() + "loadMoreData"){
                override fun onFail(throwable: Throwable) {
                    mView.showToast21("网络开小差,请稍后重试")
                    mView.finishLoadMore()
                }

                override fun onValue(listData: BaseSearchListResponse<MallItemBean>) {
                    // The load-more indicator is closed before the stale check, so a dropped
                    // answer still ends it.
                    mView.finishLoadMore()
                    if (generation != loadGeneration) return
                    val data = listData.data
                    if (!CollectionUtils.isCollectionEmpty(data)) {
                        // The page advances only on a non-empty page, so after an empty answer the
                        // same page is requested again.
                        pageNumber++
                        items.addAll(data)
                        updateAdapterItems(items)
                    } else {
                        mView.showToast21("没有更多数据了")
                    }
                }

            })
    }

    fun updateAdapterItems(list: List<MallItemBean>?){
        // A null list counts as empty, and the whole kept list is remapped and handed over as a
        // new mutable copy on every update.
        goodsAdapter?.setGoodsList(GoodsVoMapper.toSearchGoodsVOs((list?: listOf()).toMutableList()))
    }

    fun onSortTabSelected(index: Int) {
        // Tab index and orderType differ: index 2 selects orderType 3 (newest) and index 3 selects
        // orderType 2 (hottest); any other index does nothing.
        when (index) {
            1 -> {
                orderType = 1
                mView.hideLoading()
                // orderType must be set before this call, because refreshData reads it when it
                // builds the request.
                refreshData()
                showSortType("综合")
            }
            2 -> {
                orderType = 3
                mView.hideLoading()
                refreshData()
                showSortType("最新")
            }
            3 -> {
                orderType = 2
                mView.hideLoading()
                refreshData()
                showSortType("最热")
            }
        }
    }

    fun showSortType(type: String){
        // The popup shows the chosen sort label through setKeyword.
        popUpAdapter?.setKeyword(type)
    }

    override fun onPositionChanged(i: Int) {
        // Popup positions go straight through, so they use the same 1 to 3 numbering as the sort
        // tabs.
        onSortTabSelected(i)
    }
}
