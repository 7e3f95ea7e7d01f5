/*
 * Page for a user with no purchases, offering pull-to-refresh and a take button. A refresh is
 * forwarded to a PageStateListener, and the button opens jumpUrl and logs the click. newInstance
 * stores the URL and listener in instance fields. mRefresh and mTakeTextView are lateinit and set
 * in onViewCreated, so finishRefresh throws if called before the view exists.
 */
package mall.dorrotor.com.purchased.newuser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.purchased.PageStateListener
import app.purchased.PurchasedCourseTracker
import com.dorrotor.base_lib.base.BaseFragment
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.ralvavan.niangaomama.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 新购中心 无购买记录页
 *
 * @property mRefresh 刷新组件
 * @property mTakeTextView 立即领取按钮
 * @property refreshListener 下拉刷新事件监听
 * @property jumpUrl 跳转Url
 */
class NewPurNewUserFragment : BaseFragment() {

    companion object Factory {

        /**
         * 创建实例，并传入参数
         */
        fun newInstance(
            jumpUrl: String?,
            listener: PageStateListener?
        ): NewPurNewUserFragment {
            val fragment = NewPurNewUserFragment()
            fragment.setJumpUrl(jumpUrl)
            fragment.setRefreshListener(listener)
            return fragment
        }
    }

    lateinit var mRefresh: SmartRefreshLayout
    lateinit var mTakeTextView: TextView

    private var refreshListener: PageStateListener? = null
    private var jumpUrl: String? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's layoutInflater property rather than the inflater parameter.
        return layoutInflater.inflate(R.layout.content_fragment_new_purchased_none_2, container, false)
    }

    fun setJumpUrl(url: String?) {
        jumpUrl = url
    }

    fun setRefreshListener(refreshListener: PageStateListener?) {
        this.refreshListener = refreshListener
    }

    fun notifyRefresh() {
        // Does nothing when no listener was supplied.
        refreshListener?.onRefresh()
    }

    /**
     * The owner calls this after reloading to end the refresh animation.
     */
    fun finishRefresh() {
        mRefresh.finishRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRefresh = view.findViewById(R.id.content_fragment_new_purchased_none_2_refresh)
        // Only pull-down refresh is enabled; loading more is turned off.
        mRefresh.setEnableLoadMore(false)
        mRefresh.setOnRefreshListener {
            notifyRefresh()
        }

        mTakeTextView = view.findViewById(R.id.content_fragment_new_purchased_none_2_take)
        mTakeTextView.setOnClickListener {
            // Navigation runs first, with jumpUrl possibly null, before any tracking.
            H5LinkSkipper.getInstance().dispatchUrl(jumpUrl)
            // Tracking is wrapped in try so that a failure only prints a stack trace and does not
            // break the click.
            try {
                PurchasedCourseTracker.trackLessonClick(null, null, null, null, "立即领取")
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            // Sensors Data records the click on the tapped view.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }


}
