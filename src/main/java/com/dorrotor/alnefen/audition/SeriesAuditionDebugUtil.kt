/*
 * Builds a SeriesAuditionBean filled with fixed values: a button and a resource, each with an H5
 * link, plus a page title, a subscriber count and a list of three courses. buildSeriesAudition is
 * the only public entry. It calls the three private course builders in order, so dataList holds
 * course 1, 2 and 3 in that order. Every call creates new objects, so a caller can change the
 * result without affecting later calls.
 */
package com.dorrotor.alnefen.audition

import com.dorrotor.base_lib.net.alnefen.SeriesAuditionBean

object SeriesAuditionDebugUtil {

    fun buildSeriesAudition():SeriesAuditionBean{
        val seriesAudition = SeriesAuditionBean()
        seriesAudition.id = 1
        // button and resource are separate ResourceBean instances; button fills content for its
        // text while resource fills imageUrl.
        val button = SeriesAuditionBean.ResourceBean()
        button.content = "免费加入训练营"
        button.resourceH5Link = "https://www.baidu.com"
        seriesAudition.button = button
        val resource = SeriesAuditionBean.ResourceBean()
        resource.imageUrl = "http://img3.imgtn.bdimg.com/it/u=3047432253,3159218158&fm=26&gp=0.jpg"
        resource.resourceH5Link = "https://www.baidu.com"
        seriesAudition.resource = resource
        seriesAudition.pageTitle = "乐高试学"
        seriesAudition.subscribers = 18766
        seriesAudition.dataList = ArrayList<SeriesAuditionBean.RelaBean>().apply {
            add(buildAuditionCourse1())
            add(buildAuditionCourse2())
            add(buildAuditionCourse3())
        }
        return seriesAudition
    }

    private fun buildAuditionCourse1(): SeriesAuditionBean.RelaBean {
        val data = SeriesAuditionBean.RelaBean()
        data.title = "超好玩的机械拼插课来啦！宝宝越玩越专注！"
        data.subtitle = "积木入门：教具学习，无马达"
        data.tag = "L1试听课"
        // sourceId, outlineId, sourceType and playPercent are equal in all three courses, so
        // contentId is the field that tells them apart.
        data.sourceId = 11111
        // duration and playPercent hold decimal numbers as text, such as "12.345" and "0.45", not
        // numeric values.
        data.duration = "12.345"
        data.iconName = "L1"
        data.iconTitle = "创意拼搭"
        data.tryTag = "免费试学"
        data.sourceType = 0
        data.playPercent = "0.45"
        data.contentId = "baafd3423c444a19bf3b1888dee2524a"
        data.outlineId = "sdsdsdsdsdsd"
        data.frontCover = "http://pic1.win4000.com/wallpaper/b/57a45eb6209d3.jpg"
        return data
    }

    private fun buildAuditionCourse2(): SeriesAuditionBean.RelaBean {
        val data = SeriesAuditionBean.RelaBean()
        data.title = "大颗粒传动装置，手动机械造型40+"
        data.subtitle = "传动入门：教具学习，机械造型"
        data.tag = "L2试听课"
        data.sourceId = 11111
        data.duration = "34.56"
        data.iconName = "L2"
        data.iconTitle = "机械拼插"
        data.tryTag = "免费试学"
        data.sourceType = 0
        data.playPercent = "0.45"
        data.contentId = "2a82bc0c08be451c9762d16d6c71ad82"
        data.outlineId = "sdsdsdsdsdsd"
        data.frontCover = "http://img0.imgtn.bdimg.com/it/u=1570590503,3613896821&fm=26&gp=0.jpg"
        return data
    }

    private fun buildAuditionCourse3(): SeriesAuditionBean.RelaBean {
        val data = SeriesAuditionBean.RelaBean()
        data.title = "小颗粒马达装置，电动高阶造型40+"
        data.subtitle = "电动入门：教具学习，有马达"
        data.tag = "L3试听课"
        data.sourceId = 11111
        data.duration = "99999.56"
        data.iconName = "L3"
        data.iconTitle = "动力机械"
        // Only this course sets a different tryTag, so the list mixes two tryTag texts.
        data.tryTag = "已试学"
        data.sourceType = 0
        data.playPercent = "0.45"
        data.contentId = "71177c0a859f4984815bcc47d424ce80"
        data.outlineId = "sdsdsdsdsdsd"
        data.frontCover = "http://image1.wulinsoso.com/hdpic/zcool/2014/01/05/0048137898.jpg"
        return data
    }
}
