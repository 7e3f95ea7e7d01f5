/*
 * Fills the router's path table with the twenty-three routes of the "learn" group, every one of
 * them an activity. Each call maps a path key to a RouteMeta holding the activity class, the key
 * lowercased as its path and the group "learn". It also holds the names and type codes of the
 * extras declared for the target, or null when none are declared, plus priority -1 and
 * Integer.MIN_VALUE as the trailing int. Each key is distinct, so the order of the puts does not
 * affect lookups. A repeated key would keep only the last entry put.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorrotor.niangaomama.learn.detail.learn.LearnCourseDetailActivity;
import com.dorrotor.niangaomama.learn.detail.preview.CoursePreviewActivity;
import com.dorrotor.niangaomama.learn.family.InvitedFamilyActivity;
import com.dorrotor.niangaomama.learn.index.ECEHomeActivity;
import com.dorrotor.niangaomama.learn.index.ask.askdetail.AskDetailActivity;
import com.dorrotor.niangaomama.learn.index.v2.home.ECEHomeActivityV2;
import com.dorrotor.niangaomama.learn.rebuild.LearnHomeTransitActivity;
import com.dorrotor.niangaomama.learn.rebuild.trial.LearnHomeTrialActivity;
import com.dorrotor.niangaomama.learn.share.DorveNixActivity;
import com.dorrotor.niangaomama.learn.sign.CrashBackWebViewActivity;
import com.dorrotor.niangaomama.learn.sign.v2.detail.SignActivityDetailActivity;
import com.dorrotor.niangaomama.learn.sign.v2.list.SignActivityListActivity;
import com.dorrotor.niangaomama.learn.social.SocialActivityListActivity;
import com.dorrotor.niangaomama.learn.trade.LearnTradeListActivity;
import com.dorrotor.niangaomama.learn.v2.common.LearnLandWebCommonActivity;
import com.dorrotor.niangaomama.learn.v2.course.combine.LearnCourseCombineActivity;
import com.dorrotor.niangaomama.learn.v2.course.firstclass.LearnCourseFirstActivity;
import com.dorrotor.niangaomama.learn.v2.home.LearnHomeGameActivity;
import com.dorrotor.niangaomama.learn.v2.month05.month.LearnCourse05Activity;
import com.dorrotor.niangaomama.learn.v2.month05.newborn.LearnCourseNewBornActivity;
import com.dorrotor.niangaomama.learn.v2.music.like.LearnMusicLikesActivity;
import com.dorrotor.niangaomama.learn.v2.music.list.LearnMusicActivity;
import com.dorrotor.niangaomama.learn.v2.music.playing.LearnMusicPlayingActivity;

import java.util.Map;

public class ARouter$$Group$$learn implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A null params map means no extra names are recorded for this route, unlike the routes below
    // that pass a filled map.
    atlas.put("/learn/CoursePreviewActivity", RouteMeta.build(RouteType.ACTIVITY, CoursePreviewActivity.class, "/learn/coursepreviewactivity", "learn", null, -1, -2147483648));
    atlas.put("/learn/CrashBackWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, CrashBackWebViewActivity.class, "/learn/crashbackwebviewactivity", "learn", null, -1, -2147483648));
    // "/learn/ECEHomeActivityV2" and "/learn/home" declare the same three extras with the same
    // codes (fromType 8, evaluationBabyId 4, tabIndex 3) but open different activities,
    // ECEHomeActivityV2 and ECEHomeActivity.
    atlas.put("/learn/ECEHomeActivityV2", RouteMeta.build(RouteType.ACTIVITY, ECEHomeActivityV2.class, "/learn/ecehomeactivityv2", "learn", new java.util.HashMap<String, Integer>(){{put("fromType", 8); put("evaluationBabyId", 4); put("tabIndex", 3); }}, -1, -2147483648));
    atlas.put("/learn/LearnCourseDetailActivity", RouteMeta.build(RouteType.ACTIVITY, LearnCourseDetailActivity.class, "/learn/learncoursedetailactivity", "learn", null, -1, -2147483648));
    atlas.put("/learn/SocialActivityListActivity", RouteMeta.build(RouteType.ACTIVITY, SocialActivityListActivity.class, "/learn/socialactivitylistactivity", "learn", null, -1, -2147483648));
    atlas.put("/learn/activityList", RouteMeta.build(RouteType.ACTIVITY, SignActivityListActivity.class, "/learn/activitylist", "learn", null, -1, -2147483648));
    // courseTitle and courseSymbol use code 8, isPlaying uses 0 and loreId uses 4. The names are
    // case-sensitive HashMap keys, so "loreId" and "loreid" would count as separate extras.
    atlas.put("/learn/askDetailActivity", RouteMeta.build(RouteType.ACTIVITY, AskDetailActivity.class, "/learn/askdetailactivity", "learn", new java.util.HashMap<String, Integer>(){{put("courseTitle", 8); put("isPlaying", 0); put("courseSymbol", 8); put("loreId", 4); }}, -1, -2147483648));
    // The new HashMap(){{...}} form builds an anonymous HashMap subclass whose instance
    // initializer runs the puts, so the map is already filled when RouteMeta.build receives it.
    atlas.put("/learn/course/combine", RouteMeta.build(RouteType.ACTIVITY, LearnCourseCombineActivity.class, "/learn/course/combine", "learn", new java.util.HashMap<String, Integer>(){{put("courseId", 4); put("subjectId", 4); }}, -1, -2147483648));
    atlas.put("/learn/course/first", RouteMeta.build(RouteType.ACTIVITY, LearnCourseFirstActivity.class, "/learn/course/first", "learn", null, -1, -2147483648));
    atlas.put("/learn/course/month05", RouteMeta.build(RouteType.ACTIVITY, LearnCourse05Activity.class, "/learn/course/month05", "learn", null, -1, -2147483648));
    atlas.put("/learn/course/newborn", RouteMeta.build(RouteType.ACTIVITY, LearnCourseNewBornActivity.class, "/learn/course/newborn", "learn", null, -1, -2147483648));
    atlas.put("/learn/home", RouteMeta.build(RouteType.ACTIVITY, ECEHomeActivity.class, "/learn/home", "learn", new java.util.HashMap<String, Integer>(){{put("fromType", 8); put("evaluationBabyId", 4); put("tabIndex", 3); }}, -1, -2147483648));
    // Declares the same three extras as "/learn/home" plus experienceType with code 8, making four
    // entries in all.
    atlas.put("/learn/home/transit", RouteMeta.build(RouteType.ACTIVITY, LearnHomeTransitActivity.class, "/learn/home/transit", "learn", new java.util.HashMap<String, Integer>(){{put("fromType", 8); put("evaluationBabyId", 4); put("tabIndex", 3); put("experienceType", 8); }}, -1, -2147483648));
    // The trial route declares only fromType, with the same code 8 that the other home routes in
    // this group use.
    atlas.put("/learn/home/trial", RouteMeta.build(RouteType.ACTIVITY, LearnHomeTrialActivity.class, "/learn/home/trial", "learn", new java.util.HashMap<String, Integer>(){{put("fromType", 8); }}, -1, -2147483648));
    // onTrail is declared with code 3, the same code tabIndex uses elsewhere in this group.
    atlas.put("/learn/homeGame", RouteMeta.build(RouteType.ACTIVITY, LearnHomeGameActivity.class, "/learn/homegame", "learn", new java.util.HashMap<String, Integer>(){{put("onTrail", 3); }}, -1, -2147483648));
    atlas.put("/learn/invite_family", RouteMeta.build(RouteType.ACTIVITY, InvitedFamilyActivity.class, "/learn/invite_family", "learn", null, -1, -2147483648));
    // url with code 8 is the only declared extra for this web route.
    atlas.put("/learn/landWeb/common", RouteMeta.build(RouteType.ACTIVITY, LearnLandWebCommonActivity.class, "/learn/landweb/common", "learn", new java.util.HashMap<String, Integer>(){{put("url", 8); }}, -1, -2147483648));
    atlas.put("/learn/music/likes", RouteMeta.build(RouteType.ACTIVITY, LearnMusicLikesActivity.class, "/learn/music/likes", "learn", null, -1, -2147483648));
    atlas.put("/learn/music/list", RouteMeta.build(RouteType.ACTIVITY, LearnMusicActivity.class, "/learn/music/list", "learn", null, -1, -2147483648));
    // The three extras here use three different codes: expandCourse 0, contentId 8 and relaId 4.
    atlas.put("/learn/music/playing", RouteMeta.build(RouteType.ACTIVITY, LearnMusicPlayingActivity.class, "/learn/music/playing", "learn", new java.util.HashMap<String, Integer>(){{put("expandCourse", 0); put("contentId", 8); put("relaId", 4); }}, -1, -2147483648));
    // fromType carries code 3 here but code 8 on "/learn/home" and the other home routes. Each
    // RouteMeta keeps its own map, so one name can have different codes on different routes.
    atlas.put("/learn/share", RouteMeta.build(RouteType.ACTIVITY, DorveNixActivity.class, "/learn/share", "learn", new java.util.HashMap<String, Integer>(){{put("fromType", 3); put("relationName", 8); put("relationId", 4); }}, -1, -2147483648));
    // isOwner uses code 0 and subscriptionId uses code 4.
    atlas.put("/learn/signActivityDetail", RouteMeta.build(RouteType.ACTIVITY, SignActivityDetailActivity.class, "/learn/signactivitydetail", "learn", new java.util.HashMap<String, Integer>(){{put("isOwner", 0); put("subscriptionId", 4); }}, -1, -2147483648));
    // tabIndex keeps code 3, matching its code on the home routes of this group.
    atlas.put("/learn/trade", RouteMeta.build(RouteType.ACTIVITY, LearnTradeListActivity.class, "/learn/trade", "learn", new java.util.HashMap<String, Integer>(){{put("tabIndex", 3); }}, -1, -2147483648));
  }
}
