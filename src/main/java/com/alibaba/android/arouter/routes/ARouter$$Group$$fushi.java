/*
 * Fills the router table with the fushi group, which mixes activity routes and fragment routes.
 * Only the detail activity and the tag list declare extras; every other route passes null. The
 * three FRAGMENT keys give callers fragment instances rather than starting a screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralvavan.fushi.activity.ChildrenKnowActivity;
import com.ralvavan.fushi.activity.DalveRixActivity;
import com.ralvavan.fushi.detail.FuShiDetailActivity;
import com.ralvavan.fushi.detail.FuShiDetailFragment;
import com.ralvavan.fushi.home.FuShiAndBaiKeHomeFragment;
import com.ralvavan.fushi.home.food.FuShiHomeFragment;
import com.ralvavan.fushi.kind.FoodKindActivity;
import com.ralvavan.fushi.tag.list.TagListActivity;

import java.util.Map;

/**
 *
 * 路由组名 fushi
 *
 * */

public class ARouter$$Group$$fushi implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The first two keys keep class-style capitals, but their stored paths are lowercased. For
    // example, /fushi/ChildrenKnowActivity is stored with path /fushi/childrenknowactivity, and
    // only the capitalised form finds it.
    atlas.put("/fushi/ChildrenKnowActivity", RouteMeta.build(RouteType.ACTIVITY, ChildrenKnowActivity.class, "/fushi/childrenknowactivity", "fushi", null, -1, -2147483648));
    atlas.put("/fushi/DalveRixActivity", RouteMeta.build(RouteType.ACTIVITY, DalveRixActivity.class, "/fushi/dalverixactivity", "fushi", null, -1, -2147483648));
    atlas.put("/fushi/channel/index", RouteMeta.build(RouteType.FRAGMENT, FuShiAndBaiKeHomeFragment.class, "/fushi/channel/index", "fushi", null, -1, -2147483648));
    // recipeName and referPageName share one type code. recipeId has another, the same one used
    // for tagId on /fushi/tag/list.
    atlas.put("/fushi/detail/activity", RouteMeta.build(RouteType.ACTIVITY, FuShiDetailActivity.class, "/fushi/detail/activity", "fushi", new java.util.HashMap<String, Integer>(){{put("recipeName", 8); put("referPageName", 8); put("recipeId", 4); }}, -1, -2147483648));
    // The detail activity and detail fragment are separate keys for separate classes; this
    // fragment entry declares no extras.
    atlas.put("/fushi/detail/fragment", RouteMeta.build(RouteType.FRAGMENT, FuShiDetailFragment.class, "/fushi/detail/fragment", "fushi", null, -1, -2147483648));
    atlas.put("/fushi/food/kind", RouteMeta.build(RouteType.ACTIVITY, FoodKindActivity.class, "/fushi/food/kind", "fushi", null, -1, -2147483648));
    atlas.put("/fushi/home/fragment", RouteMeta.build(RouteType.FRAGMENT, FuShiHomeFragment.class, "/fushi/home/fragment", "fushi", null, -1, -2147483648));
    atlas.put("/fushi/tag/list", RouteMeta.build(RouteType.ACTIVITY, TagListActivity.class, "/fushi/tag/list", "fushi", new java.util.HashMap<String, Integer>(){{put("tagId", 4); put("tagName", 8); }}, -1, -2147483648));
  }
}
