/*
 * Registers one provider in the "base_lib" group: the path "/base_lib/json" resolves to
 * JsonServiceImpl, which the router can return as a service instance when that path is requested.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrotor.base_lib.service.JsonServiceImpl;

import java.util.Map;

public class ARouter$$Group$$base_lib implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/base_lib/json", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/base_lib/json", "base_lib", null, -1, -2147483648));
  }
}
