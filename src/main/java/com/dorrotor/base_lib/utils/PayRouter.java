/*
 * Builds ARouter postcards for the payment cashier and result pages without navigating to them.
 */
package com.dorrotor.base_lib.utils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 功能描述：对外暴露支付模块的路由
 */
public class PayRouter {

    /**
     * 收银台页面
     */
    public static Postcard payCashierRoute(int type, long tradeId) {
        return ARouter.getInstance()
                .build("/pay/cashier")
                .withInt("payType", type)
                .withLong("tradeId", tradeId);
    }


    /**业务买单*/
    public static Postcard appBuyCashierRoute(long tradeId, String from, String sourceFrom) {
        // Shares the /pay/cashier path with payCashierRoute; this variant sends isAppBuy as true
        // plus from and source_from, and no payType.
        return ARouter.getInstance()
                .build("/pay/cashier")
                .withString("from", from)
                .withString("source_from", sourceFrom)
                .withLong("tradeId", tradeId)
                .withBoolean("isAppBuy", true);
    }

    /**
     * 支付结果页面
     */
    public static Postcard payResultRoute() {
        return ARouter.getInstance()
                .build("/pay/result2");
    }

}
