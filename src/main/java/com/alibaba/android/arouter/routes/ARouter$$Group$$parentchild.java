/*
 * Registers the three "parentchild" routes: two activities and one fragment for the index screen.
 * Only the album list and the index declare a typed extra. All three use priority -1 and
 * Integer.MIN_VALUE as the extra int.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrotor.parentchild.album.AlbumStoryListActivity;
import com.dorrotor.parentchild.bedtime.BedTimeStoryDetailActivity;
import com.dorrotor.parentchild.index.ParentChildIndexFragment;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$parentchild implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/parentchild/albumstorylist", RouteMeta.build(RouteType.ACTIVITY, AlbumStoryListActivity.class, "/parentchild/albumstorylist", "parentchild", new HashMap<String, Integer>() {{put("serverId", 4); }}, -1, -2147483648));
    atlas.put("/parentchild/bedtimestory", RouteMeta.build(RouteType.ACTIVITY, BedTimeStoryDetailActivity.class, "/parentchild/bedtimestory", "parentchild", null, -1, -2147483648));
    // "isMainHomeChild" has code 0 here, just as on the person group's "/person/meMicro" fragment.
    // Both fragments therefore declare the same key with the same type code.
    atlas.put("/parentchild/index", RouteMeta.build(RouteType.FRAGMENT, ParentChildIndexFragment.class, "/parentchild/index", "parentchild", new HashMap<String, Integer>() {{put("isMainHomeChild", 0); }}, -1, -2147483648));
  }
}
