/*
 * A mutable event describing a post that was added, deleted or updated, carrying whichever post
 * fields changed; isAdd, isDel and isUpdate compare changeType against the companion codes.
 */
package com.dorrotor.base_lib.event.post

class PostChangeEvent {
    //1.添加 2.删除 3.修改
    var changeType = 0
    var commentNum: Int? = null
    var postId: Long? = null
    var phaseCourseId: Long? = null
    var courseId: Long? = null
    var isBaby: Int? = null
    var isLike: Boolean? = null
    var isLikeChange: Boolean? = false
    /**
     * Copies isLikeChange's value once at construction, so it starts false and does not follow
     * later changes to isLikeChange.
     */
    var isCommentChange: Boolean? = isLikeChange
    var likeNum: Int? = null
    var postCover: String? = null
    var postContent: String? = null
    var relaId: Long? = null
    val isUpdate: Boolean
        get() = changeType == type_update

    constructor(type: Int, postId: Long) {
        changeType = type
        this.postId = postId
    }

    val isDel: Boolean
        get() = changeType == type_del
    val isAdd: Boolean
        get() = changeType == type_add

    companion object {
        var type_add = 1
        var type_del = 2
        var type_update = 3
    }
}
