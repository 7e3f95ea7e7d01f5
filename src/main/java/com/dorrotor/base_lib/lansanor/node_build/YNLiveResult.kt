/*
 * Groups tracking calls for live streaming into one singleton for the live-room page and one for
 * the live list page. Each call builds a fresh YieldNodeBean, fills the page id and title from the
 * live bean, stamps the current time and the section's pageType, then calls record(). A null bean
 * leaves those fields null instead of failing, because every access uses safe calls.
 */
package com.dorrotor.base_lib.lansanor.node_build

import com.dorrotor.base_lib.net.live.BaseLiveBean
import com.dorrotor.base_lib.net.live.LivePlayBean
import com.dorrotor.base_lib.net.live.im.LiveChangeSpeakingGoodsBean
import com.dorrotor.base_lib.lansanor.YieldNodeBean

class YNLiveResult {
    object LiveDetail {

        /**
         * All three live-room methods share this value, so their records carry the same page type.
         */
        const val pageType = "直播间页"

        /**
         * 底部购物车按钮
         */
        fun recordLiveDetailShopcar(livePlayBean: LivePlayBean?) {
            val nodeBean = YieldNodeBean()
            nodeBean.nodeName = "底部购物车按钮"
            // The numeric liveId is stored as text, and toString runs only when liveId is
            // non-null.
            nodeBean.pageId = livePlayBean?.liveId?.toString()
            nodeBean.pageName = livePlayBean?.title
            nodeBean.pageType = pageType
            nodeBean.t = System.currentTimeMillis()
            nodeBean.record()
        }

        /**
         * 介绍中的商品
         */
        fun recordLiveDetailIntroGood(liveBean: BaseLiveBean?, goodsBean: LiveChangeSpeakingGoodsBean?) {
            val nodeBean = YieldNodeBean()
            nodeBean.nodeName = "介绍中的商品"
            nodeBean.pageId = liveBean?.liveId?.toString()
            nodeBean.pageName = liveBean?.title
            // The goods fields come from the goods currently being introduced, not from the live
            // bean that supplies the page fields.
            nodeBean.goodsId = goodsBean?.goodsId
            nodeBean.goodsName = goodsBean?.goodsName
            nodeBean.pageType = pageType
            nodeBean.t = System.currentTimeMillis()
            nodeBean.record()
        }

        /**
         * 商品列表
         */
        fun recordLiveDetailIntroGoodList(liveBean: LivePlayBean?) {
            val nodeBean = YieldNodeBean()
            nodeBean.nodeName = "商品列表"
            nodeBean.pageId = liveBean?.liveId?.toString()
            nodeBean.pageName = liveBean?.title
            nodeBean.pageType = pageType
            nodeBean.t = System.currentTimeMillis()
            nodeBean.record()
        }
    }

    object LiveList {
        const val pageType = "直播间列表页"

        /**
         * 直播列表页
         */
        fun recordLiveList(liveBean: LivePlayBean?) {
            val nodeBean = YieldNodeBean()
            nodeBean.nodeName = "直播列表页"
            nodeBean.t = System.currentTimeMillis()
            nodeBean.pageId = liveBean?.liveId?.toString()
            nodeBean.pageName = liveBean?.title
            nodeBean.pageType = pageType
            nodeBean.record()
        }
    }
}
