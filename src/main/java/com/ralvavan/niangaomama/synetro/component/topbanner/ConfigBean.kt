package com.ralvavan.niangaomama.synetro.component.topbanner

import androidx.annotation.Keep

/**
 * @desc：{“data”：{“bgImage”：“头部banner背景图url”，“iconImage”：“小喇叭icon的url”，“borderColor”：“轮播通知标签背景色”，“startTime”：“开始时间”，“endTime”：“结束时间”}，“version”：“版本号”}
 */
@Keep
data class ConfigBean(
    val bgImage: String = "",
    val iconImage: String = "",
    val borderColor: String = "",
    val startTime: String = "",
    val endTime: String = ""
)
