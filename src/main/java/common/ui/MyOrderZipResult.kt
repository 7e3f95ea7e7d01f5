package common.ui

import com.dorrotor.base_lib.net.pay.res.MyTradeNumRes
import com.dorrotor.base_lib.net.trade.OngoingGroupBuyV2TradeRes

//我的订单简单返回对象
data class MyOrderZipResult(
    val tradeNum: MyTradeNumRes,
    val groupBuyV2: OngoingGroupBuyV2TradeRes,
    val couponNum: Int,
    val walletAmount: Long
)
