/*
 * Registers three "live" activity routes: the play room, which takes liveId with code 4, the live
 * list with no extras, and the share-cover screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralvavan.live.play.live_list.LiveListActivity;
import com.ralvavan.live.play.live_room.LivePlayActivity;
import com.ralvavan.live.play.share.LiveShareCoverActivity;

import java.util.Map;

public class ARouter$$Group$$live implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/live/play", RouteMeta.build(RouteType.ACTIVITY, LivePlayActivity.class, "/live/play", "live", new java.util.HashMap<String, Integer>(){{put("liveId", 4); }}, -1, -2147483648));
    atlas.put("/live/playList", RouteMeta.build(RouteType.ACTIVITY, LiveListActivity.class, "/live/playlist", "live", null, -1, -2147483648));
    // sharePosterParams uses code 9, a type code that no other extra declared in these route
    // tables uses.
    atlas.put("/live/shareCover", RouteMeta.build(RouteType.ACTIVITY, LiveShareCoverActivity.class, "/live/sharecover", "live", new java.util.HashMap<String, Integer>(){{put("sharePosterParams", 9); }}, -1, -2147483648));
  }
}
