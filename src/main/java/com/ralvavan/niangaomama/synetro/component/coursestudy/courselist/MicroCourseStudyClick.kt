/*
 * Works out where a purchased or recently studied course item leads, based on its bizType.
 * courseLink returns a URL string: it prefers the item's own linkURL and otherwise builds one from
 * AppUrlAddress and the courseId. handleItemClick navigates directly through ARouterEx routes or
 * H5LinkSkipper. The two methods are independent: handleItemClick does not call courseLink, and
 * the fields they read differ for several bizType values.
 */
package com.ralvavan.niangaomama.synetro.component.coursestudy.courselist

import android.content.Context
import com.dorrotor.base_lib.constant.AppUrlAddress
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.net.res.purchased.ICourseItemBean
import com.dorrotor.base_lib.net.res.purchased.LatestPurchaseRes
import com.dorrotor.base_lib.net.res.purchased.StudyRecentlyRes
import com.dorrotor.base_lib.utils.ARouterEx

/**
 * <pre>
 *     desc   : 点击事件
 * </pre>
 */
class MicroCourseStudyClick {
    companion object {
        /**
         * <pre>
         *     desc   : 获取跳转链接
         *     return : String
         * </pre>
         */
        fun courseLink(listBean: ICourseItemBean?): String {
            // Only a null or empty linkURL reaches the bizType table. A null listBean also takes
            // this branch, with courseId 0 and a null bizType, and like any unlisted bizType it
            // yields an empty string.
            return if (listBean?.linkURL.isNullOrEmpty()) {
                (listBean?.courseId ?: 0L).let { courseId ->
                    listBean?.bizType.let {
                        // 按 bizType 拼接跳转链接
                        when (it) {
                            1 -> {
                                AppUrlAddress.getKnowledgeH5Url(courseId)
                            }
                            3 -> {
                                AppUrlAddress.getAppHostUrl() + "education/zaojiaoindex"
                            }
                            8 -> {
                                // The current time is added to the query, so each call gives a
                                // different URL for the same item.
                                AppUrlAddress.getWebGameHosUrl() + "?scene=modeSelectionScene&time=${System.currentTimeMillis()}&courseId=${courseId}"
                            }
                            // Example: an empty linkURL, bizType 4 and courseId 12 give the app
                            // host followed by payContentDetail?courseId=12.
                            4 -> {
                                "${AppUrlAddress.getAppHostUrl()}payContentDetail?courseId=${courseId}"
                            }
                            9 -> {
                                AppUrlAddress.getCellHost() + "detail?${courseId}"
                            }
                            10 -> {
                                AppUrlAddress.Gendu.getReadAfterDetailShareUrl(courseId)
                            }
                            13 -> {
                                AppUrlAddress.getAppHostUrl() + "alneFen/home/" +
                                        courseId
                            }
                            14 -> {
                                AppUrlAddress.getChildEducationStudyUrl(courseId)
                            }
                            else -> {
                                ""
                            }
                        }
                    }
                }
            } else {
                // This branch is only reached when linkURL is non-empty, so the elvis fallback
                // never changes the result.
                listBean?.linkURL ?: ""
            }
        }

        fun handleItemClick(
            context: Context?,
            listBean: ICourseItemBean?,
        ) {
            // A null item goes nowhere, and so does any bizType without a branch below, because
            // the when has no else.
            listBean ?: return
            // 按 bizType 跳转到对应页面
            when (listBean.bizType) {
                1 -> {
                    // The elvis binds tighter than ==, so a null courseType counts as -1 and opens
                    // the single course page; only courseType 2 opens the column page.
                    if (listBean.courseType ?: -1 == 2) { //系列课
                        ARouterEx.Content.skipToColumnPage(listBean.courseId ?: -1L)
                            .navigation()
                    } else {
                        ARouterEx.Content.skipToCoursePage(
                            listBean.courseType ?: -1, listBean.sourceType ?: -1,
                            listBean.courseId ?: -1L,
                            listBean.buildRelationId() ?: -1L, ""
                        ).navigation()
                    }

                }
                3 -> {
                    // This branch and the bizType 8, 4 and 10 branches pass the context to
                    // navigation(); the others navigate without it.
                    ARouterEx.Learn.skipToLearnHomeTransit("").navigation(context)
                }
                8 -> {
                    ARouterEx.Math.skipToMathGameDetailActivity(listBean.courseId!!).navigation(context)
                }
                4 -> {
                    ARouterEx.Math.skipToLoading(true, listBean.courseId!!).navigation(context)
                }
                9 -> {
                    H5LinkSkipper.newInstance().skip(listBean.cellCourseLearnDomain)
                }
                10 -> {
                    ARouterEx.Content.skipToReadAfterDetail(listBean.courseId!!).navigation(context)
                }
                13 -> {
                    // For bizType 13 and 14, only these two bean classes are handled; any other
                    // ICourseItemBean with these types goes nowhere.
                    if (listBean is LatestPurchaseRes.ListBean) {
                        // isNullOrBlank treats a whitespace-only linkURL as absent here, while
                        // courseLink only treats an empty one as absent.
                        if (!listBean.linkURL.isNullOrBlank()) {
                            H5LinkSkipper.newInstance().skip(listBean.linkURL)
                        } else {
                            // The route builder can return null, hence the safe call; a missing
                            // courseId becomes -1.
                            ARouterEx.AlneFen.skipMainLevel1(listBean.courseId ?: -1L, listBean.bizSymbol)
                                ?.navigation()
                        }

                    } else if (listBean is StudyRecentlyRes.ListBean) {
                        // Recent-study beans route by alneFenId rather than courseId and
                        // never read linkURL.
                        ARouterEx.AlneFen.skipMainLevel1(listBean.alneFenId, listBean.bizSymbol)
                            ?.navigation()
                    }
                }
                14 -> {
                    if (listBean is LatestPurchaseRes.ListBean) {
                        if (!listBean.linkURL.isNullOrBlank()) {
                            H5LinkSkipper.newInstance().skip(listBean.linkURL)
                        } else {
                            ARouterEx.ChildEducation.skipToChildEducationHome(
                                listBean.courseId ?: -1L,
                                "early_formal_course", 14, ""
                            )
                                ?.navigation()
                        }
                    } else if (listBean is StudyRecentlyRes.ListBean) {
                        // For bizType 14, recent-study beans check specialLinkURL instead of
                        // linkURL and fall back to their alneFenId.
                        if (!listBean.specialLinkURL.isNullOrBlank()) {
                            H5LinkSkipper.newInstance().skip(listBean.specialLinkURL)
                        } else {
                            ARouterEx.ChildEducation.skipToChildEducationHome(
                                listBean.alneFenId,
                                "early_formal_course", 14, ""
                            )
                                ?.navigation()
                        }

                    }
                }
            }
        }
    }
}
