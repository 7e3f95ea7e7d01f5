/*
 * Maps the ended and in-progress activity lists of a LearnGamListRes into lists of
 * SocialCommonActivityBean. The two list methods run in parallel. Each builds a fresh ArrayList
 * and turns every input entry into one activity bean, in input order. It fills that bean's
 * classList by passing each lesson through the matching single-lesson converter. The two lesson
 * converters copy the same five fields and differ only in the source type they read.
 */
package social

import com.dorrotor.base_lib.net.res.learn.LearnGamListRes
import com.dorrotor.niangaomama.learn.social.item.common.bean.SocialCommonActivityBean
import com.dorrotor.niangaomama.learn.social.item.common.bean.SocialCommonClassBean

/**
 * 社会化引导数据转换工具
 */
object SocialConverter {

    /**
     * 转换结束列表数据
     */
    fun convertEndListBeans(
        endListBeans: List<LearnGamListRes.EndListBean>?
    ): ArrayList<SocialCommonActivityBean> {
        val socialCommonActivityBeans = ArrayList<SocialCommonActivityBean>()
        // Null and empty input both yield a new empty list, never null, so callers can iterate the
        // result or add to it directly.
        if (endListBeans == null || endListBeans.isEmpty()) {
            return socialCommonActivityBeans
        }
        // Each entry gives exactly one bean, so the output size equals the input size; for
        // example, three entries with 0, 2 and 5 lessons give three beans whose classList sizes
        // are 0, 2 and 5.
        for (i in 0 until endListBeans.size) {
            val endListBean = endListBeans[i]
            val activityBean = SocialCommonActivityBean()
            activityBean.targetUrl = endListBean.getActivityUrl()
            val activityBanner = endListBean.getActivityBanner()
            activityBean.bgUrl = activityBanner
            val classList = ArrayList<SocialCommonClassBean>()
            // A null or empty lesson list leaves classList as an empty list rather than null, and
            // the bean still carries its url and banner.
            if (endListBean.getSubjectLoreResponses() != null
                && !endListBean.getSubjectLoreResponses().isEmpty()
            ) {
                for (j in 0 until endListBean.getSubjectLoreResponses().size) {
                    val endLoreBean = endListBean.getSubjectLoreResponses()[j]
                    classList.add(convertEndLore(endLoreBean))
                }
            }
            activityBean.classList = classList
            socialCommonActivityBeans.add(activityBean)
        }
        return socialCommonActivityBeans
    }

    /**
     * 转换进行中活动数据
     */
    fun convertHaveInHandBeans(
        endListBeans: List<LearnGamListRes.HaveInHandListBean>?
    ): ArrayList<SocialCommonActivityBean> {
        val socialCommonActivityBeans = ArrayList<SocialCommonActivityBean>()
        // Same rule as for the ended list: null or empty input returns a new empty list.
        if (endListBeans == null || endListBeans.isEmpty()) {
            return socialCommonActivityBeans
        }
        for (i in 0 until endListBeans.size) {
            val endListBean = endListBeans[i]
            val activityBean = SocialCommonActivityBean()
            activityBean.targetUrl = endListBean.getActivityUrl()
            val activityBanner = endListBean.getActivityBanner()
            activityBean.bgUrl = activityBanner
            val classList = ArrayList<SocialCommonClassBean>()
            if (endListBean.getSubjectLoreResponses() != null
                && !endListBean.getSubjectLoreResponses().isEmpty()
            ) {
                // Lessons keep their source order inside classList.
                for (j in 0 until endListBean.getSubjectLoreResponses().size) {
                    val endLoreBean = endListBean.getSubjectLoreResponses()[j]
                    classList.add(convertHaveInHandLore(endLoreBean))
                }
            }
            activityBean.classList = classList
            socialCommonActivityBeans.add(activityBean)
        }
        return socialCommonActivityBeans
    }

    /**
     * 转换结束课程数据
     */
    fun convertEndLore(
        endLoreBean: LearnGamListRes.EndListBean.SubjectLoreResponsesBean
    ): SocialCommonClassBean {
        val classBean = SocialCommonClassBean()
        val contentId = endLoreBean.getContentId()
        classBean.contentId = contentId
        val title = endLoreBean.getTitle()
        classBean.title = title
        val frontCover = endLoreBean.getFrontCover()
        classBean.frontCover = frontCover
        // Duration is the only field converted rather than copied: toInt is applied to whatever
        // getDuration returns.
        classBean.duration = endLoreBean.getDuration().toInt()
        classBean.loreId = endLoreBean.getLoreId()
        return classBean
    }

    /**
     * 转换进行中课程数据
     */
    fun convertHaveInHandLore(
        endLoreBean: LearnGamListRes.HaveInHandListBean.SubjectLoreResponsesBean
    ): SocialCommonClassBean {
        val classBean = SocialCommonClassBean()
        val contentId = endLoreBean.getContentId()
        classBean.contentId = contentId
        val title = endLoreBean.getTitle()
        classBean.title = title
        val frontCover = endLoreBean.getFrontCover()
        classBean.frontCover = frontCover
        // Mirrors convertEndLore field for field, reading the in-progress lesson type instead.
        classBean.duration = endLoreBean.getDuration().toInt()
        classBean.loreId = endLoreBean.getLoreId()
        return classBean
    }
}
