package com.dorrotor.base_lib.net.res.search

import androidx.annotation.Keep
import com.dorrotor.base_lib.net.goods.GoodsDetailBean

/**
 * @param tagList 商品标签
 * @param hasFreeGifts 是否有赠品 true:有赠品
 */
@Keep
data class SearchAllGoodsVO(
        /**
         * 商品id
         */
        var id: Long? = null,

        var url: String? = null,

        /**
         * 商品名称
         */
        var name: String? = null,

        /**
         * 商品简介
         */
        var introduction: String? = null,

        /**
         * 原价
         */
        var originalPrice: Int? = null,

        /**
         * 售价
         */
        var sellPrice: Int? = null,

        /**
         * 活动价格类型
         */
        var activityPriceType: Int? = null,

        /**
         * app价格
         */
        var appPrice: Int? = null,

        /**
         * 商品上架状态
         */
        var status: Int? = null,

        /**
         * 商品图片
         */
        var pictures: List<String>,

        var stock: Int? = null,

        /**
         * 销量
         */
        var sales: Int? = null,

        /**
         * 跨境
         */
        var haitao: Boolean? = null,

        /**
         * 是否有赠品 true:有赠品
         */
        var hasFreeGifts: Boolean? = null,

        var activityId: Long? = null,

        var priceMap: GoodsDetailBean.PriceMap? = null,

        var testStatus: Int? = null,

        var testId: Long? = null,

        /**
         * 商品标签
         */
        var tagList: List<String>,

        /**价格信息*/
        var memberPrice: SearchMemberPriceVO? = null,

        /**
         * 策略
         * */
        var requestId: String? = null,

        /**
         * 策略
         * */
        var mixedPageId: String? = null,

        /**
         * 策略
         * */
        var mixedGoodsId: String? = null,

        /**
         * 策略
         * */
        var opsRequestMisc: String? = null,
        /**
         * 价格
         * */
        var finalPrice: Long = 0L,
        /**
         * 会员优惠权益
         * */
        var civicPriceRights: Int = 0,

        var finalPriceType: Int = 0,

        var isMemberConvertScene: Int,
) {

}
