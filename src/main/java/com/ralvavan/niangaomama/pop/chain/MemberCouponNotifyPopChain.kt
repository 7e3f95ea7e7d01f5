/*
 * Shows the member coupon reminder dialog at most once per natural month for each user, scene and
 * reminder type, as one step in a popup chain. process skips non-members and logged-out users,
 * maps tabKey to a scene, fetches the monthly config for that scene and maps its period to a
 * reminder type. shouldShowOnce then checks and writes a month stamp in CacheStore. When the
 * dialog is shown this node does not call passToNext itself; every other path continues the chain.
 */
package com.ralvavan.niangaomama.pop.chain

import android.content.Context
import android.text.TextUtils
import app.ServiceManager
import app.cache.CacheStore
import app.popup.MemberCouponNotifyDialog
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.CurMemberMonthlyConfigBean
import com.dorrotor.base_lib.net.res.CurMemberMonthlyConfigReq
import com.dorrotor.base_lib.utils.AppPreferences
import com.dorrotor.base_lib.utils.SessionHelper
import com.dorrotor.base_lib.utils.nlog.NLog
import com.ralvavan.niangaomama.pop.PopChain
import java.util.Calendar

/**
 * - 同一用户、同一场景（mine / home）、同一提醒类型，每个自然月最多展示一次
 * - 提醒类型（notifyType）：
 *   - member_coupon_notify_type_un_use：period != ARRIVE
 *   - member_coupon_notify_type_arrival：period == ARRIVE
 */
class MemberCouponNotifyPopChain(
    private val context: Context,
    private val tabKey: String
) : PopChain() {

    override fun process() {
        if (!AppPreferences.MemberPrefs.isMember() || !SessionHelper.isLoggedIn()) {
            passToNext()
            return
        }

        // Only "tab_home" maps to the home scene; every other tab key, including unknown ones,
        // uses the mine scene.
        val scene = if ("tab_home" == tabKey) {
            MEM_COUPON_SCENE_HOME
        } else {
            MEM_COUPON_SCENE_MINE
        }

        ServiceManager.getInstance()
            .expertService
            .queryMemberMonthlyConfig(CurMemberMonthlyConfigReq(scene))
            .compose(RxHelper.handleResult())
            .subscribe(object : HttpRxObserver<CurMemberMonthlyConfigBean>(context, context.toString() + "queryCurMemberMonthlyConfig") {
                override fun onValue(t: CurMemberMonthlyConfigBean) {
                    // Only a period exactly equal to "ARRIVE" gives the arrival type; any other
                    // value, including null, gives the un-use type.
                    val notifyType = if ("ARRIVE" == t.period) {
                        MEM_COUPON_NOTIFY_TYPE_ARRIVAL
                    } else {
                        MEM_COUPON_NOTIFY_TYPE_UN_USE
                    }
                    // The month stamp is written inside shouldShowOnce before the dialog is
                    // created, so that month counts as shown even if show() does not display
                    // anything.
                    if (shouldShowOnce(scene, notifyType)) {
                        MemberCouponNotifyDialog(context, t, scene, notifyType).show()
                    } else {
                        passToNext()
                    }
                }

                override fun onFail(e: Throwable) {
                    // A failed config query logs the error and lets the chain move on without a
                    // dialog.
                    NLog.e(e)
                    passToNext()
                }
            })
    }

    /**
     * 仅当「当前自然月(yyyy_M)」与缓存中该 key 存的月份不一致时才会展示并写入，
     * 即每个自然月只会触发一次；换到下个月会再展示。
     */
    private fun shouldShowOnce(scene: String, notifyType: String): Boolean {
        val currentMonthKey = currentMonthKey()
        val storageKey = buildNotifyKey(scene, notifyType)
        val lastStamp = CacheStore.getInstance().getString(storageKey)
        // An empty or missing stamp, or one from another month, lets the dialog show; only an
        // exact match with the current month blocks it.
        if (!TextUtils.isEmpty(lastStamp) && TextUtils.equals(lastStamp, currentMonthKey)) {
            return false
        }
        // The stored month overwrites the previous one, so each key keeps only the latest month it
        // was shown.
        CacheStore.getInstance().putObjectByKey(storageKey, currentMonthKey)
        return true
    }

    private fun buildNotifyKey(scene: String, notifyType: String): String {
        // The user id is part of the key, so a different account on the same device gets its own
        // monthly quota, e.g. "home_member_coupon_notify_type_arrival_" followed by the id.
        return scene + "_" + notifyType + "_" + SessionHelper.getUserId()
    }

    private fun currentMonthKey(): String {
        val cal = Calendar.getInstance()
        // Calendar.MONTH is zero-based and the month is not zero-padded, so a MONTH value of 2
        // yields the year followed by "_3".
        return cal.get(Calendar.YEAR).toString() + "_" + (cal.get(Calendar.MONTH) + 1)
    }

    companion object {
        private const val MEM_COUPON_SCENE_MINE = "mine"
        private const val MEM_COUPON_SCENE_HOME = "home"
        private const val MEM_COUPON_NOTIFY_TYPE_UN_USE = "member_coupon_notify_type_un_use"
        private const val MEM_COUPON_NOTIFY_TYPE_ARRIVAL = "member_coupon_notify_type_arrival"
    }
}
