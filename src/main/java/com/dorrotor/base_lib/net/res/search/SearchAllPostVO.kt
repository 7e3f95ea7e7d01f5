/*
 * Holds one post returned by a search, with its author, counts, like state and tags. Every
 * property is nullable and defaults to null, so an instance can be built without arguments and any
 * field may be absent.
 */
package com.dorrotor.base_lib.net.res.search

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its properties, so their
 * declared names stay in the built app.
 */
@Keep
data class SearchAllPostVO(
    var postId:       Long?           = null,    // 帖子id
    var postType:     Int?            = null,    // 内容类型
    var title:        String?         = null,    // 帖子标题
    var image:        String?         = null,    // 图片链接
    var introduction: String?         = null,    // 帖子内容
    var isLight:      Boolean?        = null,    // 作者是否置亮
    var authorId:     Long?           = null,    // 作者id
    var authorName:   String?         = null,    // 作者姓名
    var authorAvatar: String?         = null,    // 作者头像
    var accessNum:    Long?           = null,    // 观看量
    var likeNum:      Long?           = null,    // 点赞量
    var isLike:       Boolean?        = null,    // 是否点赞
    var tags:         List<SearchTagVO>? = null, // 全部标签
    var requestId:        String?     = null,
    var opsRequestMisc:   String?     = null,    // 打点字段
)
