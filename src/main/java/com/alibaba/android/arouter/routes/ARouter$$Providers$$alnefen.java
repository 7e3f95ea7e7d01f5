package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.dorrotor.alnefen.arouter.SeriesServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$alnefen implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Group "alneFen" must match the path's first segment and the root key, including its
    // capital C.
    providers.put("com.dorrotor.base_lib.service.ISeriesService", RouteMeta.build(RouteType.PROVIDER, SeriesServiceImpl.class, "/alneFen/service", "alneFen", null, -1, -2147483648));
  }
}
