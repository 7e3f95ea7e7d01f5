/*
 * Loads the seven "parenting" routes into the router's table: six activities and one fragment, the
 * H5 home. Every entry uses priority -1 and Integer.MIN_VALUE as the extra int. The routes differ
 * only in destination, path and which extras they type.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrotor.niangaomama.parenting.channel.knowledge_detail.ParentChannelDetailActivity;
import com.dorrotor.niangaomama.parenting.channel.knowledge_list.ParentChannelListActivity;
import com.dorrotor.niangaomama.parenting.home.h5.ParentingH5HomeFragment;
import com.dorrotor.niangaomama.parenting.knowledge.ParentingKnowledgeActivity;
import com.dorrotor.niangaomama.parenting.need.ParentingNeedActivity;
import com.dorrotor.niangaomama.parenting.theme.detail.ParentingThemeDetailActivity;
import com.dorrotor.niangaomama.parenting.theme.list.ParentingThemeActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$parenting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A path may have more than two segments, as "/parenting/channel/detail" does. The group is
    // still the first segment, which matches the "parenting" group argument.
    atlas.put("/parenting/channel/detail", RouteMeta.build(RouteType.ACTIVITY, ParentChannelDetailActivity.class, "/parenting/channel/detail", "parenting", new HashMap<String, Integer>() {{put("nodeId", 4); }}, -1, -2147483648));
    // "secondCategoryIndex" uses code 3 and "categoryId" code 4. These are the same codes the math
    // group gives "position" and "categoryId".
    atlas.put("/parenting/channel/list", RouteMeta.build(RouteType.ACTIVITY, ParentChannelListActivity.class, "/parenting/channel/list", "parenting", new HashMap<String, Integer>() {{put("secondCategoryIndex", 3); put("categoryId", 4); }}, -1, -2147483648));
    atlas.put("/parenting/h5Home", RouteMeta.build(RouteType.FRAGMENT, ParentingH5HomeFragment.class, "/parenting/h5home", "parenting", null, -1, -2147483648));
    // The key "/parenting/knowledgeListHome" and the stored path "/parenting/knowledgelisthome"
    // differ in case. Lookups through the map need the key spelling.
    atlas.put("/parenting/knowledgeListHome", RouteMeta.build(RouteType.ACTIVITY, ParentingKnowledgeActivity.class, "/parenting/knowledgelisthome", "parenting", new HashMap<String, Integer>() {{put("fromTagId", 4); }}, -1, -2147483648));
    atlas.put("/parenting/need", RouteMeta.build(RouteType.ACTIVITY, ParentingNeedActivity.class, "/parenting/need", "parenting", null, -1, -2147483648));
    // Neither theme route declares parameter types. Their type-map argument is null, like the need
    // and H5 home entries.
    atlas.put("/parenting/themeDetail", RouteMeta.build(RouteType.ACTIVITY, ParentingThemeDetailActivity.class, "/parenting/themedetail", "parenting", null, -1, -2147483648));
    atlas.put("/parenting/themeList", RouteMeta.build(RouteType.ACTIVITY, ParentingThemeActivity.class, "/parenting/themelist", "parenting", null, -1, -2147483648));
  }
}
