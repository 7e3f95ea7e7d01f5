/*
 * Holds one course's data, where every field has a default (empty text, zero, false or null), so a
 * course can be built with no arguments and filled in later.
 */
package com.dorrotor.base_lib.net.alnefen.neweducation

import androidx.annotation.Keep

@Keep
data class WelbeRaCourseBean(
        var backgroundColor: String = "",
        var bizSymbol: String = "",
        var bizType: Int = 0,
        var courseId: Long = 0,
        var frontCoverImages: MutableList<FrontCoverImage>? = null,
        var introduction: String = "",
        var learningThisMonthUrl: String = "",
        var monthIsUnlock: String? = null,
        var monthUnlockDate: String? = null,
        var paperId: Long = 0,
        var phaseMonth: Int = 0,
        var title: String = "",
        var weekList: MutableList<Week>? = null,
        var subscribers: Long = 0L,
        var noAddress: Boolean = false,// 收货地址的空状态
        var parentingCourse: AudioItem? = null,// 专属课程推荐
        var openCommunityTime: Long = 0L,//该课程社群开通的日期时间
)
