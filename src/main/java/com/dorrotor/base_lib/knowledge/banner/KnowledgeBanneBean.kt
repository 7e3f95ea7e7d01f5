/*
 * Holds a banner configuration response. data wraps a version string and a list of app banners,
 * each with an image, link, targeting fields and a time window. Every field is a nullable var that
 * defaults to null, and no logic runs here.
 */
package com.dorrotor.base_lib.knowledge.banner

class KnowledgeBanneBean {
    var data: DataBean? = null

    class DataBean {
        var version: String? = null
        var app: List<AppBannerBean>? = null
    }

    /**
     * applyCourse is a single Int while applyRange is a list of Ints, and startTime and endTime
     * sit beside a separate time list.
     */
    class AppBannerBean {
        var image: String? = null
        var whiteKnowledge: String? = null
        var blackKnowledge: String? = null
        var wxappId: String? = null
        var link: String? = null
        var whiteEducation: String? = null
        var blackEducation: String? = null
        var applyCourse: Int? = null
        var applyRange: List<Int>?  = null

        /**
         * 开始时间
         */
        var startTime: Long? = null

        /**
         * 结束时间
         */
        var endTime: Long? = null

        /**
         * 日期
         */
        var time: List<Long>? = null

        /**
         * 打开小程序时，后面拼接的参数。
         */
        var liteUrl: String? = null
    }
}
