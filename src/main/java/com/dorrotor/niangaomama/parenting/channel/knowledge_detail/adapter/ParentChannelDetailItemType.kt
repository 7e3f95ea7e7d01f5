package com.dorrotor.niangaomama.parenting.channel.knowledge_detail.adapter

/**
 * View type ids for the detail list; every value must stay distinct.
 */
object ParentChannelDetailItemType {

    val TITLE_ITEM_TYPE = 1 // 标题
    val AUDIO_ITEM_TYPE = 2 // 音频
    val ZAN_ITEM_TYPE = 3 // 用户喜欢
    val RECOMMEN_ITEM_TYPE = 4 // '推荐阅读' gap
    val RECOMMEN_ITEM_ITEM_TYPE = 5 // '推荐阅读' item
    val WEBVIEW_ITEM_TYPE = 6 // 文章
}
