/*
 * Registers the groups "child_education" and "evaluation", each mapped to its own group class, so
 * that a path resolves by its first segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$evaluation implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("child_education", ARouter$$Group$$child_education.class);
    routes.put("evaluation", ARouter$$Group$$evaluation.class);
  }
}
