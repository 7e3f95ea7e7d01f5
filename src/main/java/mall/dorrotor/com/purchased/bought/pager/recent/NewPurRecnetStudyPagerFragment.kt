/*
 * Shows a purchased-items pager for recent study records. newInstance stores the purchase data and
 * a pager listener on a new fragment. initBusinessAdapter then adds a list adapter and an
 * empty-state adapter to the base class's delegateAdapter, and updateBusinessAdapter fills both
 * from studyRecentRes. Banner and audio-list pull events run the base handling first, then go to
 * the listener.
 */
package mall.dorrotor.com.purchased.bought.pager.recent

import com.dorrotor.base_lib.base.BaseApplication

import mall.dorrotor.com.purchased.INewPurPagerListener
import mall.dorrotor.com.purchased.bought.pager.BaseNewPurPagerFragment
import mall.dorrotor.com.purchased.bought.pager.recent.empty.NewPurRecentEmptyAdapter
import mall.dorrotor.com.purchased.data.NewPurAddData

class NewPurRecnetStudyPagerFragment : BaseNewPurPagerFragment() {
    private val LOG_TAG = "NewPurchased_+NewPurRecnetStudyPagerFragment"

    private var recentAdapter: NewPurRecentAdapter? = null
    private var recentEmptyAdapter: NewPurRecentEmptyAdapter? = null

    companion object {
        fun newInstance(
            dataNewPur: NewPurAddData?,
            listenerNewPur: INewPurPagerListener?
        ) = NewPurRecnetStudyPagerFragment()
            .apply {
                // Both values are set right after construction, so later adapter updates and pull
                // events can read them.
                this.mNewPurBoughtData = dataNewPur
                this.newPurPagerListener = listenerNewPur
            }
    }

    override fun initBusinessAdapter() {
        recentAdapter = NewPurRecentAdapter(BaseApplication.appContext)
        delegateAdapter?.addAdapter(recentAdapter!!)

        recentEmptyAdapter = NewPurRecentEmptyAdapter(BaseApplication.appContext)
        delegateAdapter?.addAdapter(recentEmptyAdapter)
    }

    override fun updateBusinessAdapter() {
        super.updateBusinessAdapter()

        recentAdapter?.updateData(mNewPurBoughtData?.studyRecentRes)

        // The empty state shows only when totalNumber is known and zero or less: 0 shows it, while
        // 3 or a null result hides it.
        val shouldShowEmpty = mNewPurBoughtData?.studyRecentRes?.totalNumber?.let {
            it <= 0
        } ?: run {
            false
        }
        recentEmptyAdapter?.updateVisibility(shouldShowEmpty)
    }

    override fun bannerPullUp() {
        super.bannerPullUp()
        newPurPagerListener?.bannerPullUp()
    }

    override fun bannerPullDown() {
        super.bannerPullDown()
        newPurPagerListener?.bannerPullDown()
    }

    override fun audioListPullUp() {
        super.audioListPullUp()
        newPurPagerListener?.audioListPullUp()
    }

    override fun audioListPullDown() {
        super.audioListPullDown()
        newPurPagerListener?.audioListPullDown()
    }

    /**
     * This pager always reports false here.
     */
    override fun isAllBoughtPage() = false
}
