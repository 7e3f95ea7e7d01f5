/*
 * Routes a tapped course search result to a page chosen by the item's numeric bizType.
 * openCourseDetailPage maps bizTypes 1, 3, 4, 8 and 10 to router pages and does nothing for other
 * values. openSpecialCoursePage opens the item's courseDetailUrl through H5LinkSkipper whenever it
 * is non-empty. Only when that URL is null or empty does it fall back to the same bizType routing,
 * plus 13, 14 and a default.
 */
package com.dorrotor.niangaomama.search.result.component.course

import android.text.TextUtils
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.net.res.search.SearchAllCourseVO
import com.dorrotor.base_lib.utils.ARouterEx
import com.dorrotor.base_lib.utils.nlog.NLog

object CourseHandler {
    const val TAG: String = "CourseHandler"

    /**
     * 打开课程详情
     *
     * @param courseVO 课程信息数据
     */
    fun openCourseDetailPage(courseVO: SearchAllCourseVO) {
        // Each branch builds a route and must call navigation() to open it. A missing courseId,
        // type or sourceType becomes 0.
        when (courseVO.bizType) {
            // bizType 3 ignores the course fields and opens the learn home page with a fixed label
            // and -1.
            3 -> ARouterEx.Learn.skipToLearnHomeActivity("课程搜索早教课", -1).navigation()
            4 -> ARouterEx.Math.skipToMathCourseDetailActivity(courseVO.courseId ?: 0L)
                .navigation()

            8 -> ARouterEx.Math.skipToMathGameDetailActivity(courseVO.courseId ?: 0L).navigation()
            // For bizType 1, the last two route arguments are always 0L and null.
            1 -> ARouterEx.Content.skipToCoursePage(
                courseVO.type ?: 0,
                courseVO.sourceType ?: 0,
                courseVO.courseId ?: 0L,
                0L,
                null
            ).navigation()
            10 -> ARouterEx.Content.skipToReadAfterDetail(
                courseVO.courseId ?: 0L
            ).navigation()
        }
    }


    fun openSpecialCoursePage(searchAllCourseVO: SearchAllCourseVO) {
        val courseDetailUrl: String? = searchAllCourseVO.courseDetailUrl
        NLog.info(TAG, "url = $courseDetailUrl")
        // A URL that is null or empty sends routing by bizType.
        if (TextUtils.isEmpty(courseDetailUrl)) {
            when (searchAllCourseVO.bizType) {
                8 ->
                    ARouterEx.Math.skipToMathGameDetailActivity(
                        searchAllCourseVO.courseId ?: 0L
                    ).navigation()
                3 -> ARouterEx.Learn.skipToLearnHomeActivity("课程搜索早教课", -1).navigation()
                4 -> ARouterEx.Math.skipToMathCourseDetailActivity(
                    searchAllCourseVO.courseId ?: 0L
                ).navigation()

                1 -> ARouterEx.Content.skipToCoursePage(
                    searchAllCourseVO.type ?: 0,
                    searchAllCourseVO.sourceType ?: 0,
                    searchAllCourseVO.courseId ?: 0L,
                    0L,
                    null
                ).navigation()

                // This branch runs only when courseDetailUrl is null or empty, so bizTypes 13, 14
                // and any unlisted value pass that same null or empty URL to H5LinkSkipper.
                14 -> H5LinkSkipper.newInstance().skip(searchAllCourseVO.courseDetailUrl)
                10 -> ARouterEx.Content.skipToReadAfterDetail(
                    searchAllCourseVO.courseId ?: 0L
                ).navigation()

                13 -> H5LinkSkipper.newInstance().skip(searchAllCourseVO.courseDetailUrl)
                else -> H5LinkSkipper.newInstance().skip(searchAllCourseVO.courseDetailUrl)
            }
        } else {
            // A non-empty URL takes priority over bizType. For example, bizType 4 with a
            // courseDetailUrl still opens the URL instead of the math course page.
            H5LinkSkipper.newInstance().skip(courseDetailUrl)
        }
    }
}
