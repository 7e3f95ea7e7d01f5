/*
 * Registers the groups "person" and "person2"; they are different keys, so a "/person2/..." path
 * loads its own class, not the one for "person".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$person implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("person", ARouter$$Group$$person.class);
    routes.put("person2", ARouter$$Group$$person2.class);
  }
}
