/*
 * Registers one provider, the pay service implementation, keyed by its interface's full class name
 * so that a lookup by that interface finds it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.dorrotor.base_lib.pay.PayServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$pay implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Path "/pay/service" begins with the group "pay"; keep the two in step.
    providers.put("com.dorrotor.base_lib.service.IPayService", RouteMeta.build(RouteType.PROVIDER, PayServiceImpl.class, "/pay/service", "pay", null, -1, -2147483648));
  }
}
