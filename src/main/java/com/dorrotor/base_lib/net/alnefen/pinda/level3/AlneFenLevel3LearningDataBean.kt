package com.dorrotor.base_lib.net.alnefen.pinda.level3

import androidx.annotation.Keep

/**
 * 学习为主数据model
 */
@Keep
data class AlneFenLevel3LearningDataBean(
    /**
     *课程的暂停点
     */
    var pausePoints: MutableList<Long>?,

    /**
     * 回退的时间点（复习点）
     */
    var reviewPoints: MutableList<Long>?,
    //标题
    var title: String?,
    //内容
    var textList: MutableList<String>?
)
