/*
 * Holds one course entry from a search response as a mutable data class, with nested objects for
 * member pricing, group buying, seckill and limited-time sale details. Every property is nullable,
 * so absent values read as null. Yes/no flags are mixed: isBuy is a Boolean while isFree and isEnd
 * use 1 and 0. The last five constructor parameters have no defaults, so callers must pass them
 * explicitly.
 */
package com.dorrotor.base_lib.net.res.search

import androidx.annotation.Keep

/**
 * Tells the code shrinker to leave this class and its members as declared, which any mapping by
 * property name depends on.
 */
@Keep
data class SearchAllCourseVO(
    /**
     * courseId
     */
    var courseId: Long? = null,

    /**
     * 课程标题
     */
    var courseTitle: String? = null,
    /**
     * 课程副标题
     */
    var courseSubtitle: String? = null,
    /**
     * 课程1:1图片地址
     */
    var courseFrontCover: String? = null,
    /**
     * 业务分类(1--单集体系课，2--音频体系课，3--单集精品课,4--音频精品课)
     */
    var bizType: Int? = null,

    /**
     * 搜索标签
     */
    var searchTags: String? = null,
    /**
     * 权重值
     */
    var weightValue: String? = null,
    /**
     * 是否已购 true 是 false 否
     */
    var isBuy: Boolean? = null,
    /**
     * 是否限免课程1:是，0：否
     */
    var isFree: Int? = null,
    /**
     * 课程状态1--上架中 2--下架 3--待上架
     */
    var status: Int? = null,
    /**
     * 课程售价
     */
    var amount: Int? = null,
    /**
     * 原价
     */
    var originalPrice: Int? = null,
    /**
     *课程类型(1--精品课，2--体系课）
     */
    var type: Int? = null,
    /**
     * 来源分类(1:停止售卖,2：正常售卖)
     */
    var sourceType: Int? = null,
    /**
     * 是否完结，1:完结，0非完结
     */
    var isEnd: Int? = null,
    /**
     * 期数
     */
    var periods: Int? = null,
    /**
     * 订阅人数
     */
    var subscribers: Int? = null,
    /**
     * 订阅人数文案
     */
    var subscribersStr: String? = null,
    /**
     * 课程源id
     */
    var courseDetailId: String? = null,
    /**
     * 会员价
     */
    var memberPrice: SearchMemberPriceVO? = null,
    /**
     * 拼团
     */
    var groupBuyDetail: SearchGroupBuyDetailVO? = null,
    /**
     * 秒杀
     */
    var courseSeckill: SearchCourseSeckillVO? = null,
    /**
     * 限时秒杀活动
     */
    var limitedTimeSale: SearchAllLimitedTimeSale? = null,
    /**
     * 课程详情页url
     */
    var courseDetailUrl: String?,
    /**
     * 封面图
     */
    var imageUrL: String?,
    var squareFrontCover: String?,
    var requestId: String?,

    var opsRequestMisc: String?,
)
