/*
 * Converts courses between CourseItemBean and SearchAllCourseVO. toSearchVOs builds one VO per
 * bean in list order, passes three positional slots as null, and narrows amount, originalPrice,
 * periods and subscribers with toInt. toCourseItemBean goes the other way: it returns null for a
 * null VO and replaces each null number or flag with 0, 0L or false. The slots passed as null in
 * the forward direction are not read back, and neither are requestId or opsRequestMisc.
 */
package app.search.course

import com.dorrotor.base_lib.bean.CourseItemBean
import com.dorrotor.base_lib.net.res.search.SearchAllCourseVO

object CourseVoMapper {

    @JvmStatic
    fun toSearchVOs(listData: List<CourseItemBean>): List<SearchAllCourseVO> {
        // The list is created with the input size as its capacity, because exactly one VO is added
        // per bean.
        val list: MutableList<SearchAllCourseVO> = ArrayList(listData.size)

        for (data in listData) {
            // frontCover is used only when imageUrL is null, so an empty but non-null imageUrL is
            // passed through unchanged.
            val imageUrl =
                if (data.imageUrL != null) data.imageUrL else data.frontCover

            // Arguments are positional and must match SearchAllCourseVO's constructor order.
            // frontCover fills its own slot and also fills the image slot whenever imageUrL is
            // null.
            val vo = SearchAllCourseVO(
                data.id,
                data.name,
                data.subtitle,
                data.frontCover,
                data.bizType,
                null,
                data.weightValue,
                data.isBuy,
                data.isFree,
                data.status,
                data.amount.toInt(),
                data.originalPrice.toInt(),
                data.type,
                data.sourceType,
                data.isEnd,
                data.periods.toInt(),
                data.subscribers.toInt(),
                null,
                null,
                data.memberPrice,
                data.groupBuyDetail,
                data.courseSeckill,
                data.limitedTimeSale,
                data.courseDetailUrl,
                imageUrl,
                data.squareFrontCover,
                data.requestId,
                data.opsRequestMisc
            )

            list.add(vo)
        }

        return list
    }

    @JvmStatic
    fun toCourseItemBean(vo: SearchAllCourseVO?): CourseItemBean? {
        // A null VO gives null, unlike GoodsVoMapper.toMallItemBean, which returns a default bean.
        if (vo == null) return null

        // Each field assigned below overwrites the new bean's value, so CourseItemBean defaults
        // remain only for fields this method does not set.
        val bean = CourseItemBean()

        // id
        bean.id = vo.courseId?.toLong() ?: 0L

        // name
        bean.name = vo.courseTitle

        // subtitle
        bean.subtitle = vo.courseSubtitle

        // frontCover
        bean.frontCover = vo.courseFrontCover

        // bizType
        bean.bizType = vo.bizType?.toInt() ?: 0

        // weightValue
        bean.weightValue = vo.weightValue

        // isBuy
        bean.isBuy = vo.isBuy ?: false

        // isFree
        bean.isFree = vo.isFree ?: 0

        // status
        bean.status = vo.status ?: 0

        // amount
        bean.amount = vo.amount?.toLong() ?: 0L

        // originalPrice
        bean.originalPrice = vo.originalPrice?.toLong() ?: 0L

        // type
        bean.type = vo.type ?: 0

        // sourceType
        bean.sourceType = vo.sourceType ?: 0

        // isEnd
        bean.isEnd = vo.isEnd ?: 0

        // periods
        bean.periods = vo.periods?.toLong() ?: 0L

        // subscribers
        bean.subscribers = vo.subscribers?.toLong() ?: 0L

        // memberPrice
        bean.memberPrice = vo.memberPrice

        // groupBuyDetail
        bean.groupBuyDetail = vo.groupBuyDetail

        // courseSeckill
        bean.courseSeckill = vo.courseSeckill

        // limitedTimeSale
        bean.limitedTimeSale = vo.limitedTimeSale

        // courseDetailUrl
        bean.courseDetailUrl = vo.courseDetailUrl

        // imageUrL
        bean.imageUrL = vo.imageUrL

        // squareFrontCover
        bean.squareFrontCover = vo.squareFrontCover

        return bean
    }
}
