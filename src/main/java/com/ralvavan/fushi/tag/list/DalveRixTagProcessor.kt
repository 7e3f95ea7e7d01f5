/*
 * Turns list-page and detail-page tag responses into DalveRixItemVO display items, working on the
 * IO dispatcher. For each response entry, tags are sorted into category 6 and category 7, one tag
 * is picked at random from each non-empty group, and all age tags are converted. The fields are
 * then copied into a DalveRixRecipeItemVO, which is wrapped in a DalveRixItemVO whose first
 * argument is null. The two public suspend functions follow the same path and differ only in the
 * response types and field names they read. The private convert functions map each response type
 * onto the shared TagVO and AgeTagVO, and the object keeps no state between calls.
 */
package com.ralvavan.fushi.tag.list

import com.dorrotor.base_lib.common.dalverix.bean.DalveRixItemVO
import com.dorrotor.base_lib.common.dalverix.bean.DalveRixRecipeItemVO
import com.dorrotor.base_lib.net.res.dalverix.AgeTagRes
import com.dorrotor.base_lib.net.res.dalverix.SolidDetailAgeTagRes
import com.dorrotor.base_lib.net.res.dalverix.SolidDetailTagListRes
import com.dorrotor.base_lib.net.res.dalverix.SolidDetailTagRes
import com.dorrotor.base_lib.net.res.dalverix.TagListRes
import com.dorrotor.base_lib.net.res.dalverix.TagRes
import com.dorrotor.base_lib.utils.nlog.NLog
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 辅食大全列表页，7+6 标签处理
 */
object DalveRixTagProcessor {

    /**
     * 辅食大全,Tag渲染
     * 逻辑：
     *  如果6和7都有，随机取一个6，一个7
     *  随机算法：随机取 [0, size)
     */
    suspend fun processData(
        list: List<TagListRes>?
    ): List<DalveRixItemVO>? {
        // A null input returns null, but an empty input returns an empty list, so callers must
        // handle both cases.
        list ?: return null
        val tempList = arrayListOf<DalveRixItemVO>()
        // tempList is filled inside the IO block and returned only after withContext resumes, so
        // the caller always receives the finished list.
        withContext(Dispatchers.IO){
            // Any exception stops the loop at that entry. The items already added are still
            // returned, so the result can be a partial list rather than null.
            try {
               NLog.info("DalveRixTagProcessor", "threadName = ${Thread.currentThread().name}")
                list.forEach { res ->
                    val tagList6 = arrayListOf<DalveRixRecipeItemVO.TagVO>()
                    val tagList7 = arrayListOf<DalveRixRecipeItemVO.TagVO>()
                    val randomShowTag = arrayListOf<DalveRixRecipeItemVO.TagVO>()
                    // Tags of any category other than 6 or 7 are dropped, and a null tag list
                    // leaves both groups empty.
                    res.tags?.forEach { tag ->
                        when (tag.categoryId) {
                            6L -> {
                                tagList6.add(convertTag(tag))
                            }
                            7L -> {
                                tagList7.add(convertTag(tag))
                            }
                        }
                    }
                    // The category-6 pick goes first and the category-7 pick second, so tags holds
                    // zero, one or two entries. For example, three category-6 tags and no
                    // category-7 tags give a single tag, chosen uniformly from the three.
                    if (tagList6.isNotEmpty()) {
                        pickRandomTag(tagList6)?.let { tagVO -> randomShowTag.add(tagVO) }
                    }
                    if (tagList7.isNotEmpty()) {
                        pickRandomTag(tagList7)?.let { tagVO -> randomShowTag.add(tagVO) }
                    }
                    //年龄段
                    val ageTagList = arrayListOf<DalveRixRecipeItemVO.AgeTagVO>()
                    // Unlike the tags, every age tag is kept in source order, and a null list
                    // gives an empty ageTags.
                    res.ageTags?.forEach { ageTag ->
                        ageTagList.add(convertAgeTag(ageTag))
                    }
                    // The counters and the collection flag are copied unchanged from the list
                    // response's pageview, collection and isCollection fields.
                    tempList.add(
                        DalveRixItemVO(
                            null,
                            tagContentVO = DalveRixRecipeItemVO(
                                id = res.id,
                                title = res.title,
                                subTitle = res.subTitle,
                                headImages = res.headImages,
                                pageviewNum = res.pageview,
                                collectionNum = res.collection,
                                contentId = res.contentId,
                                tags = randomShowTag,
                                ageTags = ageTagList,
                                isCollection = res.isCollection
                            )
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return tempList
    }


    /**
     * 辅食大全详情页,tag渲染
     * 逻辑：
     *  如果6和7都有，随机取一个6，一个7
     *  随机算法：随机取 [0, size)
     */
    suspend fun processDetailData(
        list: List<SolidDetailTagListRes>?
    ): List<DalveRixItemVO>? {
        // This follows the same null, empty and partial-result rules as processData.
        list ?: return null
        val tempList = arrayListOf<DalveRixItemVO>()
        withContext(Dispatchers.IO){
            try {
                NLog.info("DalveRixTagProcessor", "threadName = ${Thread.currentThread().name}")
                list.forEach { res ->
                    val tagList6 = arrayListOf<DalveRixRecipeItemVO.TagVO>()
                    val tagList7 = arrayListOf<DalveRixRecipeItemVO.TagVO>()
                    val randomShowTag = arrayListOf<DalveRixRecipeItemVO.TagVO>()
                    // Detail responses carry the category in tagCategoryId instead of categoryId,
                    // and the same 6/7 split applies.
                    res.tags?.forEach { tag ->
                        when (tag.tagCategoryId) {
                            6L -> {
                                tagList6.add(convertDetailTag(tag))
                            }
                            7L -> {
                                tagList7.add(convertDetailTag(tag))
                            }
                        }
                    }
                    if (tagList6.isNotEmpty()) {
                        pickRandomTag(tagList6)?.let { tagVO -> randomShowTag.add(tagVO) }
                    }
                    if (tagList7.isNotEmpty()) {
                        pickRandomTag(tagList7)?.let { tagVO -> randomShowTag.add(tagVO) }
                    }

                    //年龄段
                    val ageTagList = arrayListOf<DalveRixRecipeItemVO.AgeTagVO>()
                    res.ageTags?.forEach { ageTag ->
                        ageTagList.add(convertDetailAgeTag(ageTag))
                    }

                    // Detail responses name their counters pageviewNum and collectionNum and their
                    // flag isCollect, and these feed the same item fields as in processData.
                    tempList.add(
                        DalveRixItemVO(
                            null,
                            tagContentVO = DalveRixRecipeItemVO(
                                id = res.id,
                                title = res.title,
                                subTitle = res.subTitle,
                                headImages = res.headImages,
                                pageviewNum = res.pageviewNum,
                                collectionNum = res.collectionNum,
                                contentId = res.contentId,
                                tags = randomShowTag,
                                ageTags = ageTagList,
                                isCollection = res.isCollect
                            )
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return tempList
    }

    private fun convertTag(res: TagRes) = DalveRixRecipeItemVO.TagVO(
        tagId = res.tagId,
        tagName = res.tagName,
        categoryId = res.categoryId
    )

    /**
     * Detail tags take their tag id from id, whereas list tags use tagId.
     */
    private fun convertDetailTag(res: SolidDetailTagRes) =
        DalveRixRecipeItemVO.TagVO(
            tagId = res.id,
            tagName = res.tagName,
            categoryId = res.tagCategoryId
        )

    private fun convertDetailAgeTag(res: SolidDetailAgeTagRes) =
        DalveRixRecipeItemVO.AgeTagVO(
            tagId = res.id,
            tagName = res.tagName,
            categoryId = res.tagCategoryId
        )

    private fun convertAgeTag(res: AgeTagRes) =
        DalveRixRecipeItemVO.AgeTagVO(
            tagId = res.tagId,
            tagName = res.tagName,
            categoryId = res.categoryId
        )

    /**
     * Random.nextInt(0, size) returns an index in [0, size), so for size 3 the index is 0, 1 or 2,
     * each equally likely. Null is returned only for an empty list, which both callers already
     * exclude.
     */
    private fun pickRandomTag(list: List<DalveRixRecipeItemVO.TagVO>): DalveRixRecipeItemVO.TagVO? {
        val size = list.size
        if (size > 0) {
            return list[Random.nextInt(0, size)]
        }
        return null
    }
}
