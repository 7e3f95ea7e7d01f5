/*
 * Runs the course tab of a search result screen. It pages course results from the repository into
 * one list and pushes the mapped list into the course adapter, while the pop-up adapter shows the
 * total count and the chosen sort label. getAdapter and createPopUpAdapter must run before any
 * load for results to appear, because every update goes through nullable references set only
 * there. loadFirstPage resets paging and bumps a generation counter, and loadMoreData captures
 * that counter so a stale page is dropped. Sort picks from the pop-up come back through
 * onPositionChanged, which sets the order and reloads, and the nested listener sends tracking for
 * each bound course row.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.coursefragment

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import app.base.listener.OnPositionChangeListener
import app.exposure2.Tracker
import app.search.callback.SearchCourseListener
import app.search.course.CourseVoMapper
import app.trace.SearchResultReporter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.bean.CourseItemBean
import com.dorrotor.base_lib.exposure.bean.NativeConvertExSearchBean
import com.dorrotor.base_lib.net.base.BaseSearchListResponse
import com.dorrotor.base_lib.net.bean.RelatedBean
import com.dorrotor.base_lib.net.req.SearchListKnowReqParams
import com.dorrotor.base_lib.net.res.search.SearchAllCourseVO
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.niangaomama.search.result.component.course.CourseAdapter
import com.dorrotor.niangaomama.search.result.component.course.CourseVH
import com.dorrotor.niangaomama.search.result.component.course.SpecialCourseVH
import com.dorrotor.niangaomama.search.searchresult.fragments.adapter.PopUpAdapter
import exposure.ExposureTracker
import io.reactivex.disposables.Disposable
import search.SearchListView
import search.SearchRepository

class CoursePresenter(
    private val mBaseModel: SearchRepository,
    private val mView: SearchListView,
    private val keyWord: String?,
    private val relatedSource: String?,
    private val related: RelatedBean?
) : OnPositionChangeListener {

    /**
     * Next page to request. It is advanced only after a non-empty page arrives, so after the first
     * page it holds 2.
     */
    private var pageNumber = 1
    /**
     * Items from all loaded pages. It is replaced only when a non-empty first page arrives.
     */
    private val dataList: MutableList<CourseItemBean> = mutableListOf()
    /**
     * Order code sent with every request. onSortSelected maps index 1 to 1, index 2 to 3 and index
     * 3 to 2.
     */
    private var orderType = 1
    // Incremented on every first-page load; a load-more answer from before it is ignored.
    private var loadGeneration = 0
    /**
     * Set by getAdapter. Until then refreshAdapter does nothing.
     */
    private var courseAdapter: CourseAdapter? = null
    /**
     * Set by createPopUpAdapter. Until then the count and label updates are skipped by the safe
     * calls.
     */
    private var popUpAdapter: PopUpAdapter? = null

    fun getAdapter(): CourseAdapter {
        // The anonymous subclass adds 12dp of left and right padding to the linear layout helper.
        return object : CourseAdapter(mView.context2) {
            override fun applyLayoutHelper(layoutHelper: LinearLayoutHelper) {
                super.applyLayoutHelper(layoutHelper)
                layoutHelper.setPaddingLeft(ScreenUtils.intDpToPx(12))
                layoutHelper.setPaddingRight(ScreenUtils.intDpToPx(12))
            }
        }.apply {
            setItemListener(CourseItemListener())
            setRefreshable(false)
            // Calling getAdapter again replaces this reference, and the earlier adapter stops
            // receiving lists.
            courseAdapter = this
        }
    }

    /**
     * The presenter is passed as the position listener, so selections in the pop-up reach
     * onPositionChanged.
     */
    fun createPopUpAdapter() = PopUpAdapter(mView.context2, this).also {
        popUpAdapter = it
    }

    //首页
    fun loadFirstPage() {
        // Reset before building the params so the request asks for page 1.
        pageNumber = 1
        // Bumped before the request, so a load-more started earlier sees a mismatch when its
        // answer arrives.
        loadGeneration++

        val params = SearchListKnowReqParams().apply {
            keyWord = this@CoursePresenter.keyWord
            pageNumber = this@CoursePresenter.pageNumber
            orderType = this@CoursePresenter.orderType
            pageSize = 20
        }
        mBaseModel.searchCourses(params)
            .subscribe(object : HttpRxObserver<BaseSearchListResponse<CourseItemBean>>(
                mView.context2,
                "${this@CoursePresenter}init"
            ) {
                override fun onFail(throwable: Throwable) {
                    mView.showEmptyResult()
                    mView.hideLoading()
                    mView.showSearchError("网络开小差,请稍后重试")
                }

                @SuppressLint("NotifyDataSetChanged")
                override fun onValue(response: BaseSearchListResponse<CourseItemBean>) {
                    val data = response.data
                    // Tracking runs before the empty check, so empty results are reported too.
                    Tracker.SearchTracker.trackSearchResultDetail(
                        keyWord,
                        response.searchVersion,
                        "课程",
                        data,
                        related,
                        relatedSource
                    )
                    // On an empty answer, pageNumber stays 1 and dataList and the adapter keep
                    // what they held before.
                    if (CollectionUtils.isCollectionEmpty(data)) {
                        mView.showEmptyResult()
                        mView.showNetError()
                        return
                    }
                    // After a first page, pageNumber becomes 2, so the next loadMoreData asks for
                    // page 2.
                    pageNumber++
                    popUpAdapter?.resultCount = response.totalNumber
                    popUpAdapter?.notifyDataSetChanged()
                    // Clearing before adding replaces the items of an earlier sort instead of
                    // appending to them.
                    dataList.clear()
                    dataList.addAll(data)
                    refreshAdapter(dataList)
                    mView.showEmptyResult()
                    mView.showContent()
                }

                override fun onSubscribed(d: Disposable) {

                }
            })
    }

    //加载下一页数据
    fun loadMoreData() {
        // Captured at the start, then compared when the answer arrives.
        val generation = loadGeneration
        val params = SearchListKnowReqParams().apply {
            keyWord = this@CoursePresenter.keyWord
            pageNumber = this@CoursePresenter.pageNumber
            orderType = this@CoursePresenter.orderType
            pageSize = 20
        }
        mBaseModel.searchCourses(params)
            .subscribe(object : HttpRxObserver<BaseSearchListResponse<CourseItemBean>>(
                mView.context2,
                "${this@CoursePresenter}loadMoreData"
            ) {
                // pageNumber is unchanged on failure, so a retry asks for the same page.
                override fun onFail(throwable: Throwable) {
                    mView.showSearchError("网络开小差,请稍后重试")
                    mView.finishLoadMore(false)
                }

                override fun onValue(response: BaseSearchListResponse<CourseItemBean>) {
                    // Example: a load-more starts at generation 1, and the user picks a new sort
                    // (generation 2) before it answers. The old page is discarded, but
                    // finishLoadMore is still called so the view's load-more state ends.
                    if (generation != loadGeneration) {
                        mView.finishLoadMore(true)
                        return
                    }
                    val result = response.data
                    // An empty page is treated as the end of results, and pageNumber does not
                    // advance.
                    if (CollectionUtils.isCollectionEmpty(result)) {
                        mView.showSearchError("没有更多数据了")
                        mView.finishLoadMore(false)
                        return
                    }
                    pageNumber++
                    dataList.addAll(result)
                    // The whole accumulated list is mapped again, not just the new page.
                    refreshAdapter(dataList)
                    mView.finishLoadMore(true)
                }

                override fun onSubscribed(d: Disposable) {
                }
            })
    }

    /**
     * Each call maps the whole list to view objects. A null list becomes an empty one, which
     * clears the shown courses.
     */
    fun refreshAdapter(list: MutableList<CourseItemBean>?) {
        courseAdapter?.setCourseList(
            CourseVoMapper.toSearchVOs(list ?: ArrayList())
        )
    }

    /**
     * The index comes from the pop-up position. Values other than 1–3 do nothing. The label is
     * updated right after the request starts, before its answer arrives.
     */
    fun onSortSelected(index: Int) {
        when (index) {
            1 -> {
                orderType = 1
                mView.hideLoading()
                loadFirstPage()
                updateSortType("综合")
            }
            2 -> {
                orderType = 3
                mView.hideLoading()
                loadFirstPage()
                updateSortType("最新")
            }

            3 -> {
                orderType = 2
                mView.hideLoading()
                loadFirstPage()
                updateSortType("最热")
            }
        }
    }

    /**
     * Only stores the label. No notify call is made here, unlike the count update in
     * loadFirstPage.
     */
    fun updateSortType(type: String) {
        popUpAdapter?.keyword = type
    }

    override fun onPositionChanged(position: Int) {
        onSortSelected(position)
    }

    /**
     * A nested, not inner, class, so it cannot reach the presenter's list or adapters.
     */
    class CourseItemListener : SearchCourseListener {
        /**
         * The click report needs a non-null view object and sends id and title joined by a comma.
         * The stay-duration and course reports run even for null, with the mapper given null.
         */
        override fun bindCourse(holder: CourseVH, i: Int, searchAllCourseVO: SearchAllCourseVO?) {
            if (searchAllCourseVO != null) {
                Tracker.SearchTracker.trackSearchResultClick(
                    "搜索结果页",
                    "全部-课程-详情",
                    searchAllCourseVO.courseId.toString() + "," + searchAllCourseVO.courseTitle
                )
            }
            ExposureTracker.getInstance()
                .reportStayDuration(holder.courseRootView)
            SearchResultReporter.INSTANCE.reportSearchCourse(
                i,
                CourseVoMapper.toCourseItemBean(
                    searchAllCourseVO
                )
            )
        }

        override fun bindViewHolder(holder: RecyclerView.ViewHolder, i: Int, searchAllCourseVO: SearchAllCourseVO) {
            // Without a biz type, no exposure is bound for the row.
            if (searchAllCourseVO.bizType == null) return
            // Page opened by this kind of course, reported with the exposure
            val parentPageType = when (searchAllCourseVO.bizType) {
                // Biz types not listed here map to an empty page name.
                1 -> "KnowledgeCombineDetailActivity"
                13 -> "SeriesLevel1Activity"
                14 -> "MainActivity"
                8 -> "MathGameCourseDetailActivity"
                4 -> "MathCourseDetailActivity"
                3 -> "ECEHomeActivityV2"
                else -> ""
            }

            // Only the root views of CourseVH and SpecialCourseVH are tracked. Other holder types
            // return without exposure.
            val itemView = (if (holder is CourseVH) {
                holder.courseRootView
            } else if (holder is SpecialCourseVH) {
                holder.courseRootView
            } else null)?: return
            // The position is sent 1-based, so the first row reports 1. A null courseId becomes
            // the text "null" through toString.
            ExposureTracker.getInstance().bindNativeExposure(
                itemView,
                0,
                NativeConvertExSearchBean(
                    "搜索结果页_课程",
                    searchAllCourseVO.courseTitle,
                    searchAllCourseVO?.courseId.toString() + "",
                    "课程",
                    (i+ 1),
                    parentPageType,
                    searchAllCourseVO.requestId,
                    searchAllCourseVO.opsRequestMisc
                )
            )
        }

        /**
         * Left empty, so this method sends no tracking for special course rows.
         */
        override fun bindSpecialCourse(
            holder: SpecialCourseVH,
            i: Int,
            searchAllCourseVO: SearchAllCourseVO?
        ) {
        }
    }
}
