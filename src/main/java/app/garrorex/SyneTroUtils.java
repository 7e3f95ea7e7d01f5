/*
 * Builds clickable list items and sends the user to their pages for the micro-page components.
 * Item builders fill a MicroConvertExBean, which serves as a UrlProvider, with an id, title, image
 * and target URL, and feed items also get tracking labels: business line, resource type, free or
 * paid, and user group. Navigation methods take the adapter's page source, add it to the URL as
 * channelCodeMall, and then open a web page, dispatch an H5 link or follow an ARouter postcard.
 * The methods keep no state, and nearly all of them catch exceptions, log them and return whatever
 * was built so far.
 */
package app.garrorex;

import android.net.Uri;
import android.text.TextUtils;

import app.config.ApiUrls;
import app.url.UrlProvider;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.bean.MicroSeaViewBean;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.synetro.MicroConvertExBean;
import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.synetro.MicroGroupBean;
import com.dorrotor.base_lib.synetro.MicroImageBean;
import com.dorrotor.base_lib.synetro.MicroKnowledgeBean;
import com.dorrotor.base_lib.synetro.MicroPostBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.net.feedstream.bean.course.MicroFeedCourseBean;
import com.dorrotor.base_lib.net.feedstream.bean.post.MicroFeedPostBean;
import com.dorrotor.base_lib.net.feedstream.bean.shortvideo.MicroFeedShortVideoBean;
import com.dorrotor.base_lib.net.res.nico60.HomeLoreRes;
import com.dorrotor.base_lib.net.res.week_book.WeekBookRes;
import com.dorrotor.base_lib.service.wx.IWXService;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ArticleRouter;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.RouteHelper;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.feedstream.bean.MicroFeedStreamComponentBean;

public class SyneTroUtils {

    /**
     * 若适配器带有页面来源，则将其作为 channelCodeMall 参数追加到链接上
     */
    public static String appendChannelCode(String buildUrl, BaseMicroAdapter adapter) {
        String pageSource = null;
        try {
            // A null adapter or an empty page source returns the URL unchanged.
            // appendQueryParameter adds a new pair even when one already exists, so
            // navigateToImage checks for an existing channelCodeMall before calling this.
            if (adapter != null && !TextUtils.isEmpty(adapter.getPageSource())) {
                pageSource = adapter.getPageSource();
                // Example: "x?a=1" with page source "home" becomes "x?a=1&channelCodeMall=home",
                // with the value percent-encoded.
                Uri uri = Uri.parse(buildUrl);
                Uri.Builder builder = uri.buildUpon();
                builder.appendQueryParameter("channelCodeMall", pageSource);
                buildUrl = builder.build().toString();
            }
        } catch (Exception e) {
            // The URL is only reassigned after the build succeeds, so a failure logs and returns
            // the original URL.
            NLog.e(e);
        }
        return buildUrl;
    }


    /**
     * Fills course tracking fields into a bean that already exists; buildFeedStreamItem calls it
     * for server type 3.
     */
    public static void fillCourseBean(MicroConvertExBean bean, FeedStreamItemBean item) {
        try {
            bean.setBusinessLine("学院");

            MicroFeedCourseBean course = item.getCourse();
            // A null course throws here and is logged, leaving the bean with only the business
            // line set.
            bean.setIsFree(course.isCourseFree() ? "免费" : "付费");

            // The business line, free label and URL are set before the switch, so they survive a
            // resource type the switch does not list.
            bean.setBuildUrl(ApiUrls.knowledgeDetailItemUrl(course.getCourseId(), course.getRelaId()));

            // By their labels, types 2, 5 and 3 differ only in text-image, audio or video. Type 8
            // sets no id, and any other type leaves the id, title, image and resource type unset.
            switch (item.getResourceType()) {
                case 2:
                    bean.setId(String.valueOf(course.getRelaId()));
                    bean.setTitle(course.getRelaTitle());
                    bean.setImage(course.getFrontCover());
                    bean.setResourceType("图文");
                    break;
                case 5:
                    bean.setId(String.valueOf(course.getRelaId()));
                    bean.setTitle(course.getRelaTitle());
                    bean.setImage(course.getFrontCover());
                    bean.setResourceType("音频");
                    break;
                case 3:
                    bean.setId(String.valueOf(course.getRelaId()));
                    bean.setTitle(course.getRelaTitle());
                    bean.setImage(course.getFrontCover());
                    bean.setResourceType("视频");
                    break;
                case 8:
                    bean.setTitle(course.getRelaTitle());
                    bean.setImage(course.getFrontCover());
                    bean.setResourceType("图片链接");
                    break;
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Sets only the title; no URL is set on this item.
     */
    public static UrlProvider createBabyInfoItem() {
        MicroConvertExBean bean = new MicroConvertExBean();
        bean.setTitle("添加宝宝信息");
        return bean;
    }


    public static UrlProvider createTitleUrlItem(String title, String url) {
        MicroConvertExBean bean = new MicroConvertExBean();
        bean.setTitle(title);
        bean.setBuildUrl(url);
        return bean;
    }

    /**
     * The title argument is stored as the type, which navigateToImage compares against "PAGE". The
     * data is the route key or link payload.
     */
    public static MicroImageBean createImageItem(String data, String title) {
        MicroImageBean item = new MicroImageBean();
        item.setType(title);
        item.setData(data);
        return item;
    }

    /**
     * 根据信息流条目的服务类型组装埋点与跳转数据
     */
    public static MicroConvertExBean buildFeedStreamItem(FeedStreamItemBean item,
                                                       MicroFeedStreamComponentBean component,
                                                       long algoId) {
        MicroConvertExBean bean = new MicroConvertExBean();
        // algoId is set outside the try, so it survives any failure below.
        bean.setAlgoId(algoId);

        try {
            // Server types map to content sources: 1 encyclopedia node, 2 solid-food article, 3
            // course via fillCourseBean, 4 course opened as a weekly book, 5 card resource split
            // by resource type, 6 recipe, 7 new encyclopedia, 8 weekly book. Any other value
            // leaves only algoId and the user group.
            switch (item.getServerType()) {
                case 1:
                    bean.setId(String.valueOf(item.getChildRearingLibrary().getNodeId()));
                    bean.setTitle(item.getChildRearingLibrary().getNodeTitle());
                    bean.setImage(item.getChildRearingLibrary().getNodeFrontCover());
                    bean.setBuildUrl(ApiUrls.parentingBaikeDetailUrl(item.getChildRearingLibrary().getNodeId()));
                    bean.setBusinessLine("百科");
                    // Any resource type other than 2 or 8 leaves the resource type unset, but the
                    // item is still marked free.
                    if (item.getResourceType() == 2) {
                        bean.setResourceType("图文");
                    } else if (item.getResourceType() == 8) {
                        bean.setResourceType("图片链接");
                    }
                    bean.setIsFree("免费");
                    break;
                case 2:
                    bean.setId(String.valueOf(item.getArticle().getArticleId()));
                    bean.setTitle(item.getArticle().getArticleTitle());
                    bean.setImage(item.getArticle().getArticleFrontCover());
                    bean.setBuildUrl(ApiUrls.parentingFushiDetailUrl(String.valueOf(item.getArticle().getArticleId())));
                    bean.setBusinessLine("辅食文章");
                    if (item.getResourceType() == 2) {
                        bean.setResourceType("图文");
                    } else if (item.getResourceType() == 8) {
                        bean.setResourceType("图片链接");
                    }
                    bean.setIsFree("免费");
                    break;
                case 3:
                    fillCourseBean(bean, item);
                    break;
                case 4:
                    // The course fields feed the weekly-book URL as category id, relation id and
                    // course id.
                    bean.setId(String.valueOf(item.getCourse().getRelaId()));
                    bean.setTitle(item.getCourse().getRelaTitle());
                    bean.setImage(item.getCourse().getFrontCover());
                    bean.setBuildUrl(ApiUrls.weekBookCourseDetailUrl(item.getCourse().getCategoryId(), item.getCourse().getRelaId(), item.getCourse().getCourseId()));
                    bean.setBusinessLine("每周听本书");
                    bean.setResourceType("音频");
                    bean.setIsFree("免费");
                    break;
                case 5:
                    // Card resources branch on resource type 8, 11, 12 and 13. Any other type sets
                    // nothing and leaves the case.
                    if (item.getResourceType() == 8) {
                        bean.setTitle(item.getCardTitle());
                        bean.setImage(item.getImageBanner().getFrontCover());
                        bean.setBuildUrl(item.getImageBanner().getLinkUrl());
                        bean.setBusinessLine("卡片资源位");
                        bean.setResourceType("图片链接");
                    } else if (item.getResourceType() == 11) {
                        bean.setId(String.valueOf(item.getId()));
                        bean.setTitle(item.getCardTitle());
                        // Post cards always link to the home tab URL, whatever the item holds.
                        bean.setBuildUrl(ApiUrls.baseUrl() + "/app/MainHomeChildActivity/?selectionTabKey=1");
                        bean.setBusinessLine("卡片资源位");
                        bean.setResourceType("帖子");
                        bean.setIsFree("免费");
                    } else if (item.getResourceType() == 12) {
                        // The composite id joins the item id and the video relation id, e.g. item
                        // 12 and relation 34 give "12_34".
                        bean.setId(item.getId() + "_" + item.getNgmmSixtyVideo().getRelaId());
                        bean.setTitle(item.getNgmmSixtyVideo().getRelaTitle());
                        bean.setBuildUrl(ApiUrls.gm60SecondDetailUrl(item.getNgmmSixtyVideo().getRelaId(), item.getNgmmSixtyVideo().getSourceId()));
                        bean.setBusinessLine("卡片资源位");
                        bean.setResourceType("横屏糕妈60s短视频");
                        bean.setIsFree("免费");
                    } else if (item.getResourceType() == 13) {
                        bean.setId(String.valueOf(item.getId()));
                        bean.setTitle(item.getCardTitle());
                        bean.setBuildUrl(ApiUrls.gm60SecondListUrl());
                        bean.setBusinessLine("卡片资源位");
                        bean.setResourceType("竖屏糕妈60s短视频");
                        bean.setIsFree("免费");
                    }
                    break;
                case 6:
                    bean.setId(String.valueOf(item.getRecipe().getRecipeId()));
                    bean.setTitle(item.getRecipe().getRecipeTitle());
                    bean.setImage(item.getRecipe().getRecipeHeadImages());
                    bean.setBuildUrl(ApiUrls.fushiDetailUrl(item.getRecipe().getRecipeId()));
                    bean.setBusinessLine("辅食食谱");
                    bean.setResourceType("图文");
                    bean.setIsFree("免费");
                    break;
                case 7:
                    // The id joins the node course id and the node id with an underscore.
                    bean.setId(item.getParentingWiki().getNodeCourseId() + "_" + item.getParentingWiki().getNodeId());
                    bean.setTitle(item.getParentingWiki().getNodeTitle());
                    bean.setImage(item.getParentingWiki().getBookFrontCover());
                    bean.setBuildUrl(ApiUrls.parentingBaikeDetailV2Url(item.getParentingWiki().getNodeId()));
                    bean.setBusinessLine("新百科");
                    bean.setResourceType("图文");
                    bean.setIsFree("免费");
                    break;
                case 8:
                    bean.setId(item.getWeekBook().getCategoryId() + "_" + item.getWeekBook().getRelaId());
                    bean.setTitle(item.getWeekBook().getRelaTitle());
                    bean.setImage(item.getWeekBook().getCategoryFrontCover());
                    bean.setBuildUrl(ApiUrls.weekBookCourseDetailUrl(item.getWeekBook().getCategoryId(), item.getWeekBook().getRelaId(), item.getWeekBook().getCourseId()));
                    bean.setBusinessLine("每周听本书");
                    bean.setResourceType("音频");
                    // isFree() returns an int that is compared to 1. Either that or an active
                    // trial counts as free, e.g. isFree 0 with isOnTrail true gives "免费".
                    bean.setIsFree(item.getWeekBook().isFree() == 1 || item.getWeekBook().isOnTrail() ? "免费" : "付费");
                    break;
            }

            // The group "ALL_USER" is labelled "全员". Any other group takes the group index name of
            // the first data entry, so an empty data list or a null component throws, is logged,
            // and leaves the name unset while keeping the switch fields.
            if ("ALL_USER".equals(component.getGroup())) {
                bean.setUserGroupName("全员");
            } else {
                bean.setUserGroupName(component.getDataList().get(0).getGroupIndexName());
            }

        } catch (Exception e) {
            NLog.e(e);
        }

        return bean;
    }


    /**
     * relaId 为 -100 时表示“全部”入口，跳转到短视频列表
     */
    public static UrlProvider buildShortVideoItem(long algoId, FeedStreamItemBean feedStreamItemBean, MicroFeedShortVideoBean shortVideo, MicroFeedStreamComponentBean component, int position) {
        MicroConvertExBean bean = new MicroConvertExBean();
        try {
            bean.setAlgoId(algoId);
            // For the "all" entry the id comes from the feed item alone and no image is set.
            if (shortVideo.getRelaId() == -100) {
                bean.setId(feedStreamItemBean.getId() + "");
                // An empty card title gives the default text; otherwise "-全部" is appended, e.g.
                // "Tips" becomes "Tips-全部".
                bean.setTitle(TextUtils.isEmpty(feedStreamItemBean.getCardTitle()) ? "精彩小视频-全部" : feedStreamItemBean.getCardTitle() + "-全部");
                bean.setBuildUrl(ApiUrls.gm60SecondListUrl());
            } else {
                // The id joins the feed item id and the video relation id.
                bean.setId(feedStreamItemBean.getId() + "_" + shortVideo.getRelaId());
                bean.setTitle(shortVideo.getRelaTitle());
                bean.setImage(shortVideo.getFrontCoverUrl());
                bean.setBuildUrl(ApiUrls.gm60SecondDetailUrl(shortVideo.getRelaId(), shortVideo.getSourceId()));
            }
            // The zero-based position is stored one-based, e.g. position 0 becomes index 1.
            bean.setMicroComponentSecondSindex(position + 1);
            bean.setBusinessLine("卡片资源位");
            bean.setResourceType("竖屏糕妈60s短视频");
            bean.setIsFree("免费");
            // Same user-group rule as buildFeedStreamItem; failures are logged and the partly
            // filled bean is returned.
            if ("ALL_USER".equals(component.getGroup())) {
                bean.setUserGroupName("全员");
            } else {
                bean.setUserGroupName(component.getDataList().get(0).getGroupIndexName());
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return bean;
    }


    /**
     * Card post item. The id joins the feed item id and the post id, and the position is stored
     * one-based.
     */
    public static UrlProvider buildPostItem(long algoId, FeedStreamItemBean feedStreamItemBean, MicroFeedPostBean post, MicroFeedStreamComponentBean component, int position) {
        MicroConvertExBean bean = new MicroConvertExBean();
        try {
            bean.setAlgoId(algoId);
            bean.setId(feedStreamItemBean.getId() + "_" + post.getPostId());
            bean.setTitle(post.getPostTitle());
            bean.setImage(post.getPostImage());
            bean.setMicroComponentSecondSindex(position + 1);
            // Opens the shared post page for the post id.
            bean.setBuildUrl(ApiUrls.appPostShareUrl(post.getPostId()));
            bean.setBusinessLine("卡片资源位");
            bean.setResourceType("帖子");
            bean.setIsFree("免费");
            if ("ALL_USER".equals(component.getGroup())) {
                bean.setUserGroupName("全员");
            } else {
                bean.setUserGroupName(component.getDataList().get(0).getGroupIndexName());
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return bean;
    }


    public static UrlProvider createItem(String id, String title, String url) {
        MicroConvertExBean item = new MicroConvertExBean();
        item.setId(id);
        item.setTitle(title);
        item.setBuildUrl(url);
        return item;
    }

    /**
     * The id comes from the source id, and the child-care detail URL is built from the relation
     * and source ids.
     */
    public static UrlProvider createLoreDataItem(HomeLoreRes.LoreData item) {
        MicroConvertExBean bean = new MicroConvertExBean();
        bean.setId(String.valueOf(item.getSourceId()));
        bean.setTitle(item.getTitle());
        bean.setImage(item.getDuration());
        bean.setBuildUrl(ApiUrls.childCareDetailUrl(item.getRelaId(), item.getSourceId()));
        return bean;
    }

    /**
     * The id comes from the content id. The URL comes from the base URL alone and carries no item
     * id.
     */
    public static UrlProvider createLoreItem(HomeLoreRes.LoreVOListItem item) {
        MicroConvertExBean bean = new MicroConvertExBean();
        bean.setId(String.valueOf(item.getContentId()));
        bean.setTitle(item.getTitle());
        bean.setImage(item.getFrontCoverUrl());
        bean.setBuildUrl(ApiUrls.baseUrl() + "gm60Second/detail");
        return bean;
    }

    /**
     * Same fields as createLoreDataItem, but the URL is built by the mom radio detail builder.
     */
    public static UrlProvider createLoreDataUrlItem(HomeLoreRes.LoreData item) {
        MicroConvertExBean bean = new MicroConvertExBean();
        bean.setId(String.valueOf(item.getSourceId()));
        bean.setTitle(item.getTitle());
        bean.setImage(item.getDuration());
        bean.setBuildUrl(ApiUrls.momRadioDetailUrl(item.getRelaId(), item.getSourceId()));
        return bean;
    }

    /**
     * The category id is the id, and the list URL is built from the category and course ids.
     */
    public static UrlProvider createWeekBookItem(WeekBookRes.ResponseListItem item) {
        MicroConvertExBean bean = new MicroConvertExBean();
        bean.setId(String.valueOf(item.getCategoryId()));
        bean.setTitle(item.getCategoryName());
        bean.setImage(item.getCategoryFrontCover());
        bean.setBuildUrl(ApiUrls.weekBookListUrl(item.getCategoryId(), item.getCourseId()));
        return bean;
    }


    /**
     * name 为空时使用默认文案“查看更多”
     */
    public static UrlProvider createMoreItem(String url, String name) {
        MicroConvertExBean item = new MicroConvertExBean();
        if (TextUtils.isEmpty(name)) {
            item.setId("查看更多");
            item.setTitle("查看更多");
            item.setImage("查看更多");
        } else {
            item.setId(name);
            item.setTitle(name);
            item.setImage(name);
        }
        item.setBuildUrl(url);
        return item;
    }

    /**
     * A lambda serves as a UrlProvider, so its one abstract method is buildUrl. Each call rebuilds
     * the URL from the current base URL.
     */
    public static UrlProvider createSearchItem() {
        return () -> {
            return buildSearchUrl();
        };
    }

    public static String buildSearchUrl() {
        return ApiUrls.baseUrl() + "searchresults";
    }

    /**
     * 跳转到页面
     */
    public static void navigateToItem(BaseMicroAdapter bean, UrlProvider item) {
        try {
            // The channel code is appended before routing. A null adapter passes through
            // appendChannelCode unchanged but then fails on bean.context, and that failure is
            // logged.
            String buildUrl = item.buildUrl();
            buildUrl = appendChannelCode(buildUrl, bean);
            RouteHelper.buildWebPage(buildUrl).navigation(bean.context);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public static void navigateToGoods(BaseMicroAdapter bean, MicroGoodsBean item) {
        try {
            String url = item.buildUrl();
            url = appendChannelCode(url, bean);
            // Mixed-page parameters are added after the channel code, using the mixed page id and
            // the goods id as a string.
            url = RouteHelper.appendMixedParams(url, item.getMixedPageId(), String.valueOf(item.getGoodsId()));
            RouteHelper.buildWebPage(url).navigation(bean.context);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public static void navigateToGroup(BaseMicroAdapter context, MicroGroupBean groupBean) {
        try {
            // Only list types 0 and 4 navigate; every other list type does nothing.
            if (groupBean.getListType() == 0 || groupBean.getListType() == 4) {
                String url = groupBean.buildUrl();
                url = appendChannelCode(url, context);
                RouteHelper.buildWebPage(url).navigation(context.context);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * 优先打开小程序；PAGE 类型跳转微页面，其余按 H5 链接分发
     */
    public static void navigateToImage(final BaseMicroAdapter bean,
                                       final MicroImageBean imageBean) {
        // A null bean returns before the mini-program check.
        if (imageBean == null) {
            return;
        }
        try {
            // When a mini program opens it takes precedence, and the type and data are ignored.
            if (tryOpenMiniProgram(imageBean)) {
                return;
            }
            String type = imageBean.getType();
            String data = imageBean.getData();
            // An empty type means no navigation, even if a URL could be built.
            if (TextUtils.isEmpty(type)) {
                return;
            }
            if ("PAGE".equals(type)) {
                // PAGE routes use the data as the page key and pass the title, link description
                // and page source; no channel code is added to a URL here.
                PostcardRouter.buildSyneTroRoute(data,
                        imageBean.getTitle(),
                        imageBean.getLinkDesc(),
                        bean.getPageSource())
                        .navigation(bean.context);
            } else {
                String url = imageBean.buildUrl();
                if (!TextUtils.isEmpty(url)) {
                    try {
                        Uri parse = Uri.parse(url);
                        String channelCodeMall = parse.getQueryParameter("channelCodeMall");
                        // The channel code is appended only when the URL has none yet, so an
                        // existing value is not added twice.
                        if(TextUtils.isEmpty(channelCodeMall)){
                            url = appendChannelCode(url, bean);
                        }
                    } catch (Exception e) {
                        // A parse failure is logged and the URL is still dispatched as it is.
                        NLog.e(e);
                    }

                    H5LinkSkipper.getInstance().dispatchUrl(url);
                }
            }

        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public static void navigateToKnowledge(MicroKnowledgeBean item) {
        try {
            // The route is chosen from the item's type and source type with an empty final
            // argument. Navigation starts from the top activity, not from an adapter context.
            Postcard route = RouterPostcards.navigateKnowledgeByTypeDefault(
                    item.getType(), item.getSourceType(), item.getId(), "");
            route.navigation(ActivityStackUtils.getTopActivity());
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public static void navigateToPost(MicroPostBean item) {
        try {
            Postcard route = ArticleRouter.articleDetailPostcard(item.getPostId());
            // Like knowledge routes, this opens from the current top activity.
            route.navigation(ActivityStackUtils.getTopActivity());
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public static void navigateToSeaView(BaseMicroAdapter bean,
                                         MicroSeaViewBean item) {
        try {
            // Same steps as navigateToGoods: add the channel code, then the mixed-page parameters,
            // then open the web page.
            String url = item.buildUrl();
            url = appendChannelCode(url, bean);
            url = RouteHelper.appendMixedParams(url, item.getMixedPageId(), String.valueOf(item.getGoodsId()));
            RouteHelper.buildWebPage(url).navigation(bean.context);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public static boolean tryOpenMiniProgram(MicroImageBean bean) {
        // A mini program needs both a non-empty app id and a non-empty link.
        if (bean != null &&
                !TextUtils.isEmpty(bean.getWxappId()) &&
                !TextUtils.isEmpty(bean.getWxappLink())) {
            // The WeChat service is looked up through ARouter. If it is not found, this returns
            // false so callers fall back to normal navigation.
            IWXService wxService = ARouter.getInstance().navigation(IWXService.class);
            if (wxService != null) {
                wxService.openMiniProgram(bean.getWxappId(), bean.getWxappLink());
                // Returns true once the open call is made, without waiting for any result.
                return true;
            }
        }
        return false;
    }
}
