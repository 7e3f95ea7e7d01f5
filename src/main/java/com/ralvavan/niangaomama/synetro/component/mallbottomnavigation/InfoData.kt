/*
 * Carries the goods list, flags and RecyclerView that HomePageNavBarDataCallback hands to the
 * goods and bottom adapters.
 */
package com.ralvavan.niangaomama.synetro.component.mallbottomnavigation

import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.net.goods.AllTypeGoodsBean

class InfoData(
    var dataList: List<AllTypeGoodsBean?>? = null,
    var tableBean: AllTypeGoodsBean? = null,
    var needListen: Boolean = false,
    var bottomType: Int = 0,
    var rv: RecyclerView? = null
) {
}
