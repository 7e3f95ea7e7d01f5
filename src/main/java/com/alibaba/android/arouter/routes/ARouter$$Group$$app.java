/*
 * Registers the "app" group by putting one RouteMeta per path into the map the router passes to
 * loadInto. Four entries open activities and one, "/app/service", resolves to a provider
 * implementation. Callers navigate by the exact mixed-case keys, while each RouteMeta stores a
 * lowercased copy of the path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralvavan.niangaomama.MainHomeActivity;
import com.ralvavan.niangaomama.MainHomeChildActivity;
import com.ralvavan.niangaomama.person.PersonInfoInitActivity;
import com.ralvavan.niangaomama.service.AppServiceImpl;
import com.ralvavan.niangaomama.splash.view.SplashActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The build arguments are route type, target class, path, group, a map of extra types (null
    // when no extras are injected), priority -1 and an extra int of Integer.MIN_VALUE; every entry
    // below follows this order.
    atlas.put("/app/MainHomeActivity", RouteMeta.build(RouteType.ACTIVITY, MainHomeActivity.class, "/app/mainhomeactivity", "app", null, -1, -2147483648));
    atlas.put("/app/MainHomeChildActivity", RouteMeta.build(RouteType.ACTIVITY, MainHomeChildActivity.class, "/app/mainhomechildactivity", "app", new java.util.HashMap<String, Integer>() {{put("selectionTabKey", 8); }}, -1, -2147483648));
    atlas.put("/app/SplashActivity", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/app/splashactivity", "app", null, -1, -2147483648));
    atlas.put("/app/person_info_init", RouteMeta.build(RouteType.ACTIVITY, PersonInfoInitActivity.class, "/app/person_info_init", "app", new java.util.HashMap<String, Integer>() {{put("changeAccount", 0); }}, -1, -2147483648));
    atlas.put("/app/service", RouteMeta.build(RouteType.PROVIDER, AppServiceImpl.class, "/app/service", "app", null, -1, -2147483648));
  }
}
