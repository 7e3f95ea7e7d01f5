/*
 * Converts course data between CourseItemBean and SearchAllCourseVO in both directions. migrate
 * maps a whole list into new VOs through the positional constructor, narrowing Long counts and
 * prices to Int. migrate2CourseItemBean turns one nullable VO back into a bean, replacing missing
 * scalar fields with zero or false. The two directions do not carry the same fields, so a round
 * trip can lose data.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.coursefragment

import com.dorrotor.base_lib.bean.CourseItemBean
import com.dorrotor.base_lib.net.res.search.SearchAllCourseVO

object CourseMigrateHelper {
    /**
     * Returns a new mutable list and leaves the input list unchanged; an empty input gives an
     * empty list.
     */
    fun migrate(listData: MutableList<CourseItemBean>):MutableList<SearchAllCourseVO>{
        return listData.map {
            // Arguments are positional, so their order must follow the SearchAllCourseVO
            // constructor exactly. Three slots are always null, and the image falls back to
            // frontCover when imageUrL is null. Long to Int conversion keeps only the low 32 bits,
            // so 2147483648 becomes -2147483648.
            SearchAllCourseVO(
                it.id,
                it.name,
                it.subtitle,
                it.frontCover,
                it.bizType,
                null,
                it.weightValue,
                it.isBuy,
                it.isFree,
                it.status,
                it.amount.toInt(),
                it.originalPrice.toInt(),
                it.type,
                it.sourceType,
                it.isEnd,
                it.periods.toInt(),
                it.subscribers.toInt(),
                null,
                null,
                it.memberPrice,
                it.groupBuyDetail,
                it.courseSeckill,
                it.limitedTimeSale,
                it.courseDetailUrl,
                it.imageUrL ?: it.frontCover,
                it.squareFrontCover,
                it.requestId,
                it.opsRequestMisc
            )
        }.toMutableList()
    }

    /**
     * Returns null for a null input. Otherwise it copies fields one by one onto a new bean.
     * requestId and opsRequestMisc are not copied back, and imageUrL is copied without the
     * frontCover fallback.
     */
    fun migrate2CourseItemBean(searchAllCourseVO: SearchAllCourseVO?): CourseItemBean? {
        if(null == searchAllCourseVO){
            return null
        }

        return CourseItemBean().apply {
            id = searchAllCourseVO.courseId ?: 0L
            name = searchAllCourseVO.courseTitle
            subtitle = searchAllCourseVO.courseSubtitle
            frontCover = searchAllCourseVO.courseFrontCover
            bizType = searchAllCourseVO.bizType ?: 0
            weightValue = searchAllCourseVO.weightValue
            isBuy = searchAllCourseVO.isBuy ?: false
            isFree = searchAllCourseVO.isFree ?: 0
            status = searchAllCourseVO.status ?: 0
            // Int values widen back to Long, so a number that fit in Int survives a round trip
            // through migrate unchanged; a null amount becomes 0.
            amount = searchAllCourseVO.amount?.toLong() ?: 0L
            originalPrice = searchAllCourseVO.originalPrice?.toLong() ?: 0L
            type = searchAllCourseVO.type ?: 0
            sourceType = searchAllCourseVO.sourceType ?: 0
            isEnd = searchAllCourseVO.isEnd ?: 0
            periods = searchAllCourseVO.periods?.toLong() ?: 0L
            subscribers = searchAllCourseVO.subscribers?.toLong() ?: 0L
            memberPrice = searchAllCourseVO.memberPrice
            groupBuyDetail = searchAllCourseVO.groupBuyDetail
            courseSeckill = searchAllCourseVO.courseSeckill
            limitedTimeSale = searchAllCourseVO.limitedTimeSale
            courseDetailUrl = searchAllCourseVO.courseDetailUrl
            imageUrL = searchAllCourseVO.imageUrL
            squareFrontCover = searchAllCourseVO.squareFrontCover
        }
    }
}
