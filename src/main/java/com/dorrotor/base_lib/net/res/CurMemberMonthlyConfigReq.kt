/*
 * A request naming the operation scene, with the allowed values listed below.
 */
package com.dorrotor.base_lib.net.res

import androidx.annotation.Keep

@Keep
data class CurMemberMonthlyConfigReq(
    //运营场景(comfond:我的页面acquire:获客页面powerii:权益v2页面returnfee:退费页面内容页中部free:付费课程页，试听过课程后底部dispatch:城市合伙人页面)
    val scene: String = "",
)
