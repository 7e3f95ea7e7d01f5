/*
 * Callbacks for loading a post's full content, liking or unliking a post, and retrying.
 */
package com.dorrotor.evaluation.v2.learn.coursedetail.fragment.courserecord.record.adapter

interface RecordItemListener {

    fun getItemAllContent(position: Int, postId: Long?)

    fun onRecordItemLikeClick(position: Int, authorId: Long, postId: Long, like: Boolean)

    fun onRetryClick()

}
