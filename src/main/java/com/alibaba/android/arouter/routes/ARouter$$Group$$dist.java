/*
 * Registers the one route of the dist group: the oneStepShare activity, which accepts the two
 * typed extras itemId and shareParams.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrotor.base_lib.dist.OneStepShareActivity;

import java.util.Map;

/**
 *
 * 路由组名 dist
 *
 * */

public class ARouter$$Group$$dist implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/dist/oneStepShare", RouteMeta.build(RouteType.ACTIVITY, OneStepShareActivity.class, "/dist/onestepshare", "dist", new java.util.HashMap<String, Integer>(){{put("itemId", 4); put("shareParams", 9); }}, -1, -2147483648));
  }
}
