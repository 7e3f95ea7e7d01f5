package com.dorrotor.base_lib.net.alnefen.pinda.level1

import androidx.annotation.Keep

@Keep
data class AlneFenLevel1CourseBean(
        // alneFenId
        var alneFenId: Long,
        // courseId
        var courseId: Long,
        // title
        var title: String?,
        // 总期数
        var stage: Int,
        // 总期数描述
        var stageDesc: String?,
        // 课程数量
        var totalNum: Int,
        // 想学数量
        var learnNum: Int,
        // 普通态图片
        var imageResNormalId: Int,
        // 锁定态图片
        var imageResLockId: Int,
        // 营销图
        var imageResMarketId: Int,
        // 是否选中
        var select: Boolean = false,
        // 兜底跳转类型
        var navigatorType: Int,
        // 兜底跳转链接
        var bizSymbol: String?,
        // 列表位置
        var index: Int = 0,
        // 是否购买了系列课
        var hasBuy : Int,
        // 最后一次学习
        var lastLearn : Int,
        // 营销角标信息
        var marketingCorner: String?,
        // 动效图
        var imageResGifId: Int,
        // 缩放Gif
        var imageResZoomGifId : Int,
        // 普通态标题图标
        var imageResTitleIconId: Int,
        // 进度文字颜色
        var progressTextColorId: Int
)
