/*
 * Holds the type goods and recommend goods pages for one month and tab, classifies them into an
 * Int code and appends later type-goods pages. temp1 is a scratch list reused by merge.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation.net

import androidx.annotation.Keep
import com.dorrotor.base_lib.net.goods.AllTypeGoodsBean
import com.dorrotor.base_lib.net.goods.GoodsDataBean

@Keep
class MixGoodsData(
        var currentMonth: String,
        var currentTabId: Long
) {
    var lastCount = 0

    var typeGoods: GoodsDataBean = GoodsDataBean()

    var recommendGoods: GoodsDataBean = GoodsDataBean()
    private val temp1 = mutableListOf<AllTypeGoodsBean>()

    /**
     * Classifies the loaded data by which goods lists are non-empty.
     */
    fun getType(): Int {
        val typeGoodsDataEmpty =
                typeGoods.dataList.isNullOrEmpty()
        val recommendGoodsDataEmpty =
                recommendGoods.dataList.isNullOrEmpty()
        // Checked in order: type goods only gives 1, any recommend goods gives 4, neither with
        // non-zero lastCount gives 2, otherwise 5.
        return if (!typeGoodsDataEmpty && recommendGoodsDataEmpty) {
            1
        } else if (!recommendGoodsDataEmpty) {
            4
        } else if (lastCount != 0) {
            2
        } else {
            5
        }
    }

    /**
     * Appends the new page's type goods to the ones already loaded.
     */
    fun merge(now: GoodsDataBean) {
        // After the reassignment typeGoods shares now's list, so the old items are copied into
        // temp1 first; clearing and refilling then yields old items followed by the new ones.
        if (!typeGoods.dataList.isNullOrEmpty()) {
            temp1.clear()
            temp1.addAll(typeGoods.dataList ?: emptyList())
            temp1.addAll(now.dataList ?: emptyList())
            typeGoods = now
            (now.dataList as MutableList<AllTypeGoodsBean>).clear()
            (typeGoods.dataList as MutableList<AllTypeGoodsBean>).addAll(temp1)
        } else {
            typeGoods = now
        }
    }
}
