/*
 * Supplies fake coupon data. buildMockCoupons builds one to four coupons from fixed value and
 * threshold tables, toFloatingCoupon copies one coupon into the floating shape, and
 * buildQueryResult wraps a list sized by mockCount. Of the three shared flags, only mockCount is
 * read here.
 */
package app.popup

import com.dorrotor.base_lib.net.res.CouponFetchToolFloatingRes
import com.dorrotor.base_lib.net.res.CouponFetchToolPopRes
import com.dorrotor.base_lib.net.res.CouponFetchToolQueryRes

object MockCouponProvider {
    var mockEnabled = false
    var mockCount = 4
    var mockLoaded = false

    fun buildMockCoupons(count: Int): List<CouponFetchToolPopRes> {
        val values = listOf(500L, 1000L, 1500L, 2000L)
        val orderLimits = listOf(0L, 8000L, 14900L, 20000L)
        // Expiry is now plus 2 days 23 h 59 min 59 s. That is 172,800,000 + 82,800,000 + 3,540,000
        // + 59,000 = 259,199,000 ms.
        val expireTime = System.currentTimeMillis() + 2 * 24 * 3600 * 1000L + 23 * 3600 * 1000L + 59 * 60 * 1000L + 59 * 1000L
        // The count is clamped to 1..4 to match the table sizes. For example, count 0 yields one
        // coupon (id 2000, value 500, orderLimit 0), and count 9 yields four.
        return (0 until count.coerceIn(1, 4)).map { index ->
            CouponFetchToolPopRes(
                id = 2000L + index,
                name = "mock券",
                couponGroupId = 3000L + index,
                value = values[index],
                orderLimit = orderLimits[index],
                expireTime = expireTime,
                useUrl = ""
            )
        }
    }

    fun toFloatingCoupon(first: CouponFetchToolPopRes): CouponFetchToolFloatingRes {
        // The constructor takes the group id as a string. buildMockCoupons sets expireTime rather
        // than fromTime or endTime, so those two fields come from the CouponFetchToolPopRes
        // defaults.
        return CouponFetchToolFloatingRes(first.couponGroupId.toString()).also { res ->
            res.id = first.id
            res.name = first.name
            res.couponGroupId = first.couponGroupId
            res.value = first.value
            res.orderLimit = first.orderLimit
            res.fromTime = first.fromTime
            res.endTime = first.endTime
            res.useUrl = first.useUrl
            res.useUrlApp = first.useUrlApp
            res.bottomBannerImage = "https://staticimg.example/55a4a568c6a0f56e14505a305b63570e-w1080_h535.png"
        }
    }

    fun buildQueryResult(): CouponFetchToolQueryRes {
        // mockCount is clamped before the call, so an out-of-range value such as 7 still builds
        // four coupons.
        val coupons = buildMockCoupons(mockCount.coerceIn(1, 4))
        return CouponFetchToolQueryRes(
            2,
            CouponFetchToolPopRes(couponList = coupons),
            null
        )
    }
}
