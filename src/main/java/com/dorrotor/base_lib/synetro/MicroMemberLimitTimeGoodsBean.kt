/*
 * Abstract holder for exposure and commodity names and ids, all starting as empty strings; each
 * concrete subclass must supply buildUrl to form the link.
 */
package com.dorrotor.base_lib.synetro

import androidx.annotation.Keep
import app.url.UrlProvider

/**
 * @Description：微页面 限时商品
 */
@Keep
abstract class MicroMemberLimitTimeGoodsBean: UrlProvider {

    /**
     * 露出内容
     */
    var exposureContent: String = ""

    /**
     * 露出id
     */
    var exposureId: String = ""

    /**
     * 商品名称
     */
    var commodityName: String = ""

    /**
     * 商品id
     */
    var commodityId: String = ""

    abstract override fun buildUrl(): String
}
