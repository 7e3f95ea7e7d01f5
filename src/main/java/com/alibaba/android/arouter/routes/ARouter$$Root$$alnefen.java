package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$alnefen implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The key is "alneFen", not the lowercase module name in the class name.
    routes.put("alneFen", ARouter$$Group$$alneFen.class);
    routes.put("seriesCourse", ARouter$$Group$$alneFen.class);
  }
}
