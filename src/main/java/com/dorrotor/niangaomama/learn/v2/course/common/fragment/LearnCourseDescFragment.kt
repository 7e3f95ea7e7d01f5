/*
 * Shows a course's description page in a web view built at runtime and placed in a container, and
 * feeds a lyric view with the course's related music fetched over the network. After onViewCreated
 * binds the views, onActivityCreated sets up the refresh layout, then builds the web view, then
 * loads the URL and requests the music. updateCourseBean repeats that load for another course. The
 * running request's dispose call is kept in a lambda, so each new request cancels the one before
 * it, and onDestroy cancels it and destroys the web view. Scrolling the page expands or collapses
 * the lyric view depending on the scroll direction.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dorrotor.base_lib.base.BaseStatusFragment
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge
import com.dorrotor.base_lib.jsbridge.url.UrlProcessing
import com.dorrotor.base_lib.jsbridge.webview.WebViewFactory
import com.dorrotor.base_lib.net.ServiceFactory
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.myBean.EarlyCourseRelatedMusicReq
import com.dorrotor.base_lib.utils.nlog.NLog
import com.dorrotor.niangaomama.learn.R
import com.dorrotor.niangaomama.learn.v2.course.common.bean.LearnCourseBean
import com.dorrotor.niangaomama.learn.v2.course.common.view.LearnLookLyricView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.smtt.sdk.WebView
import kotlin.math.abs

class LearnCourseDescFragment : BaseStatusFragment() {

    companion object {
        var tag = "LearnCourseDescFragment"
        /**
         * The bean is stored in a plain field, not in a Bundle, so it is already set when
         * initEvent later reads it.
         */
        fun newInstance(courseBean: LearnCourseBean?): LearnCourseDescFragment {
            return LearnCourseDescFragment().apply {
                this.showCourseBean = courseBean
            }
        }
    }

    /**
     * Bound in onViewCreated; initEvent and the scroll callback both use it, so they must run only
     * after the view exists.
     */
    private lateinit var ivLookLyric: LearnLookLyricView

    //承载webView
    private var llWebViewContainer: LinearLayout? = null

    private var refreshLayout: SmartRefreshLayout? = null

    // webview
    private var webView: WebView? = null

    var showCourseBean: LearnCourseBean? = null

    // 取消当前的关联音乐请求
    private var cancelMusicRequest: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(
                R.layout.learn_fragment_course_desc,
                container,
                false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        llWebViewContainer = view.findViewById(R.id.ll_webview_container)
        refreshLayout = view.findViewById(R.id.refresh_layout)
        ivLookLyric = view.findViewById(R.id.iv_look_lyric)
    }

    /**
     * Order matters: initWebView must create webView before initEvent tries to load into it. If
     * activity is null, webView stays null and no page loads, but the music request still runs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initRefreshOption()
        initWebView()
        initEvent()
    }

    private fun initEvent() {
        // A null or empty descUrl skips UrlProcessing and is passed to loadUrl unchanged.
        var url = showCourseBean?.descUrl;
        webView?.let {
            if (!TextUtils.isEmpty(url)) {
                url = UrlProcessing.process(url)
            }
            NLog.info(tag, "url = $url")
            //loadUrl, 传入需要加载的url
            it.loadUrl(url)

            //神策埋点
            SensorsDataAutoTrackHelper.loadUrl2(it, url)
        }

        ivLookLyric.pageName = "早教学习课程详情页"
        ivLookLyric.pageTitle = showCourseBean?.itemText ?: ""
        var serviceFactory = ServiceFactory.getServiceFactory()
        // Disposes any request still pending from an earlier initEvent, so a slow reply for the
        // previous course cannot overwrite the list for the new one.
        cancelMusicRequest?.invoke()
        val musicRequest = serviceFactory
                .knowledgeService
                .getCourseRelatedMusic(EarlyCourseRelatedMusicReq(showCourseBean?.courseId ?: -1L))
                .compose(RxHelper.handleResult())
                .subscribe(
                        {
                            ivLookLyric.musicList = it
                        },
                        {
                            it.printStackTrace()
                            ivLookLyric.musicList = null
                        }
                )
        cancelMusicRequest = { musicRequest.dispose() }
    }

    /**
     * Must be called only after onViewCreated, because initEvent touches ivLookLyric.
     */
    fun updateCourseBean(courseBean: LearnCourseBean?) {
        this.showCourseBean = courseBean
        initEvent()
    }

    private fun initRefreshOption() {
        // Requires the layout to contain refresh_layout, otherwise this throws.
        refreshLayout!!.apply {
            this.setEnableRefresh(false)
            this.setEnableLoadMore(false)
            // 越界回弹
            this.setEnableOverScrollBounce(true)
        }
    }

    /**
     * 此处，复写onScrollChanged2：扩展 BaseWebViewHolder 的监听方法；
     */
    private fun initWebView() {
        activity?.let {
            webView = object : JsNavigationBridge(it) {

                /**
                 * 此方法中，可以获取已经 scrollTo 后的Y值：t
                 * @param l 当前滚动发生时的X的最新位置
                 * @param t 当前滚动发生时的Y的最新位置
                 * @param oldl 上次滚动发生时的X的位置,可能X和Y值未发生变化
                 * @param oldt 上次滚动发生时的y的位置,可能X和Y值未发生变化
                 */
                override fun onScrollChanged2(l: Int, t: Int, oldl: Int, oldt: Int) {
                    super.onScrollChanged2(l, t, oldl, oldt)
                    //y 轴变化, 是移动的距离
                    val vy = t - oldt
                    NLog.info("webscroll", "onScrollChanged2 oldt:${oldt} t:${t}  diff:${vy}");
                    // y 绝对值大于8 时，按滚动方向展开或收起 lookLyric view.
                    if (abs(vy) > 8) {
                        ivLookLyric.animateLyric(vy < 0)
                    }
                }
            }.initWebView() as WebView

            webView?.let {
                llWebViewContainer!!.addView(it)
            }
        }
    }

    /**
     * Retry does nothing; status views are not attached, as isStatusAttachEnabled returns false.
     */
    override fun getRetryAction(): Runnable {
        return Runnable { }
    }

    override fun isStatusAttachEnabled(): Boolean {
        return false;
    }

    override fun getStatusTargetView(): View? {
        return llWebViewContainer
    }

    override fun onDestroy() {
        super.onDestroy()
        NLog.info(tag, "onDestroy")
        // Cancelling here stops a late reply from writing into ivLookLyric after the fragment is
        // destroyed.
        cancelMusicRequest?.invoke()
        cancelMusicRequest = null
        // 先从容器中移除，再整个webview销毁
        webView?.let {
            llWebViewContainer?.removeView(it)
            it.destroy()
        }
    }
}
