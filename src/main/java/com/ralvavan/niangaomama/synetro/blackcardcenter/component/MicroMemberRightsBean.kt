/*
 * Configuration for the rights component: background image, layout mode, effect type passed to
 * list items, and the rights list as JSON.
 */
package com.ralvavan.niangaomama.synetro.blackcardcenter.component

import androidx.annotation.Keep

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean

@Keep
data class MicroMemberRightsBean(
    var backgroundImage: String?, //会员权益的背景图
    var layoutType: Int = 1, //布局方式，1-铺满屏幕，2-部分滑动
    var effectType: Int = 1, //对应权益的生效方式
    var floorNavigation: String? // 权益列表JSON
) : BaseMicroComponentBean()
