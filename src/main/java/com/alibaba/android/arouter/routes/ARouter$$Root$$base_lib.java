/*
 * Registers five route groups from one module, each keyed by the first path segment whose routes
 * its group class loads.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$base_lib implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // "base" and "base_lib" are separate keys with separate group classes.
    routes.put("base", ARouter$$Group$$base.class);
    routes.put("base_lib", ARouter$$Group$$base_lib.class);
    routes.put("dist", ARouter$$Group$$dist.class);
    routes.put("report", ARouter$$Group$$report.class);
    routes.put("share", ARouter$$Group$$share.class);
  }
}
