/*
 * Walks a view tree on the OkHttp dispatcher's executor and acts on each ExViewContract view,
 * depth-first and parent before children. trackerAll reports exposure, and resetComeinTime stamps
 * a new come-in time.
 */
package com.dorrotor.base_lib.tracker

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import com.dorrotor.base_lib.exposure.ExposureTracker
import com.dorrotor.base_lib.exposure.view.contract.ExViewContract
import com.dorrotor.base_lib.net.core.OkHttpClientFactory

object SwitchTabTracker {

    private var count = 0

    fun trackerAll(view: View?) {
        // The walk runs asynchronously, so this returns before any view is checked.
        OkHttpClientFactory.getDefaultOkClient().dispatcher.executorService.execute {
            trackerAllInner(view)
        }
    }

    private fun trackerAllInner(view: View?) {
        try {
            // A GONE view is skipped with its whole subtree, while INVISIBLE views are still
            // descended.
            if (view == null || view.visibility == View.GONE) {
                return
            }
            trackerCollect(view)
            if (view is ViewGroup) {
                val viewGroup = view as ViewGroup?
                for (i in 0 until viewGroup!!.childCount) {
                    val childAt = viewGroup.getChildAt(i)
                    trackerAllInner(childAt)
                }
            }
        } catch (e: Exception) {
            // Each level catches its own failure, so an error in one child skips only that
            // subtree.
            e.printStackTrace()
        }
    }

    private fun trackerCollect(mView: View?) {
        if (mView is ExViewContract && mView.visibility == View.VISIBLE) {
            val rect = Rect()
            // Example: with measuredHeight 200 and a ratio of 0.5, 101 visible pixels qualify but
            // exactly 100 do not.
            val globalVisibleRect =
                mView.getGlobalVisibleRect(rect)
            // 可见高度超过曝光比例时上报
            if (globalVisibleRect && rect.height() > mView.measuredHeight * ExposureTracker.newInstance().exposureArea) {
                mView.collectViewData(true)
            }
        }
    }

    fun resetComeinTime(view: View?) {
        OkHttpClientFactory.getDefaultOkClient().dispatcher.executorService.execute {
            try {
                // Unlike trackerAll, one try covers the whole walk. An exception stops it and
                // leaves count untouched.
                resetComeinTimeInner(view)
                count = 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun resetComeinTimeInner(view: View?) {
        if (view == null) {
            return
        }
        setComeInTime(view)
        if (view is ViewGroup) {
            val viewGroup = view as ViewGroup?
            for (i in 0 until viewGroup!!.childCount) {
                val childAt = viewGroup.getChildAt(i)
                resetComeinTimeInner(childAt)
            }
        }
    }

    private fun setComeInTime(mView: View?) {
        if (mView is ExViewContract) {
            mView.setComeInTime()
        }
    }
}
