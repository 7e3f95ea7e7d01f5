package com.dorrotor.base_lib.utils

/**
 * @desc 显示优惠券固定Banner事件
 */
data class CouponToolFloatingBannerShowEvent(val type: Int = 102) {
}
