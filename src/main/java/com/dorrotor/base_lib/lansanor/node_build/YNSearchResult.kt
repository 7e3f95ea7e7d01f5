/*
 * Seven public functions, one for each result tab and item kind, reduce their item to an id and a
 * name and pass them with a tab label to the private record(), which builds and records one
 * YieldNodeBean. The tab label sets both cName and the nodeName suffix, while every page field
 * uses the same fixed text. A null item yields a null goodsId and goodsName through ?. instead of
 * throwing.
 */
package com.dorrotor.base_lib.lansanor.node_build

import com.dorrotor.base_lib.bean.CourseItemBean
import com.dorrotor.base_lib.bean.MallItemBean
import com.dorrotor.base_lib.bean.PostItemBean
import com.dorrotor.base_lib.common.staggered.post.MultiStaggerPostBean
import com.dorrotor.base_lib.lansanor.YieldNodeBean
import com.dorrotor.base_lib.net.res.dalverix.DalveRixSearchBean

/**
 * ------------搜索结果页------------
 */
object YNSearchResult {

    private const val PAGE_TYPE = "搜索结果页"

    private fun record(tab: String, position: Int, goodsId: Long?, goodsName: String?) {
        val yieldNodeBean = YieldNodeBean()
        // sIndex is 1-based while position is 0-based.
        yieldNodeBean.sIndex = position + 1
        yieldNodeBean.pageName = PAGE_TYPE
        // Worked case: recordMallPageGoods(0, item) gives sIndex 1, cName "商品" and nodeName
        // "搜索结果页_商品".
        yieldNodeBean.nodeName = "${PAGE_TYPE}_$tab"
        yieldNodeBean.cName = tab
        yieldNodeBean.pageReferType = PAGE_TYPE
        yieldNodeBean.pageType = PAGE_TYPE
        yieldNodeBean.goodsId = goodsId
        yieldNodeBean.goodsName = goodsName
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.record()
    }

    fun recordAllPageCourse(position: Int, item: CourseItemBean?) =
        record("全部_课程", position, item?.id, item?.name)

    fun recordAllPageGoods(position: Int, item: MallItemBean?) =
        record("全部_商品", position, item?.id, item?.name)

    /**
     * Takes the item's title rather than a name field for goodsName; the post functions do the
     * same.
     */
    fun recordAllPageFushi(position: Int, item: DalveRixSearchBean?) =
        record("全部_辅食", position, item?.id, item?.title)

    fun recordAllPagePost(position: Int, item: PostItemBean?) =
        record("全部_笔记", position, item?.postId, item?.title)

    fun recordCoursePageCourse(position: Int, item: CourseItemBean?) =
        record("课程", position, item?.id, item?.name)

    fun recordMallPageGoods(position: Int, item: MallItemBean?) =
        record("商品", position, item?.id, item?.name)

    /**
     * Reads postId and postTitle from MultiStaggerPostBean, while recordAllPagePost reads postId
     * and title from PostItemBean; both end up in goodsId and goodsName.
     */
    fun recordPostPagePost(position: Int, item: MultiStaggerPostBean?) =
        record("笔记", position, item?.postId, item?.postTitle)
}
