/*
 * Registers the "pay" group: a cashier activity, a result activity and a provider route for the
 * payment service. The destination classes come from two package roots. All three use priority -1
 * and Integer.MIN_VALUE as the extra int.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrotor.base_lib.pay.PayServiceImpl;

import java.util.HashMap;
import java.util.Map;

import mall.dorrotor.com.pay.cashier.PayCashierActivity;
import mall.dorrotor.com.pay.result2.PayResultActivity2;

public class ARouter$$Group$$pay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The cashier types six extras. "tradeId" has code 4, "fqNum" code 3, "isAppBuy" code 0, and
    // the three source strings code 8.
    atlas.put("/pay/cashier", RouteMeta.build(RouteType.ACTIVITY, PayCashierActivity.class, "/pay/cashier", "pay", new HashMap<String, Integer>() {{put("source_from", 8); put("card_name", 8); put("fqNum", 3); put("from", 8); put("tradeId", 4); put("isAppBuy", 0); }}, -1, -2147483648));
    // "paymentBean" uses code 9, as object extras such as "courseDetailBean" do elsewhere.
    // "hasNextSettlementUrl" shares code 0 with other flags.
    atlas.put("/pay/result2", RouteMeta.build(RouteType.ACTIVITY, PayResultActivity2.class, "/pay/result2", "pay", new HashMap<String, Integer>() {{put("paymentBean", 9); put("hasNextSettlementUrl", 0); }}, -1, -2147483648));
    atlas.put("/pay/service", RouteMeta.build(RouteType.PROVIDER, PayServiceImpl.class, "/pay/service", "pay", null, -1, -2147483648));
  }
}
