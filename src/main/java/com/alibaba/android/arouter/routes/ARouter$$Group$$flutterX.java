/*
 * Registers the flutterX group: six Flutter activity routes and one PROVIDER route. Every key
 * spells the group flutterX with a capital X, but each RouteMeta is built with the group and path
 * lowercased to flutterx. Lookups therefore go by the exact key, while the group recorded on each
 * entry reads flutterx.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralvavan.android.flutterx.arouter.FlutterXServiceImpl;
import com.ralvavan.android.flutterx.page.FlutterCommonActivityF;
import com.ralvavan.android.flutterx.page.FlutterLandscapeActivity;
import com.ralvavan.android.flutterx.page.FlutterLandscapeTransitActivity;
import com.ralvavan.android.flutterx.page.FlutterLandscapeTransitActivityV28Low1;
import com.ralvavan.android.flutterx.page.FlutterLandscapeTransitActivityV28Low2;
import com.ralvavan.android.flutterx.page.FlutterAlneFenLandscapeActivity;

import java.util.Map;

/**
 *
 * 路由组名 flutterX
 *
 * */

public class ARouter$$Group$$flutterX implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // None of these routes declares extras, so each passes null for the parameter map.
    atlas.put("/flutterX/common", RouteMeta.build(RouteType.ACTIVITY, FlutterCommonActivityF.class, "/flutterx/common", "flutterx", null, -1, -2147483648));
    atlas.put("/flutterX/landscape", RouteMeta.build(RouteType.ACTIVITY, FlutterLandscapeActivity.class, "/flutterx/landscape", "flutterx", null, -1, -2147483648));
    atlas.put("/flutterX/landscape_transit", RouteMeta.build(RouteType.ACTIVITY, FlutterLandscapeTransitActivity.class, "/flutterx/landscape_transit", "flutterx", null, -1, -2147483648));
    atlas.put("/flutterX/landscape_transit_v28low1", RouteMeta.build(RouteType.ACTIVITY, FlutterLandscapeTransitActivityV28Low1.class, "/flutterx/landscape_transit_v28low1", "flutterx", null, -1, -2147483648));
    atlas.put("/flutterX/landscape_transit_v28low2", RouteMeta.build(RouteType.ACTIVITY, FlutterLandscapeTransitActivityV28Low2.class, "/flutterx/landscape_transit_v28low2", "flutterx", null, -1, -2147483648));
    // Capitals appear in two segments of the key, /flutterX/alneFen/landscape, while the stored
    // path is /flutterx/alnefen/landscape; only the first string serves as the table key.
    atlas.put("/flutterX/alneFen/landscape", RouteMeta.build(RouteType.ACTIVITY, FlutterAlneFenLandscapeActivity.class, "/flutterx/alnefen/landscape", "flutterx", null, -1, -2147483648));
    // Provider route: it resolves to an instance of FlutterXServiceImpl rather than opening a
    // screen.
    atlas.put("/flutterX/service", RouteMeta.build(RouteType.PROVIDER, FlutterXServiceImpl.class, "/flutterx/service", "flutterx", null, -1, -2147483648));
  }
}
