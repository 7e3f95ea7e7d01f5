/*
 * Copies ten fields from each IxdeRoBean into a new SearchAllBaikeNodeVO. The result keeps the
 * input's order and size, so an empty input gives an empty list.
 */
package app.ixdero

import com.dorrotor.base_lib.bean.IxdeRoBean
import com.dorrotor.base_lib.net.res.search.SearchAllBaikeNodeVO

/**
 * 百科数据转换
 */
object IxdeRoConverter {

    /**
     * 将 IxdeRoBean 集合转换为 SearchAllBaikeNodeVO 集合
     */
    fun convert(listData : List<IxdeRoBean>) : List<SearchAllBaikeNodeVO>{
        // The list is filled in input order and returned as a read-only List. Any VO field not set
        // in the loop keeps the value the VO constructor gives it.
        val mutableList = mutableListOf<SearchAllBaikeNodeVO>()

        for(bean in listData){
            val vo = SearchAllBaikeNodeVO()
            vo.nodeId = bean.nodeId
            vo.bizType = bean.bizType
            vo.nodeTitle = bean.nodeTitle
            vo.introduction = bean.introduction
            vo.pageviewNum = bean.pageviewNum
            vo.nodeFrontCover = bean.nodeFrontCover
            vo.redirectUrl = bean.redirectUrl
            vo.articleSource = bean.articleSource
            vo.articlePublishTime = bean.articlePublishTime
            vo.sourceHeaderImg = bean.sourceHeaderImg
            mutableList.add(vo)
        }

        return mutableList
    }
}
