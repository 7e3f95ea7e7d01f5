/*
 * Converts goods between the mall item model MallItemBean and the search result model
 * SearchAllGoodsVO, in both directions. migrate maps a whole list field by field and narrows
 * numbers to Int. migrate2MallItem maps one entry back, widening numbers to Long and putting 0 or
 * false in place of nulls. The two are not exact inverses: the defaults added on the way back
 * erase nulls, and requestId, opsRequestMisc and isMemberConvertScene are carried only toward
 * SearchAllGoodsVO.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.goodsfragment

import com.dorrotor.base_lib.bean.MallItemBean
import com.dorrotor.base_lib.net.goods.GoodsDetailBean
import com.dorrotor.base_lib.net.res.search.PriceMap
import com.dorrotor.base_lib.net.res.search.SearchAllGoodsVO
import com.dorrotor.base_lib.net.res.search.SearchMemberPriceVO

object GoodMigrateHelper {
    /**
     * Builds a new list with one SearchAllGoodsVO per input item, in input order, so an empty
     * input gives an empty list.
     */
    fun migrate(mallItems: List<MallItemBean>): List<SearchAllGoodsVO>{
        val goodsVos = mutableListOf<SearchAllGoodsVO>()
        mallItems.forEach {
            // Arguments before opsRequestMisc are positional, so their order must track the
            // SearchAllGoodsVO constructor. priceMap is the item's own; SearchMemberPriceVO is always built,
            // with null fields when the source has none. If the price, status and stock fields are
            // Long, toInt keeps only the low 32 bits, so values beyond Int range change.
            goodsVos.add(
                SearchAllGoodsVO(
                    it.id,
                    it.url,
                    it.name,
                    it.introduction,
                    it.originalPrice.toInt(),
                    it.sellPrice.toInt(),
                    it.activityPriceType,
                    it.appPrice.toInt(),
                    it.status.toInt(),
                    it.pictures?.asList() ?: emptyList(),
                    it.stock.toInt(),
                    it.sales,
                    it.haitao,
                    it.hasFreeGifts,
                    it.activityId,
                    it.priceMap,
                    it.testStatus,
                    it.testId,
                    it.tagList ?: emptyList(),
                    SearchMemberPriceVO(
                        it.memberPrice?.memberPrice?.toInt(),
                        it.memberPrice?.memberDiscount?.toInt(),
                        it.memberPrice?.memberDiscountPrice?.toInt(),
                    ),
                    it.requestId,
                    opsRequestMisc = it.opsRequestMisc,
                    finalPrice = it.finalPrice,
                    finalPriceType = it.finalPriceType,
                    isMemberConvertScene = it.isMemberConvertScene
                )
            )
        }
        return goodsVos
    }

    /**
     * A null input yields a default MallItemBean rather than null, so callers always get an object
     * back.
     */
    fun migrate2MallItem(goodsVO: SearchAllGoodsVO?): MallItemBean{
        if (goodsVO == null){
            return MallItemBean()
        }
        // The bean@ label lets the nested apply blocks below write to this MallItemBean instead of
        // their own receiver.
        return MallItemBean().apply bean@{
            this.id = goodsVO.id ?: 0
            this.url = goodsVO.url
            this.name = goodsVO.name
            this.introduction = goodsVO.introduction
            // Missing Int prices become 0 after widening to Long, so an absent price and a zero
            // price end up the same.
            this.originalPrice = goodsVO.originalPrice?.toLong() ?: 0
            this.sellPrice = goodsVO.sellPrice?.toLong() ?: 0
            this.activityPriceType = goodsVO.activityPriceType ?: 0
            this.appPrice = goodsVO.appPrice?.toLong() ?: 0
            this.status = goodsVO.status?.toLong() ?: 0
            // A null picture list stays null here, whereas migrate turns a null array into an
            // empty list.
            this.pictures = goodsVO.pictures?.toTypedArray()
            this.stock = goodsVO.stock?.toLong() ?: 0
            this.sales = goodsVO.sales ?: 0
            this.haitao = goodsVO.haitao ?: false
            this.hasFreeGifts = goodsVO.hasFreeGifts ?: false
            this.activityId = goodsVO.activityId ?: 0

            // The PriceMap is always created, so each missing source price becomes 0 rather than
            // leaving priceMap null.
            this.priceMap = GoodsDetailBean.PriceMap().apply {
                this@bean.originalPrice = goodsVO.priceMap?.originSellPrice ?: 0
                this.appPrice = goodsVO.priceMap?.oldUserAppPrice ?: 0
                this.newUserAppPrice = goodsVO.priceMap?.newUserAppPrice ?: 0
                this.memberPrice = goodsVO.priceMap?.memberPrice ?: 0
            }
            // testStatus and testId are copied as they are, without the defaults used for the
            // other fields.
            this.testStatus = goodsVO.testStatus
            this.testId = goodsVO.testId

            // MemberPrice is always built, with 0L in place of missing values; migrate keeps these
            // as nulls, so a round trip turns null member prices into 0.
            this.memberPrice = MallItemBean.MemberPrice().apply {
                this.memberPrice = goodsVO.memberPrice?.memberPrice?.toLong() ?: 0L
                this.memberDiscount = goodsVO.memberPrice?.memberDiscount?.toLong() ?: 0L
                this.memberDiscountPrice = goodsVO.memberPrice?.memberDiscountPrice?.toLong() ?: 0L
            }

            this.tagList = goodsVO.tagList
            this.finalPrice = goodsVO.finalPrice
            this.finalPriceType = goodsVO.finalPriceType
        }
    }
}
