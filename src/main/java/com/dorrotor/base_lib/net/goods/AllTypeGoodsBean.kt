/*
 * Holds one goods item's data for display, adding layout position, pricing, link and label fields
 * to MicroGoodsBean. It turns its nav cards and popularity label into display values.
 * newPopularType drives both the new-product icon and the exposure type code.
 */
package com.dorrotor.base_lib.net.goods

import androidx.annotation.Keep
import com.google.gson.JsonArray
import com.dorrotor.base_lib.synetro.MicroGoodsBean
import com.dorrotor.base_lib.synetro.MicroImageBean

/**
 * civicPriceRights and isMemberConvertScene have no default, so every construction must pass them.
 */
@Keep
class AllTypeGoodsBean(
    var row: Int = 0,
    var cloumn: Int = 0,

    var tableData: TableInfo? = null,

    var activityTypes: Int = 0,
    var categoryId: Int = 0,
    var goodsLabel: List<String>? = null,
    var location: Int = 0,
    var lowestSkuPrice: Int = 0,
    var monthAge: String? = null,
    var sales: Int = 0,
    var syncStock: Int = 0,
    var tableInfo: List<JsonArray>? = null,
    var type: Int = 0,
    var urlType: String? = null,
    var useUrl: String? = null,
    var useUrlApp: String? = null,
    var useUrlWx: String? = null,
    var finalImageUrl: String? = null,
    var v: Int = 0,
    var exposeIndex: Int = 0,
    var newPopularType: Int = 0, // 商品标签 0 无标签 1 新品 2 火爆
    var formatProductName: String? = null,
    var civicPriceRights: Int,
    var finalPrice: Long = 0,              //最终售价 分
    var finalPriceType: Int = 0,                 //最终售价类型
    var isMemberConvertScene: Int,
    ) : MicroGoodsBean() {

    var cardList: List<MicroNavCardBean>? = null
    var cardGroupId: String = ""

    fun obtainNavCards(): List<MicroImageBean> {
        // A null cardList gives an empty result; each card is converted in order.
        val cards = cardList ?: emptyList()
        return cards.map { it.toMicroImageBean() }
    }

    override fun isSupportHot(): Boolean = true

    fun showHotTag() = hotTag == 1

    /**
     * True for both the new (1) and hot (2) labels.
     */
    fun showNewProductIcon(): Boolean = newPopularType == 1 ||
            newPopularType == 2

    fun getExposureCommodityType(): Int {
        // Example: label 1 (new) gives 2, label 2 (hot) gives 3, and 0 or any other value gives 1.
        return when (newPopularType) {
            1 -> 2
            2 -> 3
            else -> 1
        }
    }
}
