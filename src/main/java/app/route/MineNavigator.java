/*
 * Turns taps on a profile page into navigation: most methods first record a click event with
 * Tracker under a fixed label, then open a screen through an ARouter postcard, an H5 link
 * dispatcher, or a plain Intent, using the held Activity as the launch context. A few methods
 * navigate before tracking, track a different event, or skip tracking entirely. Web destinations
 * are built by appending a path to ApiUrls.baseUrl() and passing it through
 * PostcardRouter.buildEncodedWebRoute, except the gift card page, which goes through
 * H5LinkSkipper.
 */
package app.route;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.app.person.other.activity.PersonFeedbackActivity;
import com.dorrotor.base_lib.bean.MathLevelSelectBean;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.service.IOnlineService;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.EvaluationRouter;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.MathRouter;
import com.dorrotor.base_lib.utils.MessageRouter;
import com.dorrotor.base_lib.utils.PersonRouter;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.RouteHelper;
import com.dorrotor.base_lib.utils.RouterPostcards;

import app.config.ApiUrls;

import app.exposure2.Tracker;

public class MineNavigator {
    /**
     * Launch context for every postcard navigation and for the feedback Intent; the H5 link paths
     * do not use it.
     */
    public final Activity activity;

    public MineNavigator(Activity activity) {
        this.activity = activity;
    }

    /**
     * Tracks under the same label whatever link is passed, then hands the raw link to the H5
     * dispatcher.
     */
    public void openH5Link(String link) {
        Tracker.MyPageTracker.trackMyPageTitleClick("分享有礼");
        H5LinkSkipper.getInstance().dispatchUrl(link);
    }

    public void openSettings() {
        Tracker.MyPageTracker.trackMyPageTitleClick("设置");
        PersonRouter.settingRoute().navigation(activity);
    }

    public void openMessages() {
        Tracker.MyPageTracker.trackMyPageTitleClick("消息");
        MessageRouter.buildCenterPostcard().navigation(activity);
    }

    public void openMamaHotline() {
        // Navigates first and records the click afterwards, the reverse of most entries here.
        RouterPostcards.navigateNicoRadio().navigation(activity);
        Tracker.MyPageTracker.trackMyPageTitleClick("糕妈电台");
    }

    public void openCart() {
        Tracker.MyPageTracker.trackMyPageTitleClick("购物车");
        RouteHelper.buildCartPage().navigation(activity);
    }

    public void openOnlineService() {
        // Looks up the online service by interface through ARouter; when nothing is registered it
        // returns without tracking or navigating.
        IOnlineService service = ARouter.getInstance().navigation(IOnlineService.class);
        if (service == null) {
            return;
        }
        service.openOnlineServicePage("我的页面", new CommonAppElementClickBean.Builder().elementName("客服入口").pageName("我的页面").pageTitle("我的"));
    }

    public void openGiftCard() {
        Tracker.MyPageTracker.trackMyPageTitleClick("我的礼品卡");
        // Appends the path to the base URL and dispatches it as an H5 link rather than through an
        // encoded web route.
        H5LinkSkipper.getInstance().dispatchUrl(ApiUrls.baseUrl() + "app/giftcard");
    }

    public void openOrders() {
        Tracker.MyPageTracker.trackMyPageTitleClick("我的订单");
        // The query tabCode=1 is passed through unchanged inside the web route URL.
        PostcardRouter.buildEncodedWebRoute(ApiUrls.baseUrl() + "trade/list?tabCode=1").navigation(activity);
    }

    public void openExchangeCenter() {
        Tracker.MyPageTracker.trackMyPageTitleClick("兑换码");
        PostcardRouter.buildEncodedWebRoute(ApiUrls.baseUrl() + "conversion/exchangeCenter").navigation(activity);
    }

    public void openAccount() {
        Tracker.MyPageTracker.trackMyPageTitleClick("账户");
        PersonRouter.myWalletRoute().navigation(activity);
    }

    public void openLearningReport() {
        PostcardRouter.buildEncodedWebRoute(ApiUrls.studyReportListUrl()).navigation(activity);
        Tracker.MyPageTracker.trackMyPageTitleClick("我的学习报告");
    }

    public void openCoupons() {
        Tracker.MyPageTracker.trackMyPageTitleClick("优惠券");
        PostcardRouter.buildEncodedWebRoute(ApiUrls.baseUrl() + "coupons-list").navigation(activity);
    }

    public void openFeedback() {
        Tracker.MyPageTracker.trackMyPageTitleClick("问题反馈");
        // Starts the feedback screen with a direct explicit Intent instead of a router postcard.
        activity.startActivity(new Intent(activity, PersonFeedbackActivity.class));
    }

    public void openFavorites() {
        Tracker.MyPageTracker.trackMyPageTitleClick("我的收藏");
        PersonRouter.collectRoute().navigation(activity);
    }

    public void openAccountBinding() {
        // Records two events, a generic element click and the page title click, before opening the
        // binding screen.
        Tracker.CommonTracker.trackElementClickBuilder(new CommonAppElementClickBean.Builder().elementName("【帐号设置/绑定】").pageName("我的页面").pageTitle("我的"));
        Tracker.MyPageTracker.trackMyPageTitleClick("帐号绑定");
        PersonRouter.bindWxAndPhoneRoute().navigation(activity);
    }

    public void openPosts(long userId) {
        Tracker.MyPageTracker.trackMyPageTitleClick("我的帖子");
        PersonRouter.personInfoRoute(userId).navigation(activity);
    }

    public void openProfileEntry() {
        Tracker.MyPageTracker.trackMyPageTitleClick("人资料图像入口");
        PersonRouter.editInfoRoute().navigation(activity);
    }

    public void openNewUserExclusive(String link) {
        Tracker.MyPageTracker.trackMyPageTitleClick("新人专享");
        H5LinkSkipper.getInstance().dispatchUrl(link);
    }

    public void openBlackCard(boolean renew) {
        // renew picks the label: true logs the privilege-view label, false the estimated-savings
        // label; both open the same black card route with empty arguments.
        Tracker.MyPageTracker.trackMyPageElementClick(renew ? "黑卡查看特权" : "预计可省", "我的", "我的页面");
        PostcardRouter.buildBlackCardRoute("", null, null, null, null).navigation(activity);
    }

    public void openEarlyEducation(boolean isVip) {
        // Navigates without recording any click event.
        LearnRouter.buildHomeTransitTab2("APP我的早教课", -1L).navigation(activity);
    }

    public void openGrowthEvaluation(int targetType) {
        Tracker.MyPageTracker.trackMyPageTitleClick("宝宝成长测评");
        // Only targetType 1 and 2 navigate, to the evaluation home or the index with a fixed
        // source tag; any other value records the click and stays put.
        if (targetType == 1) {
            EvaluationRouter.buildHome(-1L).navigation(activity);
        } else if (targetType == 2) {
            EvaluationRouter.buildCpIndex("wode").navigation(activity);
        }
    }

    public void openMyPageLink(String jumpUrl1, String jumpUrl2, String title) {
        // jumpUrl2 wins when non-empty: ("a", "b") opens "b", while ("a", "") or ("a", null) opens
        // "a"; the chosen URL is also what gets logged with the banner click.
        String finalUrl = TextUtils.isEmpty(jumpUrl2) ? jumpUrl1 : jumpUrl2;
        H5LinkSkipper.getInstance().dispatchUrl(finalUrl);
        Tracker.CommonTracker.trackBannerClick("我的", "我的页面", title, finalUrl);
    }

    public void openBabyInfoEdit() {
        Tracker.MyPageTracker.trackMyPageTitleClick("宝宝信息编辑入口");
        PostcardRouter.buildBabyListRoute().navigation(activity);
    }

    public void openMathCourse(long courseId, long levelId) {
        // Several math entries share the purchased-course label, so tracking alone does not tell
        // them apart.
        Tracker.MyPageTracker.trackMyPageTitleClick("我的数学课(已购)");
        MathRouter.buildGiftPostcard(courseId, levelId, false).navigation(activity);
    }

    public void openMathCourseBought(long giftId) {
        Tracker.MyPageTracker.trackMyPageTitleClick("我的数学课(已购)");
        MathRouter.buildReceiveGiftPostcard(giftId).navigation(activity);
    }

    public void openMathCourseUnbought(String title) {
        Tracker.MyPageTracker.trackMyPageTitleClick("我的数学课(未购)");
        MathRouter.buildMathBoxPostcard().navigation(activity);
    }

    public void openMathCourseTrial(long courseId) {
        Tracker.MyPageTracker.trackMyPageTitleClick("我的数学课(已购)");
        MathRouter.buildLoadingPostcard(true, courseId).navigation(activity);
    }

    public void openMathLevelSelect(MathLevelSelectBean data) {
        Tracker.MyPageTracker.trackMyPageTitleClick("我的数学课(已购)");
        PersonRouter.mathSelectRoute(data).navigation(activity);
    }

    public void openMathCourseDetail(long courseId) {
        // Opens the math game web page with the purchase flag set and no tracking call.
        MathRouter.buildMathGameWebPostcardWithBuyFlag(courseId, null, true).navigation(activity);
    }

    public void openPurchasedCourses() {
        Tracker.MyPageTracker.trackMyPageTitleClick("已购课程");
        RouterPostcards.navigateNewPurHome().navigation(activity);
    }

    // Has no implementation; always throws.
    public void openDisabledEntry() {
        throw null;
    }
}
