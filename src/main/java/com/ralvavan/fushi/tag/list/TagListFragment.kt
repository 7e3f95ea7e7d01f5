/*
 * Shows one tag's recipes with a recommended section below them, all in one RecyclerView driven by
 * a DelegateAdapter whose five child adapters are looked up by fixed index. onViewCreated binds
 * views and builds the adapters. onActivityCreated then creates TagListPresenter and starts the
 * first load, so the adapters already exist when results arrive. The presenter answers through the
 * DalveRixView callbacks, which fill, replace or extend each adapter's solidFoods list and send
 * matching notify calls. Refresh and load-more start disabled and are switched on by the status
 * callbacks. Load-more asks for more tag pages or for recommended pages, depending on the
 * presenter's loadOtherTags flag.
 */
package com.ralvavan.fushi.tag.list

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.dorrotor.base_lib.base.BaseStatusFragment
import com.dorrotor.base_lib.common.dalverix.RecipeListAdapter
import com.dorrotor.base_lib.common.dalverix.RecipePostVH
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixItemVO
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixRecipeItemVO
import com.dorrotor.base_lib.exposure.bean.NativeConvertExBean
import com.dorrotor.base_lib.utils.ToastUtils2
import com.dorrotor.base_lib.widget.DecorListFrameLayout
import com.ralvavan.fushi.detail.adapter.FootAdapter
import com.ralvavan.fushi.tag.list.adapter.PhaseDalveRixTitleAdapter
import com.ralvavan.niangaomama.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.config.ApiUrls
import exposure.ExposureTracker
import app.ralvinex.DalveRixView
import app.trace.DalveRixListReporter

/**
 * Shows recipes for one tag, then a recommended section under it, filled by TagListPresenter
 * through the DalveRixView callbacks.
 */
class TagListFragment : BaseStatusFragment(), DalveRixView {

    /**
     * Read from the arguments on every access; it is stored as a Serializable by newInstance, so
     * it is null when no id was passed.
     */
    private val tagId: Long?
        get() = arguments?.getSerializable("tagId") as Long?
    private val tagName: String?
        get() = arguments?.getString("tagName")
    /**
     * refreshLayout and flDecorList are lateinit, so any callback that touches them before
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    private var recyclerView: RecyclerView? = null
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var flDecorList: DecorListFrameLayout
    /**
     * Stays null until onActivityCreated, so the ?. calls that start loads do nothing before then.
     */
    private var presenter: TagListPresenter? = null
    /**
     * Stays null if setupAdapters found no context; then every findAdapterByIndex lookup yields
     * null and the list callbacks change nothing.
     */
    private var delegateAdapter: DelegateAdapter? = null

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter gets this fragment as its view, so its results come back through the
        // override methods below.
        presenter = TagListPresenter(this)
        loadFirstPage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fushi_fragment_tag_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setupAdapters()
        bindRefreshListeners()
    }

    private fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.recyclerView)
        refreshLayout = view.findViewById(R.id.view_smartRefreshLayout)
        flDecorList = view.findViewById(R.id.decorList)
    }

    // Adapter order: 0 tag title, 1 tag recipes, 2 recommend title, 3 recommend recipes, 4 footer
    private fun setupAdapters() {
        // All adapter setup is skipped when the fragment has no context.
        context?.let { ctx ->
            val layoutManager = VirtualLayoutManager(ctx, VirtualLayoutManager.VERTICAL)
            delegateAdapter = DelegateAdapter(layoutManager)

            val phaseDalveRixTitleAdapter = PhaseDalveRixTitleAdapter(ctx)
            val recipeItemAdapter = RecipeListAdapter(ctx, RecipeItemChecker())
            // Listener for the tag section; unlike the recommended listener, it falls back to id 0
            // for the URLs and has no try/catch.
            recipeItemAdapter.recipeEventListener = (object : RecipePostVH.RecipeEventListener {
                override fun onTagClick(targetView: View, viewData: DalveRixRecipeItemVO.TagVO, clickType: Int) {
                    // The bean holds page name, label, id text, category, a 1-based position and a
                    // target URL; for example, clickType 0 is sent as position 1.
                    val convertExBean = NativeConvertExBean(
                        "辅食大全列表页_" + tagName,
                        tagName + "_标签_" + viewData.tagName,
                        viewData.tagId.toString() + "",
                        "辅食菜谱",
                        clickType + 1,
                        ApiUrls.fushiCategoryDetailUrl(viewData.tagId ?: 0)
                    )
                    // Binds exposure tracking to the tag view so that showing it reports this
                    // bean.
                    ExposureTracker.getInstance().bindNativeExposure(targetView, 0, convertExBean)
                }

                override fun onItemBind(targetView: View, viewData: DalveRixRecipeItemVO, position: Int) {
                    val convertExBean = NativeConvertExBean(
                        "辅食大全列表页_$tagName",
                        viewData.title,
                        viewData.id.toString() + "",
                        "辅食菜谱",
                        position + 1,
                        ApiUrls.fushiDetailUrl(viewData.id ?: 0)
                    )
                    ExposureTracker.getInstance().bindNativeExposure(targetView, 0, convertExBean)
                }

                override fun onItemNavigate(clickView: View, viewData: DalveRixRecipeItemVO, position: Int) {
                    ExposureTracker.getInstance().reportStayDuration(clickView)
                }

                override fun onTagNavigate(clickView: View) {
                    ExposureTracker.getInstance().reportStayDuration(clickView)
                }

            })
            // The order of these addAdapter calls fixes the indices 0 to 4 that the callbacks pass
            // to findAdapterByIndex; adding or moving one adapter shifts all later indices.
            delegateAdapter?.addAdapter(phaseDalveRixTitleAdapter)
            delegateAdapter?.addAdapter(recipeItemAdapter)

            val recTitleAdapter = PhaseDalveRixTitleAdapter(ctx)
            val recipeRecommendAdapter = RecipeListAdapter(ctx, RecipeRecommendChecker())
            // recipeEventListener is a property initialized when the fragment is constructed, so
            // it is set by the time onViewCreated runs.
            recipeRecommendAdapter.recipeEventListener = recipeEventListener
            delegateAdapter?.addAdapter(recTitleAdapter)
            delegateAdapter?.addAdapter(recipeRecommendAdapter)

            val footAdapter = FootAdapter(ctx).apply {
                // Alpha 00 makes the footer colour fully transparent.
                color = Color.parseColor("#00FFFFFF")
            }
            delegateAdapter?.addAdapter(footAdapter)

            recyclerView?.layoutManager = layoutManager
            recyclerView?.adapter = delegateAdapter
            // With no item animator, the inserts and full refreshes below show at once, without
            // change animations.
            recyclerView?.itemAnimator = null
        }
    }

    private fun bindRefreshListeners() {
        // Both gestures stay off until showContent, showNetError or dismissDialog turns them on,
        // so the user can't start a refresh or load-more before the first result.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener { layout -> handleRefresh(layout) }
        refreshLayout.setOnLoadMoreListener { layout -> handleLoadMore(layout) }
    }

    override fun getStatusTargetView(): View? {
        return recyclerView
    }

    override fun getEmptyLayoutId(): Int {
        return R.layout.base_multi_page_style1_empty
    }

    /**
     * Retry from the status page repeats the same initTagList call as the first load.
     */
    override fun getRetryAction(): Runnable {
        return Runnable { retryLoadFirstPage() }
    }

    override fun isStatusCancelable(): Boolean {
        return true
    }

    private fun loadFirstPage() {
        presenter?.initTagList(tagId)
    }

    private fun retryLoadFirstPage() {
        loadFirstPage()
    }

    /**
     * Refresh reloads the first page; the spinner is stopped later by setListEmpty, showFailure or
     * appendFoodList calling finishRefresh.
     */
    private fun handleRefresh(layout: RefreshLayout) {
        presenter?.initTagList(tagId)
    }

    /**
     * While loadOtherTags is false, pages come from the tag itself; once it is true, load-more
     * pages go to the recommended section through showFoodList.
     */
    private fun handleLoadMore(layout: RefreshLayout) {
        presenter?.let {
            if (!it.loadOtherTags) {
                it.loadMoreTagList(tagId)
            } else {
                it.loadMoreOtherTagList(tagId)
            }
        }
    }

    private fun setRefreshAndLoadEnabled(refresh: Boolean, load: Boolean) {
        refreshLayout.setEnableRefresh(refresh)
        refreshLayout.setEnableLoadMore(load)
    }

    override fun showContent() {
        super.showContent()
        // Content allows both pull-to-refresh and load-more.
        setRefreshAndLoadEnabled(true, true)
    }

    override fun showNetError() {
        super.showNetError()
        // The error and dialog states keep refresh so the user can retry, but turn off load-more.
        setRefreshAndLoadEnabled(true, false)
    }

    override fun dismissDialog() {
        super.dismissDialog()
        setRefreshAndLoadEnabled(true, false)
    }

    /**
     * An empty first result uses the net-error state, so only pull-to-refresh stays enabled.
     */
    override fun setListEmpty(empty: Boolean) {
        refreshLayout.finishRefresh()
        if (empty) {
            showNetError()
        } else {
            showContent()
        }
    }

    /**
     * Code 0 shows the net-error view, any other code calls dismissDialog, and a null code only
     * shows the toast.
     */
    override fun showFailure(code: Int?, msg: String?) {
        refreshLayout.finishRefresh()
        ToastUtils2.showDefaultToast(msg)
        code?.let {
            when (it) {
                0 -> showNetError()
                else -> dismissDialog()
            }
        }
    }

    override fun showErrorTip(code: Int?, msg: String?) {
        // Ends the load-more animation with no delay.
        refreshLayout.finishLoadMore(0)
        ToastUtils2.showDefaultToast(msg)
    }

    /**
     * Same as showErrorTip, except that a null msg shows no toast.
     */
    override fun showErrorCode(code: Int?, msg: String?) {
        refreshLayout.finishLoadMore(0)
        msg?.let { ToastUtils2.showDefaultToast(it) }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showRefreshedFoodList(list: MutableList<DalveRixItemVO>?, isMore: Boolean, isLastPage: Boolean) {
        list?.let {
            if (it.isEmpty()) return
            val title1Adapter = delegateAdapter?.findAdapterByIndex(0)
            val rec1Adapter = delegateAdapter?.findAdapterByIndex(1)
            // The tag title is shown only on a first-page result, not when isMore is true.
            if (!isMore && title1Adapter is PhaseDalveRixTitleAdapter) {
                title1Adapter.showTitle = true
                title1Adapter.title = "这些菜谱适合你的宝宝"
                title1Adapter.notifyDataSetChanged()
            }
            if (rec1Adapter is RecipeListAdapter) {
                rec1Adapter.solidFoods = it
                // Append a placeholder item when the item count is odd
                if (isLastPage && (rec1Adapter.solidFoods?.size ?: 0) % 2 != 0) {
                    // For example, 7 items on the last page get this placeholder to make 8; it has
                    // id -1 and every other field null.
                    val foodItemVO = DalveRixItemVO(null, DalveRixRecipeItemVO(-1, null, null, null, null, null, null, null, null, null))
                    rec1Adapter.solidFoods?.add(foodItemVO)
                }
                // The range counts the whole new list, placeholder included.
                rec1Adapter.notifyItemRangeInserted(0, rec1Adapter.solidFoods?.size ?: 0)
            }

            // Hiding the recommended title and clearing its list keeps recommended items from a
            // previous load from showing under the refreshed tag list.
            val title2Adapter = delegateAdapter?.findAdapterByIndex(2)
            val rec2Adapter = delegateAdapter?.findAdapterByIndex(3)
            if (title2Adapter is PhaseDalveRixTitleAdapter) {
                title2Adapter.showTitle = false
                title2Adapter.notifyDataSetChanged()
            }
            if (rec2Adapter is RecipeListAdapter) {
                rec2Adapter.solidFoods = null
                rec2Adapter.notifyDataSetChanged()
            }

            // The end style is set only when both flags are true and is reset otherwise.
            if (isMore && isLastPage) {
                flDecorList.setEndStyle(true)
            } else {
                flDecorList.setEndStyle(false)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun appendFoodList(list: MutableList<DalveRixItemVO>?, isLastPage: Boolean) {
        refreshLayout.finishRefresh()
        if (isLastPage) {
            flDecorList.setEndStyle(true)
        }
        list?.let {
            if (it.isEmpty()) return

            val rec1Adapter = delegateAdapter?.findAdapterByIndex(1)
            val title2Adapter = delegateAdapter?.findAdapterByIndex(2)

            val adapter = delegateAdapter?.findAdapterByIndex(3)
            // The size of the tag section decides the title: with 6 tag items, the title shows
            // with a top margin and is reported as one inserted row; with 0, it is hidden and
            // fully refreshed.
            val preSize = (rec1Adapter as? RecipeListAdapter)?.solidFoods?.size ?: 0
            if (title2Adapter is PhaseDalveRixTitleAdapter) {
                if (preSize > 0) {
                    title2Adapter.showMarginTop = true
                    title2Adapter.showTitle = true
                } else {
                    title2Adapter.showMarginTop = false
                    title2Adapter.showTitle = false
                }
                title2Adapter.title = "更多菜谱精选"
                if (preSize == 0) {
                    title2Adapter.notifyDataSetChanged()
                } else {
                    title2Adapter.notifyItemInserted(0)
                }
            }

            if (adapter is RecipeListAdapter) {
                // Replaces the recommended list instead of appending, so this suits only the first
                // recommended page.
                adapter.solidFoods = it
                if (preSize == 0) {
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.notifyItemRangeInserted(0, it.size)
                }
            }
        }
    }

    /**
     * Appends a later recommended page to index 3; a null or empty page counts as the end, shows a
     * toast and sets the end style.
     */
    override fun showFoodList(list: MutableList<DalveRixItemVO>?) {
        refreshLayout.finishLoadMore(0)
        if (list.isNullOrEmpty()) {
            ToastUtils2.showDefaultToast("没有更多食谱啦~")
            flDecorList.setEndStyle(true)
            return
        }
        val adapter = delegateAdapter?.findAdapterByIndex(3)
        if (adapter is RecipeListAdapter) {
            val preSize = adapter.solidFoods?.size ?: 0
            adapter.solidFoods?.addAll(list)
            // For example, 10 existing items plus 6 new ones notify the range (10, 6).
            adapter.notifyItemRangeInserted(preSize, adapter.itemCount - preSize)
        }
    }

    /**
     * Only shows a toast; it does not stop the refresh or load-more animation.
     */
    override fun showLoadFailure(code: Int?, msg: String?) {
        ToastUtils2.showDefaultToast(msg)
    }

    /**
     * Appends a later page to the tag section at index 1.
     */
    override fun showMoreFoodList(
        list: MutableList<DalveRixItemVO>?,
        isLastPage: Boolean,
        needPadding: Boolean
    ) {
        refreshLayout.finishLoadMore(0)

        if (isLastPage) {
            flDecorList.setEndStyle(true)
        }
        list?.let {
            if (it.isEmpty()) return

            val adapter = delegateAdapter?.findAdapterByIndex(1)
            if (adapter is RecipeListAdapter) {
                val preSize = adapter.solidFoods?.size ?: 0
                adapter.solidFoods?.addAll(it)
                // Padding applies only when needPadding is set; for example, 10 + 5 = 15 items
                // gets a placeholder to make 16, and the notify range becomes (10, 6).
                if (needPadding && (adapter.solidFoods?.size ?: 0) % 2 != 0) {
                    val foodItemVO = DalveRixItemVO(null, DalveRixRecipeItemVO(-1, null, null, null, null, null, null, null, null, null))
                    adapter.solidFoods?.add(foodItemVO)
                }
                adapter.notifyItemRangeInserted(preSize, adapter.itemCount - preSize)
            }
        }
    }

    companion object {
        fun newInstance(tagId: Long?, tagName: String?): TagListFragment {
            val tagListFragment = TagListFragment()
            tagListFragment.arguments = Bundle().apply {
                // tagId is stored as a Serializable so that a null id round-trips and the tagId
                // getter returns null.
                putSerializable("tagId", tagId)
                putString("tagName", tagName)
            }
            return tagListFragment
        }
    }

    /**
     * Listener for the recommended section; exceptions from building or binding a bean are caught
     * and printed, so they don't escape the bind. Its URLs fall back to id -1.
     */
    private val recipeEventListener = object : RecipePostVH.RecipeEventListener {
        override fun onTagClick(
            targetView: View,
            viewData: DalveRixRecipeItemVO.TagVO,
            clickType: Int
        ) {
            try {
                val convertExBean = NativeConvertExBean(
                    "辅食大全列表页_" + tagName,
                    tagName + "_标签_" + viewData.tagName,
                    viewData.tagId.toString() + "",
                    "辅食菜谱",
                    clickType + 1,
                    ApiUrls.fushiCategoryDetailUrl(viewData.tagId ?: -1)
                )
                ExposureTracker.getInstance().bindNativeExposure(targetView, 0, convertExBean)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        override fun onItemBind(targetView: View, viewData: DalveRixRecipeItemVO, position: Int) {
            try {
                val convertExBean = NativeConvertExBean(
                    "辅食大全列表页_" + tagName,
                    viewData.title,
                    viewData.id.toString() + "",
                    "辅食菜谱",
                    position + 1,
                    ApiUrls.fushiDetailUrl(viewData.id ?: -1)
                )
                ExposureTracker.getInstance().bindNativeExposure(targetView, 0, convertExBean)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        override fun onItemNavigate(clickView: View, viewData: DalveRixRecipeItemVO, position: Int) {
            ExposureTracker.getInstance().reportStayDuration(clickView)
            // Only the recommended section reports item clicks to DalveRixListReporter, and a
            // null tagName is sent as empty text.
            DalveRixListReporter.INSTANCE.reportDalveRixListItem(position, viewData, tagName ?: "")
        }

        override fun onTagNavigate(clickView: View) {
            ExposureTracker.getInstance().reportStayDuration(clickView)
        }
    }

    /**
     * Empty InteractionListener types, one for each RecipeListAdapter in setupAdapters, so the two
     * sections get separate listener types.
     */
    class RecipeItemChecker : RecipePostVH.InteractionListener
    class RecipeRecommendChecker : RecipePostVH.InteractionListener
}
