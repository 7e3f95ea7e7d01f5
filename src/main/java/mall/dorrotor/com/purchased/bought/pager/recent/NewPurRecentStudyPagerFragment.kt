/*
 * Fills the recent-study tab by adding a list section and an empty-state section to the base
 * fragment's delegateAdapter. resetDataState pushes the current addData into both sections. Scroll
 * hooks forward to refreshCallback to show or hide the player bar and the bottom banner.
 */
package mall.dorrotor.com.purchased.bought.pager.recent

import app.purchased.PageStateListener
import mall.dorrotor.com.purchased.bought.pager.BaseNewPurPagerFragment
import mall.dorrotor.com.purchased.bought.pager.recent.empty.NewPurRecentEmptyAdapter
import mall.dorrotor.com.purchased.data.NewPurAddData

class NewPurRecentStudyPagerFragment : BaseNewPurPagerFragment() {
    private var recentAdapter: NewPurRecentAdapter? = null
    private var emptyAdapter: NewPurRecentEmptyAdapter? = null;

    /**
     * Adapters are added in this order, so the empty-state section comes after the list section.
     */
    override fun onBeforeAdapterInit() {
        recentAdapter = NewPurRecentAdapter(
            requireContext()
        )
        delegateAdapter?.addAdapter(recentAdapter)
        emptyAdapter = NewPurRecentEmptyAdapter(
            requireContext()
        )
        delegateAdapter?.addAdapter(emptyAdapter)
    }

    override fun resetDataState() {
        super.resetDataState()
        if(recentAdapter != null) recentAdapter!!.updateList(addData?.studyRecentRes);
        // Empty view only when the server reports a known total of zero
        val totalNumber = addData?.studyRecentRes?.totalNumber
        // For example, a null total hides the empty view, and so does a total of 5. A total of 0
        // or -1 shows it.
        val showEmpty = totalNumber != null && totalNumber <= 0
        if(emptyAdapter != null) emptyAdapter!!.setShowEmpty(showEmpty);
    }

    override fun hasTopModules(): Boolean {
        return false
    }

    /**
     * A slow scroll up shows the player bar, while a fast one shows the bottom banner. Scrolling
     * down hides each of them the same way.
     */
    override fun onScrollUp() {
        super.onScrollUp()
        if(refreshCallback != null) refreshCallback!!.showPlayerBar();
    }

    override fun onScrollUpFast() {
        super.onScrollUpFast()
        if(refreshCallback != null) refreshCallback!!.showBottomBanner();
    }

    override fun onScrollDown() {
        super.onScrollDown()
        if(refreshCallback != null) refreshCallback!!.hidePlayerBar();
    }

    override fun onScrollDownFast() {
        super.onScrollDownFast()
        if(refreshCallback != null) refreshCallback!!.hideBottomBanner();
    }

    companion object {
        /**
         * Both arguments may be null. A null listener makes the scroll hooks do nothing beyond the
         * base class, and a null data object leaves the list empty with no empty view.
         */
        fun newInstance(
            data: NewPurAddData?,
            listener: PageStateListener?
        ): NewPurRecentStudyPagerFragment {
            val fragment = NewPurRecentStudyPagerFragment()
            fragment.addData = data
            fragment.refreshCallback = listener
            return fragment
        }
    }
}
