/*
 * Gives guest-flow fragments a shared page name and title that their page-view and element-click
 * analytics events both carry, and sends those events through Tracker.CommonTracker.
 */
package com.dorrotor.app.guest

import com.dorrotor.base_lib.base.BaseFragment
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonAppPageViewBean
import app.exposure2.Tracker

abstract class GuestBaseFragment: BaseFragment() {
    /**
     * Both fields stay empty until setPageInfo runs, so events sent before that carry empty page
     * name and title.
     */
    var pageName = ""
    var pageTitle = ""

    fun setPageInfo(name: String, title: String) {
        pageName = name
        pageTitle = title
    }

    fun trackPageView() {
        // An Exception thrown while building or sending the event is printed and swallowed, so it
        // does not reach the caller.
        try {
            Tracker.CommonTracker.trackPageViewBuilder(
                CommonAppPageViewBean.Builder()
                    .pageName(pageName)
                    .pageTitle(pageTitle)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackElementClick(name: String) {
        try {
            Tracker.CommonTracker.trackElementClickBuilder(CommonAppElementClickBean.Builder()
                .pageName(pageName)
                .pageTitle(pageTitle)
                .elementName(name)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun shouldObserveBabyData(): Boolean {
        return false
    }
}
