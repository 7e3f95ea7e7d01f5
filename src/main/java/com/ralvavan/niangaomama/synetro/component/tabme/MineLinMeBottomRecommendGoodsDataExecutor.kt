/*
 * Requests recommended goods for the bottom of the mine tab and gives the non-null results to the
 * adapter. exec builds an AlgoGoodsRecommendReq with a fixed scenario and page size, then sends it
 * through the address service's getMyOrderRecGoods and unwraps it with RxHelper.handleResult. On
 * success it replaces the adapter's goodsList and notifies an insertion starting at position 0.
 */
package com.ralvavan.niangaomama.synetro.component.tabme

import app.ServiceManager
import executor.DataExecutor
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.synetro.MicroGoodsBean
import com.dorrotor.base_lib.net.goods.AlgoGoodsRecommendReq
import com.dorrotor.base_lib.net.helper.RxHelper

class MineLinMeBottomRecommendGoodsDataExecutor(adapter: MineLinMeBottomRecommendGoodsAdapter, @JvmField val openRecFlag: Boolean) : DataExecutor<MineLinMeBottomRecommendGoodsAdapter>(adapter) {
    override fun exec() {
        // Returns before any request is made when the adapter is gone.
        val adapter = adapter ?: return

        ServiceManager.getInstance()
            .addressService
            .run {
                val req = AlgoGoodsRecommendReq().apply {
                    setScenarioId(22)
                    setSize(20)
                    // openRecFlag goes out as 1 when true and 0 when false.
                    if (this@MineLinMeBottomRecommendGoodsDataExecutor.openRecFlag) {
                        setOpenRecFlag(1)
                    } else {
                        setOpenRecFlag(0)
                    }
                }
                getMyOrderRecGoods(req).compose(RxHelper.handleResult())
            }
            .subscribe(object : HttpRxObserver<List<MicroGoodsBean?>>(adapter.context, this.toString() + "exec") {
                override fun onFail(throwable: Throwable) {
                    // A failure is only logged, and the adapter keeps whatever list it already
                    // had.
                    throwable.printStackTrace()
                }

                override fun onValue(t: List<MicroGoodsBean?>) {
                    this@MineLinMeBottomRecommendGoodsDataExecutor.adapter?.let {
                        // Null entries are dropped, so a reply of [a, null, b] becomes a two-item
                        // list.
                        it.goodsList = t.filterNotNull()
                        it.notifyItemRangeInserted(0, it.itemCount)
                    }
                }
            })
    }
}
