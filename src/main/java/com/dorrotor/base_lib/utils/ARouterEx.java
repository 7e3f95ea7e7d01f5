/*
 * Builds ARouter Postcards for the app's screens, grouped by feature area into static nested
 * classes that share no state. Most methods pick a route path, attach extras under the keys the
 * destination reads, and return the Postcard without navigating, so the caller must still call
 * navigation() on it. Many paths switch to a /nicobox route when AppUtils.isNicoboxApp is true for
 * the application context. Several builders first assemble a web URL from an AppUrlAddress host
 * and then route to a WebView screen. Overloads usually delegate to a fuller variant, so extras
 * set there reach every caller of the shorter forms.
 */
package com.dorrotor.base_lib.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.tourist.GuestFollowup;
import com.dorrotor.base_lib.bean.MathLevelSelectBean;
import com.dorrotor.base_lib.bean.ShareDistTaskParams;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.constant.GalleryStyleParams;
import com.dorrotor.base_lib.constant.MainHomeTabKey;
import com.dorrotor.base_lib.constant.NicoboxMainHomeTabKey;
import com.dorrotor.base_lib.constant.ReadAfterSharePosterParams;
import com.dorrotor.base_lib.constant.SharePosterParams;
import com.dorrotor.base_lib.dist.bean.OneStepShareParams;
import com.dorrotor.base_lib.learn.LearnUtil;
import com.dorrotor.base_lib.module.EvaPosterBabyInfo;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.net.res.nico60.HomeLoreRes;
import com.dorrotor.base_lib.net.res.nico60.NgmmLoreListRes;
import com.dorrotor.base_lib.net.alnefen.SeriesBabyBean;
import com.dorrotor.base_lib.net.alnefen.neweducation.AudioItem;
import com.dorrotor.base_lib.net.alnefen.pinda.level1.AlneFenLevel1Bean;
import com.dorrotor.base_lib.service.IAppService;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.utils.arouterb.FreeKnowledgeDetailParams;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import javax.annotation.Nonnull;

/**
 * Holds no fields. Each call starts a fresh Postcard from the ARouter singleton, so two calls
 * never share extras, and a caller may keep adding extras to the returned card before navigating.
 */
public class ARouterEx {

    /**
     * Course detail routes for child education. The longer overloads wrap the plain builders and
     * add a shared-element transition only when every input that transition needs is present.
     */
    public static class ChildEducation {
        /**
         * Sets hasTransition to false by default. The overload below changes it to true only in
         * the same step that attaches the animation options, so the flag and the options always
         * travel together.
         */
        public static Postcard skipToChildEducationCourseDetail(long alneFenId, long courseId, long categoryId,
                long relaId, String channelCode) {
            return ARouter.getInstance().build("/child_education/course_detail")
                    .withLong("alneFenId", alneFenId)
                    .withLong("categoryId", categoryId)
                    .withLong("courseId", courseId)
                    .withLong("relaId", relaId)
                    .withBoolean("hasTransition", false)
                    .withString("channelCode", channelCode);
        }

        /**
         * Attaches the shared-element transition only when imageUrl is non-empty and both activity
         * and transitionView are non-null. Otherwise it returns the plain card unchanged, with
         * hasTransition still false. The transition name comes from a string resource, and it has
         * to match the name on the destination's view for the platform to pair the two views.
         */
        public static Postcard skipToChildEducationCourseDetail(long alneFenId, long courseId, long categoryId,
                long relaId, String imageUrl, Activity activity, View transitionView, String channelCode) {
            Postcard postcard = skipToChildEducationCourseDetail(alneFenId, courseId, categoryId, relaId,
                    channelCode);
            if (!TextUtils.isEmpty(imageUrl) && activity != null && transitionView != null) {
                // Extras live in one Bundle keyed by name, so this true replaces the false set by
                // the delegate. transitionImageUrl is only present when the animation is.
                postcard.withString("transitionImageUrl", imageUrl)
                        .withOptionsCompat(ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionView,
                                activity.getString(R.string.base_child_education_detail_transition_name)))
                        .withBoolean("hasTransition", true);
            }
            return postcard;
        }

        /**
         * Opens the mom course detail with only courseId and hasTransition false. The
         * four-argument overload extends this card when a transition is possible.
         */
        public static Postcard skipToChildEducationMomCourseDetail(long courseId) {
            return ARouter.getInstance().build("/child_education/mom_course_detail")
                    .withLong("courseId", courseId)
                    .withBoolean("hasTransition", false);
        }

        /**
         * Unlike the id-based overload, it sends the whole AudioItem as a Parcelable together with
         * alneFenId. It sets hasTransition only inside the transition branch, so without a
         * transition the card carries no hasTransition extra at all.
         */
        public static Postcard skipToChildEducationMomCourseDetailFromGuide(AudioItem audioItem, Activity activity,
                View transitionView, long alneFenId) {
            Postcard postcard = ARouter.getInstance().build("/child_education/mom_course_detail")
                    .withParcelable("audioItem", audioItem)
                    .withLong("alneFenId", alneFenId);
            // audioItem is checked first because its cover URL is read next. The cover URL serves
            // both as the transition image and as the guard: an item with no cover gets no
            // animation.
            if (audioItem != null && !TextUtils.isEmpty(audioItem.getFrontCoverUrl()) && activity != null
                    && transitionView != null) {
                postcard.withString("transitionImageUrl", audioItem.getFrontCoverUrl())
                        .withOptionsCompat(ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionView,
                                activity.getString(R.string.base_child_education_detail_transition_name)))
                        .withBoolean("hasTransition", true);
            }
            return postcard;
        }

        /**
         * Uses the same three-part guard as the course detail overload: shared-element options are
         * added only when the image URL, the activity and the view are all usable.
         */
        public static Postcard skipToChildEducationMomCourseDetail(long courseId, String imageUrl, Activity activity,
                View transitionView) {
            Postcard postcard = skipToChildEducationMomCourseDetail(courseId);
            if (!TextUtils.isEmpty(imageUrl) && activity != null && transitionView != null) {
                postcard.withString("transitionImageUrl", imageUrl)
                        .withOptionsCompat(ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transitionView,
                                activity.getString(R.string.base_child_education_detail_transition_name)))
                        .withBoolean("hasTransition", true);
            }
            return postcard;
        }

        /**
         * Sends courseId, bizSymbol, bizType and channelCode to the child education home, each
         * under its own name.
         */
        public static Postcard skipToChildEducationHome(long courseId, String bizSymbol, int bizType,
                String channelCode) {
            return ARouter.getInstance().build("/child_education/home")
                    .withLong("courseId", courseId)
                    .withString("bizSymbol", bizSymbol)
                    .withInt("bizType", bizType)
                    .withString("channelCode", channelCode);
        }

        public static Postcard skipToChildEducationMotherCourse() {
            return ARouter.getInstance().build("/child_education/mother_course");
        }
    }

    /**
     * Routes the three course levels by bizSymbol. assembling_blocks goes to the /seriesCourse
     * pages, art_boxes goes to the /artbox pages built by the private helpers, and any other
     * symbol yields null.
     */
    public static class AlneFen {
        public static Postcard skipAudition(long courseId, int bizType, String bizSymbol) {
            return ARouter.getInstance().build("/alneFen/audition")
                    .withString("bizSymbol", bizSymbol)
                    .withInt("bizType", bizType)
                    .withLong("courseId", courseId);
        }

        public static Postcard skipPost() {
            return ARouter.getInstance().build("/alneFen/post");
        }

        /**
         * Returns null for an empty or unknown bizSymbol, so callers must null-check before
         * calling navigation(). Example: courseId 7 with "art_boxes" delegates to
         * skipArtBoxMainLevel1 and gives /artbox/level1 with courseId 7.
         */
        public static Postcard skipMainLevel1(long courseId, String bizSymbol) {
            if (TextUtils.isEmpty(bizSymbol)) {
                return null;
            }
            // The isEmpty check above also filters out null, and that matters here because a
            // switch on a null String throws NullPointerException.
            switch (bizSymbol) {
                case "assembling_blocks":
                    return ARouter.getInstance().build("/seriesCourse/level1")
                            .withString("bizSymbol", bizSymbol)
                            .withLong("courseId", courseId);
                case "art_boxes":
                    return skipArtBoxMainLevel1(courseId, bizSymbol);
                default:
                    return null;
            }
        }

        /**
         * Passes the level-1 bean through withObject rather than as a Serializable or Parcelable,
         * and adds a right-slide enter/exit animation. It follows the same null-return rules as
         * level 1.
         */
        public static Postcard skipMainLevel2(AlneFenLevel1Bean bean, String bizSymbol) {
            if (TextUtils.isEmpty(bizSymbol)) {
                return null;
            }
            switch (bizSymbol) {
                case "assembling_blocks":
                    return ARouter.getInstance().build("/seriesCourse/level2")
                            .withString("bizSymbol", bizSymbol)
                            .withObject("level1Bean", bean)
                            .withTransition(R.anim.base_slide_right_in_400, R.anim.base_slide_right_out_400);
                case "art_boxes":
                    return skipArtBoxLevel2(bean, bizSymbol);
                default:
                    return null;
            }
        }

        /**
         * Delegates with bgResId 0, so the destination still receives a bgResId extra.
         */
        public static Postcard skipMainLevel3(long alneFenId, long courseId, long relaId, String bizSymbol) {
            return skipMainLevel3(alneFenId, courseId, relaId, bizSymbol, 0);
        }

        /**
         * For assembling_blocks it sends all three ids, the symbol and bgResId with the
         * right-slide animation. art_boxes gets the same extras on the /artbox/level3 route.
         */
        public static Postcard skipMainLevel3(long alneFenId, long courseId, long relaId, String bizSymbol,
                int bgResId) {
            if (TextUtils.isEmpty(bizSymbol)) {
                return null;
            }
            switch (bizSymbol) {
                case "assembling_blocks":
                    return ARouter.getInstance().build("/seriesCourse/level3")
                            .withLong("alneFenId", alneFenId)
                            .withLong("courseId", courseId)
                            .withLong("relaId", relaId)
                            .withString("bizSymbol", bizSymbol)
                            .withInt("bgResId", bgResId)
                            .withTransition(R.anim.base_slide_right_in_400, R.anim.base_slide_right_out_400);
                case "art_boxes":
                    return skipArtBoxMainLevel3(alneFenId, courseId, relaId, bizSymbol, bgResId);
                default:
                    return null;
            }
        }

        /**
         * Starts from Base.skipToMyBirthStatus, so it inherits that method's variant-dependent
         * path. It then marks the list as a series-baby list and attaches the bean as a
         * Serializable.
         */
        public static Postcard skipAlneFenBirthStatus(SeriesBabyBean seriesBabyBean) {
            return Base.skipToMyBirthStatus()
                    .withBoolean("isSeriesBaby", true)
                    .withSerializable("seriesBabyBean", seriesBabyBean);
        }

        /**
         * The private art box builders mirror the assembling_blocks branches with /artbox paths.
         * They are reached only through the skipMain switches above.
         */
        private static Postcard skipArtBoxMainLevel1(long courseId, String bizSymbol) {
            return ARouter.getInstance().build("/artbox/level1")
                    .withString("bizSymbol", bizSymbol)
                    .withLong("courseId", courseId);
        }

        private static Postcard skipArtBoxLevel2(AlneFenLevel1Bean bean, String bizSymbol) {
            return ARouter.getInstance().build("/artbox/level2")
                    .withString("bizSymbol", bizSymbol)
                    .withObject("level1Bean", bean)
                    .withTransition(R.anim.base_slide_right_in_400, R.anim.base_slide_right_out_400);
        }

        /**
         * Same extras and slide animation as the /seriesCourse/level3 branch, so both families
         * receive identical keys.
         */
        private static Postcard skipArtBoxMainLevel3(long alneFenId, long courseId, long relaId, String bizSymbol,
                int bgResId) {
            return ARouter.getInstance().build("/artbox/level3")
                    .withLong("alneFenId", alneFenId)
                    .withLong("courseId", courseId)
                    .withLong("relaId", relaId)
                    .withString("bizSymbol", bizSymbol)
                    .withInt("bgResId", bgResId)
                    .withTransition(R.anim.base_slide_right_in_400, R.anim.base_slide_right_out_400);
        }
    }

    public static class FuShi {
        public static Postcard skipToFuShiActivity() {
            return ARouter.getInstance().build("/fushi/DalveRixActivity");
        }

        public static Postcard skipToChildrenKnowActivity() {
            return ARouter.getInstance().build("/fushi/ChildrenKnowActivity");
        }

        /**
         * Sends recipeId and recipeName to the detail route.
         */
        public static Postcard skipToDetailPage(long recipeId, @Nonnull String recipeName) {
            return ARouter.getInstance().build("/fushi/detail/activity")
                    .withLong("recipeId", recipeId)
                    .withString("recipeName", recipeName);
        }

        /**
         * Sends the tag id and tag name.
         */
        public static Postcard skipToTagListPage(long tagId, @Nonnull String tagName) {
            return ARouter.getInstance().build("/fushi/tag/list")
                    .withLong("tagId", tagId)
                    .withString("tagName", tagName);
        }

        public static Postcard skipToFoodKindPaage() {
            return ARouter.getInstance().build("/fushi/food/kind");
        }
    }

    /**
     * Shared routes used across features: web pages, share posters, image preview and baby info.
     * Several other classes call into these builders.
     */
    public static class Base {
        /**
         * Routes the raw webUrl, under the key url, to the special route handler. No host rewrite
         * is applied.
         */
        public static Postcard skipToSpecialRouteHandleActivity(String webUrl) {
            return ARouter.getInstance().build("/base/specialRouteHandle")
                    .withString("url", webUrl);
        }

        /**
         * Sends the item id as itemId and the share parameters as a Serializable.
         */
        public static Postcard skipToOneStepShare(long id, OneStepShareParams params) {
            return ARouter.getInstance().build("/dist/oneStepShare")
                    .withLong("itemId", id)
                    .withSerializable("shareParams", params);
        }

        /**
         * Sends the video URL to the one-step player route.
         */
        public static Postcard skipToOneStepVideoPlay(String videoUrl) {
            return ARouter.getInstance().build("/ngmmplayer/onestep/play")
                    .withString("videoUrl", videoUrl);
        }

        /**
         * Chooses a checkout URL by bizType, testing the cases in order. 1 uses the app host with
         * goodsId. 8, when getUserMemberConfig is true, uses the math-box host and adds
         * isAbtestUser. 4, or 8 with that flag false, uses the math-box host without it. 10 uses
         * the app-host checkPayment page. The order matters because the second branch must be
         * tested before the 4-or-8 branch can claim bizType 8.
         */
        public static Postcard skipToKnowledgeCheckOut(long id, int bizType, String channelCode) {

            // Starts empty, and only the four bizType branches below fill it in.
            String webUrl = "";
            if (bizType == 1) {
                webUrl = AppUrlAddress.getAppHostUrl() + "knowledge/detail/tradeCheck?goodsId=" + id;
            } else if (bizType == 8 && SharePreferenceUtils.getUserMemberConfig()) {
                webUrl = AppUrlAddress.getMathBoxHosUrl() + "mathbox/detail/tradeCheck?courseId=" + id + "&bizType=" + bizType + "&isAbtestUser=" + SharePreferenceUtils.getUserMemberConfig();
            } else if (bizType == 4 || bizType == 8) {
                // Example: id 12, bizType 4 and channelCode "c" give the math-box host followed by
                // mathbox/detail/tradeCheck?courseId=12&bizType=4&channelCode=c, which then goes
                // through the host rewrite in skipToNormalWebPage.
                webUrl = AppUrlAddress.getMathBoxHosUrl() + "mathbox/detail/tradeCheck?courseId=" + id + "&bizType=" + bizType;
            } else if (bizType == 10) {
                webUrl = AppUrlAddress.getAppHostUrl() + "knowledge/detail/checkPayment?goodsId=" + id + "&bizType=" +bizType;
            }
            // Joined with & because each branch URL above already carries a query string.
            if(!TextUtils.isEmpty(channelCode)) {
                webUrl += "&channelCode=" + channelCode;
            }
            return skipToNormalWebPage(webUrl);
        }

        /**
         * Always sends position. previewList is added only for a non-empty list, so a null or
         * empty list produces a card with the index alone.
         */
        public static Postcard skipToPreviewImageActivity(int position, ArrayList<String> list) {
            Postcard postcard = ARouter.getInstance().build("/base/preview")
                    .withInt("position", position);
            if (!CollectionUtils.isEmpty(list)) {
                postcard.withStringArrayList("previewList", list);
            }
            return postcard;
        }

        /**
         * Rewrites the URL host through AppHostReplaceUtils before routing. The three-argument
         * overload and the agreement builders below pass their URL through unchanged.
         */
        public static Postcard skipToNormalWebPage(String webUrl) {
            String finalUrl = AppHostReplaceUtils.replaceToAppHost(webUrl);
            return ARouter.getInstance().build("/base/normalWebViewActivity")
                    .withString("url", finalUrl);
        }

        /**
         * Applies the same host rewrite as skipToNormalWebPage, but greenChannel makes ARouter
         * skip its interceptors for this navigation.
         */
        public static Postcard skipToNormalWebPageNoIntercept(String webUrl) {
            String finalUrl = AppHostReplaceUtils.replaceToAppHost(webUrl);
            return ARouter.getInstance().build("/base/normalWebViewActivity")
                    .withString("url", finalUrl).greenChannel();
        }

        /**
         * Passes webUrl as given, with no host rewrite, and adds the title and pull-to-refresh
         * flags.
         */
        public static Postcard skipToNormalWebPage(String webUrl, boolean hasTitle, boolean enableRefresh) {
            return ARouter.getInstance().build("/base/normalWebViewActivity")
                    .withBoolean("hasTitle", hasTitle)
                    .withBoolean("enableRefresh", enableRefresh)
                    .withString("url", webUrl);
        }

        /**
         * Uses the landscape WebView route with the same url, hasTitle and enableRefresh keys as
         * the portrait overload.
         */
        public static Postcard skipToNormalLandscapeWebPage(String webUrl, boolean hasTitle, boolean enableRefresh) {
            return ARouter.getInstance().build("/base/webView/landscape")
                    .withString("url", webUrl)
                    .withBoolean("hasTitle", hasTitle)
                    .withBoolean("enableRefresh", enableRefresh);
        }

        /**
         * Uses the same WebView route as the normal page, adds an agreeTitle extra and skips the
         * host rewrite.
         */
        public static Postcard skipToAgreementActivity(String agreementUrl, String agreementTitle) {
            return ARouter.getInstance().build("/base/normalWebViewActivity")
                    .withString("url", agreementUrl)
                    .withString("agreeTitle", agreementTitle);
        }

        /**
         * Sends the same url and agreeTitle keys as the agreement builder, but to the native
         * WebView route.
         */
        public static Postcard skipToNativeWebviewActivity(String agreementUrl, String agreementTitle) {
            return ARouter.getInstance().build("/base/nativeWebViewActivity")
                    .withString("url", agreementUrl)
                    .withString("agreeTitle", agreementTitle);
        }

        /**
         * Delegates with an empty wholeUrl.
         */
        public static Postcard skipToNormalSyneTro(String microId, String title, String desc, String channelCode) {
            return skipToNormalSyneTro(microId, title, desc, channelCode, "");
        }

        /**
         * microId goes under pageId, desc under linkDesc, and the channel code under
         * channelCodeMall rather than channelCode.
         */
        public static Postcard skipToNormalSyneTro(String microId, String title, String desc, String channelCode, String wholeUrl) {
            return ARouter.getInstance().build("/library/normalmicropage")
                    .withString("pageId", microId)
                    .withString("title", title)
                    .withString("linkDesc", desc)
                    .withString("channelCodeMall", channelCode)
                    .withString("wholeUrl", wholeUrl);
        }

        /**
         * Sends the same five extras under the same keys as skipToNormalSyneTro, but to the black
         * card center route.
         */
        public static Postcard skipToBlackCardCenter(String microId, String title, String desc, String channelCode, String wholeUrl) {
            return ARouter.getInstance().build("/black_card/center/activity")
                    .withString("pageId", microId)
                    .withString("title", title)
                    .withString("linkDesc", desc)
                    .withString("channelCodeMall", channelCode)
                    .withString("wholeUrl", wholeUrl);
        }

        /**
         * entrance goes under the key title, next to the server id, the server type and bizType.
         */
        public static Postcard skipToDownVote(long serverId, int serverType, int bizType, String entrance) {
            return ARouter.getInstance().build("/base/KnowledgeFeedbackActivity")
                    .withLong("serverId", serverId)
                    .withInt("serverType", serverType)
                    .withInt("bizType", bizType)
                    .withString("title", entrance);
        }

        /**
         * Builds the certificate information URL from the app host. It skips the host rewrite
         * because it does not go through skipToNormalWebPage.
         */
        public static Postcard skipToCompanyIdInfoPage() {
            return ARouter.getInstance().build("/base/normalWebViewActivity")
                    .withString("url", AppUrlAddress.getAppHostUrl() + "app/certificateInformation");
        }

        /**
         * Defaults compactIsNewStyle to true.
         */
        public static Postcard skipToSharePosterActivity(SharePosterParams sharePosterParams) {
            return skipToSharePosterActivity(sharePosterParams, true);
        }

        /**
         * Sends the poster parameters as a Serializable with the style flag.
         */
        public static Postcard skipToSharePosterActivity(SharePosterParams sharePosterParams, boolean compactIsNewStyle) {
            return ARouter.getInstance().build("/share/poster")
                    .withSerializable("sharePosterParams", sharePosterParams)
                    .withBoolean("compactIsNewStyle", compactIsNewStyle);
        }

        /**
         * Uses the same sharePosterParams key as the poster route, but a different path.
         */
        public static Postcard skipToShareAssistedFissionPoster(SharePosterParams sharePosterParams) {
            return ARouter.getInstance().build("/share/assistedFissionPoster")
                    .withSerializable("sharePosterParams", sharePosterParams);
        }

        /**
         * 宝宝列表
         */
        public static Postcard skipToMyBirthStatus() {
            // Uses the default baby list route unless AppUtils.isNicoboxApp is true, in which case
            // it switches to /nicobox/baby_list. AlneFen.skipAlneFenBirthStatus depends on this
            // choice.
            String path = "/person/MyBirthStatusActivity";
            if (AppUtils.isNicoboxApp(BaseApplication.get().getApplicationContext())) {
                path = "/nicobox/baby_list";
            }
            return ARouter.getInstance().build(path);
        }

        /**
         * 宝宝信息编辑
         */
        public static Postcard skipToBirthInfoEdit(BabyInfo baby, boolean isSelected) {
            // Picks the edit path by app variant in the same way as the baby list.
            String path = "/person/BirthStatusEditActivity";
            if (AppUtils.isNicoboxApp(BaseApplication.get().getApplicationContext())) {
                path = "/nicobox/baby_edit";
            }
            Postcard postcard = ARouter.getInstance().build(path);
            // followBaby and isSelected are added only for an existing baby. With null, the edit
            // route opens with no extras, and isSelected is dropped even when it is true.
            if (baby != null) {
                postcard.withSerializable("followBaby", baby);
                postcard.withBoolean("isSelected", isSelected);
            }
            return postcard;
        }

        /**
         * Sends the task parameters as a Serializable.
         */
        public static Postcard skipToShareDistTaskPoster(ShareDistTaskParams distTaskParams) {
            return ARouter.getInstance().build("/share/shareDistTaskPoster")
                    .withSerializable("distTaskParams", distTaskParams);
        }
    }

    /**
     * Entry, splash and main home routes. The home routes may consult the IAppService provider to
     * find out which tabs the home screen currently shows.
     */
    public static class App {

        /**
         * Chooses the entry page from BaseApplication's crashEnabled flag. When it is set, the
         * card goes straight to the main home with the variant's default tab. Otherwise it goes to
         * the splash route of the current variant.
         */
        public static Postcard skipToEntryHandlePage() {
            if (BaseApplication.get().crashEnabled) {
                return skipToMainHomeActivity();
            } else {
                return skipToSplashActivity();
            }
        }

        /**
         * Uses the splash path for the current app variant.
         */
        public static Postcard skipToSplashActivity() {
            String path = "/app/SplashActivity";
            if (AppUtils.isNicoboxApp(BaseApplication.get().getApplicationContext())) {
                path = "/nicobox/SplashActivity";
            }
            return ARouter.getInstance().build(path);
        }

        /**
         * Takes the default tab key of the running variant and delegates with tabIndex -1.
         */
        public static Postcard skipToMainHomeActivity() {
            String selectionKey;
            if (AppUtils.isNicoboxApp(BaseApplication.get().getApplicationContext())) {
                selectionKey = NicoboxMainHomeTabKey.defSelectionTabKey();
            } else {
                selectionKey = MainHomeTabKey.defSelectionTabKey();
            }
            return skipToMainHomeActivity(selectionKey, -1);
        }

        /**
         * Keeps the caller's key and sends tabIndex -1. selectionKey must be non-null because the
         * full overload calls contains on it.
         */
        public static Postcard skipToMainHomeActivity(String selectionKey) {
            return skipToMainHomeActivity(selectionKey, -1);
        }

        /**
         * Resolves both the route and the tab. In the alternate variant, tab_college becomes
         * tab_nicobox_course, and any key not containing tab_nicobox_ falls back to that variant's
         * default. In the main app, if the home screen is displayed and lacks the tab, the result
         * is the MainHomeChild route. Otherwise a tab_nicobox_ key is swapped for the main
         * default.
         */
        public static Postcard skipToMainHomeActivity(String selectionKey, int tabIndex) {
            String path = "/app/MainHomeActivity";
            Postcard postcard;
            boolean isNicoboxApp = AppUtils.isNicoboxApp(BaseApplication.get().getApplicationContext());
            // This is computed before the remap below, so the tab_college case has to set it to
            // true itself. Without that, the key would be overwritten by the default right after
            // being mapped.
            boolean isNiBoxTabKey = selectionKey.contains("tab_nicobox_");
            if (isNicoboxApp) {
                path = "/nicobox/mainhome";
                // nicobox 中 tab_college 对应课程 tab
                if("tab_college".equals(selectionKey)) {
                    selectionKey = "tab_nicobox_course";
                    isNiBoxTabKey = true;
                }
                if (!isNiBoxTabKey) {
                    selectionKey = NicoboxMainHomeTabKey.defSelectionTabKey();
                }
                postcard = ARouter.getInstance().build(path)
                        .withString("selectionTabKey", selectionKey)
                        .withInt("tabIndex", tabIndex);
            } else {
                // Looks up the IAppService provider from ARouter. If the provider is null, or
                // reports that the home screen is not displayed, skipToChild stays false and the
                // normal home route is built.
                IAppService appService = ARouter.getInstance().navigation(IAppService.class);
                boolean skipToChild = false;
                if (null != appService && appService.isMainHomeDisplayed()) {
                    if (!appService.hasTab(selectionKey)) {
                        skipToChild = true;
                    }
                }

                // Example: in the main app with the home screen shown, a key tab_x that hasTab
                // rejects returns MainHomeChildActivity with selectionTabKey tab_x. That card
                // carries no tabIndex extra.
                if (skipToChild) {
                    return skipToMainHomeChildActivity(selectionKey);
                } else {
                    if (isNiBoxTabKey) {
                        selectionKey = MainHomeTabKey.defSelectionTabKey();
                    }
                    postcard = ARouter.getInstance().build(path)
                            .withString("selectionTabKey", selectionKey)
                            .withInt("tabIndex", tabIndex);
                }

            }
            return postcard;
        }

        /**
         * Prefers tab_me_micro. It switches to tab_me only when the home screen is displayed,
         * lacks tab_me_micro and has tab_me. With no provider, or with the home screen not
         * displayed, it keeps tab_me_micro.
         */
        public static Postcard skipToMainHomeActivityMeTab() {

            boolean hasMineLin = false;
            boolean hasMeTab = false;

            IAppService appService = ARouter.getInstance().navigation(IAppService.class);
            if (null != appService) {
                if (appService.isMainHomeDisplayed()) {
                    if (appService.hasTab("tab_me_micro")) {
                        hasMineLin = true;
                    }

                    if (appService.hasTab("tab_me")) {
                        hasMeTab = true;
                    }
                }
            }

            String selectionKey = "tab_me_micro";
            if (!hasMineLin && hasMeTab) {
                selectionKey = "tab_me";
            }

            // The chosen key still goes through the full home resolution. A key the displayed home
            // lacks therefore ends at the child route, and in the alternate variant both keys fall
            // back to that variant's default.
            return skipToMainHomeActivity(selectionKey);
        }

        /**
         * Wraps the caller's Bundle as a single extra named bundle.
         */
        public static Postcard skipToRecommendFollowActivity(Bundle bundle) {
            return ARouter.getInstance().build("/app/recommendFollow")
                    .withBundle("bundle", bundle);
        }

        public static Postcard skipToPersonInfoInitActivity() {
            return ARouter.getInstance().build("/app/person_info_init");
        }

        /**
         * Carries only the tab key. It is used as the fallback when the displayed home screen has
         * no such tab.
         */
        public static Postcard skipToMainHomeChildActivity(String selectionKey) {
            return ARouter.getInstance().build("/app/MainHomeChildActivity")
                    .withString("selectionTabKey", selectionKey);
        }

        /**
         * Builds the online order route with no extras.
         */
        public static Postcard skipToCustomOrder() {
            return ARouter.getInstance().build("/library/OnlineOrderActivity");
        }
    }

    /**
     * Parenting routes. Baby editing reuses the shared builder in Base.
     */
    public static class Parenting {
        /**
         * The id is sent under the key fromTagId.
         */
        public static Postcard skipToKnowledgeActivity(long fromRelatedId) {
            return ARouter.getInstance().build("/parenting/knowledgeListHome")
                    .withLong("fromTagId", fromRelatedId);
        }

        /**
         * The primary key is sent as themeId.
         */
        public static Postcard skipToFeatureDetailPage(int primaryKey){
            return ARouter.getInstance().build("/parenting/themeDetail")
                    .withInt("themeId",primaryKey);
        }

        public static Postcard skipToFeatureListPage(){
            return ARouter.getInstance().build("/parenting/themeList");
        }

        /**
         * Always opens the edit screen with isSelected false. A null item opens it without any
         * baby extras.
         */
        public static Postcard skipToEditBabyInfoPage(BabyInfo item) {
            return Base.skipToBirthInfoEdit(item, false);
        }

        public static Postcard skipToParentingNeedPage() {
            return ARouter.getInstance().build("/parenting/need");
        }

        /**
         * Sends the channel node id.
         */
        public static Postcard skipToChannelDetailPage(long nodeId) {
            return ARouter.getInstance().build("/parenting/channel/detail")
                    .withLong("nodeId", nodeId);
        }

        /**
         * id goes under categoryId and position under secondCategoryIndex.
         */
        public static Postcard skipToChannelListPage(long id, int position) {
            return ARouter.getInstance().build("/parenting/channel/list")
                    .withLong("categoryId", id)
                    .withInt("secondCategoryIndex", position);
        }
    }

    public static class Home {
        /**
         * Sends the article id as postId.
         */
        public static Postcard skipToArticlePage(long postId){
            return ARouter.getInstance().build("/home/article/articleDetail")
                    .withLong("postId",postId);
        }
    }

    public static class Topic {
        public static Postcard skipToTopicListActivity(){
            return ARouter.getInstance().build("/home/topic/topicList");
        }
        /**
         * Sends the topic id.
         */
        public static Postcard skipToTopicPage(long topicId){
            return ARouter.getInstance().build("/home/topic/detail")
                    .withLong("topicId",topicId);
        }
    }

    public static class Tag {
        /**
         * Sends the tag id and the tag name.
         */
        public static Postcard skipToTagListActivity(long tagId, String tagName){
            return ARouter.getInstance().build("/home/tag/list")
                    .withLong("tagId",tagId)
                    .withString("tagName",tagName);
        }
    }

    public static class Search {
        /**
         * tabType goes under fromType. searchSource is added only when non-empty.
         */
        public static Postcard skipToSearchPage(int tabType, String searchSource) {
            Postcard postcard = ARouter.getInstance().build("/search/initial")
                    .withInt("fromType", tabType);
            if (!TextUtils.isEmpty(searchSource)) {
                postcard.withString("searchSource",searchSource);
            }
            return postcard;
        }
    }

    /**
     * Post creation routes. The gallery presets all go through one private builder, whose path
     * depends on the landscape flag inside GalleryStyleParams.
     */
    public static class Post {
        /**
         * Sends the pick category as an int.
         */
        public static Postcard skipToPickTagActivity(int pickCategory) {
            return ARouter.getInstance().build("/post/PickTagActivity")
                    .withInt("pickCategory", pickCategory);
        }

        public static Postcard skipToPostTagActivity() {
            return ARouter.getInstance().build("/post/PostTagActivity");
        }

        public static Postcard skipToPostReleaseContentActivity() {
            return ARouter.getInstance().build("/post/PostReleaseContentActivity");
        }

        /**
         * Sends the post text, the share picture, both ids and fromType to the success route.
         */
        public static Postcard skipToPostResultActivity(String postTitle, String postContent, String sharePic,
                long postId, long authorId, int fromType) {
            return ARouter.getInstance().build("/post/success")
                    .withString("postTitle", postTitle)
                    .withString("postContent", postContent)
                    .withString("sharePic", sharePic)
                    .withLong("postId", postId)
                    .withLong("authorId", authorId)
                    .withInt("fromType", fromType);
        }

        /**
         * signType 1 opens formal2. Every other value, including 0 and negatives, falls through to
         * the social route.
         */
        public static Postcard skipToLearnSignActivity(int signType) {
            if (signType == 1) {
                return ARouter.getInstance().build("/post/learn/formal2");
            }
            return ARouter.getInstance().build("/post/learn/social");
        }

        /**
         * Single-image preset: portrait, at most one selection, no image tags, theme type 1.
         */
        public static Postcard skipToKnowledgeReviewGallery() {
            return skipToGallery(new GalleryStyleParams.Builder()
                    .isLandscape(false)
                    .maxSelectCount(1)
                    .needImageTag(false)
                    .themeColorType(1)
                    .build());
        }

        /**
         * Allows up to nine images, portrait, with no image tags and theme type 1.
         */
        public static Postcard skipToLearnOldPostGallery() {
            return skipToGallery(new GalleryStyleParams.Builder()
                    .isLandscape(false)
                    .maxSelectCount(9)
                    .needImageTag(false)
                    .themeColorType(1)
                    .build());
        }

        /**
         * Same as the old-post preset except that image tags are enabled.
         */
        public static Postcard skipToPostGallery() {
            return skipToGallery(new GalleryStyleParams.Builder()
                    .isLandscape(false)
                    .maxSelectCount(9)
                    .needImageTag(true)
                    .themeColorType(1)
                    .build());
        }

        /**
         * The only preset with isLandscape true, so it routes to /post/gallery_landscape. It uses
         * theme type 2.
         */
        public static Postcard skipToLearnSignGallery() {
            return skipToGallery(new GalleryStyleParams.Builder()
                    .isLandscape(true)
                    .maxSelectCount(9)
                    .needImageTag(false)
                    .themeColorType(2)
                    .build());
        }

        /**
         * The caller sets the selection cap, and the other style settings match the old-post
         * preset.
         */
        public static Postcard skipToSeriesPostGallery(int maxSelectCount) {
            return skipToGallery(new GalleryStyleParams.Builder()
                    .isLandscape(false)
                    .maxSelectCount(maxSelectCount)
                    .needImageTag(false)
                    .themeColorType(1)
                    .build());
        }

        /**
         * Same as the one-argument form, but it also caps the image size through maxSize.
         */
        public static Postcard skipToSeriesPostGallery(int maxSelectCount, long imgMaxSize) {
            return skipToGallery(new GalleryStyleParams.Builder()
                    .isLandscape(false)
                    .maxSelectCount(maxSelectCount)
                    .needImageTag(false)
                    .themeColorType(1)
                    .maxSize(imgMaxSize)
                    .build());
        }

        /**
         * The path comes from params.isLandscape(). The same params object then travels as a
         * Serializable under galleryStyleParams.
         */
        private static Postcard skipToGallery(GalleryStyleParams params) {
            String path = params.isLandscape() ? "/post/gallery_landscape" : "/post/gallery";
            return ARouter.getInstance().build(path)
                    .withSerializable("galleryStyleParams", params);
        }

        /**
         * The preview path follows the same landscape rule as the gallery. params must be non-null
         * because isLandscape is called on it before any extras are set.
         */
        public static Postcard skipToGalleryPreView(GalleryStyleParams params, boolean isFolderOrSelect,
                int originPosition) {
            String path = params.isLandscape() ? "/post/preview_landscape" : "/post/preview";
            return ARouter.getInstance().build(path)
                    .withBoolean("isFolderOrSelect", isFolderOrSelect)
                    .withSerializable("galleryStyleParams", params)
                    .withInt("originPosition", originPosition);
        }

        /**
         * Sends the image, title, link and description to the result route.
         */
        public static Postcard skipToSocialSignResult(String imgUrl, String title, String link, String desc) {
            return ARouter.getInstance().build("/post/social/result")
                    .withString("imgUrl", imgUrl)
                    .withString("title", title)
                    .withString("link", link)
                    .withString("desc", desc);
        }

        public static Postcard skipGalleryVideo() {
            return ARouter.getInstance().build("/post/gallery_video");
        }
    }

    /**
     * Login and phone-binding routes. Most of them swap to a /nicobox path in the alternate
     * variant.
     */
    public static class Login {

        /**
         * In the alternate variant this resolves to the same wxlogin route that skipToLoginNew
         * uses.
         */
        public static Postcard skipToLoginPage() {
            String path = "/login/index";
            if (AppUtils.isNicoboxApp(BaseApplication.get().getApplicationContext())) {
                path = "/nicobox/wxlogin";
            }
            return ARouter.getInstance().build(path);
        }

        /**
         * fromType is sent on either path.
         */
        public static Postcard skipToBindPhonePage(String fromType) {
            String path = "/login/bindPhone";
            if (AppUtils.isNicoboxApp(BaseApplication.get().getApplicationContext())) {
                path = "/nicobox/phonebind";
            }
            return ARouter.getInstance().build(path)
                    .withString("fromType", fromType);
        }

        /**
         * isHasBaby goes under the key hasBaby.
         */
        public static Postcard skipToGuestActivateActivity2(boolean isLogin,boolean isHasBaby) {
            return ARouter.getInstance().build("/login/guest_activate_activity")
                    .withBoolean("isLogin", isLogin)
                    .withBoolean("hasBaby", isHasBaby);
        }

        /**
         * Passes null to both task setters of GuestFollowup.forBaby() before returning the route.
         * This happens at build time, even if the caller never navigates.
         */
        public static Postcard skipToGuestAddBaby() {
            GuestFollowup.forBaby().addSuccessTask(null);
            GuestFollowup.forBaby().addFailTask(null);
            return ARouter.getInstance().build("/login/guest_add_baby");
        }

        /**
         * Does the same null task setup on GuestFollowup.forUser(). In the alternate variant it
         * then routes to the same wxlogin path as skipToLoginPage.
         */
        public static Postcard skipToLoginNew() {
            GuestFollowup.forUser().addSuccessTask(null);
            GuestFollowup.forUser().addFailTask(null);

            String path = "/login/guest_add_user";
            if (AppUtils.isNicoboxApp(BaseApplication.get().getApplicationContext())) {
                path = "/nicobox/wxlogin";
            }
            return ARouter.getInstance().build(path);
        }

        /**
         * bindType is fixed at 2. In the alternate variant the path matches skipToBindPhonePage's,
         * so the two differ only by this extra.
         */
        public static Postcard skipToPhoneBindNew(String fromType) {
            String path = "/login/guestPhoneBind";
            if (AppUtils.isNicoboxApp(BaseApplication.get().getApplicationContext())) {
                path = "/nicobox/phonebind";
            }
            return ARouter.getInstance().build(path)
                    .withString("fromType", fromType)
                    .withInt("bindType", 2);
        }

        /**
         * Uses the phone login path for the current variant.
         */
        public static Postcard skipToPhoneLoginNew() {
            String path = "/login/guestPhoneLogin";
            if (AppUtils.isNicoboxApp(BaseApplication.get().getApplicationContext())) {
                path = "/nicobox/phonelogin";
            }
            return ARouter.getInstance().build(path);
        }

    }

    /**
     * Parent-child story routes.
     */
    public static class ParentChild {
        public static Postcard skipToBedTimeSleepStoryPage(){
            return ARouter.getInstance().build("/parentchild/bedtimestory");
        }

        /**
         * The album id is sent under the key serverId.
         */
        public static Postcard skipToAlbumStoryListPage(long albumId){
            return ARouter.getInstance().build("/parentchild/albumstorylist")
                    .withLong("serverId", albumId);
        }
    }

    /**
     * Personal center routes. Two of them share the /person/collect path.
     */
    public static class Person {

        public static Postcard skipToPersonSettingPage(){
            return ARouter.getInstance().build("/person/setting");
        }

        public static Postcard skipToEditPage() {
            return ARouter.getInstance().build("/person/editInfo");
        }

        public static Postcard skipToAboutUsPage() {
            return ARouter.getInstance().build("/person/aboutUs");
        }

        public static Postcard skipToSystemPermissionPage(){
            return ARouter.getInstance().build("/person/system_permission_setting");
        }

        public static Postcard skipToClipboardSettingPage(){
            return ARouter.getInstance().build("/person/clipboard_setting");
        }

        /**
         * The related id goes under followId, and the path is /person2/personInfo2.
         */
        public static Postcard skipToPersonPage(long relateId) {
            return ARouter.getInstance().build("/person2/personInfo2")
                    .withLong("followId", relateId);
        }

        /**
         * Sends the selection bean as a Parcelable.
         */
        public static Postcard skipToMathSelectActivity(MathLevelSelectBean mathSelectBean) {
            return ARouter.getInstance().build("/person/mathSelect")
                    .withParcelable("mathSelectBean", mathSelectBean);
        }

        /**
         * Uses the bind path for the current variant.
         */
        public static Postcard skipToBindWxAndPhone() {
            String path = "/person/bindWxAndPhone";
            if (AppUtils.isNicoboxApp(BaseApplication.get().getApplicationContext())) {
                path = "/nicobox/bindWxAndPhone";
            }
            return ARouter.getInstance().build(path);
        }

        /**
         * Sends the given URL to the integral route.
         */
        public static Postcard skipToIntegralPage(String url) {
            return ARouter.getInstance().build("/person/integral")
                    .withString("url", url);
        }

        public static Postcard skipToMyWalletPage() {
            return ARouter.getInstance().build("/person/myWallet");
        }

        public static Postcard skipToDebugToolsPage() {
            return ARouter.getInstance().build("/base/debugTools");
        }

        /**
         * Builds the same path with no extras as skipToPersonCollect below.
         */
        public static Postcard skipToCollection() {
            return ARouter.getInstance().build("/person/collect");
        }
        /**
         * In the alternate variant it uses a separate feedback path.
         */
        public static Postcard skipFeedback(){
            if(AppUtils.isNicoboxApp(BaseApplication.get().getApplicationContext())){
                return ARouter.getInstance().build("/person/feedback_nico_box");
            }
            return ARouter.getInstance().build("/person/feedback");
        }

        public static Postcard skipToPersonRecommendSwitchPage(){
            return ARouter.getInstance().build("/person/recommend_switch");
        }

        public static Postcard skipToPersonAccountCancelReason(){
            return ARouter.getInstance().build("/person/accountcancelreason");
        }

        /**
         * greenChannel bypasses ARouter interceptors for this step. The reason travels under
         * reason.
         */
        public static Postcard skipToPersonAccountCancelAgreement(String reason){
            return ARouter.getInstance().build("/person/accountCancelAgreement")
                    .greenChannel()
                    .withString("reason", reason);
        }

        /**
         * Like the agreement step, this bypasses interceptors and forwards the reason.
         */
        public static Postcard skipToPersonAccountCancelCheck(String reason){
            return ARouter.getInstance().build("/person/accountCancelCheck")
                    .greenChannel()
                    .withString("reason", reason);
        }

        public static Postcard skipToPersonCollect(){
            return ARouter.getInstance().build("/person/collect");

        }

        /**
         * nickName goes under userName and followId under userId.
         */
        public static Postcard skipToFollowPage(String nickName, long followId){
            return ARouter.getInstance().build("/person/praise")
                    .withString("userName", nickName)
                    .withLong("userId", followId);
        }
    }

    /**
     * Math course routes. Several of them build math-box or app-host web URLs.
     */
    public static class Math {

        /**
         * Sends the course id to the course detail route.
         */
        public static Postcard skipToMathCourseDetailActivity(long courseId) {
            return ARouter.getInstance().build("/math/courseDetail")
                    .withLong("courseId", courseId);
        }

        /**
         * Reads only the first vararg, as the level node id, and ignores any others. Example:
         * skipToElsaRix(5) sends courseNodeId -1, while skipToElsaRix(5, 9, 3) sends 9.
         */
        public static Postcard skipToElsaRix(long courseId, long... courseNodeId) {
            long courseNodeIdForLevelId = -1;
            // Java passes an empty array when no varargs are given. The null check covers a caller
            // passing an explicit null array.
            if (courseNodeId != null && courseNodeId.length >= 1) {
                courseNodeIdForLevelId = courseNodeId[0];
            }
            return ARouter.getInstance().build("/math/home")
                    .withLong("courseId", courseId)
                    .withLong("courseNodeId", courseNodeIdForLevelId);
        }

        /**
         * position is sent as bgPosition, while levelPosition and the other values keep their own
         * names.
         */
        public static Postcard skipToMathLearnPage(long courseId, long relaId, long categoryId, int levelPosition, int position, String categoryName) {
            return ARouter.getInstance().build("/math/learn")
                    .withLong("courseId", courseId)
                    .withLong("relaId", relaId)
                    .withLong("categoryId", categoryId)
                    .withInt("bgPosition", position)
                    .withInt("levelPosition", levelPosition)
                    .withString("categoryName", categoryName);
        }

        /**
         * Sends the course, category, position and topic ids to the category route.
         */
        public static Postcard skipToMathCategoryPage(long courseId, long categoryId, int position, long topicId) {
            return ARouter.getInstance().build("/math/category")
                    .withLong("courseId", courseId)
                    .withLong("categoryId", categoryId)
                    .withInt("position", position)
                    .withLong("topicId", topicId);
        }

        /**
         * @param courseNodeId 依次为关卡节点 id、主题 id，缺省为 -1
         */
        public static Postcard skipToLoading(boolean isBuy, long courseId, long... courseNodeId) {
            // Example: skipToLoading(true, 5, 9) sends courseNodeId 9 and topicId -1. Passing two
            // values sets both, and any third value is ignored.
            long courseNodeIdForLevelId = -1;
            long topicId = -1;
            if (courseNodeId != null && courseNodeId.length >= 1) {
                courseNodeIdForLevelId = courseNodeId[0];
            }

            if (courseNodeId != null && courseNodeId.length >= 2) {
                topicId = courseNodeId[1];
            }
            return ARouter.getInstance().build("/math/loading")
                    .withBoolean("isBuy", isBuy)
                    .withLong("courseId", courseId)
                    .withLong("courseNodeId", courseNodeIdForLevelId)
                    .withLong("topicId", topicId);
        }

        /**
         * Uses the math-box host with the goods id as the last path segment.
         * Content.skipToReceiveGif uses the app host instead.
         */
        public static Postcard skipToReceiveGif(long goodsId) {
            return ARouter.getInstance().build("/base/normalWebViewActivity")
                    .withString("url", AppUrlAddress.getMathBoxHosUrl() + "mathbox/receive/" + goodsId);
        }

        /**
         * The from value becomes mathbox_detail or mathbox_game depending on isCourseDetail.
         * Example: orderId "A1", courseId 3 and true give the app host followed by
         * get-gift/A1?courseId=3&from=mathbox_detail.
         */
        public static Postcard skipToGetGiftPackage(String orderId, long courseId, boolean isCourseDetail) {
            String webUrl = AppUrlAddress.getAppHostUrl() + "get-gift/" + orderId + "?courseId="+courseId + "&from=mathbox" + (isCourseDetail ? "_detail" : "_game");
            return ARouter.getInstance().build("/base/normalWebViewActivity")
                    .withString("url", webUrl);

        }

        /**
         * Builds the same URL as the String overload, with the long orderId written in decimal.
         */
        public static Postcard skipToGetGiftPackage(long orderId, long courseId, boolean isCourseDetail) {
            String webUrl = AppUrlAddress.getAppHostUrl() + "get-gift/" + orderId + "?courseId="+courseId + "&from=mathbox" + (isCourseDetail ? "_detail" : "_game");
            return ARouter.getInstance().build("/base/normalWebViewActivity")
                    .withString("url", webUrl);

        }

        /**
         * Reports a page-view event through Tracker while building the card. The event is recorded
         * even if the card is never navigated.
         */
        public static Postcard skipToH5ElsaRix() {
            Tracker.Math.mathAppPageView("数学盒子", "数学盒子介绍页");
            return ARouter.getInstance().build("/base/normalWebViewActivity")
                    .withString("url", AppUrlAddress.getMathBoxIndexUrl());
        }

        public static Postcard skipToMathGameDetailActivity(long courseId) {
            return ARouter.getInstance().build("/math/mathGame")
                    .withLong("courseId", courseId);
        }

        /**
         * AppUrlAddress computes the game URL from courseId and channelCode at build time, and
         * isBuy passes through.
         */
        public static Postcard skipToMathGameWeb(long courseId, String channelCode, boolean isBuy) {
            return ARouter.getInstance().build("/math/mathGameWeb")
                    .withLong("courseId", courseId)
                    .withString("url", AppUrlAddress.getMathGameUrl(courseId, channelCode))
                    .withBoolean("isBuy", isBuy);
        }

        /**
         * Uses the caller's URL as given and always sends isBuy true.
         */
        public static Postcard skipToMathGameWeb(long courseId, String url) {
            return ARouter.getInstance().build("/math/mathGameWeb")
                    .withLong("courseId", courseId)
                    .withString("url", url)
                    .withBoolean("isBuy", true);
        }
    }

    public static class Live {

        /**
         * The room id goes under the key liveId.
         */
        public static Postcard skipToPlay(long roomId) {
            return ARouter.getInstance().build("/live/play")
                    .withLong("liveId", roomId);
        }

        public static Postcard skipToPlayList() {
            return ARouter.getInstance().build("/live/playList");
        }

        /**
         * Sends the poster parameters under the same key the Base share poster route uses.
         */
        public static Postcard skipToShareCover(SharePosterParams posterParams) {
            return ARouter.getInstance().build("/live/shareCover")
                    .withSerializable("sharePosterParams", posterParams);
        }
    }

    public static class Pay {
        /**
         * tradeType goes under payType.
         */
        public static Postcard skipToPayCashierActivity(int tradeType, long tradeId) {
            return ARouter.getInstance().build("/pay/cashier")
                    .withInt("payType", tradeType)
                    .withLong("tradeId", tradeId);
        }

        /**
         * Uses the same cashier path, but identifies the trade by id together with its origin
         * strings. sourceFrom goes under source_from, and isAppBuy is always true.
         */
        public static Postcard skipToPayCashierActivityMore(long tradeId, String from, String sourceFrom) {
            return ARouter.getInstance().build("/pay/cashier")
                    .withString("from", from)
                    .withString("source_from", sourceFrom)
                    .withLong("tradeId", tradeId)
                    .withBoolean("isAppBuy", true);
        }

        /**
         * Builds the result2 route with no extras.
         */
        public static Postcard skipToPayResultActivity() {
            return ARouter.getInstance().build("/pay/result2");
        }
    }

    public static class Messages {

        /**
         * Message center routes with no extras.
         */
        public static Postcard skipToMessagesCenterActivity() {
            return ARouter.getInstance().build("/messages/center");
        }

        public static Postcard skipToMessageSettingActivity() {
            return ARouter.getInstance().build("/messages/setting");
        }

        public static Postcard skipToMessageAssertActivity() {
            return ARouter.getInstance().build("/messages/wealth");
        }
    }

    /**
     * Mall routes. Goods pages open in the WebView screen through skipToMallPageByUrl, which
     * applies no host rewrite.
     */
    public static class Mall {
        public static Postcard skipToMallPageById(long id) {
            // The goods id is the last path segment under the app host.
            String goodsUrl = AppUrlAddress.getAppHostUrl() + "goods/" + id;
            return skipToMallPageByUrl(goodsUrl);
        }

        public static Postcard skipToMallPageById(long goodsId, boolean fromCommunityPost) {
            String goodsUrl = AppUrlAddress.getAppHostUrl() + "goods/" + goodsId;
            // Adds source_from=community_post when the flag is set. Since the goods URL above has
            // no query string, it is joined with ?.
            if (fromCommunityPost) {
                goodsUrl += "?source_from=community_post";
            }
            return skipToMallPageByUrl(goodsUrl);
        }

        /**
         * Starts from AppUrlAddress.getMallGoodsUrl and appends optional parameters through
         * Uri.Builder, which encodes each value and chooses ? or & itself. referPageName and
         * sourceUnit are skipped when empty, and recipeId when it is not positive. Example:
         * recipeId 0 adds nothing, while recipeId 42 appends recipeId=42.
         */
        public static Postcard skipToMallPageById(long id, long activityId, String referPageName, String sourceUnit, long recipeId) {
            Uri.Builder builder = Uri.parse(AppUrlAddress.getMallGoodsUrl(id, activityId)).buildUpon();
            if (!TextUtils.isEmpty(referPageName)) {
                builder.appendQueryParameter("referPageName", referPageName);
            }
            if (!TextUtils.isEmpty(sourceUnit)) {
                builder.appendQueryParameter("sourceUnit", sourceUnit);
            }
            if (recipeId > 0) {
                builder.appendQueryParameter("recipeId", String.valueOf(recipeId));
            }

            return skipToMallPageByUrl(builder.build().toString());
        }

        /**
         * Routes the URL unchanged to the WebView screen.
         */
        public static Postcard skipToMallPageByUrl(String goodsUrl) {
            return ARouter.getInstance().build("/base/normalWebViewActivity")
                    .withString("url", goodsUrl);
        }

        /**
         * 处理混合品 id
         */
        public static String handleMixedPageId(String mallUrl, String mixedPageId, String mixedGoodsId) {
            // A null or empty URL comes back unchanged. Nothing is added unless mixedPageId is
            // non-empty. Then each parameter is appended only if its name does not already occur
            // in the URL, and mixedGoodsId also needs a non-empty value. Example: h/p?a=1 with
            // mixedPageId 5 and an empty goods id gives h/p?a=1&mixedPageId=5.
            if (TextUtils.isEmpty(mallUrl)) {
                return mallUrl;
            }
            try {
                if (!TextUtils.isEmpty(mixedPageId)) {
                    Uri.Builder builder = Uri.parse(mallUrl).buildUpon();
                    // contains tests the whole raw string, so the name appearing in the path or
                    // inside another parameter's value also prevents the append.
                    if (!mallUrl.contains("mixedPageId")) {
                        builder.appendQueryParameter("mixedPageId", mixedPageId);
                    }
                    if (!mallUrl.contains("mixedGoodsId")) {
                        if (!TextUtils.isEmpty(mixedGoodsId)) {
                            builder.appendQueryParameter("mixedGoodsId", mixedGoodsId);
                        }
                    }
                    // mallUrl is reassigned only after the build succeeds, so if anything above
                    // throws, the catch falls through and the original URL is returned.
                    mallUrl = builder.build().toString();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return mallUrl;
        }

        public static Postcard skipToCart() {
            // Builds the cart URL on the app host and routes it to the WebView screen directly.
            String webUrl = AppUrlAddress.getAppHostUrl() + "cart";
            return ARouter.getInstance().build("/base/normalWebViewActivity")
                    .withString("url", webUrl);

        }

        /**
         * The channel code travels under channelCodeMall.
         */
        public static Postcard skipToDailyNew(long dailyNewItemId, String channelCode) {
            return ARouter.getInstance().build("/mall/dailyNew")
                    .withLong("dailyNewItemId", dailyNewItemId)
                    .withString("channelCodeMall",channelCode);
        }
    }

    /**
     * Knowledge content routes. The course-page builders dispatch on courseType first and then on
     * contentType.
     */
    public static class Content {

        /**
         * 已购界面
         */
        public static Postcard skipToNewPurchasedActivity(){
            return ARouter.getInstance().build("/content/NewPurHomeActivity");
        }

        /**
         * Builds the column route and adds pointPage on top of it.
         */
        public static Postcard skipToColumnPageToPoint(long goodsId,int pointPageIndex) {
            Postcard postcard = skipToColumnPage(goodsId);
            postcard.withInt("pointPage",pointPageIndex);
            return postcard;
        }

        /**
         * knowledgeType is fixed at 2 for this route.
         */
        public static Postcard skipToColumnPage(long goodsId) {
            return ARouter.getInstance().build("/content/column")
                    .withLong("goodsId", goodsId)
                    .withInt("knowledgeType", 2);
        }

        /**
         * 课程详情界面
         *      courseType 为 4：组合课
         *      其余按 contentType：
         *      0：文章
         *      1：图片
         *      2：音频
         *      3：视频
         *      其他：文章
         * @param courseType 课程类型
         * @param goodsId   商品id
         * @param channelCode 频道编号
         */
        public static Postcard skipToCoursePage(int courseType,int contentType, long goodsId,String channelCode){
            // Delegates with relationId -1.
            return skipToCoursePage(courseType, contentType, goodsId,-1L,channelCode);
        }

        /**
         * courseType 4 is checked before contentType, so a combine course ignores contentType and
         * relationId. The column routes, for type 0 and for the fallback, carry no relationId.
         * Example: courseType 1 with contentType 3 gives /content/video with knowledgeType 1.
         */
        public static Postcard skipToCoursePage(int courseType,int contentType, long goodsId,long relationId,String channelCode){
            if(courseType == 4) {//组合体
                return ARouter.getInstance().build("/content/combine")
                        .withLong("goodsId", goodsId)
                        .withInt("knowledgeType", courseType)
                        .withString("channelCode",channelCode);
            }
            if(contentType == 0) {
                return ARouter.getInstance().build("/content/column")
                        .withLong("goodsId", goodsId)
                        .withInt("knowledgeType", courseType)
                        .withString("channelCode",channelCode);
            }else if(contentType == 1) {
                return ARouter.getInstance().build("/content/photo")
                        .withLong("goodsId", goodsId)
                        .withLong("relationId", relationId)
                        .withInt("knowledgeType", courseType)
                        .withString("channelCode",channelCode);
            }else if(contentType == 2) {//音频
                return ARouter.getInstance().build("/content/audio")
                        .withLong("goodsId", goodsId)
                        .withLong("relationId", relationId)
                        .withInt("knowledgeType", courseType)
                        .withString("channelCode",channelCode);
            } else if(contentType == 3) {//视频
                return ARouter.getInstance().build("/content/video")
                        .withLong("goodsId", goodsId)
                        .withLong("relationId", relationId)
                        .withInt("knowledgeType", courseType)
                        .withString("channelCode",channelCode);
            }
            //其他类型 全部跳转到文章课
            return ARouter.getInstance().build("/content/column")
                    .withLong("goodsId", goodsId)
                    .withInt("knowledgeType", courseType)
                    .withString("channelCode",channelCode);
        }

        /**
         * Uses the same dispatch as the five-argument overload. courseFreeTryType is added only
         * for photo and video, and video also gets autoPlay true.
         */
        public static Postcard skipToCoursePage(int courseType,int contentType,
                long goodsId, long relationId, String channelCode, int courseFreeTryType){
            if(courseType == 4) {//组合体
                return ARouter.getInstance().build("/content/combine")
                        .withLong("goodsId", goodsId)
                        .withInt("knowledgeType", courseType)
                        .withString("channelCode",channelCode);
            }
            if(contentType == 0) {
                return ARouter.getInstance().build("/content/column")
                        .withLong("goodsId", goodsId)
                        .withInt("knowledgeType", courseType)
                        .withString("channelCode",channelCode);
            }else if(contentType == 1) {
                return ARouter.getInstance().build("/content/photo")
                        .withLong("goodsId", goodsId)
                        .withLong("relationId", relationId)
                        .withInt("knowledgeType", courseType)
                        .withString("channelCode",channelCode)
                        .withInt("courseFreeTryType",courseFreeTryType);
            }else if(contentType == 2) {//音频
                return ARouter.getInstance().build("/content/audio")
                        .withLong("goodsId", goodsId)
                        .withLong("relationId", relationId)
                        .withInt("knowledgeType", courseType)
                        .withString("channelCode",channelCode);
            } else if(contentType == 3) {//视频
                return ARouter.getInstance().build("/content/video")
                        .withLong("goodsId", goodsId)
                        .withLong("relationId", relationId)
                        .withInt("knowledgeType", courseType)
                        .withString("channelCode",channelCode)
                        .withBoolean("autoPlay", true)
                        .withInt("courseFreeTryType",courseFreeTryType);
            }
            //其他类型 全部跳转到文章课
            return ARouter.getInstance().build("/content/column")
                    .withLong("goodsId", goodsId)
                    .withInt("knowledgeType", courseType)
                    .withString("channelCode",channelCode);
        }

        //支持定位到课程某一项
        public static Postcard skipToDirectionPositionCoursePage(int courseType, int contentType,
                long goodsId, long relationId, String channelCode, int position) {
            // Uses the same dispatch again, with directPosition added to every branch, including
            // combine and the fallback column route.
            if (courseType == 4) {//组合体
                return ARouter.getInstance().build("/content/combine")
                        .withLong("goodsId", goodsId)
                        .withInt("knowledgeType", courseType)
                        .withString("channelCode", channelCode)
                        .withInt("directPosition",position);
            }
            if (contentType == 0) {
                return ARouter.getInstance().build("/content/column")
                        .withLong("goodsId", goodsId)
                        .withInt("knowledgeType", courseType)
                        .withString("channelCode", channelCode)
                        .withInt("directPosition",position);
            } else if (contentType == 1) {
                return ARouter.getInstance().build("/content/photo")
                        .withLong("goodsId", goodsId)
                        .withLong("relationId", relationId)
                        .withInt("knowledgeType", courseType)
                        .withString("channelCode", channelCode)
                        .withInt("directPosition",position);
            } else if (contentType == 2) {//音频
                return ARouter.getInstance().build("/content/audio")
                        .withLong("goodsId", goodsId)
                        .withLong("relationId", relationId)
                        .withInt("knowledgeType", courseType)
                        .withString("channelCode", channelCode)
                        .withInt("directPosition",position);
            } else if (contentType == 3) {//视频
                return ARouter.getInstance().build("/content/video")
                        .withLong("goodsId", goodsId)
                        .withLong("relationId", relationId)
                        .withInt("knowledgeType", courseType)
                        .withString("channelCode", channelCode)
                        .withInt("directPosition",position);
            }
            //其他类型 全部跳转到文章课
            return ARouter.getInstance().build("/content/column")
                    .withLong("goodsId", goodsId)
                    .withInt("knowledgeType", courseType)
                    .withString("channelCode", channelCode)
                    .withInt("directPosition",position);
        }

        /**
         * Builds the expanded audio list route with no extras.
         */
        public static Postcard skipToAudioListExpand() {
            return ARouter.getInstance().build("/ngmmplayer/audioListExpand");
        }

        /**
         * Opens the older player route with the bottom-slide enter and exit animations.
         */
        public static Postcard skipToOldAudioPlaying() {
            return ARouter.getInstance().build("/ngmmplayer/AudioPlayingActivity")
                    .withTransition(R.anim.base_slide_bottom_in_400, R.anim.base_slide_bottom_out_400);
        }

        /**
         * Opens the newer player route with the same bottom-slide animations.
         */
        public static Postcard skipToAudioPlaying() {
            return ARouter.getInstance().build("/ngmmplayer/AudioPlayingActivity2")
                    .withTransition(R.anim.base_slide_bottom_in_400, R.anim.base_slide_bottom_out_400);
        }

        public static Postcard skipToAudioPlayingComment() {
            return ARouter.getInstance().build("/ngmmplayer/comment");
        }
        /* 领取课程，跳转到 webview */
        public static Postcard skipToReceiveGif(long goodsId) {
            // Uses the app host with knowledge/receive, unlike Math.skipToReceiveGif, which uses
            // the math-box host.
            return ARouter.getInstance().build("/base/normalWebViewActivity")
                    .withString("url", AppUrlAddress.getAppHostUrl() + "knowledge/receive/" + goodsId);
        }

        /* 跳转到团购信息页 */
        public static Postcard skipToGroupBuyInfo() {
            return ARouter.getInstance().build("/content/GroupBuyInfoActivity");
        }

        public static Postcard skipToGroupBuyShareImg(String groupBuyUrl, String imageUrl,
                int inviteNum, long salePrice, long activityId, String goodsName) {
            // salePrice goes under price, activityId under groupBuyId, and goodsName under
            // courseName.
            return ARouter.getInstance().build("/content/groupBuyPoster")
                    .withString("groupBuyUrl", groupBuyUrl)
                    .withString("imageUrl", imageUrl)
                    .withInt("inviteNum", inviteNum)
                    .withLong("price", salePrice)
                    .withLong("groupBuyId", activityId)
                    .withString("courseName", goodsName);
        }

        /**
         * albumId is sent as relaId and videoId as sourceId.
         */
        public static Postcard skipToNico60DetailPage(long albumId, long videoId) {
            return ARouter.getInstance().build("/content/nico60Detail")
                    .withLong("relaId", albumId)
                    .withLong("sourceId", videoId);
        }

        /**
         * Bundles the list state: the preloaded list data and next page, a content id, the start
         * index and a single item. The list data and the item travel as Serializable extras.
         */
        public static Postcard skipToNico60Page(boolean enableIndex, boolean enableFilter, NgmmLoreListRes assignBL_listData, int assignBL_nextPage, String assignA_contentId, int index, HomeLoreRes.LoreVOListItem singleLoreVO) {
            return ARouter.getInstance().build("/content/nico60/list")
                    .withBoolean("isIndexMode", enableIndex)
                    .withBoolean("isFilterMode", enableFilter)
                    .withSerializable("extraData", assignBL_listData)
                    .withInt("extraNextPage", assignBL_nextPage)
                    .withString("assignA_contentId", assignA_contentId)
                    .withInt("index", index)
                    .withSerializable("singleLoreVO", singleLoreVO);
        }

        /**
         * Builds the base list card and adds videoType and title.
         */
        public static Postcard skipToNico60Page(boolean enableIndex, boolean enableFilter, NgmmLoreListRes assignBL_listData, int assignBL_nextPage, String assignA_contentId, int index, HomeLoreRes.LoreVOListItem singleLoreVO,String videoType,String title) {
            return skipToNico60Page(enableIndex,enableFilter,assignBL_listData,assignBL_nextPage,assignA_contentId,index,singleLoreVO)
                    .withString("videoType",videoType)
                    .withString("title",title);
        }
        /**
         * Builds the childcare route with no extras.
         */
        public static Postcard skipToChildcarePage() {
            return ARouter.getInstance().build("/content/childcare");
        }

        public static Postcard skipToNicoRadioPage() {
            return ARouter.getInstance().build("/content/nicoradio");
        }

        /**
         * The free-knowledge routes share one params type and differ by bizTypeExpand1. Here it is
         * 1, with albumId as id and audioId as sourceId.
         */
        public static Postcard skipToChildCareDetail(long albumId, long audioId) {
            FreeKnowledgeDetailParams params = new FreeKnowledgeDetailParams();
            params.setBizTypeExpand1(1);
            params.setId(albumId);
            params.setSourceId(audioId);
            return ARouter.getInstance().build("/content/freeKnowledgeDetail")
                    .withSerializable("freeKnowledgeDetailParams", params);
        }

        /**
         * Here bizTypeExpand1 is 4, and categoryId replaces sourceId.
         */
        public static Postcard skipToWeekBookNodeDetail(long albumId, long categoryId) {
            FreeKnowledgeDetailParams params = new FreeKnowledgeDetailParams();
            params.setBizTypeExpand1(4);
            params.setId(albumId);
            params.setCategoryId(categoryId);
            return ARouter.getInstance().build("/content/freeKnowledgeDetail")
                    .withSerializable("freeKnowledgeDetailParams", params);
        }


        public static Postcard skipToBookshelf() {
            return ARouter.getInstance().build("/content/bookshelf");
        }

        /**
         * tabType goes under pageId, and the channel code under channelCodeMall1.
         */
        public static Postcard getBookshelfFragment(int tabType, String channelCode) {
            return ARouter.getInstance().build("/content/bookshelffragment")
                    .withInt("pageId", tabType)
                    .withString("channelCodeMall1", channelCode);
        }

        /**
         * Sends the course and category ids to the book detail route.
         */
        public static Postcard skipToBookDetail(long courseId, long categoryId) {
            return ARouter.getInstance().build("/content/bookDetail")
                    .withLong("courseId", courseId)
                    .withLong("categoryId", categoryId);
        }

        /**
         * The preview id goes under contentId and the image under coverUrl.
         */
        public static Postcard skipToVideoPreview(String previewContentId, String previewImage, String previewTitle){
            return ARouter.getInstance().build("/content/VideoPreviewActivity")
                    .withString("contentId", previewContentId)
                    .withString("coverUrl", previewImage)
                    .withString("title", previewTitle);
        }

        /**
         * Sends the course, rela and source ids.
         */
        public static Postcard skipToNewCellCourseDetail(long courseId,long relaId,long sourceId) {
            return ARouter.getInstance().build("/content/newCellCourseDetail")
                    .withLong("courseId", courseId)
                    .withLong("relaId", relaId)
                    .withLong("sourceId", sourceId);
        }

        public static Postcard skipToGenduPlayActivity() {
            return ARouter.getInstance().build("/content/gendu/play");
        }

        /**
         * backgroundUrl goes under accompanyAudioContentId and mainUrl under
         * originalAudioContentId.
         */
        public static Postcard skipToGenduPreparePage(String backgroundUrl, String mainUrl, long relaId) {
            return ARouter.getInstance().build("/content/gendu/prepare")
                    .withString("accompanyAudioContentId", backgroundUrl)
                    .withString("originalAudioContentId", mainUrl)
                    .withLong("relaId", relaId);
        }

        public static Postcard skipToGenduScorePage() {
            return ARouter.getInstance().build("/content/gendu/score");
        }

        /**
         * The album detail overloads differ only by the optional channelCode extra.
         */
        public static Postcard skipToReadAfterDetail(long courseId) {
            return ARouter.getInstance().build("/content/gendu/albumdetail")
                    .withLong("courseId", courseId);
        }

        public static Postcard skipToReadAfterDetail(long courseId, String channelCode) {
            return ARouter.getInstance().build("/content/gendu/albumdetail")
                    .withString("channelCode", channelCode)
                    .withLong("courseId", courseId);
        }

        /**
         * The category detail overloads also differ only by channelCode.
         */
        public static Postcard skipToReadAfterCategoryDetail(long courseId, long categoryId) {
            return ARouter.getInstance().build("/content/gendu/categorydetail")
                    .withLong("courseId", courseId)
                    .withLong("categoryId", categoryId);
        }

        public static Postcard skipToReadAfterCategoryDetail(long courseId, long categoryId, String channelCode) {
            return ARouter.getInstance().build("/content/gendu/categorydetail")
                    .withLong("courseId", courseId)
                    .withLong("categoryId", categoryId)
                    .withString("channelCode",channelCode);
        }

        /**
         * Sends the course id to the list route.
         */
        public static Postcard skipToMyReadAfterList(long courseId) {
            return ARouter.getInstance().build("/content/gendu/mylist")
                    .withLong("courseId", courseId);
        }

        public static Postcard skipToGenduSavePage() {
            return ARouter.getInstance().build("/content/gendu/save");
        }

        /**
         * Sends the category, rela and course ids.
         */
        public static Postcard skipToGenduSelectPage(long categoryId, long relaId, long courseId) {
            return ARouter.getInstance().build("/content/gendu/select")
                    .withLong("relaId", relaId)
                    .withLong("categoryId", categoryId)
                    .withLong("courseId", courseId);
        }

        /**
         * The read-after parameters use the key sharePosterParams, the same key Base's poster
         * route uses.
         */
        public static Postcard skipToMyReadAfterSharePoster(ReadAfterSharePosterParams posterParams) {
            return ARouter.getInstance().build("/content/gendu/shareposter")
                    .withSerializable("sharePosterParams", posterParams);
        }

        /**
         * url goes under codeUrl and previewImage under frontCover.
         */
        public static Postcard skipToShareImagePoster(String url, String previewImage) {
            return ARouter.getInstance().build("/content/gendu/shareimageposter")
                    .withString("codeUrl", url)
                    .withString("frontCover", previewImage);
        }

        /**
         * Sends the category id to the college category route.
         */
        public static Postcard skipToCollegeCategory(long categoryId) {
            return ARouter.getInstance().build("/content/collegeCategory")
                    .withLong("categoryId", categoryId);
        }
    }

    /**
     * Evaluation routes. The step and introduction pages receive prebuilt web URLs.
     */
    public static class Evaluation {

        /**
         * Sends the baby id to the evaluation home.
         */
        public static Postcard skipToEvaluationHome(long babyId) {
            return ARouter.getInstance().build("/evaluation/home")
                    .withLong("babyId", babyId);
        }

        /**
         * Defaults isJump to false.
         */
        public static Postcard skipToEvaluationReportResult(long evaluationId) {
            return skipToEvaluationReportResult(evaluationId, false);
        }

        /**
         * evaluationId goes under reportId and isJump under isFromStep.
         */
        public static Postcard skipToEvaluationReportResult(long evaluationId, boolean isJump) {
            return ARouter.getInstance().build("/evaluation/reportResult")
                    .withLong("reportId", evaluationId)
                    .withBoolean("isFromStep", isJump);
        }

        /**
         * Builds the growth URL with babyId and noSetInfoToApp=true, then reuses the URL overload.
         */
        public static Postcard skipToEvaluateStepPage(long babyId) {
            String webUrl = AppUrlAddress.getAppHostUrl() + "evaluation/growup?babyId=" + babyId + "&noSetInfoToApp=true";
            return skipToEvaluateStepPage(webUrl);
        }

        public static Postcard skipToEvaluateStepPage(String stepUrl) {
            return ARouter.getInstance().build("/evaluation/step")
                    .withString("url", stepUrl);
        }

        /**
         * The base URL already has a query string, so the overload below can append with &. babyId
         * is sent as -1.
         */
        public static Postcard skipToEvaluateIntroduction(String from) {
            String webUrl = AppUrlAddress.getAppHostUrl() + "evaluation/cpindex?noSetInfoToApp=true";
            return skipToEvaluateIntroduction(webUrl, -1, from);
        }

        /**
         * from is appended as _ngpf only when non-empty, and it is joined with &, so a caller's
         * webUrl must already contain a query string.
         */
        public static Postcard skipToEvaluateIntroduction(String webUrl, long babyId, String from) {
            if (!TextUtils.isEmpty(from)) {
                webUrl += "&_ngpf=" + from;
            }
            return ARouter.getInstance().build("/evaluation/introduction")
                    .withString("url", webUrl)
                    .withLong("babyId", babyId);
        }

        /**
         * entrance goes under sourceType and the item under babyInfo.
         */
        public static Postcard skipToEvaluationPoster(EvaPosterBabyInfo item, String entrance){
            return ARouter.getInstance().build("/evaluation/poster")
                    .withString("sourceType", entrance)
                    .withSerializable("babyInfo", item);
        }
    }

    /**
     * Learning routes. The home and course-detail builders choose their extras and paths from the
     * tab, the baby and LearnUtil.version1.
     */
    public static class Learn {
        /**
         * 年卡h5页面
         */
        public static Postcard skipToYearCardH5Activity(String zjChannelCode) {
            // zjChannelCode is the only query parameter, so it is joined with ?. Without it, the
            // plain page URL is used.
            String url = AppUrlAddress.getAppHostUrl() + "education/paymentConfirmation";
            if (!TextUtils.isEmpty(zjChannelCode)) {
                url = url + "?zjChannelCode=" + zjChannelCode;
            }
            return ARouter.getInstance().build("/base/normalWebViewActivity")
                    .withString("url", url);
        }

        /**
         * currentTab goes under tabIndex.
         */
        public static Postcard skipToTradeActivity(int currentTab) {
            return ARouter.getInstance().build("/learn/trade")
                    .withInt("tabIndex", currentTab);
        }

        /**
         * Sends the lore id and the playing flag.
         */
        public static Postcard skipToAskDetailActivity(long loreId, boolean isPlaying) {
            return ARouter.getInstance().build("/learn/askDetailActivity")
                    .withBoolean("isPlaying", isPlaying)
                    .withLong("loreId", loreId);
        }

        /**
         * Uses the same route as skipToAskDetailActivity, but with courseSymbol fixed to early_gam
         * and a course title.
         */
        public static Postcard skipToGamClassDetail(long loreId, boolean isPlaying, String courseTitle) {
            return ARouter.getInstance().build("/learn/askDetailActivity")
                    .withBoolean("isPlaying", isPlaying)
                    .withLong("loreId", loreId)
                    .withString("courseSymbol", "early_gam")
                    .withString("courseTitle", courseTitle);
        }

        /**
         * tabType goes under fromType, signColumn under relationName and subscriptionId under
         * relationId.
         */
        public static Postcard skipToShareActivity(int tabType, String signColumn, long subscriptionId) {
            return ARouter.getInstance().build("/learn/share")
                    .withInt("fromType", tabType)
                    .withString("relationName", signColumn)
                    .withLong("relationId", subscriptionId);
        }

        /**
         * tradeType goes under promotionType and isSubscribe under isBuy.
         */
        public static Postcard skipToSignPromotionActivity(int tradeType, boolean isSubscribe) {
            return ARouter.getInstance().build("/learn/signPromotion")
                    .withInt("promotionType", tradeType)
                    .withBoolean("isBuy", isSubscribe);
        }

        /**
         * A null or empty link falls back to the app-host pay/education-activity page.
         */
        public static Postcard skipTo300BackPage(String link) {
            if (TextUtils.isEmpty(link)) {
                link = AppUrlAddress.getAppHostUrl() + "pay/education-activity";
            }
            return ARouter.getInstance().build("/learn/CrashBackWebViewActivity")
                    .withString("url" , link);
        }

        /**
         * title goes under introduction and tabType under identity.
         */
        public static Postcard skipToInvitedFamilyActivity(int tabType, String title) {
            return ARouter.getInstance().build("/learn/invite_family")
                    .withString("introduction" , title)
                    .withInt("identity" , tabType);
        }

        /**
         * 物流详情
         */
        public static Postcard skipToLogistics(String expressCode, String expressNo) {
            // Appends expressCode and expressNo as two path segments after the logistics base URL,
            // without encoding them.
            String url =   AppUrlAddress.goLogisticsH5Url()
                    + "/" + expressCode + "/" + expressNo;
            return ARouter.getInstance().build("/base/normalWebViewActivity")
                    .withString("url", url);
        }

        /**
         * 修改地址
         */
        public static Postcard skipToModifyAddress() {
            // Builds the address page URL with no trade id.
            String url = AppUrlAddress.getAppHostUrl() + "education/education-address";
            return ARouter.getInstance().build("/base/normalWebViewActivity")
                    .withString("url", url);
        }

        /**
         * 修改地址
         */
        public static Postcard skipToEditAddress(long tradeId) {
            // Builds the same address page as skipToModifyAddress, with tradeId as its only query
            // parameter.
            String url = AppUrlAddress.getAppHostUrl() + "education/education-address" + "?tradeId=" + tradeId;
            return ARouter.getInstance().build("/base/normalWebViewActivity")
                    .withString("url", url);
        }

        /**
         * bgResId goes under bgresId, with a lower-case r.
         */
        public static Postcard skipToCertificatePage(int bgResId, String headIcon, String babyNick, String activityDesc) {
            return ARouter.getInstance().build("/learnSign/certificate")
                    .withInt("bgresId", bgResId)
                    .withString("iconUrl", headIcon)
                    .withString("name", babyNick)
                    .withString("desc", activityDesc);
        }

        /**
         * Builds the base certificate card and adds fromType and isSuccess.
         */
        public static Postcard skipToCertificatePage(int bgResId, String headIcon, String babyNick, String activityDesc, int pageType, boolean isFinish) {
            return skipToCertificatePage(bgResId, headIcon, babyNick, activityDesc)
                    .withInt("fromType", pageType)
                    .withBoolean("isSuccess", isFinish);
        }

        public static Postcard skipToLearnRewardActivityList() {
            return ARouter.getInstance().build("/learn/activityList");
        }

        /**
         * isSelf goes under isOwner.
         */
        public static Postcard skipToUserActivityDetail(boolean isSelf, long subscriptionId) {
            return ARouter.getInstance().build("/learn/signActivityDetail")
                    .withBoolean("isOwner", isSelf)
                    .withLong("subscriptionId", subscriptionId);
        }

        public static Postcard skipToSocialActivityList() {
            return ARouter.getInstance().build("/learn/SocialActivityListActivity");
        }

        public static Postcard skipToLearnFirstClass() {
            return ARouter.getInstance().build("/learn/course/first");
        }

        /**
         * Goes through the private detail builder with viewType -1. With LearnUtil.version1 it
         * becomes LearnCourseDetailActivity with courseId -1. Otherwise it becomes
         * /learn/course/combine.
         */
        public static Postcard skipToLearnCourseCombine(long subjectId) {
            return skipToLearnCourseDetail(subjectId, -1L, -1L, -1);
        }

        public static Postcard skipToLearnMusicList() {
            return ARouter.getInstance().build("/learn/music/list");
        }

        public static Postcard skipToLearnMusicLikes() {
            return ARouter.getInstance().build("/learn/music/likes");
        }

        /**
         * Defaults relaId to 0, contentId to the empty string and expandCourse to false.
         */
        public static Postcard skipToLearnMusicPlaying() {
            return skipToLearnMusicPlaying(0,"",false);
        }

        /**
         * Delegates with expandCourse false.
         */
        public static Postcard skipToLearnMusicPlaying(long relaId,String contentId) {
            return skipToLearnMusicPlaying(relaId,contentId,false);
        }
        /**
         * @param relaId 播放课程id
         * @param contentId 播放内容id
         * @param expandCourse 是否展开当前课程
         */
        public static Postcard skipToLearnMusicPlaying(long relaId,String contentId,boolean expandCourse) {
            // Sends the three values under their own names.
            return ARouter.getInstance().build("/learn/music/playing")
                    .withLong("relaId",relaId)
                    .withString("contentId",contentId)
                    .withBoolean("expandCourse",expandCourse);
        }

        /**
         * Sends the URL unchanged to the landscape web route.
         */
        public static Postcard skipToLearnLandWebCommon(String url) {
            return ARouter.getInstance().build("/learn/landWeb/common")
                    .withString("url",url);
        }

        /**
         * Sends the course, node and source ids.
         */
        public static Postcard skipToLearnCourseNewBorn(long courseId,long nodeId,long sourceId) {
            return ARouter.getInstance().build("/learn/course/newborn")
                    .withLong("courseId",courseId)
                    .withLong("nodeId",nodeId)
                    .withLong("sourceId",sourceId);
        }


        public static Postcard skipToLearnCourse05(long relationId) {
           // relationId goes under subjectId.
           return ARouter.getInstance().build("/learn/course/month05")
                   .withLong("subjectId",relationId);
        }

        /**
         * 首页跳转
         */
        public static Postcard skipToLearnHomeTransit(String from) {
            // Delegates with tabIndex -1 and babyId -1, so the card keeps the default tabIndex 2
            // and has no evaluationBabyId.
            return skipToLearnHome(from,-1,-1L);
        }

        public static Postcard skipToLearnIndexSale(String experienceType) {
            // AppUrlAddress builds the sale URL from experienceType.
            return ARouter.getInstance().build("/base/normalWebViewActivity")
                    .withString("url", AppUrlAddress.getLearnIndexSale(experienceType));
        }

        public static Postcard skipToLearnHomeGame(int onTrail) {
            // Sends onTrail as an int.
            return ARouter.getInstance().build("/learn/homeGame").withInt("onTrail" , onTrail);
        }


        public static Postcard skipToLearnHomeActivity(String from, long babyId) {
            // Opens the home with tabIndex 2 and the evaluated baby's id.
            return skipToLearnHome(from, 2, babyId);
        }

        public static Postcard skipToLearnHomeActivityFinal(int tabType, boolean shouldSkipToSocialLive) {
            // The social-live flag only sets the fromType text. tabType passes through, and babyId
            // is -1.
            if (shouldSkipToSocialLive) {
                return skipToLearnHome("从早教线下社交课进入", tabType, -1L);
            } else {
                return skipToLearnHome(null, tabType, -1L);
            }
        }

        public static Postcard skipToLearnHomeActivityFinal(int tabType, boolean shouldSkipToSocialLive, String experienceType) {
            // Same as the two-argument form, but it also forwards experienceType.
            if (shouldSkipToSocialLive) {
                return skipToLearnHome("从早教线下社交课进入", tabType, -1L, experienceType);
            } else {
                return skipToLearnHome(null, tabType, -1L, experienceType);
            }
        }

        public static Postcard skipToLearnHome(String fromType, int tabIndex, long babyId) {
            // tabIndex starts at 2. A later put under the same key replaces it only when the
            // argument is positive. Example: tabIndex 0 keeps 2, and tabIndex 3 sends 3.
            Postcard postcard = ARouter.getInstance().build("/learn/home/transit")
                    .withInt("tabIndex", 2);
            if (!TextUtils.isEmpty(fromType)) {
                postcard.withString("fromType", fromType);
            }
            // babyId is sent as evaluationBabyId only when positive, so the -1 default adds
            // nothing.
            if (babyId > 0) {
                postcard.withLong("evaluationBabyId", babyId);
            }
            if (tabIndex > 0) {
                postcard.withInt("tabIndex", tabIndex);
            }
            return postcard;
        }

        public static Postcard skipToLearnHome(String fromType, int tabIndex, long babyId, String experienceType) {
            // Follows the same default and override rules as the three-argument version, and adds
            // experienceType when non-empty.
            Postcard postcard = ARouter.getInstance().build("/learn/home/transit")
                    .withInt("tabIndex", 2);
            if (!TextUtils.isEmpty(fromType)) {
                postcard.withString("fromType", fromType);
            }
            if (!TextUtils.isEmpty(experienceType)) {
                postcard.withString("experienceType", experienceType);
            }
            if (babyId > 0) {
                postcard.withLong("evaluationBabyId", babyId);
            }
            if (tabIndex > 0) {
                postcard.withInt("tabIndex", tabIndex);
            }
            return postcard;
        }

        public static Postcard skipToLearnHomeVersionOld(String fromType, int tabIndex, long babyId) {
            // Applies the same tabIndex, fromType and babyId rules as skipToLearnHome, but targets
            // the ECEHomeActivityV2 route.
            Postcard postcard = ARouter.getInstance().build("/learn/ECEHomeActivityV2")
                    .withInt("tabIndex", 2);
            if (!TextUtils.isEmpty(fromType)) {
                postcard.withString("fromType", fromType);
            }
            if (babyId > 0) {
                postcard.withLong("evaluationBabyId", babyId);
            }
            if (tabIndex > 0) {
                postcard.withInt("tabIndex", tabIndex);
            }
            return postcard;
        }

        /**
         * @param viewType 2：从测评进入；3：从试听进入；其他：普通详情
         */
        private static Postcard skipToLearnCourseDetail(long subjectId, long courseId, long babyId, int viewType) {
            // With LearnUtil.version1 true, every viewType opens LearnCourseDetailActivity. 2
            // sends babyId and courseId, 3 sends subjectId and courseId, and any other value sends
            // subjectId and courseId without view_type.
            if (LearnUtil.version1()) {
                Postcard postcard = ARouter.getInstance().build("/learn/LearnCourseDetailActivity");
                if (viewType == 2) {
                    postcard.withLong("babyId", babyId)
                            .withLong("courseId", courseId)
                            .withInt("view_type", 2);
                } else if (viewType == 3) {
                    postcard.withLong("subjectId", subjectId)
                            .withLong("courseId", courseId)
                            .withInt("view_type", 3);
                } else {
                    postcard.withLong("subjectId", subjectId)
                            .withLong("courseId", courseId);
                }
                return postcard;
            }
            // Otherwise, plain requests (viewType neither 2 nor 3) go to /learn/course/combine,
            // and only the evaluation and trial entries keep the detail activity. Example:
            // skipToLearnCourseDetailFromTrial(8, 9) with version1 false gives
            // LearnCourseDetailActivity with subjectId 8, courseId 9 and view_type 3.
            if (viewType != 3 && viewType != 2) {
                return ARouter.getInstance().build("/learn/course/combine")
                        .withLong("subjectId", subjectId)
                        .withLong("courseId", courseId);
            }
            Postcard postcard = ARouter.getInstance().build("/learn/LearnCourseDetailActivity");
            if (viewType == 2) {
                postcard.withLong("babyId", babyId)
                        .withLong("courseId", courseId)
                        .withInt("view_type", 2);
            } else {
                postcard.withLong("subjectId", subjectId)
                        .withLong("courseId", courseId)
                        .withInt("view_type", 3);
            }
            return postcard;
        }

        public static Postcard skipToLearnCourseDetail(long subjectId, long courseId) {
            // Delegates with babyId -1 and viewType -1.
            return skipToLearnCourseDetail(subjectId, courseId, -1L, -1);
        }

        public static Postcard skipToLearnCourseDetailFromEva(long babyId, long courseId) {
            // Delegates with subjectId -1 and viewType 2, so only babyId and courseId are sent.
            return skipToLearnCourseDetail(-1L, courseId, babyId, 2);
        }

        public static Postcard skipToLearnCourseDetailFromTrial(long subjectId, long courseId) {
            // Delegates with viewType 3.
            return skipToLearnCourseDetail(subjectId, courseId, -1L, 3);
        }

        public static Postcard skipToLearnCoursePreviewActivity(long subjectId) {
            // Defaults courseId to 0, which differs from the -1 used by the detail builders.
            return skipToLearnCoursePreviewActivity(subjectId, 0L);
        }

        public static Postcard skipToLearnCoursePreviewActivity(long subjectId, long courseId) {
            // version1 selects CoursePreviewActivity. Otherwise it uses the same
            // /learn/course/combine route as a plain detail request, with the same two extras.
            if (LearnUtil.version1()) {
                return ARouter.getInstance().build("/learn/CoursePreviewActivity")
                        .withLong("subjectId", subjectId)
                        .withLong("courseId", courseId);
            }
            return ARouter.getInstance().build("/learn/course/combine")
                    .withLong("subjectId", subjectId)
                    .withLong("courseId", courseId);
        }
    }

}
