/*
 * Holds civic price zone rights flags, two as 1/0 integers and one as a Boolean.
 */
package com.dorrotor.base_lib.net.res

import androidx.annotation.Keep

@Keep
data class CivicPriceRightsBean(
    //公民价专区权益：1有权益，0无权益
    val civicPriceRights: Int,
    //是否加入过微信群，false是，true否
    val joinGroup: Boolean,
    //可否激活并跳转微信会员：1可以激活跳转，0不可
    val wxLiteToApp: Int
)
