/*
 * Converts goods between the MallItemBean list model and the SearchAllGoodsVO search model, in
 * both directions. toSearchGoodsVOs builds one VO per item in input order, narrows numeric fields
 * with toInt, and turns missing pictures, tags and price-map values into empty lists or 0.
 * toMallItemBean widens numbers with toLong and fills null VO fields with 0 or false. It copies
 * fewer fields than the forward direction (for example civicPrice, requestId and opsRequestMisc
 * are not read back), so a round trip does not restore every value.
 */
package app.list.loadmore

import com.dorrotor.base_lib.bean.MallItemBean
import com.dorrotor.base_lib.net.goods.GoodsDetailBean
import com.dorrotor.base_lib.net.res.search.SearchAllGoodsVO
import com.dorrotor.base_lib.net.res.search.SearchMemberPriceVO

object GoodsVoMapper {
    @JvmStatic
    fun toSearchGoodsVOs(mallItems: List<MallItemBean>): List<SearchAllGoodsVO> {
        val searchAllGoodsVOS: MutableList<SearchAllGoodsVO> = ArrayList()
        for (mallItem in mallItems) {
            // Unnamed arguments must follow the order of SearchAllGoodsVO's constructor, and only
            // the last five are passed by name.
            val vo = SearchAllGoodsVO(
                mallItem.id,
                mallItem.url,
                mallItem.name,
                mallItem.introduction,
                mallItem.originalPrice.toInt(),
                mallItem.sellPrice.toInt(),
                mallItem.activityPriceType,
                mallItem.appPrice.toInt(),
                mallItem.status.toInt(),
                mallItem.pictures?.asList() ?: emptyList(),
                mallItem.stock.toInt(),
                mallItem.sales,
                mallItem.haitao,
                mallItem.hasFreeGifts,
                mallItem.activityId,
                GoodsDetailBean.PriceMap().apply {
                    // A null priceMap on the item leaves all five prices at 0 rather than null,
                    // and oldUserAppPrice is taken from the item's appPrice.
                    originSellPrice = mallItem.priceMap?.originSellPrice ?: 0
                    oldUserAppPrice = mallItem.priceMap?.appPrice ?: 0
                    newUserAppPrice = mallItem.priceMap?.newUserAppPrice ?: 0
                    civicPrice = mallItem.priceMap?.civicPrice ?: 0
                    memberPrice = mallItem.priceMap?.memberPrice ?: 0
                },
                mallItem.testStatus,
                mallItem.testId,
                mallItem.tagList ?: emptyList(),
                SearchMemberPriceVO(
                    mallItem.memberPrice?.memberPrice?.toInt(),
                    mallItem.memberPrice?.memberDiscount?.toInt(),
                    mallItem.memberPrice?.memberDiscountPrice?.toInt()
                ),
                mallItem.requestId,
                opsRequestMisc = mallItem.opsRequestMisc,
                finalPrice = mallItem.finalPrice,
                civicPriceRights = mallItem.civicPriceRights,
                finalPriceType = mallItem.finalPriceType,
                isMemberConvertScene = mallItem.isMemberConvertScene
            )
            searchAllGoodsVOS.add(vo)
        }
        return searchAllGoodsVOS
    }

    @JvmStatic
    fun toMallItemBean(vo: SearchAllGoodsVO?): MallItemBean {
        // A null vo gives a MallItemBean with its default values rather than null.
        if (vo == null) return MallItemBean()
        return MallItemBean().apply {
            // A null number becomes 0 after toLong widening, so a 0 in the bean cannot be told
            // apart from a missing value.
            id = vo.id?.toLong() ?: 0
            url = vo.url
            name = vo.name
            introduction = vo.introduction
            originalPrice = vo.originalPrice?.toLong() ?: 0
            sellPrice = vo.sellPrice?.toLong() ?: 0
            activityPriceType = vo.activityPriceType ?: 0
            appPrice = vo.appPrice?.toLong() ?: 0
            status = vo.status?.toLong() ?: 0
            // A null pictures list stays null here, whereas the forward direction turns it into an
            // empty list.
            pictures = vo.pictures?.toTypedArray()
            stock = vo.stock?.toLong() ?: 0
            sales = vo.sales ?: 0
            haitao = vo.haitao ?: false
            hasFreeGifts = vo.hasFreeGifts ?: false
            activityId = vo.activityId?.toLong() ?: 0
            // A new PriceMap is always assigned, even when vo.priceMap is null, so the bean's
            // priceMap is non-null after this call.
            priceMap = GoodsDetailBean.PriceMap()
                .apply {
                    originalPrice = vo.priceMap?.originSellPrice ?: 0
                    appPrice = vo.priceMap?.oldUserAppPrice ?: 0
                    newUserAppPrice = vo.priceMap?.newUserAppPrice ?: 0
                    memberPrice = vo.priceMap?.memberPrice ?: 0
                }
            testStatus = vo.testStatus
            testId = vo.testId
            // MemberPrice is likewise always created, with each missing member value set to 0.
            memberPrice = MallItemBean.MemberPrice().apply {
                memberPrice = vo.memberPrice?.memberPrice?.toLong() ?: 0
                memberDiscount =
                    vo.memberPrice?.memberDiscount?.toLong() ?: 0
                memberDiscountPrice =
                    vo.memberPrice?.memberDiscountPrice?.toLong() ?: 0
            }
            // tagList is copied as it is and may be null, unlike the forward direction, which
            // substitutes an empty list.
            tagList = vo.tagList
            finalPrice = vo.finalPrice
            isMemberConvertScene = vo.isMemberConvertScene
            finalPriceType = vo.finalPriceType
        }
    }
}
