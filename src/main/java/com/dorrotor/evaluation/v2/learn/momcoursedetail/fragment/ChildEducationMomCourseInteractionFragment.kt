/*
 * Shows a course's interaction content in a list, appending a web view adapter to the vlayout
 * DelegateAdapter built by the base fragment. The URL comes from the fragment arguments in
 * onPreObserve or later from updateUrl, and refreshWebView pushes it into the adapter. A JS
 * navigation bridge is created just before that adapter and forwards custom-view events to the
 * CourseDescListener. While the list scrolls, the listener is told whether the top item is still
 * first. onDestroy drops both listeners and destroys the bridge.
 */
package com.dorrotor.evaluation.v2.learn.momcoursedetail.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.dorrotor.base_lib.common.webView.CWebViewAdapter
import com.dorrotor.base_lib.jsbridge.JsNavigationBridge
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.lib.base.component.bean.CourseDetailBean
import com.dorrotor.lib.base.component.coursedesc.CourseDescListener
import com.dorrotor.lib.base.component.courseinteraction.CourseInteractionFragment
import com.ralvavan.niangaomama.R
import app.coursedetail2.SelectionListener

class ChildEducationMomCourseInteractionFragment : CourseInteractionFragment() {

    private var url: String? = null
    private var webViewAdapter: CWebViewAdapter? = null
    private var interactionListener: SelectionListener? = null
    private var jsBridge: JsNavigationBridge? = null
    private var courseDescListener: CourseDescListener? = null

    fun setCourseDescListener(courseDescListener: CourseDescListener?) {
        this.courseDescListener = courseDescListener
    }

    fun updateUrl(url: String?) {
        this.url = url
        refreshWebView()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshWebView() {
        // A null or blank URL does nothing, so earlier content stays. Before addExtraAdapters
        // runs, the null-safe calls skip the adapter but showContent still runs.
        if (url != null && !url!!.isBlank()) {
            showContent()
            webViewAdapter?.setHtml(url)
            webViewAdapter?.notifyDataSetChanged()
        }

    }

    fun setInteractionListener(listener: SelectionListener?) {
        interactionListener = listener
    }


    // Layout used for the empty state
    override fun getExposureCount(): Int {
        return R.layout.evaluation_child_education_data_empty_layout
    }

    override fun addExtraAdapters(adapter: DelegateAdapter?) {
        if (adapter == null) return
        // The bridge must exist before CWebViewAdapter is built, because the adapter takes it in
        // its constructor.
        initWebChromeClient()
        webViewAdapter = CWebViewAdapter(context, jsBridge)
        adapter.addAdapter(webViewAdapter)
    }

    override fun onListScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val listener: SelectionListener = interactionListener ?: return
        val manager = layoutManager ?: return
        val firstPosition = manager.findFirstVisibleItemPosition()
        // Any first position other than 0 reports 1, including -1, which
        // findFirstVisibleItemPosition returns when the list has no items.
        listener.onItemSelected(if (firstPosition == 0) 0 else 1)
    }

    fun bindCourseDetail(bean: CourseDetailBean?, url: String?) {
        // The URL is applied before the base detail is set.
        updateUrl(url)
        setCourseDetail(bean)
    }

    fun scrollToPosition(position: Int) {
        if (position == 0) {
            layoutManager?.scrollToPosition(position)
        } else {
            // Positions other than 0 stop 50dp below the top edge instead of flush with it.
            layoutManager?.scrollToPositionWithOffset(
                position,
                ScreenUtils.dpToPx(50.0)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        interactionListener = null
        courseDescListener = null
        // The bridge is destroyed before being dropped, and only if addExtraAdapters ever created
        // it.
        if (jsBridge != null) {
            jsBridge!!.onDestroy()
        }
        jsBridge = null
    }

    fun initWebChromeClient() {
        jsBridge = object : JsNavigationBridge(activity, true) {
            override fun onShowCustomView(view: View) {
                super.onShowCustomView(view)
                if (courseDescListener == null) return
                courseDescListener!!.onShowCustomView(view)
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                if (courseDescListener == null) return
                courseDescListener!!.onHideCustomView()
            }

            override fun pauseNativePlayer() {
                super.pauseNativePlayer()
                if (courseDescListener == null) return
                // A pause request from the page is passed to the listener as a release of the
                // custom view.
                courseDescListener!!.onReleaseCustomView()
            }
        }
    }

    companion object CourseIntroductionFactory {
        fun newInstance(
            courseDetailBean: CourseDetailBean?,
            url: String?
        ): ChildEducationMomCourseInteractionFragment {
            val fragment = ChildEducationMomCourseInteractionFragment()
            val courseDetailBundle = Bundle()
            // Only "url" is read back in this class, in onPreObserve. The "courseDetailBean" key
            // is left to other code.
            courseDetailBundle.putSerializable("courseDetailBean", courseDetailBean)
            courseDetailBundle.putString("url", url)
            fragment.arguments = courseDetailBundle
            return fragment
        }
    }

    override fun onPreObserve() {
        if (arguments != null){
            url = requireArguments().getString("url")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base view setup, so a URL read from the arguments is loaded once the view
        // exists.
        refreshWebView()
    }
}
