/*
 * Request object whose two nullable fields default to null, so an empty instance sets neither
 * option.
 */
package com.dorrotor.base_lib.net.member

import androidx.annotation.Keep

@Keep
class MemberPersonalReq(
    /**
     * 是否需要检验展示未领取的优惠券 : 1:需要；0:不需要
     */
    var needSaveAmountPopup: Int? = null,

    /**
     * 会员即将过期页面来源 CARD_RENEWAL:续费卡过期
     */
    var nearExpirePageSource :String? = null
)
