/*
 * Provides a base fragment for a purchased-content page that stacks section adapters in one
 * RecyclerView through vlayout's DelegateAdapter and fills them from NewPurAddData. onViewCreated
 * wires pull-to-refresh and a scroll listener, builds the layout manager and DelegateAdapter,
 * calls initAdapters, then replays any addData stored earlier through bindAddData. Subclasses
 * customise it through open hooks: hasTopModules, onBeforeAdapterInit, the four scroll callbacks
 * and resetDataState. Refresh is a round trip: a pull calls requestRefresh, which notifies
 * refreshCallback, and whoever reloads the data must call finishRefresh to stop the spinner.
 */
package mall.dorrotor.com.purchased.bought.pager

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.dorrotor.base_lib.base.BabyDataManager
import com.dorrotor.lib.base.BaseMediaControlFragment
import com.ralvavan.niangaomama.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import app.purchased.PageStateListener

import mall.dorrotor.com.purchased.bought.pager.all.banner.BannerAdapter
import mall.dorrotor.com.purchased.bought.pager.all.guess.GuessAdapter
import mall.dorrotor.com.purchased.bought.pager.all.others.OthersAdapter
import mall.dorrotor.com.purchased.bought.pager.all.title.TopTitleAdapter
import mall.dorrotor.com.purchased.bought.pager.common.NewPurPagerBottomAdapter
import mall.dorrotor.com.purchased.data.NewPurAddData
import mall.dorrotor.com.purchased.data.NewPurBasicData

open class BaseNewPurPagerFragment : BaseMediaControlFragment() {
    protected lateinit var refresh: SmartRefreshLayout
    protected lateinit var mContentRecycler: RecyclerView

    /**
     * Null until onViewCreated. Every addAdapter call goes through ?., so initAdapters only
     * attaches anything once this is set.
     */
    protected var delegateAdapter: DelegateAdapter? = null

    protected var basicData: NewPurBasicData? = null

    //更多相关内容
    protected var addData: NewPurAddData? = null

    //你可能想学
    private var topTitleAdapter: TopTitleAdapter? = null
    protected var bannerAdapter: BannerAdapter? = null
    protected var guessAdapter: GuessAdapter? = null

    //其他妈妈都在学
    private var otherTopTitleAdapter: TopTitleAdapter? = null
    private var otherBannerAdapter: BannerAdapter? = null
    private var othersAdapter: OthersAdapter? = null

    protected var refreshCallback: PageStateListener? = null

    /**
     * Returning false skips all six top section adapters and leaves them null, so only the bottom
     * adapter is added. bindAddData then only stores the data and calls resetDataState.
     */
    protected open fun hasTopModules(): Boolean {
        return true
    }

    /**
     * The order of the addAdapter calls is the order the sections appear in the list: two title,
     * banner and list groups, then the bottom adapter.
     */
    protected fun initAdapters() {
        onBeforeAdapterInit()
        if (hasTopModules()) {
            topTitleAdapter = TopTitleAdapter(requireContext())
            delegateAdapter?.addAdapter(topTitleAdapter)

            bannerAdapter = BannerAdapter(requireContext())
            delegateAdapter?.addAdapter(bannerAdapter)

            guessAdapter = GuessAdapter(requireContext())
            delegateAdapter?.addAdapter(guessAdapter)

            otherTopTitleAdapter = TopTitleAdapter(requireContext())
            otherTopTitleAdapter?.setTitle("其他妈妈在学")
            delegateAdapter?.addAdapter(otherTopTitleAdapter)

            otherBannerAdapter = BannerAdapter(requireContext())
            delegateAdapter?.addAdapter(otherBannerAdapter)

            othersAdapter = OthersAdapter(requireContext())
            delegateAdapter?.addAdapter(othersAdapter)
        }

        // Added whether or not hasTopModules is true, and always last.
        val newPurPagerBottomAdapter = NewPurPagerBottomAdapter(requireContext())
        delegateAdapter?.addAdapter(newPurPagerBottomAdapter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.content_fragment_new_purchased_ready_info_course_base, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refresh = view.findViewById(R.id.content_fragment_new_purchased_ready_info_course_base_refresh)
        // Only pull-down refresh is used; loading more at the bottom is turned off.
        refresh.setEnableLoadMore(false)
        refresh.setOnRefreshListener {
            requestRefresh()
        }

        mContentRecycler = view.findViewById(R.id.content_fragment_new_purchased_ready_info_course_base_recycler)
        mContentRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                try {
                    // dy is the scroll delta. For example, dy 45 calls onScrollDown then
                    // onScrollDownFast, dy -10 calls only onScrollUp, and dy 0 calls nothing.
                    if (dy > 0) {//下滑
                        onScrollDown()
                        if (Math.abs(dy) > 30) {//下滑更快
                            onScrollDownFast()
                        }

                    } else if (dy < 0) {//上滑
                        onScrollUp()

                        if (Math.abs(dy) > 30) {//上滑更快
                            onScrollUpFast()
                        }

                    }

                } catch (e: java.lang.Exception) {
                    // Exceptions thrown by subclass scroll hooks are caught here, so they do not
                    // propagate out of the RecyclerView scroll callback.
                    e.printStackTrace()
                }
            }
        })

        val layoutManager = VirtualLayoutManager(requireContext())
        mContentRecycler.layoutManager = layoutManager

        // This must exist before initAdapters below; otherwise every section add is silently
        // skipped.
        delegateAdapter = DelegateAdapter(layoutManager)
        mContentRecycler.adapter = delegateAdapter

        initAdapters()

        // Data bound before the view existed found null adapters, so replaying it here fills the
        // newly created ones.
        addData?.let {addData->
            bindAddData(addData)
        }
    }

    protected open fun onBeforeAdapterInit() {

    }

    protected open fun onScrollUp() {

    }

    protected open fun onScrollDown() {

    }

    protected open fun onScrollUpFast() {

    }

    protected open fun onScrollDownFast() {

    }

    /**
     * Throws if called before onViewCreated, because refresh is lateinit.
     */
    fun finishRefresh() {
        refresh.finishRefresh()
    }

    protected fun requestRefresh() {
        //更新宝宝信息
        BabyDataManager.updateCurrentBabyInfo()

        // With no listener set, nothing here reloads data or calls finishRefresh.
        refreshCallback?.onRefresh()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun bindAddData(addData: NewPurAddData) {
        // Stored first so that onViewCreated can replay it if the adapters do not exist yet.
        this.addData = addData

        resetDataState()

        // Both banners receive the same adPopHoList. The visibility rules below show it in at most
        // one section.
        bannerAdapter?.setData("猜你想学", this.addData?.adPopHoList)
        otherBannerAdapter?.setData("其他妈妈都在学", this.addData?.adPopHoList)

        topTitleAdapter?.setVisible(false)
        bannerAdapter?.setVisible(false)
        this.addData?.let { currentAddData ->
            currentAddData.tryLearnRecentlyRes?.let {
                // The first group shows only when tryLearnRecentlyRes reports a totalNumber above
                // 0. A null response or a count of 0 leaves both hidden.
                if (it.totalNumber != null && it.totalNumber?.toInt()!! > 0) {
                    //猜你想学
                    topTitleAdapter?.setVisible(true)
                    bannerAdapter?.setVisible(true)
                }
            }
            // This is true only when the banner is shown and actually has items, and guessAdapter
            // is told which case applies.
            var useHasGoods = false
            if (bannerAdapter?.isVisible() == true) {
                useHasGoods = !bannerAdapter?.getDataList().isNullOrEmpty()
            }
            guessAdapter?.updateData(useHasGoods, currentAddData.tryLearnRecentlyRes)
        }
        topTitleAdapter?.notifyDataSetChanged()
        bannerAdapter?.notifyDataSetChanged()
        guessAdapter?.notifyDataSetChanged()

        otherTopTitleAdapter?.setVisible(false)
        otherBannerAdapter?.setVisible(false)
        this.addData?.let { currentAddData ->
            currentAddData.queryKnowledgeRecommendRes?.let {
                if (it.showKnowledge == true) {
                    if (!this.addData?.queryKnowledgeRecommendRes?.knowledgeCourseList.isNullOrEmpty()) {
                        otherTopTitleAdapter?.setVisible(true)
                        // The second banner appears only when the first is hidden. For example,
                        // totalNumber 0 together with showKnowledge true and a non-empty
                        // knowledgeCourseList shows the second title and banner.
                        if (bannerAdapter?.isVisible() == false) {
                            otherBannerAdapter?.setVisible(true)
                        }
                    }
                }
            }
            // Follows the same rule as useHasGoods, applied to the second banner, and is passed to
            // othersAdapter.
            var useHasGoods2 = false
            if (otherBannerAdapter?.isVisible() == true) {
                useHasGoods2 = !otherBannerAdapter?.getDataList().isNullOrEmpty()
            }
            othersAdapter?.setData(useHasGoods2, currentAddData.queryKnowledgeRecommendRes)
        }
        // Each adapter is notified in full only after its visibility and data have been set.
        otherTopTitleAdapter?.notifyDataSetChanged()
        otherBannerAdapter?.notifyDataSetChanged()
        othersAdapter?.notifyDataSetChanged()
    }

    /**
     * Runs on every bindAddData call, before any section is rebound.
     */
    protected open fun resetDataState() {

    }
}
