package mall.dorrotor.com.freecourse.nicoradio

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.dorrotor.base_lib.base.BaseFragment
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeListResponse
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean

import columnchild.ChildIdentity
import columnchild.ColumnTabParent

import app.exposure2.FragmentVisibilityTracker
import app.exposure2.Tracker

import mall.dorrotor.com.freecourse.base.BaseFreeCourseFragment
import mall.dorrotor.com.freecourse.nicoradio.fragment.NicoRadioListFragment

@Route(path = "/content/nicoradiofragment")
class NicoRadioFragment : BaseFreeCourseFragment(), NicoRadioListFragment.FragmentListener,
    ChildIdentity {

    lateinit var expTracker: FragmentVisibilityTracker
    var courseInfo: ChildcareNodeListResponse? = null
    var columnTabParent: ColumnTabParent? = null

    override fun initViews(view: View) {
        super.initViews(view)

        columnTabParent?.registerChild(
            this,
            false,
            null,
            null
        )

        val tabs = listOf("", "")
        val fragments = ArrayList<BaseFragment>()

        NicoRadioListFragment.newInstance(true, hasColumnTabParent()).let {
            it.setOnFragmentListener(this)
            fragments.add(it)
        }

        NicoRadioListFragment.newInstance(false, hasColumnTabParent()).let {
            it.setOnFragmentListener(this)
            fragments.add(it)
        }

        tabContentView.setupTabs(childFragmentManager, tabs, fragments)
        tabContentView.setOnTabClickListener { position, text -> onTabClick(this, position, text) }

        fragments.forEach { expTracker.observeLifecycle(it) }

        if (hasColumnTabParent()) {
            columnTabParent?.doOnReady(this) { onColumnTabReady(this) }
        } else {
            trackPageView()
        }
    }

    override fun attachColumnTabParent(columnTabParent: ColumnTabParent) {
        this.columnTabParent = columnTabParent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        expTracker = FragmentVisibilityTracker()
    }

    override fun onScrollOffset(verticalOffset: Int) {
        if (verticalOffset == 0) {
            return
        }

        setAudioPlayerVisible(verticalOffset < 0)
    }

    override fun onListLoaded(bean: ChildcareNodeListResponse?) {
        //标题区域
        if (bean != null && appBar != null) {
            courseInfo = bean
            appBar.setSubscribers(bean.subscribers, bean.isSubscribe)
            appBar.setCourseTitles(bean.courseTitle, bean.courseSubTitle)
        }
    }

    override fun getPageName(): String {
        return ""
    }

    override fun getPageTitle(): String {
        return ""
    }

    override fun onResume2() {}
    override fun onPause2() {}

    override fun getPageType(): Int {
        return 4
    }

    override fun getCourseType():String{
        return "mom_radio_station"
    }

    override fun getFragment(): NicoRadioFragment {
        return this
    }

    fun hasColumnTabParent(): Boolean {
        return columnTabParent != null
    }

    private fun onTabClick(fragment: NicoRadioFragment, position: Int, title: String?) {

        Tracker.CommonTracker.trackElementClickBuilder(CommonAppElementClickBean.Builder()
            .elementName(title)
            .pageName(fragment.getPageName())
            .pageTitle(fragment.getPageTitle())
        )
    }

    private fun onColumnTabReady(fragment: NicoRadioFragment) {
        fragment.trackPageView()
    }

    fun trackPageView() {
        Tracker.CommonTracker.trackPageView(
            getPageName(), getPageTitle()
        )
    }

}
