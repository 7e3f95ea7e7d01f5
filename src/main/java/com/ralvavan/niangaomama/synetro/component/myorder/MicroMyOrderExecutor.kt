/*
 * Loads four figures for the current user's order panel in parallel: the trade counts, the first
 * ongoing group-buy trade, the unused coupon count and the rebate wallet amount. Each request
 * replaces its own error with a default value. The zipped result is then written into the
 * adapter's fields, and the adapter is redrawn. The adapter must be non-null when exec starts, or
 * nothing is requested.
 */
package com.ralvavan.niangaomama.synetro.component.myorder

import app.ServiceManager
import executor.MicroExecutor
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.member.RebateAccountReq
import com.dorrotor.base_lib.net.pay.req.MyTradeNumReq
import com.dorrotor.base_lib.net.pay.res.MyTradeNumRes
import com.dorrotor.base_lib.net.req.UnusedCouponNumReq
import com.dorrotor.base_lib.net.trade.OngoingGroupBuyV2TradeReq
import com.dorrotor.base_lib.net.trade.OngoingGroupBuyV2TradeRes
import com.dorrotor.base_lib.utils.UserPrefs
import com.dorrotor.base_lib.utils.nlog.NLog
import common.ui.MyOrderZipResult
import io.reactivex.Observable
import io.reactivex.functions.Function4

class MicroMyOrderExecutor(adapter: MicroMyOrderAdapter) : MicroExecutor<MicroMyOrderAdapter>(adapter) {
    override fun exec() {
        adapter ?: return
        val obTradeNum: Observable<MyTradeNumRes>
        = ServiceManager.getInstance().tradeApi.getMyTradeNum(
            MyTradeNumReq(UserPrefs.getUserId().toString()))
            .compose(RxHelper.handleResult())
            .onErrorReturnItem(MyTradeNumRes())

        // If the list is empty, list[0] throws, and onErrorReturnItem turns that into an empty
        // OngoingGroupBuyV2TradeRes.
        val groupBuyV2Ob: Observable<OngoingGroupBuyV2TradeRes>
        = ServiceManager.getInstance().expertService.queryOngoingGroupBuy(
            OngoingGroupBuyV2TradeReq(UserPrefs.getUserId()))
            .compose(RxHelper.handleResult())
            .map { list -> list[0] }
            .onErrorReturnItem(OngoingGroupBuyV2TradeRes())

        val obCouponNum: Observable<Int> = ServiceManager.getInstance().expertService.getUnusedCouponNum(
            UnusedCouponNumReq(UserPrefs.getUserId()))
            .compose(RxHelper.handleResult())
            .onErrorReturnItem(0)

        // Only realAmount is kept from the rebate account, and it falls back to 0 on any error.
        val walletOb: Observable<Long> = ServiceManager.getInstance().getScheduleService().getRebateAccountInfo(
            RebateAccountReq(UserPrefs.getUserId()))
            .compose(RxHelper.handleResult())
            .map { it.realAmount }
            .onErrorReturnItem(0)

        // zip emits once each source has produced an item. Because every source already swaps its
        // errors for a default, one failed request does not cancel the other three.
        Observable.zip(
            obTradeNum,
            groupBuyV2Ob,
            obCouponNum,
            walletOb,
            Function4 {
                t1: MyTradeNumRes, t2: OngoingGroupBuyV2TradeRes, coupon: Int, wallet: Long ->
                return@Function4 MyOrderZipResult(t1, t2, coupon, wallet)
            })
            .compose(RxHelper.applySchedulers())
            .subscribe(object : HttpRxObserver<MyOrderZipResult>(
                adapter!!.context, "${this}exec"
            ) {
                override fun onFail(e: Throwable) {
                    NLog.e(e)
                }
                override fun onValue(t: MyOrderZipResult) {
                    // The result arrives asynchronously, so the adapter is read again here. If it
                    // has become null, the result is dropped.
                    val viewAdapter = adapter ?: return
                    viewAdapter.tradeNum = t.tradeNum
                    viewAdapter.groupBuyTrade = t.groupBuyV2
                    viewAdapter.couponCount = t.couponNum
                    viewAdapter.balance = t.walletAmount
                    // The four fields are all set before this single redraw, so no row is drawn
                    // with a mix of old and new values.
                    viewAdapter.notifyDataSetChanged()
                }
            })
    }

    override fun needRealTime(): Boolean {
        return true
    }
}
