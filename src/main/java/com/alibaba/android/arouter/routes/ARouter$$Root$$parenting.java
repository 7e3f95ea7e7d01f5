/*
 * Registers a single group, "parenting", which is separate from "parentchild"; paths with this
 * first segment load this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$parenting implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("parenting", ARouter$$Group$$parenting.class);
  }
}
