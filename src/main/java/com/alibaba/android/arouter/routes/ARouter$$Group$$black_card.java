/*
 * Registers the black card center as two routes in the "black_card" group: an activity that takes
 * five named extras and a fragment that takes none.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralvavan.niangaomama.synetro.blackcardcenter.MicroBlackCardCenterActivity;
import com.ralvavan.niangaomama.synetro.blackcardcenter.MicroBlackCardCenterFragment;

import java.util.Map;

public class ARouter$$Group$$black_card implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Unlike the fragment route, this activity passes 3 rather than Integer.MIN_VALUE as its extra
    // int, the same value the base group's debug tools route uses.
    atlas.put("/black_card/center/activity", RouteMeta.build(RouteType.ACTIVITY, MicroBlackCardCenterActivity.class, "/black_card/center/activity", "black_card", new java.util.HashMap<String, Integer>() {{put("channelCodeMall", 8); put("wholeUrl", 8); put("pageId", 8); put("title", 8); put("linkDesc", 8); }}, -1, 3));
    atlas.put("/black_card/center/fragment", RouteMeta.build(RouteType.FRAGMENT, MicroBlackCardCenterFragment.class, "/black_card/center/fragment", "black_card", null, -1, -2147483648));
  }
}
