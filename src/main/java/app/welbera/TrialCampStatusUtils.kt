/*
 * Queries trial camp subscription info and user status through the collection and theme services,
 * and turns renewal state into bit flags and tracking labels. computeStatusFlags packs a renewal
 * condition and a status code into bits 0 to 2. getTrialStatusText reads bits 1 and 2 back out to
 * choose a label.
 */
package app.welbera

import app.ServiceManager
import com.dorrotor.base_lib.bean.TrailCampSubscribeInfo
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.TrailCampSubscribeInfoReq
import com.dorrotor.base_lib.net.req.educationnew.UserStatusReq
import com.dorrotor.base_lib.net.alnefen.neweducation.UserStatusBean
import io.reactivex.Observable

object TrialCampStatusUtils {

/**
 * Passes bizType on as the userId argument of getTrialCampSubscribeInfo.
 */
fun getSubscribeInfo(bizType: Int): Observable<TrailCampSubscribeInfo> = getTrialCampSubscribeInfo(bizType)

/**
 * 用户试营状态信息查询
 */
fun getTrialCampSubscribeInfo(userId: Int): Observable<TrailCampSubscribeInfo> {
    return ServiceManager.getInstance()
            .getCollectionService()
            .c(TrailCampSubscribeInfoReq(userId))
            .compose(RxHelper.i())
}

/**
 * 试营状态接口用户信息查询
 */
fun getUserStatus(childId: Long, bizSymbol: String): Observable<UserStatusBean> {
    val userStatusReq = UserStatusReq(
        childId,
        bizSymbol = bizSymbol
    )

    return ServiceManager.getInstance()
        .themeService
        .R(userStatusReq)
        .compose(RxHelper.i())
}

/**
 * 状态：满足已续营的条件
 */
fun hasFlagOne(flags: Int): Boolean {
    // Parsed as (flags and 1) != 0, because infix functions bind tighter than !=.
    return flags and 1 != 0
}

/**
 * 根据用户续营状态，计算标记位
 * flags位含义
 * Bit0 状态：满足已续营的条件
 * Bit1 状态：已购买且已续满
 * Bit2 状态：已购买可续费但已超过下单时间（无法续费）
 */
fun computeStatusFlags(renewedCondition: Boolean, status: Int): Int {
    // Example: renewedCondition true with status 4 gives 1 or 2 = 3, and status 5 alone gives 4.
    // Any other status sets neither bit 1 nor bit 2.
    var flags = 0

    if (renewedCondition) {
        flags = flags or (1 shl 0)
    }

    if (status == 4) {
        flags = flags or (1 shl 1)
    }

    if (status == 5) {
        flags = flags or (1 shl 2)
    }

    return flags
}

fun getTrialPurchaseLabel(isPurchased: Boolean, isOutDate: Boolean): String {
    // The purchased label takes precedence, so the out-of-date label appears only when isPurchased
    // is false.
    return when {
        isPurchased -> "新早教_已购_已续满"
        isOutDate -> "新早教_已购_超期不可续"
        else -> "新早教_已购_未续满"
    }
}

fun getTrialStatusText(hasStatus: Boolean, status: Int?, status2: Int): String {
    if (hasStatus) {
        // Bit 1 (value 2) feeds isPurchased and bit 2 (value 4) feeds isOutDate, matching
        // computeStatusFlags.
        return getTrialPurchaseLabel(
            status2 and 2 != 0,
            status2 and 4 != 0
        )
    }

    // Elvis binds tighter than >, so this is (status ?: 1) > 0. A null status counts as received
    // (已), and 0 or a negative value gives 未.
    var trailFlag = status ?: 1 > 0
    return "新早教_未购_" + (if (trailFlag) "已" else "未") + "领体验课"
}
}
