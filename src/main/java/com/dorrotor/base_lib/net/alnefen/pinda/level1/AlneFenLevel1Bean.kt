/*
 * Level-one item with covers, courses, counts and two parallel link sets, the second in
 * new-prefixed fields.
 */
package com.dorrotor.base_lib.net.alnefen.pinda.level1

import androidx.annotation.Keep

/**
 * Only canSendFriends has a default; every other property must be passed to the constructor.
 */
@Keep
data class AlneFenLevel1Bean(
    var alneFenId: Long,
    var title: String?,
    var subTitle: String?,
    var frontCoverImages: List<AlneFenLevel1ImageBean>?,
    var frontCoverUrl: String?,
    //默认不能分享
    var canSendFriends: Boolean = false,
    var frontCoverSquareUrl: String?,
    var courseList: List<AlneFenLevel1CourseBean>?,
    var imageUrl: String?,
    var resourceH5Link: String?,
    var wxAppLink: String?,
    var wxAppId: String?,

    var newImageUrl: String?,
    var newResourceH5Link: String?,
    var newWxAppLink: String?,
    var clickCount: Int,
    var medal: Int,
    var hasGet: Int//是否已领取
)
