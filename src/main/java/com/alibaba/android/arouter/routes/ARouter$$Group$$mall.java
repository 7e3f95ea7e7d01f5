/*
 * Registers six "mall" routes: two activities, three fragments and one provider, MallService. Each
 * RouteMeta carries the class, the lowercased path, the group "mall", the declared extras or null,
 * priority -1 and a trailing int.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import mall.dorrotor.com.mall.arouter.MallService;
import mall.dorrotor.com.mall.category.GoodsCategoryActivity;
import mall.dorrotor.com.mall.category.GoodsCategoryFragment;
import mall.dorrotor.com.mall.dailynew.DailyNewActivity;
import mall.dorrotor.com.mall.home.HomeMallFragment;
import mall.dorrotor.com.mall.shopcart.HomeShopCartFragment;

public class ARouter$$Group$$mall implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // channelCodeMall uses code 8 here, as it does on "/library/normalmicropage", while
    // dailyNewItemId uses 4.
    atlas.put("/mall/dailyNew", RouteMeta.build(RouteType.ACTIVITY, DailyNewActivity.class, "/mall/dailynew", "mall", new java.util.HashMap<String, Integer>(){{put("channelCodeMall", 8); put("dailyNewItemId", 4); }}, -1, -2147483648));
    atlas.put("/mall/goods_category_page", RouteMeta.build(RouteType.FRAGMENT, GoodsCategoryFragment.class, "/mall/goods_category_page", "mall", null, -1, -2147483648));
    atlas.put("/mall/goods_category_page_activity", RouteMeta.build(RouteType.ACTIVITY, GoodsCategoryActivity.class, "/mall/goods_category_page_activity", "mall", new java.util.HashMap<String, Integer>(){{put("firstCategorySelectId", 4); put("secondCategorySelectId", 4); }}, -1, -2147483648));
    // isMainHomeChild with code 0 is also declared by "/home/index2", so both fragments take the
    // same extra name with the same type code.
    atlas.put("/mall/home", RouteMeta.build(RouteType.FRAGMENT, HomeMallFragment.class, "/mall/home", "mall", new java.util.HashMap<String, Integer>(){{put("isMainHomeChild", 0); }}, -1, -2147483648));
    atlas.put("/mall/mallService", RouteMeta.build(RouteType.PROVIDER, MallService.class, "/mall/mallservice", "mall", null, -1, -2147483648));
    // "/mall/shopCart" is the only route in this group whose trailing argument is 3 instead of
    // Integer.MIN_VALUE, the same value three home routes carry.
    atlas.put("/mall/shopCart", RouteMeta.build(RouteType.FRAGMENT, HomeShopCartFragment.class, "/mall/shopcart", "mall", null, -1, 3));
  }
}
