/*
 * Registers the ten routes of the "home" group by putting one RouteMeta per route into the
 * router's path table, keyed by the mixed-case path a caller asks for. Each entry pairs a route
 * type (activity or fragment) with the class to open. It also holds a lowercase copy of the path,
 * the group name, an optional map from extra name to type code, priority -1 and a trailing int.
 * loadInto only adds entries, and putting a key that is already present replaces the earlier
 * RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import mall.dorrotor.com.home.find.index.FindIndexFragment;
import mall.dorrotor.com.home.focus.FocusFragment;
import mall.dorrotor.com.home.index.CommunityFragment;
import mall.dorrotor.com.home.post.article.index.view.ArticleDetailActivity;
import mall.dorrotor.com.home.post.comment.CommentDetailActivity;
import mall.dorrotor.com.home.post.like.LikeListActivity;
import mall.dorrotor.com.home.recommend.RecommendFragment;
import mall.dorrotor.com.home.tag.TagListActivity;
import mall.dorrotor.com.home.topic.detail.TopicDetailActivity;
import mall.dorrotor.com.home.topic.list.TopicListActivity;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Lookup goes by the map key, so this route must be requested as "/home/article/articleDetail"
    // in that case even though the stored path is lowercased. fromType and postId share type code
    // 4. The trailing 3 sets this route apart from the Integer.MIN_VALUE that most routes here
    // carry.
    atlas.put("/home/article/articleDetail", RouteMeta.build(RouteType.ACTIVITY, ArticleDetailActivity.class, "/home/article/articledetail", "home", new java.util.HashMap<String, Integer>(){{put("fromType", 4); put("postId", 4); }}, -1, 3));
    atlas.put("/home/article/commentDetail", RouteMeta.build(RouteType.ACTIVITY, CommentDetailActivity.class, "/home/article/commentdetail", "home", null, -1, -2147483648));
    atlas.put("/home/article/likeList", RouteMeta.build(RouteType.ACTIVITY, LikeListActivity.class, "/home/article/likelist", "home", new java.util.HashMap<String, Integer>(){{put("postType", 3); put("postId", 4); }}, -1, -2147483648));
    atlas.put("/home/find/index", RouteMeta.build(RouteType.FRAGMENT, FindIndexFragment.class, "/home/find/index", "home", null, -1, -2147483648));
    atlas.put("/home/focus", RouteMeta.build(RouteType.FRAGMENT, FocusFragment.class, "/home/focus", "home", null, -1, -2147483648));
    // "/home/index" opens RecommendFragment while "/home/index2" opens CommunityFragment, so
    // callers choose between the two by key alone.
    atlas.put("/home/index", RouteMeta.build(RouteType.FRAGMENT, RecommendFragment.class, "/home/index", "home", null, -1, -2147483648));
    // isMainHomeChild carries code 0; "/mall/home" declares the same name with the same code.
    atlas.put("/home/index2", RouteMeta.build(RouteType.FRAGMENT, CommunityFragment.class, "/home/index2", "home", new java.util.HashMap<String, Integer>(){{put("isMainHomeChild", 0); }}, -1, 3));
    atlas.put("/home/tag/list", RouteMeta.build(RouteType.ACTIVITY, TagListActivity.class, "/home/tag/list", "home", new java.util.HashMap<String, Integer>(){{put("tagId", 4); put("tagName", 8); }}, -1, -2147483648));
    atlas.put("/home/topic/detail", RouteMeta.build(RouteType.ACTIVITY, TopicDetailActivity.class, "/home/topic/detail", "home", new java.util.HashMap<String, Integer>(){{put("topicId", 4); }}, -1, 3));
    atlas.put("/home/topic/topicList", RouteMeta.build(RouteType.ACTIVITY, TopicListActivity.class, "/home/topic/topiclist", "home", null, -1, -2147483648));
  }
}
