/*
 * Optional lists of progress drawables and text colors, picked cyclically by row.
 */
package com.dorrotor.alnefen.learn.widget

import androidx.annotation.Keep

@Keep
data class AlneFenLevelViewResourceData(
    //进度条背景列表
    var bgList: List<Int>?,
    //文字颜色列表
    var colorList: List<String>?,
)
