/*
 * Carries the V2 guide card's data: the jump text and URL, an optional image list, a layout style,
 * visibility times and grouping fields. A null imageList or a layoutStyle left at 0 makes the
 * adapter hide the grid or fall back to three columns.
 */
package com.ralvavan.niangaomama.synetro.component.guideopenmem

import androidx.annotation.Keep

@Keep
class MicroGuideOpenMemBeanV2 : MicroGuideOpenMemBean() {

    /**
     * 分组
     */
    var group: String = ""

    /**
     * 聚合的图片列表，可为空
     */
    var imageList: List<MicroGuideOpenMemImageItem>? = null

    /**
     * 可见时间-开始
     */
    var startTime = ""

    /**
     * 可见时间-结束
     */
    var endTime = ""

    /**
     * 引导卡片-开通会员 文案
     */
    var jumpDescription = ""

    /**
     * 引导卡片-跳转地址（H5 URL）
     */
    var jumpUrl = ""

    /**
     * 滚屏消息类型（多选）
     */
    var scrollingTextTypes: List<Int>? = null

    /**
     * 布局类型：3=每行三列、4=每行四列、102=每行两小一大
     */
    var layoutStyle = 0

    /**
     * 分组列表
     */
    var groupList: List<MicroGuideOpenMemGroupItem>? = null
}
