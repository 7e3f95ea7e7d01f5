/*
 * Registers seven "library" routes of three kinds: two activities, one fragment and four
 * providers. Provider entries carry a service implementation class rather than a screen, and none
 * of them declares extras. Keys such as "/library/OnlineOrderActivity" keep their case, while the
 * path argument passed to RouteMeta.build is lowercased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralvavan.niangaomama.ali_pay.AliPayServiceImpl;
import com.ralvavan.niangaomama.synetro.NormalSyneTroActivity;
import com.ralvavan.niangaomama.synetro.blackcardcenter.BlackCardHomeFragment;
import com.ralvavan.niangaomama.online.OnlineServiceImpl;
import com.ralvavan.niangaomama.online.order.OnlineOrderActivity;
import com.ralvavan.niangaomama.push.service.PushServiceImpl;
import com.ralvavan.niangaomama.wxapi.service.WXServiceImpl;

import java.util.Map;

public class ARouter$$Group$$library implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/library/OnlineOrderActivity", RouteMeta.build(RouteType.ACTIVITY, OnlineOrderActivity.class, "/library/onlineorderactivity", "library", null, -1, -2147483648));
    // A PROVIDER route points at a service class rather than an activity or fragment.
    // AliPayServiceImpl, OnlineServiceImpl, PushServiceImpl and WXServiceImpl are all registered
    // this way.
    atlas.put("/library/alipay", RouteMeta.build(RouteType.PROVIDER, AliPayServiceImpl.class, "/library/alipay", "library", null, -1, -2147483648));
    atlas.put("/library/blackcardhome", RouteMeta.build(RouteType.FRAGMENT, BlackCardHomeFragment.class, "/library/blackcardhome", "library", null, -1, -2147483648));
    // All five declared extras of this page route use code 8, so every one of them shares a single
    // type code.
    atlas.put("/library/normalmicropage", RouteMeta.build(RouteType.ACTIVITY, NormalSyneTroActivity.class, "/library/normalmicropage", "library", new java.util.HashMap<String, Integer>(){{put("channelCodeMall", 8); put("wholeUrl", 8); put("pageId", 8); put("title", 8); put("linkDesc", 8); }}, -1, -2147483648));
    atlas.put("/library/onlineService", RouteMeta.build(RouteType.PROVIDER, OnlineServiceImpl.class, "/library/onlineservice", "library", null, -1, -2147483648));
    atlas.put("/library/push", RouteMeta.build(RouteType.PROVIDER, PushServiceImpl.class, "/library/push", "library", null, -1, -2147483648));
    atlas.put("/library/wx", RouteMeta.build(RouteType.PROVIDER, WXServiceImpl.class, "/library/wx", "library", null, -1, -2147483648));
  }
}
