/*
 * Builds the "All" tab of the purchased page from three stacked adapters: subscribed boxes,
 * knowledge content and an empty placeholder. The adapters are created in onBeforeAdapterInit and
 * filled from basicData in onViewCreated or refreshAdapters. resetDataState combines basicData
 * with addData to toggle the placeholder. Scroll callbacks only forward show or hide requests to
 * refreshCallback.
 */
package mall.dorrotor.com.purchased.bought.pager.all

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import app.purchased.PageStateListener
import mall.dorrotor.com.purchased.bought.pager.BaseNewPurPagerFragment
import mall.dorrotor.com.purchased.bought.pager.all.box.BoughtBoxAdapter
import mall.dorrotor.com.purchased.bought.pager.all.empty.NewPurAllEmptyAdapter
import mall.dorrotor.com.purchased.bought.pager.all.knowledge.BoughtKnowledgeAdapter
import mall.dorrotor.com.purchased.data.NewPurBasicData

/**
 * @desc    : [我购买的底部] 全部Tab 页
 *              已订阅盒子
 *              知识内容
 */
class NewPurAllBoughtPagerFragment: BaseNewPurPagerFragment() {

    private var boxAdapter: BoughtBoxAdapter? = null
    private var knowledgeAdapter: BoughtKnowledgeAdapter? = null
    private var emptyAdapter: NewPurAllEmptyAdapter? = null

    /**
     * @Description 刷新底部Tab全部嵌套的子Adapter
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshAdapters(basicData: NewPurBasicData?) {

        // Storing the data first keeps it for onViewCreated and resetDataState even when the
        // adapters are still null and the calls below do nothing.
        this.basicData = basicData
        boxAdapter?.updateData(basicData?.subscriptionsRes)
        boxAdapter?.notifyDataSetChanged()

        knowledgeAdapter?.refreshData(basicData?.subscriptionsRes)
        knowledgeAdapter?.notifyDataSetChanged()
    }

    override fun onBeforeAdapterInit() {
        super.onBeforeAdapterInit()
        boxAdapter = BoughtBoxAdapter(context = requireContext())
        // The order of addAdapter is the display order: boxes, then knowledge, then the
        // placeholder last.
        delegateAdapter?.addAdapter(boxAdapter)

        knowledgeAdapter = BoughtKnowledgeAdapter(context = requireContext())
        delegateAdapter?.addAdapter(knowledgeAdapter)

        emptyAdapter = NewPurAllEmptyAdapter(context = requireContext())
        delegateAdapter?.addAdapter(emptyAdapter)
    }

    override fun onScrollUp() {
        super.onScrollUp()
        refreshCallback?.showBottomBanner()
    }

    override fun onScrollDown() {
        super.onScrollDown()
        // A slow downward scroll hides the player bar, while a fast one hides the bottom banner
        // instead.
        refreshCallback?.hidePlayerBar()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Applies data given through create or an earlier refreshAdapters once the view exists.
        basicData?.let {
            boxAdapter?.updateData(basicData?.subscriptionsRes)
            boxAdapter?.notifyDataSetChanged()

            knowledgeAdapter?.refreshData(basicData?.subscriptionsRes)
            knowledgeAdapter?.notifyDataSetChanged()
        }
    }

    override fun onScrollUpFast() {
        super.onScrollUpFast()
        refreshCallback?.showBottomBanner()
    }

    override fun resetDataState() {
        super.resetDataState()

        //全部无数据,则显示空页
        val isTryHasData = (null == addData || null == addData?.tryLearnRecentlyRes || (addData?.tryLearnRecentlyRes?.totalNumber?.toInt() ?: 1) > 0)
        val isRecHasData = (null == addData || null == addData?.queryKnowledgeRecommendRes || addData?.queryKnowledgeRecommendRes?.showKnowledge ?: true)
        // Here, unlike the try check, missing data counts as no data, so the course list must
        // exist and be non-empty.
        val isKnowledgeHasData = (null != addData && null != addData?.queryKnowledgeRecommendRes && null != addData?.queryKnowledgeRecommendRes?.knowledgeCourseList && addData?.queryKnowledgeRecommendRes?.knowledgeCourseList?.isNotEmpty() ?: false)
        val hasOtherData = (isTryHasData || (isRecHasData && isKnowledgeHasData))

        //"已订阅盒子"有一条数据,不显示空页
        val isBoxHasData = (null != basicData && null != basicData?.subscriptionsRes && basicData?.subscriptionsRes?.data?.isNotEmpty() ?: false)
        val realHasData = (hasOtherData || isBoxHasData)
        // Example: totalNumber 0, an empty course list and no subscription rows give realHasData
        // false, so the placeholder shows. A single subscription row hides it.
        emptyAdapter?.setShowEmpty(!realHasData)
    }

    override fun onScrollDownFast() {
        super.onScrollDownFast()
        refreshCallback?.hideBottomBanner()
    }

    companion object {

        fun create(data: NewPurBasicData?, callback: PageStateListener?): NewPurAllBoughtPagerFragment {
            val fragment = NewPurAllBoughtPagerFragment()
            // Set before the fragment is attached so onViewCreated can apply it.
            fragment.basicData = data
            fragment.refreshCallback = callback
            return fragment
        }
    }
}
