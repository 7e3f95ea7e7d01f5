/*
 * Adds the four "messages" routes to the route table handed to loadInto. All four are activity
 * routes whose parameter-type argument is null, so no extra keys are typed for them.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrotor.app.messages.community.CommunityMessageActivity;
import com.dorrotor.app.messages.index.MessageCenterActivity;
import com.dorrotor.app.messages.setting.MessageSettingActivity;
import com.dorrotor.app.messages.wealth.MessageWealthActivity;

import java.util.Map;

public class ARouter$$Group$$messages implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/messages/center", RouteMeta.build(RouteType.ACTIVITY, MessageCenterActivity.class, "/messages/center", "messages", null, -1, -2147483648));
    // Community and wealth pass 3 as the extra int, with bits 0 and 1 set. Center and setting pass
    // Integer.MIN_VALUE, so the two pairs differ in those bits.
    atlas.put("/messages/community", RouteMeta.build(RouteType.ACTIVITY, CommunityMessageActivity.class, "/messages/community", "messages", null, -1, 3));
    atlas.put("/messages/setting", RouteMeta.build(RouteType.ACTIVITY, MessageSettingActivity.class, "/messages/setting", "messages", null, -1, -2147483648));
    atlas.put("/messages/wealth", RouteMeta.build(RouteType.ACTIVITY, MessageWealthActivity.class, "/messages/wealth", "messages", null, -1, 3));
  }
}
