/*
 * Holds one search result entry as a data class whose every property is mutable and has a default,
 * so an instance can be built with no arguments and then filled field by field.
 */
package com.dorrotor.base_lib.net.res.search

import androidx.annotation.Keep

@Keep
data class SearchAllBaikeNodeVO(
    var nodeId: Long? = null,        // 节点(或帖子id)
    var bizType: Int? = 100,

    // 标题
    var nodeTitle: String? = null,
    // 节点前面封面图
    var nodeFrontCover: String? = null,
    // 描述
    var introduction: String = "",

    // 浏览量
    var pageviewNum: String? = null,
    // 点赞量
    var praiseNum: String? = null,
    //1 文章    2 视频    3 活动    4 音频
    var nodeResourceType: Int = 0,
    // nodeResourceType：1、2、3、4所对应的id(文章，视频，活动，音频)
    var detailId: String? = null,

    var childRearingAudio: String? = null,
    // 音频时长(单位秒)
    var childRearingAudioDuration: String? = null,
    var childRearingVideo: String? = null,
    // 视频时长(单位秒)
    var childRearingVideoDuration: String? = null,

    // 文章来源
    var articleSource: String = "",
    // 文章发布时间
    var articlePublishTime: Long = 0,
    // 文章来源图片
    var sourceHeaderImg: String = "",

    var requestId: String? = null,
    var opsRequestMisc: String? = null,
    var redirectUrl: String? = null,
)
