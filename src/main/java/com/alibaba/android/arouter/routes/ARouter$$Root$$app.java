package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("content", ARouter$$Group$$content.class);
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("live", ARouter$$Group$$live.class);
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("mall", ARouter$$Group$$mall.class);
    routes.put("pay", ARouter$$Group$$pay.class);
    routes.put("post", ARouter$$Group$$post.class);
    routes.put("search", ARouter$$Group$$search.class);
  }
}
