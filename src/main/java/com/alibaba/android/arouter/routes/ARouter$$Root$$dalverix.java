package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$dalverix implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Two groups from one module; "fushi" and "dalverix" paths resolve independently.
    routes.put("fushi", ARouter$$Group$$fushi.class);
    routes.put("dalverix", ARouter$$Group$$dalverix.class);
  }
}
