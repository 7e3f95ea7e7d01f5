/*
 * Interface for advancing to or liking subjects, and for checking and recording whether the sign
 * and like guides should show.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.presenter

interface CourseAddExpand {
    fun hasNextSubject(): Boolean
    fun isFormalSubject(): Boolean
    fun likeSubject()
    fun skipToNextSubject(dlnaPlay: Boolean)

    fun showSignGuide(): Boolean
    fun recordSignGuide()
    fun showLikeGuide(): Boolean
    fun recordLikeGuide()
}
