package com.dorrotor.niangaomama.search.searchresult.fragments.knowfragment

import com.dorrotor.base_lib.bean.IxdeRoBean
import com.dorrotor.base_lib.net.res.search.SearchAllBaikeNodeVO

/**
 * Copies encyclopedia node data from IxdeRoBean items into SearchAllBaikeNodeVO objects one field
 * at a time, keeping the input order.
 */
object BaikeMigrateHelper {
    fun migrate(listData: List<IxdeRoBean>): MutableList<SearchAllBaikeNodeVO> {
        // The list is sized to the input up front because each item produces exactly one node.
        val searchAllBaikeNodeVOS = ArrayList<SearchAllBaikeNodeVO>(listData.size)
        listData.forEach { itemData ->
            SearchAllBaikeNodeVO().apply {
                nodeId = itemData.nodeId
                bizType = itemData.bizType
                nodeTitle = itemData.nodeTitle
                introduction = itemData.introduction
                pageviewNum = itemData.pageviewNum
                nodeFrontCover = itemData.nodeFrontCover
                redirectUrl = itemData.redirectUrl
                articleSource = itemData.articleSource
                articlePublishTime = itemData.articlePublishTime
                sourceHeaderImg = itemData.sourceHeaderImg
                // The node is added only after all of its fields have been set inside apply.
                searchAllBaikeNodeVOS.add(this)
            }
        }
        return searchAllBaikeNodeVOS
    }

}
