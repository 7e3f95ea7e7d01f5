/*
 * Turns a course bean's bizType code into either an H5 URL string or a direct navigation action.
 * buildCourseUrl prefers the bean's own linkURL and otherwise builds a URL from ApiUrls or
 * buildUrlByPath. navigateToCourse routes through the router postcards or H5LinkSkipper. Both
 * handle the same eight codes: 1, 3, 4, 8, 9, 10, 13 and 14. Any other code gives an empty string
 * or does nothing. All members live in the companion object, so callers use them without an
 * instance.
 */
package com.ralvavan.niangaomama.synetro.component.coursestudy.courselist

import android.content.Context
import app.config.ApiUrls
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.net.res.purchased.ICourseItemBean
import com.dorrotor.base_lib.net.res.purchased.LatestPurchaseRes
import com.dorrotor.base_lib.net.res.purchased.StudyRecentlyRes
import com.dorrotor.base_lib.utils.ChildEducationRouter
import com.dorrotor.base_lib.utils.LearnRouter
import com.dorrotor.base_lib.utils.MathRouter
import com.dorrotor.base_lib.utils.RouterPostcards
import com.dorrotor.base_lib.utils.SeriesRouter

/**
 * 课程跳转路由工具类
 */
class CourseNavigator {

    companion object {

        /**
         * 根据 bizType 构建课程的链接 URL，已有 linkURL 时直接返回
         */
        fun buildCourseUrl(bean: ICourseItemBean?): String {
            // A null bean also gets here with hasLinkUrl false, then gets courseId 0 and a null
            // bizType, so the method returns an empty string.
            val hasLinkUrl = !bean?.linkURL.isNullOrEmpty()
            if (hasLinkUrl) return bean?.linkURL ?: ""

            val courseId = bean?.courseId ?: 0L
            // At this point linkURL is null or empty, so a missing bizType gives an empty string.
            val bizType = bean?.bizType?.toInt() ?: return bean?.linkURL ?: ""
            return when (bizType) {
                1 ->
                    ApiUrls.getKnowledgeH5Url(courseId)
                3 ->
                    buildUrlByPath("education/zaojiaoindex")
                // Example: bizType 4 with courseId 25 gives baseUrl() +
                // "payContentDetail?courseId=25".
                4 ->
                    buildUrlByPath("payContentDetail?courseId=$courseId")
                13 ->
                    buildUrlByPath("alneFen/home/" + courseId)
                14 ->
                    ApiUrls.getChildEducationStudyUrl(courseId)
                8 ->
                    ApiUrls.webgameUrl() + "?scene=modeSelectionScene&time=${System.currentTimeMillis()}&courseId=$courseId"
                9 ->
                    ApiUrls.cellUrl() + "detail?$courseId"
                10 ->
                    ApiUrls.KnowledgeFollowUrls.getReadAfterDetailShareUrl(courseId)
                else -> ""
            }
        }

        /**
         * 跳转到课程页
         * @param context Context 上下文
         * @param bean 课程数据（实现 ICourseItemBean 接口）
         */
        fun navigateToCourse(context: Context?, bean: ICourseItemBean?) {
            // A null bean, or a null bizType on the next line, returns quietly without navigating.
            if (bean == null) return

            val bizType = bean.bizType?.toInt() ?: return

            when (bizType) {
                1 -> {
                    // A missing courseType counts as -1, so only an explicit 2 picks the column
                    // route. Missing ids are passed on as -1.
                    if((bean.courseType ?: -1) == 2){
                        RouterPostcards.navigateColumn(
                            bean.courseId ?: -1L
                        ).navigation()
                    }else{
                        RouterPostcards.navigateKnowledgeByType(
                            bean.courseType ?: -1,
                            bean.sourceType ?: -1,
                            bean.courseId ?: -1L,
                            bean.buildRelationId() ?: -1L,
                            ""
                        ).navigation()
                    }
                }
                3 ->
                    LearnRouter.buildHomeTransitFrom(
                        ""
                    ).navigation(context)
                4 ->
                    MathRouter.buildLoadingPostcard(true, bean.courseId!!).navigation(context)
                8 ->
                    MathRouter.buildMathGamePostcard(bean.courseId!!).navigation(context)
                9 ->
                    H5LinkSkipper.getInstance().dispatchUrl(bean.cellCourseLearnDomain)
                10 ->
                    RouterPostcards.navigateGenduAlbumDetail(
                        bean.courseId!!
                    ).navigation(context)

                13 -> {
                    // Only these two bean classes are handled, and any other implementation does
                    // nothing. LatestPurchaseRes uses courseId, and a non-blank linkURL overrides
                    // routing. StudyRecentlyRes uses alneFenId.
                    if (bean is LatestPurchaseRes.ListBean) {
                        if (bean.linkURL.isNullOrBlank()) {
                            // seriesLevel1 may return null, and then the safe call skips
                            // navigation.
                            SeriesRouter.seriesLevel1(
                                bean.courseId ?: -1L,
                                bean.bizSymbol
                            )?.navigation()
                        } else {
                            H5LinkSkipper.getInstance().dispatchUrl(bean.linkURL)
                        }
                    } else if (bean is StudyRecentlyRes.ListBean) {
                        SeriesRouter.seriesLevel1(
                            bean.alneFenId,
                            bean.bizSymbol
                        )?.navigation()
                    }
                }
                14 -> {
                    // As with code 13, only these two bean classes are handled. LatestPurchaseRes
                    // is overridden by linkURL and routes courseId. StudyRecentlyRes is overridden
                    // by specialLinkURL and routes alneFenId.
                    if (bean is LatestPurchaseRes.ListBean) {
                        if (bean.linkURL.isNullOrBlank()) {
                            //正课
                            ChildEducationRouter.buildHomeRoute(
                                bean.courseId ?: -1L,
                                "early_formal_course",
                                14,
                                "",
                            )?.navigation()
                        } else {
                            H5LinkSkipper.getInstance().dispatchUrl(bean.linkURL)
                        }
                    } else if (bean is StudyRecentlyRes.ListBean) {
                        if (bean.specialLinkURL.isNullOrBlank()) {
                            ChildEducationRouter.buildHomeRoute(
                                bean.alneFenId,
                                "early_formal_course",
                                14,
                                "",
                            )?.navigation()
                        } else {
                            H5LinkSkipper.getInstance().dispatchUrl(bean.specialLinkURL)
                        }
                    }
                }
            }
        }

        /**
         * 构建基础 H5 URL
         */
        private fun buildUrlByPath(path: String): String {
            // Joins the two strings with no separator, e.g. baseUrl() + "education/zaojiaoindex".
            return ApiUrls.baseUrl()+path
        }
    }
}
