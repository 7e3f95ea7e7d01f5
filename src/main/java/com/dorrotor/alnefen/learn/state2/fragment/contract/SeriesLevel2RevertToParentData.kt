package com.dorrotor.alnefen.learn.state2.fragment.contract

import androidx.annotation.Keep

/**
 * 回传给二级页面的参数
 */
@Keep
data class SeriesLevel2RevertToParentData(
    var hasBuy: Int = 0,     //当前大课被购买状态
    var marketingTag: String? = null, //按钮文案
    var hasGet: Int = -1,  //课程成就勋章状态
    var medal: Int = 0     //课程勋章状态
)
