/*
 * Describes one member right for display, with long and short texts, lit and grey icons and an
 * opened flag, plus the raw value, card type and rights type.
 */
package com.dorrotor.base_lib.bean

import androidx.annotation.Keep
import app.url.UrlProvider
import app.config.ApiUrls

/**
 * title and shortDesc have no defaults, so every constructor call must pass them, even if only as
 * null.
 */
@Keep
data class MicroMemberRightsItem(
    /**
     * 是否礼品卡权益
     */
    var isGiftCardRight:Boolean = false,

    var title: String?,
    var shortTitle: String? = null,//短文案
    var desc: String? = null,
    var shortDesc: String?,
    var rightsShowStatus: Int = 0, //0:未开通，1：已开通
    var indexIcon:String? = null,//亮态
    var ashIndexIcon:String? = null,//灰态

    var componentData: MicroMemberRightsItemFloorIndex? = null,


    //下面是原始数据
    var value: Int = 0,
    var cardType: Int = 0,
    var rightsType: Int = 0
)  : UrlProvider {
    /**
     * Builds the detail URL only from the three raw fields, so changes to the display fields never
     * affect it.
     */
    override fun buildUrl(): String = ApiUrls.getBlackCardRightDetailUrl(
        value, cardType, rightsType
    )
}
