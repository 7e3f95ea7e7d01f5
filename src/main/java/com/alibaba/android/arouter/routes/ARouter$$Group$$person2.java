/*
 * Registers the two routes of the separate "person2" group. One is a personal page whose
 * "followId" extra has code 4. The other is a publish screen with no typed extras. Its entries
 * reach the table only when this class's loadInto runs, independent of the "person" group's class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrotor.app.person.personal.PersonalActivity;
import com.dorrotor.app.person.publish.PersonPublishPostActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$person2 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key "/person2/personInfo2" is stored lower-cased as "/person2/personinfo2". Map lookups
    // need the key spelling.
    atlas.put("/person2/personInfo2", RouteMeta.build(RouteType.ACTIVITY, PersonalActivity.class, "/person2/personinfo2", "person2", new HashMap<String, Integer>() {{put("followId", 4); }}, -1, -2147483648));
    atlas.put("/person2/publish", RouteMeta.build(RouteType.ACTIVITY, PersonPublishPostActivity.class, "/person2/publish", "person2", null, -1, -2147483648));
  }
}
