/*
 * Decides whether a coupon countdown banner is shown, hidden or refreshed, based on the current
 * tab key and the coupon's state. The decision is made on every showBanner call, and the view
 * itself is created only when needed, inside the activity's home root ConstraintLayout. isClosed
 * is shared state: showBanner reads it to keep the banner hidden, and saveClosedToSession writes
 * it out as a script string through the player view. parseIntOrZero is a standalone parsing helper
 * that this object does not call itself.
 */
package com.dorrotor.base_lib.utils

import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.TOP
import com.dorrotor.base_lib.net.res.CouponFetchToolFloatingRes
import com.dorrotor.base_lib.widget.CouponToolFloatingBanner
import com.ralvavan.niangaomama.R
import app.player7.PlayerView

/**
 * Holds one banner view at a time, for the activity that last showed it. It is created on the first
 * call from an activity that can count down and is then reused by later calls from that activity.
 */
object CouponFloatingBannerManager {

    private var banner: CouponToolFloatingBanner? = null
    var isShown = false
    var isClosed = false

    /**
     * 设置固定福利Banner的显示状态
     */
    fun setBannerVisible(show: Boolean = false) {
        // Forwards the flag to the banner's dismiss. The default is false, and nothing happens
        // when no banner has been created yet.
        banner?.dismiss(show)
    }

    fun showBanner(
        floatingCoupon: CouponFetchToolFloatingRes,
        activity: Activity,
        tabKey: String,
        popupType: String
    ) {
        // 非首页和个人中心先隐藏banner
        if (("tab_home" == tabKey || "tab_me_micro" == tabKey).not() || isClosed) {
            // Any tab other than "tab_home" or "tab_me_micro", or a closed state, ends here after
            // hiding. For example, tabKey "tab_course" hides the banner even when isClosed is
            // false.
            banner?.hide(floatingCoupon.isClickTab)
            return
        }

        // 首页/我的页面点击的Banner，不再展示
        if(floatingCoupon.isClickTab) return

        // When canCountDown is false, no view is created, and an existing banner is only hidden.
        if (floatingCoupon.canCountDown()) {
            // The banner is added only once per activity. Later calls just refresh the content of
            // the same view.
            if (banner?.context != activity) banner = null
            // The reference was just cleared if it belonged to a different activity, so a new
            // activity always gets a fresh view. The old view's removal is not handled here.
            if (banner == null) {
                CouponToolFloatingBanner(activity).apply {
                    id = R.id.coupon_fetch_tool_floating_banner_view_id
                }.also {
                    banner = it
                    // The root must be a ConstraintLayout with id base_main_home_root_id, because
                    // the cast and the constraints below depend on it.
                    val container = activity.window.decorView
                        .findViewById<View>(R.id.base_main_home_root_id) as ConstraintLayout
                    container.addView(
                        it,
                        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    )
                    // The ConstraintSet is cloned only after addView, so that the set includes the
                    // new banner. The banner spans the parent's left and right edges, and its
                    // bottom sits on the top of base_main_home_tab_bottom_id with a margin of 0.
                    ConstraintSet().apply {
                        clone(container)
                        connect(
                            R.id.coupon_fetch_tool_floating_banner_view_id,
                            LEFT,
                            PARENT_ID,
                            LEFT
                        )
                        connect(R.id.coupon_fetch_tool_floating_banner_view_id, RIGHT, PARENT_ID, RIGHT)
                        connect(
                            R.id.coupon_fetch_tool_floating_banner_view_id,
                            BOTTOM,
                            R.id.base_main_home_tab_bottom_id,
                            TOP,
                            0
                        )
                    }.applyTo(container)
                }
            }

            // Runs for both a new view and a reused one. The label is "首页" for tab_home and "我的页面"
            // for tab_me_micro, the only two tabs that get this far.
            banner?.showFloatingBannerInfo(
                floatingCoupon,
                if ("tab_home" == tabKey) "首页" else "我的页面",
                popupType
            )
        } else {
            // 限时福利时间已到，隐藏固定福利Banner
            banner?.hide()
        }
    }

    /**
     * 通过H5 sessionStorage记录固定Bar是否已关闭
     */
    fun saveClosedToSession(playerView: PlayerView?) {
        try {
            // Builds "window.sessionStorage.setItem('couponFetchToolFloatingBannerClosed','true')"
            // or the same with 'false', from isClosed. The second argument is null.
            playerView?.showDialog(
                String.format(
                    "window.sessionStorage.setItem('%s','%s')",
                    "couponFetchToolFloatingBannerClosed",
                    isClosed.toString()
                ),
                null
            )
        } catch (throwable: Throwable) {
            // Any failure is only printed, so the caller never sees an exception.
            throwable.printStackTrace()
        }
    }

    /**
     * Returns 0 for null, for non-numeric input and for overflow. For example, "12" gives 12,
     * "abc" gives 0, and "9999999999" throws NumberFormatException and gives 0.
     */
    fun parseIntOrZero(value: String?): Int {
        return try {
            value?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
    }

}
