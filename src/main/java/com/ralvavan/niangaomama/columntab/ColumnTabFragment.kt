/*
 * Shows a column's tabs as a ViewPager under a MagicIndicator, with one child page per tab, and
 * keeps tab order, the search bar, the background colour and tracking in step with the selected
 * page. A tab list passed to onColumnTabsLoaded goes through bindTabPages, which creates the
 * pages, then mergeTabOrder, which applies the user's saved name order, then applyTabs, which
 * wires indicator and pager. The drag dialog reruns applyTabs on the existing pages. Child pages
 * call back through the ColumnTabParent methods, keyed by ChildIdentity, to read their tab name
 * and colour, store search settings in configBox, and queue tracking until their page is shown.
 */
package com.ralvavan.niangaomama.columntab

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.dorrotor.base_lib.base.BaseStatusFragment
import com.dorrotor.base_lib.link.DeepLinkManager
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.myBean.BabyInfo
import com.dorrotor.base_lib.utils.AppPreferences
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.ColorUtils2
import com.dorrotor.base_lib.utils.SearchRouter
import com.dorrotor.base_lib.utils.UserPrefs
import com.ralvavan.niangaomama.columntab.view.bindMagicIndicator
import com.ralvavan.niangaomama.columntab.view.bindViewPager
import com.ralvavan.niangaomama.columntab.view.updateFragmentVisibility
import com.ralvavan.niangaomama.columntab.view.drag.ColumnTabSeqDragDialog
import com.ralvavan.niangaomama.library.databinding.LibraryColumnTabFragmentGuideBinding
import com.ralvavan.niangaomama.library.databinding.LibraryFragmentColumnTabBinding
import app.exposure2.FragmentVisibilityTracker
import app.exposure2.Tracker
import click.ThrottledClickListener
import columnchild.ChildIdentity
import columnchild.ColumnTabParent
import net.lucode.hackware.magicindicator.ViewPagerHelper
import anim.HighlightAnimator

open abstract class ColumnTabFragment : BaseStatusFragment(), ColumnTabParent {
    /**
     * Main-thread handler for the guide animation's delayed restarts;
     * removeCallbacksAndMessages(null) on it drops everything it has queued.
     */
    private val pageHandler = Handler(Looper.getMainLooper())
    /**
     * Key for presenter loads and for the tab-name order saved in UserPrefs.
     */
    var columnId: String? = null

    /**
     * configBox, presenter and expTracker are created in onCreate and bind in onCreateView, so
     * touching them earlier throws.
     */
    lateinit var configBox: ColumnChildConfigBox

    lateinit var presenter: ColumnTabPresenter

    internal lateinit var expTracker: FragmentVisibilityTracker

    lateinit var bind: LibraryFragmentColumnTabBinding

    /**
     * True for 1.5 s after a drag reorder, so page callbacks fired by the rebuild are not logged
     * as swipes.
     */
    private var dragSorted = false

    /**
     * Position before the latest selection; the swipe callback reads its tab name as the old tab
     * before overwriting it.
     */
    private var selectedIndex = 0

    /**
     * True for 1.5 s after an indicator click, with the same effect as dragSorted.
     */
    private var clickSwitching = false

    /**
     * Last position whose visibility was updated, so updateFragmentVisibility only runs when the
     * position really changes.
     */
    private var previousIndex = 0

    private var immersionBar: ImmersionBar? = null

    /**
     * Kept so onDestroyView can cancel the animator stored in this view's tag.
     */
    private var guideThumb: View? = null

    private val defaultTabColor = 0xFF00D4D4.toInt()

    /**
     * tabs and tabPageMap are replaced together in applyTabs: a position maps to a bean in tabs,
     * then to its page in tabPageMap.
     */
    var tabs: List<ColumnTabBean> = listOf()

    var tabPageMap: Map<ColumnTabBean, ChildIdentity> = mapOf()

    /**
     * Tracking queued by children whose page was not current; onPageSelected runs each entry once
     * and moves it to trackedPages.
     */
    var pendingTracks: Map<ChildIdentity, Runnable> = mapOf()

    var trackedPages = setOf<ChildIdentity>()

    // region ColumnTabParent

    override fun getTabNameFor(who: ChildIdentity): String? {
        // Reads the bean stored for this child by bindTabPages; a missing bean gives a null name.
        val page = configBox.getOrNull(who)
        val bean = page.getColumnTabBean()
        return bean?.tabName
    }

    override fun getTabColorFor(who: ChildIdentity): Int {
        val page = configBox.getOrNull(who)
        val bean = page.getColumnTabBean()
        // Falls back to defaultTabColor when the bean or its colour is missing.
        return ColorUtils2.parseColorOr(bean?.tabColor, defaultTabColor)
    }

    override fun trackWhenVisible(who: ChildIdentity, doTrack: Runnable) {
        // The current page tracks at once, even if it already tracked before. Another page queues
        // its runnable, replacing any earlier one for the same child. A page that has already
        // tracked and is not current has its call dropped.
        if (who == getCurrentPage()) {
            doTrack.run()
            trackedPages = trackedPages.plus(who)
        } else if (!trackedPages.contains(who)) {
            pendingTracks = pendingTracks.plus(who to doTrack)
        }
    }

    override fun saveSearchConfig(who: ChildIdentity, needShowSearch: Boolean, type: Int?, cid: String?) {
        val page = configBox.getOrNull(who)
        // Replaces this child's earlier search config. Only the current page refreshes the bar
        // now; other pages pick it up in onPageSelected.
        page.setSearchConfig(ColumnChildSearchConfig(needShowSearch, type, cid))
        configBox.save(who, page)
        if (who == getCurrentPage()) {
            updateSearchVisibility()
        }
    }

    // endregion ColumnTabParent

    // region Magic and view pager

    fun onColumnTabsLoaded(list: List<ColumnTabBean>?) {
        // Load path: fromGrid false, so new pages are created and the deep-link tab is selected.
        applyTabs(list, false)
    }

    private fun applyTabs(data: List<ColumnTabBean>?, fromGrid: Boolean) {
        // On the grid path the name of the tab now shown is kept, so the selection can follow it
        // into the new order.
        val currentTabName = if (fromGrid) getCurrentTabName() else CollectionUtils.getOrNull(data, 0)?.tabName
        val (allNativeTabs, tabPages) =
            if (fromGrid) (ArrayList<ColumnTabBean>() + tabs) to tabPageMap else bindTabPages(data)
        val listDialog = mergeTabOrder(allNativeTabs, fromGrid)
        // An empty merged list leaves the old tabs and pager untouched.
        if (!CollectionUtils.isCollectionEmpty(listDialog)) {
            // Update tab & page in sync
            tabs = listDialog
            tabPageMap = tabPages
            // Removes every listener on the pager, including those added by an earlier applyTabs
            // call, before new ones are bound.
            bind.viewPager.clearOnPageChangeListeners()
            bind.viewPager.offscreenPageLimit = 5
            bind.indicator.bindMagicIndicator(listDialog) { position ->
                Tracker.CommonTracker.trackElementClickSimple(getTabNameAt(position), getCurrentTabName(), getCurrentTabName())
                clickSwitching(clickSwitching = true)
                bind.viewPager.postDelayed({ clickSwitching(clickSwitching = false) }, 1500L)
                bind.viewPager.currentItem = position
            }
            // The !! holds because mergeTabOrder only returns beans from allNativeTabs, and each
            // of those is a key in tabPages.
            bind.viewPager.bindViewPager(childFragmentManager, listDialog.map { tabPageMap[it]!! }) { position ->
                if (previousIndex != position) {
                    updateFragmentVisibility(bind.viewPager, position)
                }
                previousIndex = position
                // Skip swipe tracking while a reorder or a tab click is switching pages
                if (!dragSorted && !clickSwitching) {
                    val scrollTabName = "${getTabNameAt(position)}_横划切换"
                    val oldTabTitle = getTabNameAt(selectedIndex)
                    Tracker.CommonTracker.trackElementClickSimple(scrollTabName, oldTabTitle, oldTabTitle)
                }
                selectedIndex = position
                onPageSelected(position)
            }
            ViewPagerHelper.bind(bind.indicator, bind.viewPager)

            // Grid path example: tabs A,B,C with B shown and a new order C,A,B gives index 2; a
            // name that is gone gives -1, raised to 0. Load path: the deep-linked tab, or 0.
            val targetIndex = if (fromGrid) listDialog.indexOfFirst { it.tabName == currentTabName }.coerceAtLeast(0) else findDeepLinkTab(false)
            bind.viewPager.currentItem = targetIndex
            // The pager callback skips visibility when the position equals previousIndex, so that
            // case is handled here.
            if (previousIndex == targetIndex) {
                updateFragmentVisibility(bind.viewPager, targetIndex)
            }
            previousIndex = targetIndex
            selectedIndex = targetIndex

            // Only a fresh load logs the opening tab; a reorder does not.
            if (!fromGrid) {
                val tabName = getTabNameAt(targetIndex).toString()
                Tracker.CommonTracker.trackElementClickSimple(tabName, tabName, tabName)
            }
            // Called directly so the search bar, colour and queued tracking are applied even when
            // the pager fires no selection callback.
            onPageSelected(targetIndex)
        }

        // Runs even when the merged list was empty.
        expTracker.dispatchPauseLater(getCurrentPage()?.fragment)
    }

    /**
     * Apply tab order preference from user local changes then tab order update from server
     *
     * @param remote list received from server
     * @param fromGrid whether callback is from grid dialog
     */
    private fun mergeTabOrder(remote: List<ColumnTabBean>?, fromGrid: Boolean): List<ColumnTabBean> {
        if (remote == null) return listOf()
        val oldValues = remote.map { it.tabName.orEmpty() }
        // Example: saved order B,A with remote A,B,C gives B,A,C. Saved names missing from remote
        // are dropped, and each remote bean is used at most once.
        var result: List<ColumnTabBean> = listOf()
        // Read cached local order and apply
        val userSeq = UserPrefs.getColumnTabNames(columnId)
        val list: MutableList<ColumnTabBean> = ArrayList(remote)
        userSeq?.forEach { name ->
            list.find { name == it.tabName }?.let {
                result += it
                list -= it
            }
        }
        // Append the tabs that are not in the cached order
        result += list
        val newValues = result.map { it.tabName.orEmpty() }

        val seqChange = !CollectionUtils.listsEqual(userSeq, newValues)
        // True only when a saved order exists, so nothing is saved until the drag dialog has
        // stored one.
        val isFirst = !userSeq.isNullOrEmpty()
        if (!fromGrid) {
            // Save the merged order when it differs from the cached one
            if (isFirst && seqChange) {
                UserPrefs.setColumnTabNames(columnId, result.map { it.tabName })
            }
            // Every load logs the server order against the merged order.
            Tracker.CommonTracker.trackTabIndex(oldValues.joinNames(), newValues.joinNames(), "浏览页面")
        }
        return result
    }

    /**
     * The parameter shadows the field, hence the this qualifier.
     */
    private fun clickSwitching(clickSwitching: Boolean) = run { this.clickSwitching = clickSwitching }

    private fun onPageSelected(position: Int) {
        // Refreshes the search bar and background for the page, then runs its queued tracking
        // once.
        updateSearchVisibility()
        val color = CollectionUtils.getOrNull(tabs, position)?.tabColor
        bind.bgFrameLayout.setBackgroundColor(ColorUtils2.parseColorOr(color, defaultTabColor))
        getPageAt(position)?.let { page ->
            if (pendingTracks.containsKey(page)) {
                pendingTracks[page]?.run()
                pendingTracks = pendingTracks.minus(page)

                trackedPages = trackedPages.plus(page)
            }
        }
    }

    // endregion

    // region Override Base

    override fun getRetryAction(): Runnable = Runnable { presenter.loadData(columnId) }

    override fun getStatusTargetView(): View = bind.container

    override fun onUserIdChanged(userId: Long) {
        super.onUserIdChanged(userId)
        // User or baby changes reload the whole column, which rebuilds tabs and pages through
        // onColumnTabsLoaded.
        presenter.loadData(columnId)
    }

    override fun onBabyInfoChanged(babyInfo: BabyInfo?) {
        super.onBabyInfoChanged(babyInfo)
        presenter.loadData(columnId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        // New instances on each creation, so page configs do not outlive the fragment instance.
        configBox = ColumnChildConfigBox()
        presenter = ColumnTabPresenter(this)
        expTracker = FragmentVisibilityTracker()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LibraryFragmentColumnTabBinding.inflate(inflater, container, false).also { bind = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initImmersionBar()
        // Loading starts once views exist, because applying results writes to bind.
        presenter.loadData(columnId)
        RxHelper.viewClick(Runnable {
            Tracker.CommonTracker.trackElementClickSimple("更多", getCurrentTabName(), getCurrentTabName())
            showSeqDragDialog()
        }, bind.ivMoreTab)
        RxHelper.viewClick(Runnable { openSearch() }, bind.searchView)
        showGuideIfNeeded()
    }

    private fun showGuideIfNeeded() {
        // Shown until the second click stores the flag; clickStep lives only as long as this
        // listener.
        if (!AppPreferences.isColumnTabGuideShowStatus()) {
            bind.guideStub.inflate()?.let { guideView ->
                val bindGuideView = LibraryColumnTabFragmentGuideBinding.bind(guideView)
                guideThumb = bindGuideView.thumb1
                animateGuideView(bindGuideView.thumb1)
                var clickStep = 0
                // The first click shows the second hint, the next one closes the guide
                guideView.setOnClickListener(object : ThrottledClickListener() {
                    override fun onThrottledClick(v: View?) {
                        when (clickStep) {
                            0 -> {
                                // Drops everything this fragment queued, which is the delayed
                                // restart posted by animateGuideView.
                                pageHandler.removeCallbacksAndMessages(null)
                                (bindGuideView.thumb1.tag as? HighlightAnimator)?.let { animator ->
                                    if (animator.isRunning()) animator.cancel()
                                    bindGuideView.thumb1.tag = null
                                }
                                bindGuideView.guide1.visibility = View.GONE
                                bindGuideView.guide2.visibility = View.VISIBLE
                                clickStep++
                            }

                            1 -> {
                                guideView.visibility = View.GONE
                                AppPreferences.setColumnTabGuideShowStatus(true)
                            }
                        }
                    }
                })
            }
        }
    }

    override fun onDestroyView() {
        // Stops the guide's restart loop with the view: the cancel posts one more restart, which
        // the removal drops.
        (guideThumb?.tag as? HighlightAnimator)?.cancel()
        guideThumb = null
        pageHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the bar so a later initImmersionBar builds a new one.
        immersionBar = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On returning to view, the status bar is set again and the pager jumps to a deep-linked
        // tab if there is one.
        if (!hidden) {
            //重新显示到前台后，会重新设置状态栏
            initImmersionBar()
            findDeepLinkTab(true)
        }
    }

    // endregion Override Base

    // region Tooltip tutor Animator

    private fun animateGuideView(view: View?) {
        // The animator is kept in the view's tag so clicks and onDestroyView can cancel it. Its
        // onStop posts a restart after 1.5 s, looping until pageHandler is cleared. A view not yet
        // laid out has width 0, so only alpha animates.
        if (view == null) return
        view.tag = HighlightAnimator.animate(view).translationX(view.width.toFloat(), -view.width.toFloat()).alpha(0.3f, 1f).duration(600L)
            .onStop { pageHandler.postDelayed({ animateGuideView(view) }, 1500) }.start()
    }

    // endregion Tooltip tutor Animator

    // region Helpers

    private fun updateSearchVisibility() {
        // The bar hides only when a config exists and turns it off; no config shows it, with hint
        // type 0.
        val searchCfg = configBox.getOrNull(getCurrentPage())
            .getSearchConfig()
        bind.searchView.visibility =
            if (searchCfg != null && !searchCfg.getNeedShowSearch()) View.GONE else View.VISIBLE
        AppPreferences.setSearchTipsHint(bind.tvSearchHint, searchCfg?.getSearchFromType() ?: 0)
    }

    protected fun findDeepLinkTab(scrollToTop: Boolean): Int {
        try {
            // Only a link whose tab query parameter matches is used: its query is stripped and the
            // first tab whose tabUrl contains the rest is chosen, else 0. Empty tabs or any
            // exception also give 0.
            val columnTabDeepLink = DeepLinkManager.getInstance().channelCode
            if (tabs.isEmpty()) return 0
            if (columnTabDeepLink.isNotEmpty() && "tab_channelColumn" == Uri.parse(columnTabDeepLink).getQueryParameter("tab")) {
                val path = Uri.parse(columnTabDeepLink).buildUpon().clearQuery().toString()
                var index = tabs.indexOfFirst { it.tabUrl.orEmpty().contains(path) }
                if (index < 0) index = 0
                if (scrollToTop) bind.viewPager.currentItem = index
                return index
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    private fun initImmersionBar() {
        try {
            // Created once and set up again on each call.
            if (immersionBar == null) {
                immersionBar = ImmersionBar.with(this)
            }
            immersionBar?.statusBarDarkFont(true)?.navigationBarEnable(false)?.init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openSearch() {
        val searchCfg = configBox.getOrNull(getCurrentPage())
            .getSearchConfig()
        // With no search config the search opens with type 0 and a null source.
        val searchType = searchCfg?.getSearchFromType() ?: 0
        SearchRouter.searchInitial(searchType, searchCfg?.getSearchSource())
            .navigation()
    }

    // Creates a page for each tab and registers it
    protected fun bindTabPages(data: List<ColumnTabBean>?): Pair<List<ColumnTabBean>, Map<ColumnTabBean, ChildIdentity>> {
        // Each call creates new fragments; each one gets this fragment as host, a stored config
        // holding its bean, and lifecycle observation by expTracker.
        val tabs = mutableListOf<ColumnTabBean>()
        val pageKeys = mutableMapOf<ColumnTabBean, ChildIdentity>()

        // Tabs without a page are skipped
        data?.forEach { tab ->
            ColumnTabFactory.createFragment(tab)?.let { key ->
                key.setDeferredHost(this@ColumnTabFragment)
                val page = configBox.getOrNull(key)
                page.setColumnTabBean(tab)
                configBox.save(key, page)

                tabs.add(tab)
                pageKeys[tab] = key
                expTracker.observeLifecycle(key.fragment)
            }
        }
        return tabs to pageKeys
    }

    /**
     * An out-of-range position yields a null bean and so a null page.
     */
    protected fun getPageAt(position: Int): ChildIdentity? =
        tabPageMap[CollectionUtils.getOrNull(tabs, position)]

    private fun getTabNameAt(position: Int): String? =
        CollectionUtils.getOrNull(tabs, position)?.tabName

    private fun getCurrentPage(): ChildIdentity? =
        getPageAt(bind.viewPager.currentItem)

    private fun getCurrentTabName(): String? =
        getTabNameAt(bind.viewPager.currentItem)

    private fun showSeqDragDialog() {
        // No dialog without an attached activity.
        val activity = (activity ?: return)
        val oldValues = tabs.map { it.tabName.orEmpty() }
        ColumnTabSeqDragDialog.show(oldValues, activity, childFragmentManager) { noRemind: Boolean, orderChanged: Boolean, values: List<String> ->
            val tabSeqDragDialogName = if (noRemind) "调整顺序关闭" else if (orderChanged) "调整顺序完成按钮_已调整顺序" else "调整顺序完成按钮_未调整顺序"
            Tracker.CommonTracker.trackElementClickSimple(tabSeqDragDialogName, getCurrentTabName(), getCurrentTabName())
            // Do nothing if user has not changed the order
            if (!noRemind && orderChanged) {
                // Cache user manual changes
                UserPrefs.setColumnTabNames(columnId, values)
                // Log the manual reorder, then rebuild the tabs in the new order
                Tracker.CommonTracker.trackTabIndex(oldValues.joinNames(), values.joinNames(), "用户手动修改完成")
                dragSorted = true
                bind.viewPager.postDelayed({ dragSorted = false }, 1500)
                // Rebuilds from the current tabs; mergeTabOrder reads the order just saved, so the
                // new sequence is applied without creating pages.
                applyTabs(tabs, true)
            }
        }
    }

    private fun List<String>?.joinNames(): String {
        // Joins with commas, e.g. A,B,C gives "A,B,C"; a null or empty list gives "" because
        // reduce would throw on it.
        return this?.takeIf { !CollectionUtils.isCollectionEmpty(it) }?.reduce { acc, v -> "$acc,$v" }.orEmpty()
    }

    // endregion Helpers
}
