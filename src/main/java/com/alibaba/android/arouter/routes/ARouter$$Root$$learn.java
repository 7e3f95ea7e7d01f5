/*
 * Registers the "learn" and "learnSign" groups; they are distinct keys, so a "/learnSign/..." path
 * uses its own group class, not the one for "learn".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$learn implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("learn", ARouter$$Group$$learn.class);
    routes.put("learnSign", ARouter$$Group$$learnSign.class);
  }
}
