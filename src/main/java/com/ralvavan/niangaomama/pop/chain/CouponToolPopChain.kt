/*
 * Picks which coupon popup or floating banner to show for the current page, as one step in a popup
 * chain. process either feeds mock data or fetches the coupon tool query, and onQuerySuccess then
 * branches on fetchStatus to show a dialog, a floating banner or a usage-reminder banner.
 * queryFloatingCoupon and showRemindCoupon are fallbacks that request banner data. They share
 * CouponFloatingBannerManager.isClosed: while it is true, both return without a request. Most
 * branches call passToNext so later chain nodes run, but when the dialog is shown this node does
 * not call passToNext itself.
 */
package com.ralvavan.niangaomama.pop.chain

import android.app.Activity
import api.CouponApi
import app.eventbus.EventBusHelper
import app.popup.MockCouponProvider
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.res.CouponFetchToolFloatingRes
import com.dorrotor.base_lib.net.res.CouponFetchToolQueryRes
import com.dorrotor.base_lib.utils.ActivityStackUtils
import com.dorrotor.base_lib.utils.CouponFloatingBannerManager
import com.dorrotor.base_lib.utils.CouponToolFloatingBannerShowEvent
import com.dorrotor.base_lib.utils.SessionHelper
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.base_lib.utils.WindowOverlapChecker
import com.dorrotor.base_lib.utils.nlog.NLog
import com.ralvavan.niangaomama.pop.PopChain
import java.lang.System

/**
 * 工具优惠券弹窗弹窗链节点
 */
class CouponToolPopChain(
    val activity: Activity,
    private val popupPosition: String,
    val tabKey: String
) : PopChain() {

    override fun process() {
        // Mock 模式且页面未销毁时：只走 Mock 数据，跳过真实登录/窗口检查
        if (MockCouponProvider.mockEnabled && !ActivityStackUtils.isActivityDestroyed(activity)) {
            // The count is clamped to 1..4 and only used in the toast, so a mock count of 7 shows
            // 4 and 0 shows 1; the query result comes from buildQueryResult.
            val mockCount = MockCouponProvider.mockCount.coerceIn(1, 4)
            ToastUtils.toast("mock躺券样式：$mockCount 张")
            val queryRes = MockCouponProvider.buildQueryResult()
            onQuerySuccess(queryRes)
            return
        }

        // 真实逻辑：需要登录且无其他窗口遮挡
        if (!SessionHelper.isLoggedIn() || WindowOverlapChecker.isCoveredByOtherWindow(activity)) {
            // Passing false makes showRemindCoupon set isClosed to true without a request, so
            // later fallback calls also skip their banner requests while the flag stays set.
            showRemindCoupon(false)
            passToNext()
            return
        }

        // A successful query goes to onQuerySuccess; a failed one tries the reminder banner and
        // then continues the chain.
        CouponApi.getInstance().fetchCouponToolQuery(SessionHelper.getUserId())
            .subscribe(object :HttpRxObserver<CouponFetchToolQueryRes>(activity, this@CouponToolPopChain.toString()+"checkPop"){
                override fun onValue(t: CouponFetchToolQueryRes) {
                    onQuerySuccess(t)
                }

                override fun onFail(throwable: Throwable) {
                    NLog.info("zxm",throwable.message)
                    showRemindCoupon()
                    passToNext()
                }
            })
    }

    /**
     * 兜底：查询工具优惠券悬浮 Banner，Banner 已关闭时跳过。
     */
    private fun queryFloatingCoupon() {
        // Once the banner is marked closed, no floating request is made.
        if (CouponFloatingBannerManager.isClosed) return
        CouponApi.getInstance().fetchCouponToolFloating(SessionHelper.getUserId())
            .subscribe(object : HttpRxObserver<CouponFetchToolFloatingRes>(activity, this@CouponToolPopChain.toString() + "couponFetchToolFloatQuery") {
                override fun onValue(t: CouponFetchToolFloatingRes) {
                    CouponFloatingBannerManager
                        .showBanner(t, activity, tabKey, "优惠券躺券悬浮banner")
                }

                override fun onFail(throwable: Throwable) {
                    NLog.info("zxm", throwable.message)
                    // On failure this falls back to the reminder banner; it does not call
                    // passToNext because its callers already do.
                    showRemindCoupon()
                }
            })
    }

    /**
     * 查询使用提醒悬浮 Banner。
     */
    private fun showRemindCoupon(checkLogin :Boolean = true) {
        // A false argument or an already-closed banner marks the banner closed and skips the
        // request.
        if (!checkLogin || CouponFloatingBannerManager.isClosed) {
            CouponFloatingBannerManager.isClosed = true
            return
        }
        CouponApi.getInstance().fetchCouponToolStatus(SessionHelper.getUserId())
            .subscribe(object : HttpRxObserver<CouponFetchToolFloatingRes>(activity, this@CouponToolPopChain.toString() + "couponRemindToolQuery") {
                override fun onValue(t: CouponFetchToolFloatingRes) {
                    CouponFloatingBannerManager
                        .showBanner(t, activity, tabKey, "优惠券使用提醒悬浮banner")
                }

                override fun onFail(throwable: Throwable) {
                    NLog.info("zxm", throwable.message)
                    // A failed reminder query also marks the banner closed, so later
                    // queryFloatingCoupon and showRemindCoupon calls return early.
                    CouponFloatingBannerManager.isClosed = true
                }
            })
    }

    /**
     * 处理优惠券查询结果
     */
    private fun onQuerySuccess(queryRes: CouponFetchToolQueryRes) {
        NLog.info("zxm", "躺券query fetchStatus=${queryRes.fetchStatus} couponList=${queryRes.popCoupon?.couponList?.size} popCoupon=${queryRes.popCoupon != null}")
        // Status 1 means no popup: only the fallback floating banner is queried.
        if (queryRes.fetchStatus == 1) {
            // 查询悬浮 Banner 后交给下一节点
            queryFloatingCoupon()
            passToNext()
        } else if (queryRes.fetchStatus == 2 && queryRes.popCoupon != null) {
            // 有弹窗优惠券
            val popCoupon = queryRes.popCoupon
            if (popCoupon == null) { queryFloatingCoupon(); passToNext(); return }
            val firstCoupon = popCoupon.couponList?.firstOrNull()
            // endTime is compared with the current epoch milliseconds, so a coupon ending 1000 ms
            // from now gives 1000 > 0 and opens the dialog, while one that already ended falls to
            // the else branch.
            if (firstCoupon != null && (firstCoupon.endTime - System.currentTimeMillis()) > 0) {
                // The trailing lambda is handed to CouponToolDialog; it shows the floating banner
                // from mock data or from the floating query, then posts
                // CouponToolFloatingBannerShowEvent with 101.
                val dialog = CouponToolDialog(popCoupon, popupPosition, activity) {
                    // Mock 模式用 Mock 数据展示 Banner，否则走接口查询
                    if (MockCouponProvider.mockEnabled) {
                        firstCoupon?.let {
                            CouponFloatingBannerManager
                                .showBanner(MockCouponProvider.toFloatingCoupon(it), activity, tabKey, "优惠券躺券悬浮banner")
                        }
                    } else {
                        queryFloatingCoupon()
                    }
                    EventBusHelper.post(CouponToolFloatingBannerShowEvent(101))
                }
                dialog.show()
            } else {
                // 无有效优惠券，兜底查询一次 Banner
                queryFloatingCoupon()
                passToNext()
            }
        } else if (queryRes.fetchStatus == 3 && queryRes.floatingCoupon != null) {
            // 展示悬浮 Banner
            val floatingCoupon = queryRes.floatingCoupon
            floatingCoupon?.let {
                if (!CouponFloatingBannerManager.isClosed) {
                    // Status 3 carries the banner data in the query result, so it is shown
                    // directly unless the banner was closed.
                    CouponFloatingBannerManager.showBanner(it, activity, tabKey, "优惠券躺券悬浮banner")
                }
            }
            passToNext()
        } else {
            // 其他状态，查询提醒 Banner
            showRemindCoupon()
            passToNext()
        }
    }
}
