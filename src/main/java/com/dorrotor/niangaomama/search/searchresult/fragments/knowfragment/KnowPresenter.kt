/*
 * Drives the knowledge tab of search results. It pages knowledge entries from SearchRepository,
 * keeps every loaded page in dataList, and pushes the converted list into a BaiKeAdapter, telling
 * the view when to stop refreshing or loading more. Call getAdapter before loadData or
 * loadMoreData: results reach the screen only through the adapter field, and while that field is
 * null they are kept but not shown. loadData restarts from page 1 and replaces the list, while
 * loadMoreData continues from pageNumber and appends. The nested listener turns item clicks into
 * exposure and click tracking.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.knowfragment

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.bean.IxdeRoBean
import com.dorrotor.base_lib.exposure.bean.NativeConvertExSearchBean
import com.dorrotor.base_lib.net.base.BaseSearchListResponse
import com.dorrotor.base_lib.net.bean.RelatedBean
import com.dorrotor.base_lib.net.req.SearchListKnowReqParams
import com.dorrotor.base_lib.net.res.search.SearchAllBaikeNodeVO
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.HtmlTagStripper
import com.dorrotor.niangaomama.search.result.component.baike.BaiKeAdapter
import com.dorrotor.niangaomama.search.result.component.baike.BaikeVH
import com.ralvavan.niangaomama.R
import app.search.baike.BaikeItemListener
import exposure.ExposureTracker
import app.ixdero.IxdeRoConverter
import search.SearchRepository
import app.exposure2.Tracker

class KnowPresenter(
    private val mBaseModel: SearchRepository,
    private val mView: KnowContract.View,
    private val keyWord: String?,
    private val source: String?,
    private val relatedBean: RelatedBean?
) {
    // 增加列表项之间 空间大小
    private val itemSpace = mView.context2.resources.getDimensionPixelSize(R.dimen.dimen_8dp)
    /**
     * Applied as padding on all four sides of the list's layout helper in getAdapter.
     */
    private val itemPadding = mView.context2.resources.getDimensionPixelSize(R.dimen.dimen_12dp)
    /**
     * Next page to request. It starts at 1 and grows by one only after a non-empty page arrives,
     * so loadData followed by one successful loadMoreData requests pages 1 then 2 and leaves it at
     * 3.
     */
    private var pageNumber: Int = 1
    /**
     * Accumulates entries across pages. Every submit converts the whole list, not just the new
     * page.
     */
    private val dataList: MutableList<IxdeRoBean> = ArrayList<IxdeRoBean>()
    private var adapter: BaiKeAdapter? = null
    /**
     * Each call builds a fresh adapter and replaces the field, so later results go only to the
     * most recently returned one. The !! holds because the field was just assigned.
     */
    fun getAdapter(): DelegateAdapter.Adapter<BaikeVH> {
        val itemListener = KnowBaikeItemListener()
        adapter = object : BaiKeAdapter(mView.context2) {
            override fun configLayoutHelper(layoutHelper: LinearLayoutHelper) {
                layoutHelper.setDividerHeight(itemSpace)
                layoutHelper.setPadding(itemPadding, itemPadding, itemPadding, itemPadding)
            }
        }
        adapter?.setItemListener(itemListener)
        return adapter!!
    }

    fun loadData() {
        // Reset before the request is built, so a refresh always starts from the first page, at 20
        // entries per page.
        pageNumber = 1
        val reqParams = SearchListKnowReqParams().apply {
            keyWord = this@KnowPresenter.keyWord
            pageNumber = this@KnowPresenter.pageNumber
            pageSize = 20
        }
        mBaseModel.searchKnowFoods(reqParams)
            .subscribe(object :
                HttpRxObserver<BaseSearchListResponse<IxdeRoBean>>(mView.context2, this.toString() + "init") {
                override fun onFail(throwable: Throwable) {
                    mView.finishRefresh()
                    mView.showNetError()
                    mView.showError("网络开小差,请稍后重试")
                }

                override fun onValue(data: BaseSearchListResponse<IxdeRoBean>) {
                    val dataList = data.data

                    // Tracking runs before the empty check, so empty results are reported as well.
                    Tracker.SearchTracker.trackSearchResultDetail(
                        keyWord,
                        data.searchVersion,
                        "知识",
                        dataList,
                        relatedBean,
                        source,
                    )

                    // An empty page leaves pageNumber at 1 and the old entries in place, and shows
                    // the empty hint instead.
                    if (CollectionUtils.isCollectionEmpty(dataList)) {
                        mView.finishRefresh()
                        mView.showEmptyHint()
                        return
                    }

                    pageNumber += 1
                    // Clearing first makes a refresh replace earlier pages instead of appending to
                    // them.
                    this@KnowPresenter.dataList.clear()
                    this@KnowPresenter.dataList.addAll(dataList)
                    submitToAdapter(this@KnowPresenter.dataList)
                    mView.finishRefresh()
                    mView.showContent()
                }
            })
    }


    /**
     * Uses pageNumber as the last successful load left it, without resetting it.
     */
    fun loadMoreData() {
        val reqParams = SearchListKnowReqParams().apply {
            keyWord = this@KnowPresenter.keyWord
            pageNumber = this@KnowPresenter.pageNumber
            pageSize = 20
        }
        mBaseModel.searchKnowFoods(reqParams)
            .subscribe(object :
                HttpRxObserver<BaseSearchListResponse<IxdeRoBean>>(
                    mView.context2,
                    this.toString() + "loadMoreData"
                ) {
                override fun onFail(throwable: Throwable) {
                    mView.showError("网络开小差,请稍后重试")
                    mView.finishLoadMore()
                }

                override fun onValue(data: BaseSearchListResponse<IxdeRoBean>) {
                    val dataList = data.data
                    // An empty page means the end of results. pageNumber stays put, so a later
                    // call asks for the same page again.
                    if (CollectionUtils.isCollectionEmpty(dataList)) {
                        mView.showError("没有更多数据了")
                        mView.finishLoadMore()
                        return
                    }
                    pageNumber += 1
                    this@KnowPresenter.dataList.addAll(dataList)
                    submitToAdapter(this@KnowPresenter.dataList)
                    mView.finishLoadMore()
                }
            })
    }

    private fun submitToAdapter(list: List<IxdeRoBean>) {
        adapter?.submitList(IxdeRoConverter.convert(list))
    }

    /**
     * Holds no reference to the presenter and only reports tracking.
     */
    private class KnowBaikeItemListener : BaikeItemListener {
        override fun onBaikeItemClick(holder: BaikeVH, position: Int, vo: SearchAllBaikeNodeVO) {
            val navigatePath = vo.redirectUrl
            // Binds exposure data to the clicked row. position + 1 gives a 1-based rank, and span
            // tags are removed from the title.
            ExposureTracker.getInstance().bindNativeExposure(
                holder.rootView,
                0,
                NativeConvertExSearchBean(
                    "搜索结果页_知识",
                    HtmlTagStripper.removeHtmlTag(vo.nodeTitle, "span"),
                    vo.nodeId.toString() + "",
                    "知识", position + 1,
                    navigatePath, vo.requestId, vo.opsRequestMisc
                )
            )
        }

        override fun onBaikeMoreClick(holder: BaikeVH, position: Int, vo: SearchAllBaikeNodeVO) {
            // A null bizType returns before anything else, so no stay duration is reported either.
            val bizType = vo.bizType ?: return
            // Only values 1 and 2 are tracked as clicks. Any other value skips straight to the
            // stay-duration report.
            when (bizType) {
                1 -> {
                    // 育儿知识
                    Tracker.SearchTracker.trackSearchResultClick(
                        "搜索结果页",
                        "育儿知识-详情",
                        vo.nodeId.toString() + "," + vo.nodeTitle
                    )
                }

                2 -> {
                    // 辅食大全
                    Tracker.SearchTracker.trackSearchResultClick(
                        "搜索结果页",
                        "辅食大全-详情",
                        vo.nodeId.toString() + "," + vo.nodeTitle
                    )
                }
            }
            ExposureTracker.getInstance().reportStayDuration(holder.rootView)
        }
    }
}
