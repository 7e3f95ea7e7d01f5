/*
 * Member card component that holds a background image and an exposure label, and picks its URL
 * from that label.
 */
package com.dorrotor.base_lib.bean

import app.url.UrlProvider
import app.config.ApiUrls
import com.dorrotor.base_lib.synetro.BaseMicroComponentBean

class MicroMemberCardBean : BaseMicroComponentBean(), UrlProvider {

    //背景图片
    var backgroundImage = ""
    /**
     * buildUrl returns the member savings URL only when this value exactly matches one label, and
     * an empty string for any other value.
     */
    var exposureContent = "" //暴露按钮的时机


    /*
     * 累计已省用户：累计已省接口
     * 其他：无
     */
    override fun buildUrl(): String = when(exposureContent) {
        "\u7d2f\u8ba1\u5df2\u7701" -> { ApiUrls.getMemberSaveBill() }
        else -> ""
    }
}
