/*
 * Maps the three artbox learning levels to their activities in the "artbox" group. Each route
 * carries a map from extra name to the integer type code the router uses when injecting that extra
 * into the target activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralvavan.artbox.learn.level1.ArtBoxLevel1Activity;
import com.ralvavan.artbox.learn.level2.ArtBoxLevel2Activity;
import com.ralvavan.artbox.learn.level3.ArtBoxLevel3Activity;

import java.util.Map;

public class ARouter$$Group$$artbox implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/artbox/level1", RouteMeta.build(RouteType.ACTIVITY, ArtBoxLevel1Activity.class, "/artbox/level1", "artbox", new java.util.HashMap<String, Integer>() {{put("courseId", 4); put("bizSymbol", 8); }}, -1, -2147483648));
    atlas.put("/artbox/level2", RouteMeta.build(RouteType.ACTIVITY, ArtBoxLevel2Activity.class, "/artbox/level2", "artbox", new java.util.HashMap<String, Integer>() {{put("level1Bean", 11); put("bizSymbol", 8); }}, -1, -2147483648));
    // Level 3 declares five injectable extras, built by double-brace initialization of an
    // anonymous HashMap subclass. Adding or renaming an extra in ArtBoxLevel3Activity means
    // changing this map to match.
    atlas.put("/artbox/level3", RouteMeta.build(RouteType.ACTIVITY, ArtBoxLevel3Activity.class, "/artbox/level3", "artbox", new java.util.HashMap<String, Integer>() {{put("alneFenId", 4); put("relaId", 4); put("courseId", 4); put("bizSymbol", 8); put("bgResId", 3); }}, -1, -2147483648));
  }
}
