/*
 * Shows the combined search result list. Each server response of a known type becomes one section
 * of vlayout sub-adapters, and all sections are stacked in a single RecyclerView. A view model
 * passed in through newInstance supplies a load state and a result list as LiveData. initEvents
 * observes both, and each new list is rebuilt from scratch by renderSections, which calls one
 * build method per type and then appends a footer. sectionTags records the labels of non-empty
 * sections in render order, and item callbacks look up their own label there to send a section
 * index with exposure events. Goods and course sections can page in more items: a load-more
 * adapter asks the view model, which answers through a listener that appends to goodsList or
 * courseList and refreshes that section.
 */
package com.dorrotor.niangaomama.search.result

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.ralvavan.niangaomama.R
import com.dorrotor.base_lib.bean.PostItemBean
import com.dorrotor.base_lib.exposure.bean.NativeConvertExSearchBean
import com.dorrotor.base_lib.link.LinkPaths
import com.dorrotor.base_lib.net.res.search.SearchAllBaikeNodeVO
import com.dorrotor.base_lib.net.res.search.SearchAllCourseVO
import com.dorrotor.base_lib.net.res.search.SearchAllGoodsVO
import com.dorrotor.base_lib.net.res.search.SearchAllPostVO
import com.dorrotor.base_lib.net.res.search.SearchAllRecipeVO
import com.dorrotor.base_lib.net.res.search.SearchAllResponse
import com.dorrotor.base_lib.net.res.search.SearchAllWeekBookVO
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.HtmlTagStripper
import com.dorrotor.base_lib.utils.RouterPostcards
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.AppPreferences
import com.dorrotor.base_lib.utils.nlog.NLog
import com.dorrotor.niangaomama.search.result.component.baike.BaiKeAdapter
import com.dorrotor.niangaomama.search.result.component.baike.BaikeVH
import com.dorrotor.niangaomama.search.result.component.course.CourseAdapter
import com.dorrotor.niangaomama.search.result.component.course.CourseVH
import com.dorrotor.niangaomama.search.result.component.course.SpecialCourseVH
import com.dorrotor.niangaomama.search.result.component.foot.FootAdapter
import com.dorrotor.niangaomama.search.result.component.good.GoodLoadMoreAdapter
import com.dorrotor.niangaomama.search.result.component.good.GoodsAdapter
import com.dorrotor.niangaomama.search.result.component.good.GoodsVH
import com.dorrotor.niangaomama.search.result.component.good.LoadMoreStyle2VH
import com.dorrotor.niangaomama.search.result.component.post.PostAdapter
import com.dorrotor.niangaomama.search.result.component.post.PostVH
import com.dorrotor.niangaomama.search.result.component.recipe.RecipeAdapter
import com.dorrotor.niangaomama.search.result.component.recipe.RecipeVH
import com.dorrotor.niangaomama.search.result.component.title.SearchTitleAdapter
import com.dorrotor.niangaomama.search.result.component.weekbook.WeekBookAdapter
import com.dorrotor.niangaomama.search.result.component.weekbook.WeekBookVH
import com.dorrotor.niangaomama.search.result.viewmodel.AllSearchResultViewModel
import com.dorrotor.niangaomama.search.searchresult.SearchResultActivity
import com.dorrotor.niangaomama.search.searchresult.fragments.BaseSearchFragment
import com.dorrotor.niangaomama.search.searchresult.fragments.foodfragment.SearchRecipeConverter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.config.ApiUrls
import app.search.baike.BaikeItemListener
import app.search.course.CourseVoMapper
import app.search.callback.SearchCourseListener
import exposure.ExposureTracker
import app.search4.GoodsItemListener
import app.search4.LoadMoreListener
import app.search3.SearchResultTypeListener
import com.dorrotor.niangaomama.search.result.viewmodel.CourseLoadMoreListener
import com.dorrotor.niangaomama.search.result.viewmodel.GoodsLoadMoreListener
import app.list.loadmore.GoodsVoMapper
import searchresult.SearchPostCallback
import com.dorrotor.base_lib.net.res.search.isEmpty
import app.search.recipe.RecipeClickListener
import app.trace.SearchResultReporter
import com.dorrotor.niangaomama.search.result.component.loadmore.LoadMoreHandler
import com.dorrotor.niangaomama.search.result.component.title.SearchItemClickListener
import app.exposure2.Tracker
import app.search.weekbook.WeekBookListener
import java.util.ArrayList
import java.util.LinkedList

/**
 * Needs newInstance to set viewModel before the view is created, and a host that implements
 * SearchResultTypeListener for title links. Both are lateinit fields that throw if read before
 * they are assigned.
 */
class AllSearchResultFragment : BaseSearchFragment() {
    private lateinit var viewModel: AllSearchResultViewModel
    /**
     * Stays null until bindViews runs. The base class draws its loading, error and empty states
     * over this view.
     */
    private var refreshLayout: SmartRefreshLayout? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var interactionActivity: SearchResultTypeListener

    /**
     * Replaced by a new list on every render. It holds the sub-adapters in screen order, with the
     * footer always last.
     */
    private var delegateAdapters: ArrayList<DelegateAdapter.Adapter<out RecyclerView.ViewHolder>>? = null
    /**
     * Holds the labels of the sections that rendered, in response order, and only for non-empty
     * lists. A label's index is the section index sent with exposure events. For example, goods
     * then baike, both non-empty, gives ["商品","百科"], so a baike item reports section 1. A label
     * that is not present gives -1 from indexOf.
     */
    val sectionTags: LinkedList<String> = LinkedList()
    /**
     * Running item list for the paged goods section. It is reset from the response on each build,
     * then grown by every load-more page delivered through the view model listener.
     */
    private val goodsList: MutableList<SearchAllGoodsVO> = ArrayList()
    /**
     * Running item list for the paged course section. It is reset on each course build and
     * extended by each page the view model returns.
     */
    private val courseList: MutableList<SearchAllCourseVO> = ArrayList()

    private fun addSectionTag(tag: String) {
        sectionTags.add(tag)
    }

    /**
     * Each value carries the label stored in sectionTags and looked up by item callbacks. UNKNOWN
     * marks types that renderSections skips.
     */
    enum class AdapterPosition(val label: String) {
        BAIKE("百科"), GOOD("商品"), COURSE("课程"), LISTEN_BOOK("听书"), RECIPE("辅食"), POST("帖子"), UNKNOWN("未知");
    }


    /**
     * Codes 1 to 6 map in order to BAIKE, GOOD, COURSE, LISTEN_BOOK, RECIPE and POST. Null or any
     * other code, for example 7, gives UNKNOWN.
     */
    private fun toAdapterPosition(type: Int?): AdapterPosition {
        return when (type) {
            1 -> {
                AdapterPosition.BAIKE
            }
            2 -> {
                AdapterPosition.GOOD
            }
            3 -> {
                AdapterPosition.COURSE
            }
            4 -> {
                AdapterPosition.LISTEN_BOOK
            }
            5 -> {
                AdapterPosition.RECIPE
            }
            6 -> {
                AdapterPosition.POST
            }
            else -> {
                AdapterPosition.UNKNOWN
            }
        }
    }

    /**
     * The base class runs this on retry. It calls initEvents again, which attaches observers to
     * the same LiveData on the view lifecycle.
     */
    override fun getRetryAction(): Runnable? {
        return Runnable { initEvents() }
    }

    /**
     * Loading, error and empty states from the base class are shown in place of the refresh
     * layout, which is null before bindViews.
     */
    override fun getStatusTargetView(): View? {
        return refreshLayout
    }

    override fun getEmptyText(): String? {
        return "暂时还没找到相关内容哦"
    }

    /**
     * Takes codes from viewModel.loadState: 0 hides loading, 1 shows the network-error state, 2
     * shows content, and any other value dismisses the dialog.
     */
    private fun showState(state: Int) {
        when (state) {
            0 -> {
                hideLoading()
            }
            1 -> {
                showNetError()
            }
            2 -> {
                showContent()
            }
            else -> {
                dismissDialog()
            }
        }
    }

    /**
     * Must run before initEvents, because renderSections uses recyclerView and the status views
     * use refreshLayout.
     */
    private fun bindViews(view: View) {
        refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
    }

    /**
     * Public because getRetryAction calls it too. Any exception while wiring the observers is
     * printed and swallowed, which leaves the screen as it was.
     */
    fun initEvents() {
        try {
            // Read only for the log line below.
            val listLiveData = viewModel.resultList
            NLog.info(
                "AllSearchResultFragment", "initEvent ,dataStatus = " + viewModel.loadState +
                        " , pageData = " + listLiveData
            )

            // Both observers are tied to viewLifecycleOwner, so they stop delivering once the
            // fragment's view is destroyed.
            viewModel.loadState.observe(viewLifecycleOwner) {
                showState(it)
            }

            // Runs for each new result list. A null list is treated as empty, which gives a zero
            // total and a render holding only the footer.
            viewModel.resultList.observe(viewLifecycleOwner) { list ->
                val results = list ?: emptyList()
                var totalCount = 0

                // Sums totalNumber over all responses, counting null as 0. For example, totals of
                // 3, null and 0 add up to 3, so content is shown.
                for (response in results) {
                    val count = response.totalNumber
                    totalCount += count ?: 0
                }

                // The state depends only on this sum. A zero total switches to the network-error
                // state; any positive total shows content, whatever the item lists hold.
                if (totalCount == 0) {
                    showNetError()
                } else {
                    showContent()
                }

                // Render errors are printed and swallowed, so a bad response cannot crash the
                // observer.
                try {
                    renderSections(requireContext(), results)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Throws away the previous adapters and tags, then builds a fresh layout manager and
     * DelegateAdapter for the new list. Each emission therefore fully replaces what is on screen.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun renderSections(context: Context, list: List<SearchAllResponse>) {
        delegateAdapters = ArrayList()
        // Cleared before rebuilding because item callbacks read sectionTags when they fire.
        // Leftover labels would shift every reported section index.
        sectionTags.clear()
        for (response in list) {
            // Types outside 1 to 6 are dropped before any builder runs, so they add neither
            // adapters nor a tag.
            val position = toAdapterPosition(response.type)
            if (position == AdapterPosition.UNKNOWN) {
                continue
            }

            // Each builder returns either nothing for an empty list, or a title adapter and a
            // content adapter. The paged goods and course sections may add a load-more adapter as
            // a third.
            val list1: List<DelegateAdapter.Adapter<out RecyclerView.ViewHolder>>
            when (response.type) {
                1 -> {
                    list1 = buildBaikeSection(context, response)
                    delegateAdapters?.addAll(list1)
                    // A tag is added only when the section's list has items, so an empty type
                    // leaves no gap in the section indices.
                    if (!response.baikeNodeList.isNullOrEmpty()) {
                        addSectionTag(position.label)
                    }
                }


                // Building goods resets goodsList and, when paging applies, registers the goods
                // load-more listener on the view model.
                2 -> {
                    list1 = buildGoodsSection(context, response)
                    delegateAdapters?.addAll(list1)
                    if (!response.goodsList.isNullOrEmpty()) {
                        addSectionTag(position.label)
                    }
                }

                // Building courses resets courseList and, when paging applies, registers the
                // course load-more listener on the view model.
                3 -> {
                    list1 = buildCourseSection(context, response)
                    delegateAdapters?.addAll(list1)
                    if (!response.courseList.isNullOrEmpty()) {
                        addSectionTag(position.label)
                    }
                }

                // The week book title link opens the bookshelf instead of switching the result
                // tab.
                4 -> {
                    list1 = buildWeekBookSection(context, response)
                    delegateAdapters?.addAll(list1)
                    if (!response.weekBookList.isNullOrEmpty()) {
                        addSectionTag(position.label)
                    }
                }

                5 -> {
                    list1 = buildRecipeSection(context, response)
                    delegateAdapters?.addAll(list1)
                    if (!response.recipeList.isNullOrEmpty()) {
                        addSectionTag(position.label)
                    }
                }

                6 -> {
                    list1 = buildPostSection(context, response)
                    delegateAdapters?.addAll(list1)
                    if (!response.postList.isNullOrEmpty()) {
                        addSectionTag(position.label)
                    }
                }
            }
        }

        // The footer is appended after every section and is always set visible.
        delegateAdapters?.let {
            val adapter = FootAdapter(context)
            adapter.visible = true
            it.add(adapter)
        }

        // A new vertical layout manager is created per render, so no layout state carries over
        // from the previous result list.
        val layoutManager = VirtualLayoutManager(context, VirtualLayoutManager.VERTICAL)
        var delegateAdapter = DelegateAdapter(layoutManager, true)
        delegateAdapter.addAdapters(delegateAdapters)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(delegateAdapter)
        // With no item animator, inserted, changed and removed items, including load-more updates,
        // are applied without animation.
        recyclerView.setItemAnimator(null)

        // Only the first GoodsAdapter in the list is given the RecyclerView. When there is no
        // goods section, this step does nothing.
        val goodsAdapter =
            delegateAdapters?.firstOrNull { it is GoodsAdapter } as? GoodsAdapter
        goodsAdapter?.setRecyclerView(this@AllSearchResultFragment.recyclerView)
        // A full refresh is used because the whole adapter set has just been replaced.
        delegateAdapter.notifyDataSetChanged()
    }


    /**
     * Stores the host as the tab switcher only when it implements SearchResultTypeListener.
     * Otherwise the field stays unset, and any title link that calls it would throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SearchResultTypeListener) {
            interactionActivity = context
        }
    }

    /**
     * Only inflates the layout and binds the views. Observing waits for onViewCreated, where
     * viewLifecycleOwner is available.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View =
            inflater.inflate(R.layout.search_fragment_all_search_result, container, false)
        bindViews(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing starts here because viewLifecycleOwner is valid only once the view exists.
        initEvents()
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            Tracker.SearchTracker.trackSearchResultClick("搜索结果页", "全部", null)
        }
    }

    /**
     * Builds the 听书 section: a title, a "查看全部" link when fewer books arrived than totalNumber, and
     * the book list.
     */
    private fun buildWeekBookSection(
        context: Context,
        response: SearchAllResponse
    ): List<DelegateAdapter.Adapter<out RecyclerView.ViewHolder>> {
        if (CollectionUtils.isCollectionEmpty(response.weekBookList)) {
            return emptyList()
        }

        val weekBookList = response.weekBookList
        // For example, 3 books with totalNumber 10 shows the link. 10 of 10, or a null total, does
        // not.
        val weekBookSize: Int = if (weekBookList == null) 0 else weekBookList.size
        val total: Int = response.totalNumber ?: 0
        val showMore: Boolean = (weekBookSize < total)

        val titleAdapter = SearchTitleAdapter(context)
        titleAdapter.title = response.tabName
        if (showMore) {
            // "查看全部 " is five characters, so the span from 5 to the end colours only the count: in
            // "查看全部 12", only "12" is coloured.
            val total = "查看全部 " + response.totalNumber
            val ssb = SpannableStringBuilder(total)
            val color = Color.parseColor("#12B4C7")
            val start = 5
            ssb.setSpan(ForegroundColorSpan(color), start, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            titleAdapter.subTitle = ssb
            titleAdapter.setListener(object : SearchItemClickListener {
                override fun onItemClick(view: View) {
                    // Opens the bookshelf through the router rather than calling the host's tab
                    // switch.
                    RouterPostcards.navigateBookshelf().navigation()
                }
            })
        }

        val adapter = WeekBookAdapter(context)
        adapter.weekBooks = response.weekBookList
        // onWeekBookClick binds the exposure record to the row. onWeekBookExpose sends the tracked
        // click with "id,title" and reports stay duration.
        adapter.listener = (object : WeekBookListener {
            override fun onWeekBookClick(
                holder: WeekBookVH,
                position: Int,
                searchAllWeekBookVO: SearchAllWeekBookVO
            ) {
                // Looked up when the callback fires, so it reflects the sectionTags of the render
                // currently on screen.
                val sectionPosition = sectionTags.indexOf(AdapterPosition.LISTEN_BOOK.label)
                // A missing category or course id becomes 0 in the detail URL.
                val url =
                    LinkPaths.baseUrl + LinkPaths.WeekBookLinks.buildWeekBookUrl(
                        searchAllWeekBookVO.categoryId ?: 0L,
                        searchAllWeekBookVO.courseId ?: 0L
                    )
                // position + 1 makes the rank within the section start at 1, and "span" tags are
                // stripped from the title first.
                ExposureTracker.getInstance().bindNativeExposure(
                    holder.rootView,
                    sectionPosition,
                    NativeConvertExSearchBean(
                        "搜索结果页_全部",
                        HtmlTagStripper.removeHtmlTag(searchAllWeekBookVO.categoryTitle, "span"),
                        "" + searchAllWeekBookVO.categoryId,
                        "听书",
                        position + 1,
                        url, searchAllWeekBookVO.requestId, searchAllWeekBookVO.opsRequestMisc
                    )
                )
            }

            override fun onWeekBookExpose(
                holder: WeekBookVH,
                position: Int,
                weekBookData: SearchAllWeekBookVO
            ) {
                // The detail text is the category id and the stripped title joined by a comma. A
                // null id appears as the text "null".
                Tracker.SearchTracker.trackSearchResultClick(
                    "搜索结果页",
                    "全部-每周听书-详情",
                    weekBookData.categoryId.toString() + "," + HtmlTagStripper.removeHtmlTag(
                        weekBookData.categoryTitle,
                        "span"
                    )
                )
                ExposureTracker.getInstance().reportStayDuration(holder.rootView)
            }
        })

        return listOf(titleAdapter, adapter)
    }

    /**
     * Builds the 百科 section: a title with an optional "查看全部" link that switches to the BAIKE tab,
     * followed by the node list.
     */
    private fun buildBaikeSection(
        context: Context,
        response: SearchAllResponse
    ): List<DelegateAdapter.Adapter<out RecyclerView.ViewHolder>> {
        if (CollectionUtils.isCollectionEmpty(response.baikeNodeList)) {
            return emptyList()
        }

        val titleAdapter = SearchTitleAdapter(context)
        val baikeNodeList = response.baikeNodeList
        val baikeNodeListSize: Int = if (baikeNodeList == null) 0 else baikeNodeList.size
        // The link appears only when the returned nodes are fewer than totalNumber. For example, 2
        // of 8 shows it; a null total counts as 0, so it is hidden.
        val showMore: Boolean =
            (baikeNodeListSize < (response.totalNumber ?: 0))
        if (showMore) {
            val total = "查看全部 " + response.totalNumber
            val ssb = SpannableStringBuilder(total)
            val color = Color.parseColor("#12B4C7")
            val start = 5
            ssb.setSpan(ForegroundColorSpan(color), start, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            titleAdapter.subTitle = ssb
            titleAdapter.setListener(object : SearchItemClickListener {
                override fun onItemClick(view: View) {
                    // Switches the host activity to the BAIKE result tab.
                    interactionActivity.onSearchType(SearchResultActivity.SearchResultEnum.BAIKE)
                }
            })
        }
        titleAdapter.title = response.tabName

        val adapter = BaiKeAdapter(context)
        // The list adapter's show-more flag is always set here, independent of whether the title
        // link appears.
        adapter.setShowMore(true)
        adapter.submitList(response.baikeNodeList)
        adapter.setListener(object : BaikeItemListener {
            override fun onBaikeItemClick(
                holder: BaikeVH,
                position: Int,
                searchAllBaikeNodeVO: SearchAllBaikeNodeVO
            ) {
                // The node's redirect URL becomes the link stored in the exposure record.
                val redirectUrl = searchAllBaikeNodeVO.redirectUrl

                val sectionPosition = sectionTags.indexOf(AdapterPosition.BAIKE.label)
                ExposureTracker.getInstance().bindNativeExposure(
                    holder.rootView,
                    sectionPosition,
                    NativeConvertExSearchBean(
                        "搜索结果页_全部", HtmlTagStripper.removeHtmlTag(
                            searchAllBaikeNodeVO.nodeTitle, "span"
                        ), "" + searchAllBaikeNodeVO.nodeId, "知识", position + 1, redirectUrl,
                        searchAllBaikeNodeVO.requestId, searchAllBaikeNodeVO.opsRequestMisc
                    )
                )
            }

            // onBaikeMoreClick sends the tracked click with "nodeId,stripped title" and reports
            // how long the row stayed in view.
            override fun onBaikeMoreClick(
                holder: BaikeVH,
                position: Int,
                searchAllBaikeNodeVO: SearchAllBaikeNodeVO
            ) {
                Tracker.SearchTracker.trackSearchResultClick(
                    "搜索结果页",
                    "全部-育儿知识-详情",
                    searchAllBaikeNodeVO.nodeId.toString() + "," +
                            HtmlTagStripper.removeHtmlTag(searchAllBaikeNodeVO.nodeTitle, "span")
                )
                ExposureTracker.getInstance().reportStayDuration(holder.rootView)
            }
        })

        return listOf(titleAdapter, adapter)
    }

    //课程模块构建
    private fun buildCourseSection(
        context: Context,
        response: SearchAllResponse
    ): List<DelegateAdapter.Adapter<out RecyclerView.ViewHolder>> {
        // Course section: a title, the course list and, when paging applies, a load-more adapter.
        // courseList is reset here, so paging always starts again from the first page of this
        // response.
        if (CollectionUtils.isCollectionEmpty(response.courseList)) {
            return emptyList()
        }

        courseList.clear()
        courseList.addAll(response.courseList!!)

        //判断是否有"查看全部"
        val totalNumber: Int = response.totalNumber ?: 0
        val courseListSize: Int = if (response.courseList == null) 0 else response.courseList!!.size
        val courses = response.courseList!!
        // Course paging needs more results than were returned and a total above 20. For example, 5
        // of 15 shows nothing, 5 of 25 shows the link and the load-more row, and 25 of 25 shows
        // neither.
        val showMore: Boolean = courseListSize < totalNumber && totalNumber > 20

        val titleAdapter = SearchTitleAdapter(context)
        titleAdapter.title = response.tabName

        if (showMore) {
            val total = "查看全部 " + response.totalNumber
            val builder = SpannableStringBuilder(total)
            val color = Color.parseColor("#12B4C7")
            val start = 5
            builder.setSpan(
                ForegroundColorSpan(color),
                start,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            titleAdapter.subTitle = builder
            titleAdapter.setListener(object : SearchItemClickListener {
                override fun onItemClick(view: View) {
                    // Switches the host activity to the COURSE result tab.
                    interactionActivity.onSearchType(SearchResultActivity.SearchResultEnum.COURSE)
                }
            })
        }

        val adapter = CourseAdapter(context)
        adapter.setShowMore(true)
        // bindCourse and bindSpecialCourse do the same three things for the two holder kinds: a
        // tracked click, a stay-duration report and a course report. bindViewHolder binds the
        // exposure record with a link chosen by bizType.
        adapter.setListener(object : SearchCourseListener {
            override fun bindCourse(
                holder: CourseVH,
                position: Int,
                searchAllCourseVO: SearchAllCourseVO?
            ) {
                // Fields are read through safe calls and toString, so a null VO puts the text
                // "null" into the event.
                Tracker.SearchTracker.trackSearchResultClick(
                    "搜索结果页",
                    "全部-课程-详情",
                    searchAllCourseVO?.courseId.toString() + "," +
                            HtmlTagStripper.removeHtmlTag(
                                searchAllCourseVO?.courseTitle.toString(),
                                "span"
                            )
                )
                ExposureTracker.getInstance().reportStayDuration(holder.courseRootView)
                SearchResultReporter.INSTANCE.reportSearchCourseAll(
                    position,
                    CourseVoMapper.toCourseItemBean(searchAllCourseVO)
                )
            }

            override fun bindSpecialCourse(
                holder: SpecialCourseVH,
                position: Int,
                searchAllCourseVO: SearchAllCourseVO?
            ) {
                Tracker.SearchTracker.trackSearchResultClick(
                    "搜索结果页",
                    "全部-课程-详情",
                    searchAllCourseVO?.courseId.toString() + "," +
                            HtmlTagStripper.removeHtmlTag(
                                searchAllCourseVO?.courseTitle.toString(),
                                "span"
                            )
                )
                ExposureTracker.getInstance().reportStayDuration(holder.courseRootView)
                SearchResultReporter.INSTANCE.reportSearchCourseAll(
                    position,
                    CourseVoMapper.toCourseItemBean(searchAllCourseVO)
                )
            }

            override fun bindViewHolder(
                holder: RecyclerView.ViewHolder,
                position: Int,
                searchAllCourseVO: SearchAllCourseVO
            ) {
                // The link depends on bizType. Type 1 builds a knowledge detail link from id, type
                // and source. Type 3 uses a fixed route. Types 4, 8 and 10 format the courseId
                // into their route patterns, and 8 also passes "8". Types 13 and 14 use the
                // course's own detail URL. Any other type leaves the link empty.
                var targetUrl = ""
                when (searchAllCourseVO.bizType) {
                    1 -> {
                        targetUrl = LinkPaths.baseUrl + LinkPaths.KnowledgeLinks.buildKnowledgeDetailUrl(
                            searchAllCourseVO.courseId ?: 0L, searchAllCourseVO.type ?: 0, 0,
                            searchAllCourseVO.sourceType.toString()
                        )
                    }
                    3 -> {
                        targetUrl = LinkPaths.baseUrl + LinkPaths.ZaojiaoLinks.zaojiaoRoute.first
                    }
                    4 -> {
                        targetUrl = LinkPaths.baseUrl + String.format(
                            LinkPaths.MathLinks.courseDetailRoute.first,
                            searchAllCourseVO.courseId
                        )
                    }
                    8 -> {
                        targetUrl = LinkPaths.baseUrl + String.format(
                            LinkPaths.MathLinks.mathGameRoute.first, searchAllCourseVO.courseId, "8"
                        )
                    }
                    10 -> {
                        targetUrl = LinkPaths.baseUrl + String.format(
                            LinkPaths.FollowLinks.followRoute.first,
                            searchAllCourseVO.courseId
                        )
                    }

                    13, 14 -> {
                        targetUrl = searchAllCourseVO.courseDetailUrl.toString()
                    }
                    else -> {}
                }

                // Only CourseVH and SpecialCourseVH expose a root view. For any other holder,
                // itemView stays null and exposure binding is skipped.
                var itemView: View? = null
                when (holder) {
                    is CourseVH -> {
                        itemView = holder.courseRootView
                    }
                    is SpecialCourseVH -> {
                        itemView = holder.courseRootView
                    }
                }

                val sectionPosition = sectionTags.indexOf(AdapterPosition.COURSE.label)
                itemView?.let {
                    ExposureTracker.getInstance().bindNativeExposure(
                        it, sectionPosition,
                        NativeConvertExSearchBean(
                            "搜索结果页_全部",
                            HtmlTagStripper.removeHtmlTag(searchAllCourseVO.courseTitle, "span"),
                            "" + searchAllCourseVO.courseId,
                            "课程",
                            position + 1, targetUrl,
                            searchAllCourseVO.requestId, searchAllCourseVO.opsRequestMisc
                        )
                    )
                }
            }
        })
        // The first page comes straight from the response list. Later pages pass the accumulated
        // courseList instead.
        adapter.setCourses(courses)
        if (showMore) {
            // The load-more row requests the next page for the first type 3 response in the
            // current result list. A null view model or list makes it return without doing
            // anything.
            val loadMoreAdapter = GoodLoadMoreAdapter(context, viewModel,
                object : LoadMoreHandler {
                    override fun loadMore(viewModel: AllSearchResultViewModel?) {
                        val value = viewModel?.resultList?.value ?: return
                        for (response in value) {
                            if (response.type == 3) {
                                viewModel.loadMoreCourseData(response)
                                break
                            }
                        }
                    }
                })

            // The row starts out shown; the course listener below later hides or removes it.
            loadMoreAdapter.showLoadMore = true
            loadMoreAdapter.bindListener = (object : LoadMoreListener {
                override fun onLoadMoreBind(
                    holder: LoadMoreStyle2VH,
                    position: Int
                ) {
                    // Binding the load-more row reports its stay duration.
                    ExposureTracker.getInstance().reportStayDuration(holder.container)
                }

                override fun onLoadMoreClick(holder: LoadMoreStyle2VH, position: Int) {
                    // The load-more row is recorded with the title "查看更多", rank 0, and no id or
                    // link.
                    val bean = NativeConvertExSearchBean("搜索结果页_全部", "查看更多", "", "课程", 0, "")
                    val sectionPosition = sectionTags.indexOf(AdapterPosition.COURSE.label)
                    ExposureTracker.getInstance().bindNativeExposure(
                        holder.container,
                        sectionPosition,
                        bean
                    )
                }
            })

            //当点击查看更多，此时获取到的courseItemList有对应的数据，直接进行对应的处理
            viewModel.setCourseListener(object : CourseLoadMoreListener {
                override fun onLoadMore(
                    loadMoreGoodsList: MutableList<SearchAllCourseVO>,
                    isLoadMore: Boolean
                ) {
                    // Each page is appended to courseList, and the whole accumulated list is
                    // passed back to the course adapter.
                    courseList.addAll(loadMoreGoodsList)
                    val newData: MutableList<SearchAllCourseVO> = ArrayList<SearchAllCourseVO>()
                    newData.addAll(courseList)
                    adapter.setCourses(courseList)
                    // When isLoadMore is true, the row stays but is marked not visible and its
                    // single item is redrawn. Otherwise showLoadMore is cleared and item 0 is
                    // removed.
                    if (isLoadMore) {
                        loadMoreAdapter.loadMoreVisible = false
                        loadMoreAdapter.notifyItemChanged(0)
                    } else {
                        loadMoreAdapter.showLoadMore = false
                        loadMoreAdapter.notifyItemRemoved(0)
                    }
                }
            })
            // A paged course section is made of three adapters, which renderSections adds in this
            // order.
            return listOf(titleAdapter, adapter, loadMoreAdapter)
        }

        return listOf(titleAdapter, adapter)
    }

    //商品模块构建
    private fun buildGoodsSection(
        context: Context,
        response: SearchAllResponse
    ): List<DelegateAdapter.Adapter<out RecyclerView.ViewHolder>> {
        // Goods section: a title, a grid of goods and, when more exist, a load-more adapter.
        // goodsList is reset from this response first.
        if (CollectionUtils.isCollectionEmpty(response.goodsList)) {
            return emptyList()
        }

        goodsList.clear()
        goodsList.addAll(response.goodsList!!)

        val totalNumber: Int = response.totalNumber ?: 0
        // Unlike courses, there is no minimum total. For example, 6 of 7 goods already shows the
        // link and the load-more row.
        val showMore: Boolean = (response.goodsList!!.size < totalNumber)

        val titleAdapter = SearchTitleAdapter(context)
        titleAdapter.title = response.tabName

        if (showMore) {
            val total = "查看全部 " + response.totalNumber
            val builder = SpannableStringBuilder(total)
            val color = Color.parseColor("#12B4C7")
            val start = 5
            builder.setSpan(
                ForegroundColorSpan(color),
                start,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            titleAdapter.subTitle = builder
            titleAdapter.setListener(object : SearchItemClickListener {
                override fun onItemClick(view: View) {
                    // Switches the host activity to the GOOD result tab.
                    interactionActivity.onSearchType(SearchResultActivity.SearchResultEnum.GOOD)
                }
            })
        }

        // The grid is drawn on a grey background with 8 dp gaps in both directions and 8 dp bottom
        // padding, each converted to pixels.
        val adapter = object : GoodsAdapter(context, false) {
            override fun configureLayoutHelper(layoutHelper: GridLayoutHelper) {
                layoutHelper.setBgColor(Color.parseColor("#F7F7F7"))
                layoutHelper.setVGap(ScreenUtils.intDpToPx(8))
                layoutHelper.setHGap(ScreenUtils.intDpToPx(8))
                layoutHelper.setPaddingBottom(ScreenUtils.intDpToPx(8))
            }
        }

        adapter.setListener(object : GoodsItemListener {
            // onGoodsClick builds the exposure record for the tile from name, id, link and request
            // data, with rank position + 1.
            override fun onGoodsClick(holder: GoodsVH, position: Int, t: SearchAllGoodsVO?) {
                val bean = NativeConvertExSearchBean("搜索结果页_全部", t?.name, t?.id.toString(),
                    "商品", position + 1, t?.url, t?.requestId, t?.opsRequestMisc)
                bean.mixedPageId = t?.mixedPageId

                // The test status and test id are copied into the bean only when the goods carries
                // them, so absent values leave those fields untouched.
                if (t?.testStatus != null) {
                    bean.setTest_status(t.testStatus.toString())
                }
                if (t?.testId != null) {
                    bean.setTest_id(t.testId.toString())
                }

                // Gets the price label from getPriceLabel, which may return null.
                bean.price_type = getPriceLabel(t)
                val sectionPosition = sectionTags.indexOf(AdapterPosition.GOOD.label)

                ExposureTracker.getInstance().bindNativeExposure(
                    holder.rootView,
                    sectionPosition, bean
                )
            }

            // onGoodsBind sends the tracked click with "id,name,url", reports stay duration and
            // sends a mall report built from the goods.
            override fun onGoodsBind(holder: GoodsVH, position: Int, t: SearchAllGoodsVO?) {
                Tracker.SearchTracker.trackSearchResultClick(
                    "搜索结果页",
                    "全部-商品-详情",
                    t?.id.toString() + "," + t?.name + "," + t?.url
                )
                ExposureTracker.getInstance().reportStayDuration(holder.rootView)
                SearchResultReporter.INSTANCE.reportSearchMallAll(position, GoodsVoMapper.toMallItemBean(t))
            }
        })

        // The first page is the response list itself. Later pages pass a fresh copy of goodsList.
        adapter.setGoods(response.goodsList)

        if (showMore) {
            val loadMoreAdapter: GoodLoadMoreAdapter =
                GoodLoadMoreAdapter(context, viewModel, object : LoadMoreHandler {
                    override fun loadMore(viewModel: AllSearchResultViewModel?) {
                        val list = viewModel?.resultList?.value ?: return

                        // 遍历列表通过 Type=2 获取响应对象
                        for (response in list) {
                            if (response.type == 2) {
                                viewModel.loadMoreGoodList(response)
                                break
                            }
                        }

                    }
                }
                )

            val total = "查看全部 " + response.totalNumber
            val builder = SpannableStringBuilder(total)
            val color = Color.parseColor("#12B4C7")
            val start = 5
            builder.setSpan(
                ForegroundColorSpan(color),
                start,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )


            loadMoreAdapter.showLoadMore = true
            // The same response object is handed to the load-more adapter as well.
            loadMoreAdapter.response = response
            loadMoreAdapter.bindListener = (object : LoadMoreListener {
                override fun onLoadMoreBind(holder: LoadMoreStyle2VH, position: Int) {
                    ExposureTracker.getInstance().reportStayDuration(holder.container)
                }

                override fun onLoadMoreClick(holder: LoadMoreStyle2VH, position: Int) {
                    // The goods load-more row is recorded with the title "查看更多", rank 0, and no id
                    // or link.
                    val bean = NativeConvertExSearchBean("搜索结果页_全部", "查看更多", "", "商品", 0, "")
                    val sectionPosition = sectionTags.indexOf(AdapterPosition.GOOD.label)
                    ExposureTracker.getInstance().bindNativeExposure(
                        holder.container,
                        sectionPosition,
                        bean
                    )
                }
            })

            //当点击查看更多，此时获取到的goodsItemList有对应的数据，直接进行对应的处理
            viewModel.setGoodsListener(object : GoodsLoadMoreListener {
                // The accumulated list is copied into a new list before setGoods, so the adapter
                // receives a different list object from goodsList on every page.
                override fun onLoadMore(loadMoreGoodsList: MutableList<SearchAllGoodsVO>, isAll: Boolean) {
                    goodsList.addAll(loadMoreGoodsList)
                    val newData: MutableList<SearchAllGoodsVO> = ArrayList<SearchAllGoodsVO>()
                    newData.addAll(goodsList)
                    adapter.setGoods(newData)

                    // When isAll is true, the row is marked not visible and redrawn. Otherwise
                    // showLoadMore is cleared and item 0 is removed.
                    if (isAll) {
                        loadMoreAdapter.loadMoreVisible = false
                        loadMoreAdapter.notifyItemChanged(0)
                    } else {
                        loadMoreAdapter.showLoadMore = false
                        loadMoreAdapter.notifyItemRemoved(0)
                    }
                }
            })

            return listOf(titleAdapter, adapter, loadMoreAdapter)
        }

        return listOf(titleAdapter, adapter)
    }

    //帖子模块构建
    private fun buildPostSection(
        context: Context,
        response: SearchAllResponse
    ): List<DelegateAdapter.Adapter<out RecyclerView.ViewHolder>> {
        // Builds the 帖子 section: a title with an optional link to the POST tab, followed by the
        // post list.
        if (CollectionUtils.isCollectionEmpty(response.postList)) {
            return emptyList()
        }

        val titleAdapter = SearchTitleAdapter(context)

        val postList = response.postList
        val postListSize: Int = if (postList == null) 0 else postList.size
        val total: Int = response.totalNumber ?: 0
        // The link shows when fewer posts than totalNumber were returned. For example, 4 of 30
        // shows it.
        val showMore: Boolean = (postListSize < total)
        titleAdapter.title = response.tabName

        if (showMore) {
            val total = "查看全部 " + response.totalNumber
            val ssb = SpannableStringBuilder(total)
            val color = Color.parseColor("#12B4C7")
            val start = 5
            ssb.setSpan(ForegroundColorSpan(color), start, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            titleAdapter.subTitle = ssb
            titleAdapter.setListener(object : SearchItemClickListener {
                override fun onItemClick(view: View) {
                    interactionActivity.onSearchType(SearchResultActivity.SearchResultEnum.POST)
                }
            })
        }


        val adapter = PostAdapter(context)
        adapter.posts = response.postList
        // onPostBound binds the exposure record with a share link. onPostClicked sends the tracked
        // click, the stay duration and a post report.
        adapter.clickListener = (object : SearchPostCallback {
            override fun onPostBound(
                holder: PostVH,
                position: Int,
                searchAllPostVO: SearchAllPostVO
            ) {
                //曝光
                val sectionPosition = sectionTags.indexOf(AdapterPosition.POST.label)
                // A missing postId becomes 0 in the share URL.
                val url =
                    LinkPaths.baseUrl + LinkPaths.PostShareLinks.buildPostShareUrl(searchAllPostVO.postId ?: 0L)
                ExposureTracker.getInstance().bindNativeExposure(
                    holder.rootView,
                    sectionPosition,
                    NativeConvertExSearchBean(
                        "搜索结果页_全部",
                        searchAllPostVO.title, "" + searchAllPostVO.postId,
                        "帖子", position + 1, url, searchAllPostVO.requestId, searchAllPostVO.opsRequestMisc
                    )
                )
            }

            override fun onPostClicked(
                holder: PostVH,
                position: Int,
                searchAllPostVO: SearchAllPostVO
            ) {
                Tracker.SearchTracker.trackSearchResultClick(
                    "搜索结果页",
                    "全部-笔记-详情",
                    searchAllPostVO.postId.toString() + "," + searchAllPostVO.title
                )
                ExposureTracker.getInstance().reportStayDuration(holder.rootView)
                // The report receives a minimal PostItemBean that holds only the id (0 when
                // missing) and the title.
                val postItemBean = PostItemBean()
                postItemBean.setPostId(searchAllPostVO.postId ?: 0L)
                postItemBean.setTitle(searchAllPostVO.title)
                SearchResultReporter.INSTANCE.reportSearchPostAll(position, postItemBean)
            }
        })

        return listOf(titleAdapter, adapter)
    }

    //辅食模块构建
    private fun buildRecipeSection(
        context: Context,
        response: SearchAllResponse
    ): List<DelegateAdapter.Adapter<out RecyclerView.ViewHolder>> {
        // Builds the 辅食 section: a title with an optional link to the RECIPE tab, followed by the
        // recipe list.
        if (CollectionUtils.isCollectionEmpty(response.recipeList)) {
            return emptyList()
        }

        val titleAdapter = SearchTitleAdapter(context)
        val recipeList = response.recipeList
        val recipeListSize: Int = if (recipeList == null) 0 else recipeList.size
        val total: Int = response.totalNumber ?: 0
        val showMore = (recipeListSize < total)
        titleAdapter.title = response.tabName

        if (showMore) {
            val total = "查看全部 " + response.totalNumber
            val ssb = SpannableStringBuilder(total)
            val color = Color.parseColor("#12B4C7")
            val start = 5
            ssb.setSpan(ForegroundColorSpan(color), start, ssb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            titleAdapter.subTitle = ssb
            titleAdapter.setListener(object : SearchItemClickListener {
                override fun onItemClick(view: View) {
                    interactionActivity.onSearchType(SearchResultActivity.SearchResultEnum.RECIPE)
                }
            })
        }

        val adapter = RecipeAdapter(context)
        // The adapter receives the response's recipe list directly; this section has no paging.
        adapter.updateData(response.recipeList)
        adapter.setListener(object : RecipeClickListener {
            // onRecipeClick sends the tracked click with "id,title", reports stay duration and
            // sends a recipe report converted by SearchRecipeConverter.
            override fun onRecipeClick(
                holder: RecipeVH,
                position: Int,
                recipeVO: SearchAllRecipeVO
            ) {
                Tracker.SearchTracker.trackSearchResultClick(
                    "搜索结果页",
                    "全部-辅食大全-详情",
                    recipeVO.recipeId.toString() + "," + recipeVO.recipeTitle
                )
                ExposureTracker.getInstance().reportStayDuration(holder.rootView)
                SearchResultReporter.INSTANCE.reportSearchDalveRixAll(
                    position,
                    SearchRecipeConverter.convert(recipeVO)
                )
            }

            override fun onRecipeExpose(
                holder: RecipeVH,
                position: Int,
                searchAllRecipeVO: SearchAllRecipeVO
            ) {
                val sectionPosition = sectionTags.indexOf(AdapterPosition.RECIPE.label)
                // The exposure link is the API base URL, then the fushi detail path, then the
                // recipeId.
                ExposureTracker.getInstance().bindNativeExposure(
                    holder.rootView,
                    sectionPosition,
                    NativeConvertExSearchBean(
                        "搜索结果页_全部",
                        searchAllRecipeVO.recipeTitle,
                        "" + searchAllRecipeVO.recipeId, "辅食",
                        position + 1,
                        ApiUrls.baseUrl() + "parentingChannel/fushi/detail/" + searchAllRecipeVO.recipeId,
                        searchAllRecipeVO.requestId, searchAllRecipeVO.opsRequestMisc
                    )
                )
            }
        })
        return listOf(titleAdapter, adapter)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            searchKey: String,
            viewModel: AllSearchResultViewModel
        ): AllSearchResultFragment {
            // Only the search key goes into the arguments bundle. The view model is assigned
            // straight to the lateinit field, so a fragment created any other way has no view
            // model.
            val fragment = AllSearchResultFragment()
            val bundle = Bundle()
            bundle.putString("search_key", searchKey)
            fragment.arguments = bundle
            fragment.viewModel = viewModel
            return fragment
        }

        // finalPriceType 2: discount price, 3: coupon price
        fun getPriceLabel(goods: SearchAllGoodsVO?): String? {
            // The member flag is read once per call and decides between the plain and "黑卡" labels.
            val isMember = AppPreferences.MemberPrefs.isMember()
            // Each of the two types picks its label, and the "黑卡" form is used only for a member
            // whose goods has a memberPrice that isEmpty reports as non-empty. For example, type 3
            // for a member with a memberPrice gives "黑卡券后价"; the same goods for a non-member gives
            // "券后价".
            if (goods != null && goods.finalPriceType == 2) {
                return if (isEmpty(goods.memberPrice) || !isMember) {
                    "折后价"
                } else {
                    "黑卡折后价"
                }
            } else if (goods != null && goods.finalPriceType == 3) {
                return if (isEmpty(goods.memberPrice) || !isMember) {
                    "券后价"
                } else {
                    "黑卡券后价"
                }
            }

            // Null goods, or any other price type, give null, so price_type stays null in the
            // exposure bean.
            return null
        }
    }
}
