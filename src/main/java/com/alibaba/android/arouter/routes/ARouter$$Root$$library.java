/*
 * Registers the groups "black_card" and "library"; each key is compared with a path's first
 * segment to pick which group class to load.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$library implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("black_card", ARouter$$Group$$black_card.class);
    routes.put("library", ARouter$$Group$$library.class);
  }
}
