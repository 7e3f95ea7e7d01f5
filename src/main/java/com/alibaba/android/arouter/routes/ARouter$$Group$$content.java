/*
 * Fills the router's path table with the routes of the content group. Each entry maps a lookup key
 * to a RouteMeta that records: the target activity or fragment class; its lowercased path; the
 * group name; a map of accepted extra names to integer type codes, or null; a priority of -1; and
 * a final int. The router hands its table to loadInto and then resolves paths against it, so
 * nothing happens here beyond inserting entries. The class keeps no state between calls.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import mall.dorrotor.com.category.CollegeCategoryActivity;
import mall.dorrotor.com.content.detail.audio.KnowledgeAudioDetailActivity;
import mall.dorrotor.com.content.detail.column.KnowledgeColumnDetailActivity;
import mall.dorrotor.com.content.detail.combine.KnowledgeCombineDetailActivity;
import mall.dorrotor.com.content.detail.group.detail.GroupBuyInfoActivity;
import mall.dorrotor.com.content.detail.group.detail.share.GroupBuyInfoPosterActivity;
import mall.dorrotor.com.content.detail.photo.KnowledgePhotoDetailActivity;
import mall.dorrotor.com.content.detail.preview.VideoPreviewActivity;
import mall.dorrotor.com.content.detail.video.KnowledgeVideoDetailActivity;
import mall.dorrotor.com.content.hometab.BoxAppHomeCourseFragment;
import mall.dorrotor.com.content.hometab.HomeCollegeActivityFragment;
import mall.dorrotor.com.content.hometab.HomeCollegeFragment;
import mall.dorrotor.com.content.hometab.HomeCourseFragment;
import mall.dorrotor.com.content.nico60._1.detail.Nico60DetailActivity;
import mall.dorrotor.com.content.nico60._2.VideoListActivity;
import mall.dorrotor.com.content.poster.FissionPosterActivity;
import mall.dorrotor.com.freecourse.books.detail.BookDetailActivity2;
import mall.dorrotor.com.freecourse.books.shelf.BookshelfActivity1;
import mall.dorrotor.com.freecourse.books.shelf.fragment.MicroBookShelfFragment;
import mall.dorrotor.com.freecourse.childcare.ChildcareActivity;
import mall.dorrotor.com.freecourse.detail.FreeKnowledgeDetailActivity;
import mall.dorrotor.com.freecourse.nicoradio.NicoRadioActivity;
import mall.dorrotor.com.freecourse.nicoradio.NicoRadioFragment;
import mall.dorrotor.com.gendu.compose.GenDuComposeActivity;
import mall.dorrotor.com.gendu.play.GenduPlayingActivity;
import mall.dorrotor.com.gendu.prepare.GenDuPrepareActivity;
import mall.dorrotor.com.gendu.save.GenDuSaveActivity;
import mall.dorrotor.com.gendu.score.GenDuScoreActivity;
import mall.dorrotor.com.gendu.select.GenduSelectActivity;
import mall.dorrotor.com.newcell.NewCellCourseDetailActivity;
import mall.dorrotor.com.purchased.NewPurchasedFragment;
import mall.ngmm365.com.purchased.host.NewPurHomeActivity;
import mall.dorrotor.com.readafter.album.ReadAfterDetailActivity;
import mall.dorrotor.com.readafter.category.ReadAfterCategoryDetailActivity;
import mall.dorrotor.com.readafter.mylist.MyReadAfterListActivity;
import mall.dorrotor.com.readafter.poster.FollowReadSharePosterActivity;
import mall.dorrotor.com.readafter.poster.ReadAfterSharePosterActivity;

/**
 *
 * 路由组名 content
 *
 * */

public class ARouter$$Group$$content implements IRouteGroup {
  /**
   * Only adds entries and never clears atlas, so keys from other groups survive, while an existing
   * entry under the same key is replaced by Map.put. atlas must be non-null and writable; a null
   * map fails on the first put with a NullPointerException.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its capitals while the stored path is lowercased. A lookup must use
    // "/content/GroupBuyInfoActivity" exactly, because "/content/groupbuyinfoactivity" is a
    // different String key in a Map. The double-brace HashMap is an anonymous subclass built
    // afresh on every call, pairing each extra name with its type code.
    atlas.put("/content/GroupBuyInfoActivity", RouteMeta.build(RouteType.ACTIVITY, GroupBuyInfoActivity.class, "/content/groupbuyinfoactivity", "content", new java.util.HashMap<String, Integer>(){{put("groupBuyId", 4); put("channelCode", 8); }}, -1, -2147483648));
    // Declares no extras, so the parameter map is null. It is one of four routes here whose last
    // argument is 3 rather than Integer.MIN_VALUE; the other three are NewPurchasedFragment and
    // the gendu albumdetail and categorydetail routes.
    atlas.put("/content/NewPurHomeActivity", RouteMeta.build(RouteType.ACTIVITY, NewPurHomeActivity.class, "/content/newpurhomeactivity", "content", null, -1, 3));
    // A FRAGMENT route: navigating to this key yields a fragment instance for the caller to
    // attach, rather than starting an activity.
    atlas.put("/content/NewPurchasedFragment", RouteMeta.build(RouteType.FRAGMENT, NewPurchasedFragment.class, "/content/newpurchasedfragment", "content", null, -1, 3));
    atlas.put("/content/VideoPreviewActivity", RouteMeta.build(RouteType.ACTIVITY, VideoPreviewActivity.class, "/content/videopreviewactivity", "content", new java.util.HashMap<String, Integer>(){{put("coverUrl", 8); put("contentId", 8); put("title", 8); }}, -1, -2147483648));
    // The audio, column, combine, photo and video detail routes each declare only directPosition,
    // all with one type code, so a caller passes that extra the same way to any of the five.
    atlas.put("/content/audio", RouteMeta.build(RouteType.ACTIVITY, KnowledgeAudioDetailActivity.class, "/content/audio", "content", new java.util.HashMap<String, Integer>(){{put("directPosition", 3); }}, -1, -2147483648));
    // courseId and categoryId carry the same code here as in the collegeCategory, gendu and
    // newCellCourseDetail routes, so one value fits each of them.
    atlas.put("/content/bookDetail", RouteMeta.build(RouteType.ACTIVITY, BookDetailActivity2.class, "/content/bookdetail", "content", new java.util.HashMap<String, Integer>(){{put("autoPlay", 0); put("courseId", 4); put("categoryId", 4); }}, -1, -2147483648));
    atlas.put("/content/bookshelf", RouteMeta.build(RouteType.ACTIVITY, BookshelfActivity1.class, "/content/bookshelf", "content", null, -1, -2147483648));
    // Its two extras carry different type codes, so a caller supplies each as its own kind of
    // value.
    atlas.put("/content/bookshelffragment", RouteMeta.build(RouteType.FRAGMENT, MicroBookShelfFragment.class, "/content/bookshelffragment", "content", new java.util.HashMap<String, Integer>(){{put("channelCodeMall1", 8); put("pageId", 3); }}, -1, -2147483648));
    atlas.put("/content/childcare", RouteMeta.build(RouteType.ACTIVITY, ChildcareActivity.class, "/content/childcare", "content", null, -1, -2147483648));
    // The college, collegeactivity and courseBoxApp fragments all take isMainHomeChild, with the
    // same code as autoPlay, hideTimeline and the nico60 list flags.
    atlas.put("/content/college", RouteMeta.build(RouteType.FRAGMENT, HomeCollegeFragment.class, "/content/college", "content", new java.util.HashMap<String, Integer>(){{put("isMainHomeChild", 0); }}, -1, -2147483648));
    atlas.put("/content/collegeCategory", RouteMeta.build(RouteType.ACTIVITY, CollegeCategoryActivity.class, "/content/collegecategory", "content", new java.util.HashMap<String, Integer>(){{put("categoryId", 4); }}, -1, -2147483648));
    atlas.put("/content/collegeactivity", RouteMeta.build(RouteType.FRAGMENT, HomeCollegeActivityFragment.class, "/content/collegeactivity", "content", new java.util.HashMap<String, Integer>(){{put("isMainHomeChild", 0); }}, -1, -2147483648));
    atlas.put("/content/column", RouteMeta.build(RouteType.ACTIVITY, KnowledgeColumnDetailActivity.class, "/content/column", "content", new java.util.HashMap<String, Integer>(){{put("directPosition", 3); }}, -1, -2147483648));
    atlas.put("/content/combine", RouteMeta.build(RouteType.ACTIVITY, KnowledgeCombineDetailActivity.class, "/content/combine", "content", new java.util.HashMap<String, Integer>(){{put("directPosition", 3); }}, -1, -2147483648));
    atlas.put("/content/courseBoxApp", RouteMeta.build(RouteType.FRAGMENT, BoxAppHomeCourseFragment.class, "/content/courseboxapp", "content", new java.util.HashMap<String, Integer>(){{put("isMainHomeChild", 0); }}, -1, -2147483648));
    // Unlike courseBoxApp, this home-tab fragment declares no extras and passes null.
    atlas.put("/content/courseMainApp", RouteMeta.build(RouteType.FRAGMENT, HomeCourseFragment.class, "/content/coursemainapp", "content", null, -1, -2147483648));
    // freeKnowledgeDetailParams shares its type code with genduBO, sharePosterParams, extraData
    // and singleLoreVO.
    atlas.put("/content/freeKnowledgeDetail", RouteMeta.build(RouteType.ACTIVITY, FreeKnowledgeDetailActivity.class, "/content/freeknowledgedetail", "content", new java.util.HashMap<String, Integer>(){{put("pointPage", 3); put("freeKnowledgeDetailParams", 9); }}, -1, -2147483648));
    // Nested key: the gendu segment stays in both key and stored path, and the last argument is 3,
    // as on categorydetail.
    atlas.put("/content/gendu/albumdetail", RouteMeta.build(RouteType.ACTIVITY, ReadAfterDetailActivity.class, "/content/gendu/albumdetail", "content", new java.util.HashMap<String, Integer>(){{put("courseId", 4); put("channelCode", 8); }}, -1, 3));
    atlas.put("/content/gendu/categorydetail", RouteMeta.build(RouteType.ACTIVITY, ReadAfterCategoryDetailActivity.class, "/content/gendu/categorydetail", "content", new java.util.HashMap<String, Integer>(){{put("backKey", 8); put("courseId", 4); put("categoryId", 4); put("channelCode", 8); }}, -1, 3));
    // compose, play, save and score each declare only genduBO with one code, so a value built for
    // one of these routes fits the others under the same name; prepare takes it plus two content
    // ids.
    atlas.put("/content/gendu/compose", RouteMeta.build(RouteType.ACTIVITY, GenDuComposeActivity.class, "/content/gendu/compose", "content", new java.util.HashMap<String, Integer>(){{put("genduBO", 9); }}, -1, -2147483648));
    atlas.put("/content/gendu/mylist", RouteMeta.build(RouteType.ACTIVITY, MyReadAfterListActivity.class, "/content/gendu/mylist", "content", new java.util.HashMap<String, Integer>(){{put("courseId", 4); }}, -1, -2147483648));
    atlas.put("/content/gendu/play", RouteMeta.build(RouteType.ACTIVITY, GenduPlayingActivity.class, "/content/gendu/play", "content", new java.util.HashMap<String, Integer>(){{put("genduBO", 9); }}, -1, -2147483648));
    atlas.put("/content/gendu/prepare", RouteMeta.build(RouteType.ACTIVITY, GenDuPrepareActivity.class, "/content/gendu/prepare", "content", new java.util.HashMap<String, Integer>(){{put("accompanyAudioContentId", 8); put("originalAudioContentId", 8); put("genduBO", 9); }}, -1, -2147483648));
    atlas.put("/content/gendu/save", RouteMeta.build(RouteType.ACTIVITY, GenDuSaveActivity.class, "/content/gendu/save", "content", new java.util.HashMap<String, Integer>(){{put("genduBO", 9); }}, -1, -2147483648));
    atlas.put("/content/gendu/score", RouteMeta.build(RouteType.ACTIVITY, GenDuScoreActivity.class, "/content/gendu/score", "content", new java.util.HashMap<String, Integer>(){{put("genduBO", 9); }}, -1, -2147483648));
    atlas.put("/content/gendu/select", RouteMeta.build(RouteType.ACTIVITY, GenduSelectActivity.class, "/content/gendu/select", "content", new java.util.HashMap<String, Integer>(){{put("relaId", 4); put("courseId", 4); put("categoryId", 4); }}, -1, -2147483648));
    atlas.put("/content/gendu/shareimageposter", RouteMeta.build(RouteType.ACTIVITY, ReadAfterSharePosterActivity.class, "/content/gendu/shareimageposter", "content", new java.util.HashMap<String, Integer>(){{put("codeUrl", 8); put("frontCover", 8); }}, -1, -2147483648));
    atlas.put("/content/gendu/shareposter", RouteMeta.build(RouteType.ACTIVITY, FollowReadSharePosterActivity.class, "/content/gendu/shareposter", "content", new java.util.HashMap<String, Integer>(){{put("sharePosterParams", 9); }}, -1, -2147483648));
    // price has the same code as groupBuyId and courseId, and inviteNum the same as
    // directPosition, so each must be supplied as that kind of value.
    atlas.put("/content/groupBuyPoster", RouteMeta.build(RouteType.ACTIVITY, GroupBuyInfoPosterActivity.class, "/content/groupbuyposter", "content", new java.util.HashMap<String, Integer>(){{put("courseName", 8); put("price", 4); put("imageUrl", 8); put("groupBuyUrl", 8); put("groupBuyId", 4); put("inviteNum", 3); }}, -1, -2147483648));
    atlas.put("/content/newCellCourseDetail", RouteMeta.build(RouteType.ACTIVITY, NewCellCourseDetailActivity.class, "/content/newcellcoursedetail", "content", new java.util.HashMap<String, Integer>(){{put("sourceId", 4); put("relaId", 4); put("courseId", 4); }}, -1, -2147483648));
    // Ten extras, the largest map here. The target is the imported VideoListActivity from
    // nico60._2, a different class from the nico60._1.list one of the same simple name.
    atlas.put("/content/nico60/list", RouteMeta.build(RouteType.ACTIVITY, VideoListActivity.class, "/content/nico60/list", "content", new java.util.HashMap<String, Integer>(){{put("isFilterMode", 0); put("assignA_contentId", 8); put("isIndexMode", 0); put("extraData", 9); put("videoType", 8); put("index", 3); put("extraNextPage", 3); put("title", 8); put("extraDataIndex", 3); put("singleLoreVO", 9); }}, -1, -2147483648));
    atlas.put("/content/nico60Detail", RouteMeta.build(RouteType.ACTIVITY, Nico60DetailActivity.class, "/content/nico60detail", "content", new java.util.HashMap<String, Integer>(){{put("sourceId", 4); put("relaId", 4); }}, -1, -2147483648));
    // Fully qualified because the import already binds the simple name VideoListActivity. The keys
    // "/content/nico60list" and "/content/nico60/list" differ only by a slash and reach different
    // classes.
    atlas.put("/content/nico60list", RouteMeta.build(RouteType.ACTIVITY, mall.dorrotor.com.content.nico60._1.list.VideoListActivity.class, "/content/nico60list", "content", null, -1, -2147483648));
    atlas.put("/content/nicoradio", RouteMeta.build(RouteType.ACTIVITY, NicoRadioActivity.class, "/content/nicoradio", "content", null, -1, -2147483648));
    atlas.put("/content/nicoradiofragment", RouteMeta.build(RouteType.FRAGMENT, NicoRadioFragment.class, "/content/nicoradiofragment", "content", null, -1, -2147483648));
    atlas.put("/content/photo", RouteMeta.build(RouteType.ACTIVITY, KnowledgePhotoDetailActivity.class, "/content/photo", "content", new java.util.HashMap<String, Integer>(){{put("directPosition", 3); }}, -1, -2147483648));
    // userFission uses a type code found on no other extra in this group.
    atlas.put("/content/poster", RouteMeta.build(RouteType.ACTIVITY, FissionPosterActivity.class, "/content/poster", "content", new java.util.HashMap<String, Integer>(){{put("fissionId", 8); put("hideTimeline", 0); put("userFission", 10); put("fissionName", 8); }}, -1, -2147483648));
    atlas.put("/content/video", RouteMeta.build(RouteType.ACTIVITY, KnowledgeVideoDetailActivity.class, "/content/video", "content", new java.util.HashMap<String, Integer>(){{put("directPosition", 3); }}, -1, -2147483648));
  }
}
