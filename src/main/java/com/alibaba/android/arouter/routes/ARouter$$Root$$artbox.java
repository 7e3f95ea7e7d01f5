/*
 * Maps the group name "artbox" to the class that holds its routes, so that paths starting
 * "/artbox/" can resolve.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$artbox implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("artbox", ARouter$$Group$$artbox.class);
  }
}
