/*
 * Registers a single group, "parentchild", pointing paths with that first segment to its group
 * class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$parentchild implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("parentchild", ARouter$$Group$$parentchild.class);
  }
}
