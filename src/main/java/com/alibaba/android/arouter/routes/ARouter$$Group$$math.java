/*
 * Registers the seven routes of the "math" group into the route table the router passes in as
 * atlas; loadInto only adds entries and reads nothing back. Each value bundles a route type and
 * destination class with a stored path, the group name "math", a map from extra key to type code,
 * a priority of -1 and an extra int.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrotor.niangaomama.math.category.MathCategoryActivity;
import com.dorrotor.niangaomama.math.course.MathCourseDetailActivity;
import com.dorrotor.niangaomama.math.game.MathGameCourseDetailActivity;
import com.dorrotor.niangaomama.math.gameweb.MathGameLandscapeWebViewActivity;
import com.dorrotor.niangaomama.math.home.ElsaRixActivity;
import com.dorrotor.niangaomama.math.learn.MathLearnActivity;
import com.dorrotor.niangaomama.math.loading.MathLoadingActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$math implements IRouteGroup {
  /**
   * Each map key keeps its mixed case while the third argument to build is the lower-cased path,
   * for example "/math/courseDetail" against "/math/coursedetail". Map lookups compare strings
   * exactly, so a caller must use the key spelling. Map.put replaces any entry with an equal key,
   * so a later put of the same path wins.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each parameter map is an anonymous HashMap subclass filled in an instance initializer.
    // "courseId" carries code 4 in every route of this group. The last argument, -2147483648, is
    // Integer.MIN_VALUE, which has only the sign bit set.
    atlas.put("/math/category", RouteMeta.build(RouteType.ACTIVITY, MathCategoryActivity.class, "/math/category", "math", new HashMap<String, Integer>() {{put("topicId", 4); put("position", 3); put("courseId", 4); put("categoryId", 4); }}, -1, -2147483648));
    atlas.put("/math/courseDetail", RouteMeta.build(RouteType.ACTIVITY, MathCourseDetailActivity.class, "/math/coursedetail", "math", new HashMap<String, Integer>() {{put("experienceType", 8); put("courseId", 4); put("channelCode", 8); }}, -1, -2147483648));
    atlas.put("/math/home", RouteMeta.build(RouteType.ACTIVITY, ElsaRixActivity.class, "/math/home", "math", new HashMap<String, Integer>() {{put("courseNodeId", 4); put("courseId", 4); }}, -1, -2147483648));
    atlas.put("/math/learn", RouteMeta.build(RouteType.ACTIVITY, MathLearnActivity.class, "/math/learn", "math", new HashMap<String, Integer>() {{put("levelPosition", 3); put("relaId", 4); put("bgPosition", 3); put("courseId", 4); put("categoryName", 8); put("categoryId", 4); }}, -1, -2147483648));
    atlas.put("/math/loading", RouteMeta.build(RouteType.ACTIVITY, MathLoadingActivity.class, "/math/loading", "math", new HashMap<String, Integer>() {{put("isBuy", 0); put("courseNodeId", 4); put("courseId", 4); }}, -1, -2147483648));
    // Unlike the other math routes, this one passes 3 as the extra int, which sets bits 0 and 1
    // rather than only the sign bit.
    atlas.put("/math/mathGame", RouteMeta.build(RouteType.ACTIVITY, MathGameCourseDetailActivity.class, "/math/mathgame", "math", new HashMap<String, Integer>() {{put("courseId", 4); put("channelCode", 8); }}, -1, 3));
    atlas.put("/math/mathGameWeb", RouteMeta.build(RouteType.ACTIVITY, MathGameLandscapeWebViewActivity.class, "/math/mathgameweb", "math", new HashMap<String, Integer>() {{put("isBuy", 0); put("courseId", 4); put("url", 8); }}, -1, -2147483648));
  }
}
