/*
 * Hosts a single child detail fragment in a container and serves as the view for a presenter that
 * loads bought state, study days, recent study and all-bought data. onCreate builds the presenter,
 * and onViewCreated finds the container and starts the first load. The presenter answers through
 * the show callbacks, which create the child on the first call and only update it after that.
 * Choices made in the child come back through loadByType. The shared detailFragment reference is
 * cleared when the user changes, so the next show callback builds a fresh child.
 */
package mall.dorrotor.com.purchased

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.config.AdConstants
import app.purchased.PurchasedCourseTracker
import app.purchased.RefreshView
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.dorrotor.base_lib.base.BaseFragment
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.nlog.NLog
import com.dorrotor.lib.base.BaseMediaControlFragment
import com.ralvavan.niangaomama.R

@Route(path = "/content/NewPurchasedFragment", extras = 3)
class NewPurchasedFragment : BaseMediaControlFragment(), RefreshView {
    private val tag = "NewPurchased_NewPurchasedFragment"

    private lateinit var topPadding: View
    private var container: FrameLayout? = null
    private lateinit var presenter: NewPurchasedPresenter
    private var immersionBar: ImmersionBar? = null

    /**
     * Stays null until showNewUserView or showDayView first runs; until then, every call made
     * through it here does nothing.
     */
    private var detailFragment: NewPurDetailFragment? = null
    /**
     * Passed unchanged as the first argument to newInstance, so it must be set through getInstance
     * or setType before the child is built; later changes don't reach an existing child.
     */
    private var type: Int = 2
    fun setType(type: Int) {
        this.type = type
    }

    /**
     * The status controller draws loading and content states over this container, which is null
     * until onViewCreated.
     */
    override fun getStatusTargetView(): View? {
        return container
    }

    override fun showProgress() {
        statusController?.showLoading()
    }

    override fun getRetryAction(): Runnable {
        return Runnable {
            // A retry repeats the first load with isRefresh false.
            presenter.obtainBoughtStateAndDays(false)
        }
    }

    /**
     * On the first call the child does not exist yet, so finishRefresh is skipped and the child is
     * built with second argument 2; later calls reuse it through refreshTabs(2).
     */
    override fun showNewUserView(isRefresh: Boolean) {
        NLog.info(tag, "showNewUserView( $isRefresh )")
        statusController?.showContent()
        if (isRefresh) {
            detailFragment?.finishRefresh()
        }
        if (detailFragment == null) {
            detailFragment = NewPurDetailFragment.newInstance(type, 2) {
                loadByType(it)
            }
            detailFragment?.setBabyName(presenter.getNewUserPageUrl())
            detailFragment?.setDayCount(presenter.studyDays)
            val transaction = this.childFragmentManager.beginTransaction()
            transaction.add(R.id.content_fragment_new_purchased_container, detailFragment!!, "newUserFragment")
            // commitAllowingStateLoss lets the add go through even after state has been saved.
            transaction.commitAllowingStateLoss()
        } else {
            detailFragment?.refreshTabs(2)
            detailFragment?.setBabyName(presenter.getNewUserPageUrl())
            detailFragment?.setDayCount(presenter.studyDays)
        }
    }

    /**
     * Works like showNewUserView with 1 instead of 2, but it skips finishRefresh and the page URL,
     * and any Throwable is only printed.
     */
    override fun showDayView(isRefresh: Boolean) {
        NLog.info(tag, "showDayView( $isRefresh )")
        statusController?.showContent()
        try{
            if (detailFragment == null) {
                detailFragment = NewPurDetailFragment.newInstance(type, 1) {
                    loadByType(it)
                }
                detailFragment?.setDayCount(presenter.studyDays)
                val transaction = this.childFragmentManager.beginTransaction()
                transaction.add(R.id.content_fragment_new_purchased_container, detailFragment!!, "newUserFragment")
                transaction.commitAllowingStateLoss()
            } else {
                detailFragment?.refreshTabs(1)
                detailFragment?.setDayCount(presenter.studyDays)
            }
        }catch (t : Throwable){
            t.printStackTrace()
        }
    }

    /**
     * Unlike the two callbacks above, this one leaves the status view alone, and its data is
     * dropped if the child has not been built yet.
     */
    override fun showRecentStudyView(isRefresh: Boolean) {
        NLog.info(tag, "showRecentStudyView( $isRefresh )")
        if (isRefresh) {
            detailFragment?.finishRefresh()
        }
        detailFragment?.pushRecentStudy(presenter.getStudyRecentlyRes())
    }

    override fun finishRefresh() {
        detailFragment?.finishRefresh()
    }

    override fun showAllBoughtView(isRefresh: Boolean) {
        NLog.info(tag, "showAllBoughtView( $isRefresh )")
        if (isRefresh) {
            detailFragment?.finishRefresh()
        }
        detailFragment?.dispatchData(presenter.getPurAddData())
        // A popup is tried only after the bought data has been pushed, and only on this path.
        showAdPopup()
    }

    /**
     * Only BaseFragment children are removed, each in its own transaction.
     */
    private fun removeChildFragments() {
        this.childFragmentManager
        val childFragments = this.childFragmentManager.fragments
        if (!CollectionUtils.isCollectionEmpty(childFragments)) {
            for (child in childFragments) {
                if (child is BaseFragment) {
                    var transaction = this.childFragmentManager.beginTransaction()
                    transaction.remove(child)
                    transaction.commitAllowingStateLoss()
                }
            }
        }
    }

    // Reloads the data belonging to the type chosen in the detail fragment
    private fun loadByType(type: Int) {
        // For example, 3 reloads bought state and days with isRefresh true, which calls a show
        // callback again; values other than 1, 2 or 3 are ignored.
        when (type) {
            1 -> {
                presenter.obtainAllBoughtData(true)
            }
            2 -> {
                presenter.obtainRecentStudyData(true)
            }
            3 -> {
                presenter.obtainBoughtStateAndDays(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initImmersionBar()
        // Created here so it exists before onViewCreated and the retry action use it.
        presenter = NewPurchasedPresenter(this)
        try{
            PurchasedCourseTracker.trackPageView()
        }catch ( e:Exception){
            e.printStackTrace()
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.content_fragment_new_purchased, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs again after onCreate; it reuses the same ImmersionBar and calls init on it again.
        initImmersionBar()
        topPadding = view.findViewById(R.id.content_fragment_new_purchased_top_padding)
        topPadding.visibility = View.VISIBLE
        container = view.findViewById(R.id.content_fragment_new_purchased_container)
        presenter.obtainBoughtStateAndDays(false)
    }

    override fun onUserIdChanged(userId: Long) {
        super.onUserIdChanged(userId)
        // Removing the children and clearing the reference makes the reload below build a new
        // child for the new user.
        removeChildFragments()
        detailFragment = null
        presenter.obtainBoughtStateAndDays(false)
    }

    companion object {
        fun getInstance(type: Int): NewPurchasedFragment {
            val newPurchasedFragment = NewPurchasedFragment()
            newPurchasedFragment.setType(type)
            return newPurchasedFragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the reference makes a later initImmersionBar build a new instance.
        immersionBar = null
    }

    private fun initImmersionBar() {
        try {
            if (this.immersionBar == null) {
                this.immersionBar = ImmersionBar.with(this).statusBarDarkFont(true).navigationBarEnable(false)
            }
            this.immersionBar?.init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Gathers the detail entries of every banner whose time window contains now, with both ends
     * included, and picks one at random. For example, if one banner's window ended earlier and
     * another active banner has 3 details, one of those 3 is shown.
     */
    private fun showAdPopup() {
        val listBanner = presenter.getBannerList()
        if(!listBanner.isNullOrEmpty()) {
            val listBannerDetail = ArrayList<AdPopupDetailHo>()
            for (popupHo in listBanner) {
                var list = popupHo.publicPopUpDetailVO
                // Popups carrying the excluded flag are skipped
                if (!list.isNullOrEmpty()
                    && popupHo.flag != AdConstants.defaultEnvIndex) {

                    // The clock is read again for each banner.
                    var _startTime = System.currentTimeMillis()
                    var isShow = (popupHo.startTime <= _startTime)
                            && (_startTime <= popupHo.endTime)
                    if(isShow) {
                        listBannerDetail.addAll(list!!)
                    }
                }
            }
            if (listBannerDetail.isNotEmpty()) {
                // Without a child, the chosen popup is discarded and not tracked.
                if(detailFragment != null) {
                    var item = listBannerDetail.random()
                    detailFragment!!.setAdPopup(item)
                    try{
                        // A tracking failure is printed and does not stop the popup, which is
                        // already set.
                        PurchasedCourseTracker.trackPopupView(item.id.toString(),item.url)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
