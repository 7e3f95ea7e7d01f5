/*
 * Holds one course entry for display, with a fixed item text and every other field set after
 * construction, and works out whether the entry shows as locked.
 */
package com.dorrotor.niangaomama.learn.v2.course.common.bean

import androidx.annotation.Keep

@Keep
data class LearnCourseBean(
    val itemText: String
) {
    var isFirstClass: Boolean = false

    var isTrial: Boolean = false

    var courseSymbol: String? = null

    var courseId: Long = -1

    var frontCover: String = ""

    var descUrl: String = ""

    var subjectId: Long = -1

    var subjectName: String = ""

    var ability: String = ""

    var abilityTemplate: String = ""

    var courseProgress: Int = 0

    var description: String = ""

    var contentId: String = ""

    var phaseType: Int = 0

    var isSelected: Boolean = false

    /**
     * Defaults to 1, so an entry that never receives a number counts as a first class and is never
     * locked.
     */
    var classNum : Int = 1

    var status:Int? = null

    var signCount: Int = 0

    var relaId: Long? = null

    var sourceId: Long? = null

    var moduleAddress: String? = null

    var bizType: Int? = null

    /**
     * Locked only for a trial course of phase type 2 past its first class with status 1; e.g.
     * isTrial true, phaseType 2, classNum 3 and status 1 gives true, while classNum 1 gives false.
     */
    fun isLock(): Boolean {
        return if (isTrial){
            if (phaseType == 2){
                if (classNum == 1) {
                    false
                } else {
                    status == 1
                }
            } else {
                false
            }
        } else {
            false
        }
    }
}
