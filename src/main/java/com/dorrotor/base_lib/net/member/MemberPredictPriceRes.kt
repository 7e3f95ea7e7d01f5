/*
 * Wraps one mutable finalPrice that defaults to zero.
 */
package com.dorrotor.base_lib.net.member

import androidx.annotation.Keep

@Keep
class MemberPredictPriceRes(
    /**
     * 预测支付价格（分）
     */
    var finalPrice: Long = 0
)
