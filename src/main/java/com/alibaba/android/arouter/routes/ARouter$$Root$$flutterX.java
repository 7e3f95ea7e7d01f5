/*
 * Maps group "flutterX" to its group class; keys match exactly, so paths must start "/flutterX/"
 * with that capital X.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$flutterX implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("flutterX", ARouter$$Group$$flutterX.class);
  }
}
