/*
 * Converts the in-progress and ended activity lists of a LearnGamListRes into
 * SocialCommonActivityBean lists that the social item views can share. Each public converter
 * copies an activity's URL and banner, then maps its subjectLoreResponses through a matching
 * private helper into SocialCommonClassBean entries. The in-progress and ended paths are identical
 * in shape and differ only in their source bean types.
 */
package com.dorrotor.niangaomama.learn.social.item

import com.dorrotor.base_lib.net.res.learn.LearnGamListRes
import com.dorrotor.niangaomama.learn.social.item.common.bean.SocialCommonActivityBean
import com.dorrotor.niangaomama.learn.social.item.common.bean.SocialCommonClassBean

object BeanConvertUtil {

    /**
     * Returns one activity bean per input item, in input order; for example, two items with three
     * and zero lore responses give two beans whose class lists have sizes three and zero.
     */
    fun convertInHandActivityBeanList(beanList: List<LearnGamListRes.HaveInHandListBean>?): ArrayList<SocialCommonActivityBean> {
        val result: ArrayList<SocialCommonActivityBean> = ArrayList()
        // Null or empty input gives a new empty list rather than null, so callers can iterate
        // without checks.
        if (beanList.isNullOrEmpty()) {
            return result
        }

        val totalSize = beanList.size
        for (index in 0 until totalSize) {
            val item = beanList[index]
            val activityBean = SocialCommonActivityBean()
            activityBean.targetUrl = item.activityUrl
            activityBean.bgUrl = item.activityBanner

            // Each activity gets its own fresh list, assigned even when it stays empty, so
            // classList is never left null here.
            val classBeanList: ArrayList<SocialCommonClassBean> = java.util.ArrayList<SocialCommonClassBean>()
            // A missing or empty subjectLoreResponses list is treated the same as no classes.
            if (item.subjectLoreResponses != null && item.subjectLoreResponses.isNotEmpty()) {
                val classListSize = item.subjectLoreResponses.size
                for (innerIndex in 0 until classListSize) {
                    val itemInner = item.subjectLoreResponses[innerIndex]
                    classBeanList.add(toInHandSocialCommonClassBean(itemInner))
                }
            }
            activityBean.classList = classBeanList
            result.add(activityBean)
        }
        return result
    }

    /**
     * Copies the class fields one by one, so any new field on the source must be added here to
     * reach the class bean.
     */
    private fun toInHandSocialCommonClassBean(item: LearnGamListRes.HaveInHandListBean.SubjectLoreResponsesBean): SocialCommonClassBean {
        val classBean = SocialCommonClassBean()
        classBean.contentId = item.contentId
        classBean.title = item.title
        classBean.frontCover = item.frontCover
        // Duration passes through toInt() because the class bean stores it as an Int.
        classBean.duration = item.duration.toInt()
        classBean.loreId = item.loreId
        return classBean
    }

    /**
     * Same mapping as the in-progress converter, applied to ended activities; null or empty input
     * again yields an empty list.
     */
    fun convertEndActivityBeanList(beanList: List<LearnGamListRes.EndListBean>?): ArrayList<SocialCommonActivityBean> {
        val result: ArrayList<SocialCommonActivityBean> = ArrayList()
        if (beanList.isNullOrEmpty()) {
            return result
        }

        val totalSize = beanList.size
        for (index in 0 until totalSize) {
            val item = beanList[index]
            val activityBean = SocialCommonActivityBean()
            activityBean.targetUrl = item.activityUrl
            activityBean.bgUrl = item.activityBanner

            val classBeanList: ArrayList<SocialCommonClassBean> = java.util.ArrayList<SocialCommonClassBean>()
            if (item.subjectLoreResponses != null && item.subjectLoreResponses.isNotEmpty()) {
                val classListSize = item.subjectLoreResponses.size
                for (innerIndex in 0 until classListSize) {
                    val itemInner = item.subjectLoreResponses[innerIndex]
                    classBeanList.add(toEndSocialCommonClassBean(itemInner))
                }
            }
            activityBean.classList = classBeanList
            result.add(activityBean)
        }
        return result
    }

    /**
     * Mirrors the in-progress helper field for field, so changes to one should be matched in the
     * other.
     */
    private fun toEndSocialCommonClassBean(item: LearnGamListRes.EndListBean.SubjectLoreResponsesBean): SocialCommonClassBean {
        val classBean = SocialCommonClassBean()
        classBean.contentId = item.contentId
        classBean.title = item.title
        classBean.frontCover = item.frontCover
        classBean.duration = item.duration.toInt()
        classBean.loreId = item.loreId
        return classBean
    }
}
