/*
 * Holds one member-goods component's settings; goodsBaseInfo and priceData arrive as JSON strings
 * and are parsed on first access into objects, with a default instance when parsing yields null.
 */
package com.ralvavan.niangaomama.synetro.component.membergoods

import androidx.annotation.Keep
import com.dorrotor.base_lib.synetro.BaseMicroComponentBean
import com.dorrotor.base_lib.utils.JsonUtils

@Keep
class MicroMemberGoodsBean: BaseMicroComponentBean() {

    var isMember               = false
    var layoutType             = 1                  // 1：单列  2：双列  3：三列  4：横滑
    var backgroundColor        = ""
    private var goodsBaseInfo  = ""
    val list: MutableList<GoodsBean>
        = ArrayList()
    private val priceData      = ""

    /**
     * E.g. page size 6 and 20 goods with load-more on gives 6; otherwise all goods.
     */
    fun initializeCount(): Int = if (showLoadMore()) goodsBaseInfoObj.realPageSize() else list.size

    val isLayoutTypeSlide: Boolean
        get() = layoutType == 4

    fun showLoadMore(): Boolean = goodsBaseInfoObj.showLoadMore != 0
            && goodsBaseInfoObj.realPageSize() != 0
            && !isLayoutTypeSlide
            && list.size > goodsBaseInfoObj.realPageSize()

    fun showShopCart(): Boolean = goodsBaseInfoObj.showGoBuy == 1 && layoutType == 2

    /**
     * Parsed once; later changes to goodsBaseInfo are not seen.
     */
    val goodsBaseInfoObj: GoodsBaseInfo by lazy {
        JsonUtils.fromJson2(goodsBaseInfo, GoodsBaseInfo::class.java)?: GoodsBaseInfo()
    }

    val priceDataObj: PriceData by lazy {
        JsonUtils.fromJson2(priceData, PriceData::class.java)?: PriceData()
    }
}
