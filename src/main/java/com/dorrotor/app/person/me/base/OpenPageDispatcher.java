/*
 * Turns taps on entries of the personal "mine" page into navigation. Most methods first log a
 * click through Tracker, then open a destination in one of three ways: an ARouter route started
 * from the held Activity, an H5 link through H5LinkSkipper, or a plain Intent. The methods share
 * no state besides that Activity. Web destinations are either a fixed path appended to the host
 * URL from AppUrlAddress or a URL the caller passes in.
 */
package com.dorrotor.app.person.me.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.app.person.other.activity.PersonFeedbackActivity;
import com.dorrotor.base_lib.bean.MathLevelSelectBean;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.service.IOnlineService;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.ARouterEx;

public class OpenPageDispatcher {

    /**
     * Context for every ARouter navigation and for the feedback Intent; the H5LinkSkipper calls
     * and the online service lookup do not use it.
     */
    private final Activity activity;

    public OpenPageDispatcher(Activity activity) {
        this.activity = activity;
    }


    public void openCoursePage() {
        Tracker.Person.clickMinePage("\u5df2\u8d2d\u8bfe\u7a0b");
        // The tracking call comes before the route in most methods, so the click is recorded
        // before the page starts.
        ARouterEx.Content.skipToNewPurchasedActivity().navigation(activity);
    }

    public void openCouponPage() {
        Tracker.Person.clickMinePage("\u4f18\u60e0\u5238");
        // Plain string concatenation inserts no separator, so the path is joined to whatever
        // getAppHostUrl returns exactly as it is.
        ARouterEx.Base.skipToNormalWebPage(AppUrlAddress.getAppHostUrl() + "coupons-list").navigation(activity);
    }

    public void openShopCartPage() {
        Tracker.Person.clickMinePage("\u8d2d\u7269\u8f66");
        ARouterEx.Mall.skipToCart().navigation(activity);
    }

    public void openOrderPage() {
        Tracker.Person.clickMinePage("\u6211\u7684\u8ba2\u5355");
        // The query string is part of the fixed path, so every call requests the same tabCode
        // value.
        ARouterEx.Base.skipToNormalWebPage(AppUrlAddress.getAppHostUrl() + "trade/list?tabCode=1").navigation(activity);
    }

    public void openMyWallet() {
        Tracker.Person.clickMinePage("\u8d26\u6237");
        ARouterEx.Person.skipToMyWalletPage().navigation(activity);
    }

    public void openBabyPage() {
        Tracker.Person.clickMinePage("\u5b9d\u5b9d\u4fe1\u606f\u7f16\u8f91\u5165\u53e3");
        ARouterEx.Base.skipToMyBirthStatus().navigation(activity);
    }

    public void openEditPage() {
        Tracker.Person.clickMinePage("\u4eba\u8d44\u6599\u56fe\u50cf\u5165\u53e3");
        ARouterEx.Person.skipToEditPage().navigation(activity);
    }

    public void openPersonalPage(long id) {
        Tracker.Person.clickMinePage("\u6211\u7684\u5e16\u5b50");
        // The id goes to the route unchecked and is not part of the tracking event.
        ARouterEx.Person.skipToPersonPage(id).navigation(activity);
    }

    public void openCollectPage() {
        Tracker.Person.clickMinePage("\u6211\u7684\u6536\u85cf");
        ARouterEx.Person.skipToPersonCollect().navigation(activity);
    }

    public void openOnlineServicePage() {
        // ARouter returns null when no IOnlineService provider is registered; in that case the
        // method does nothing and logs nothing.
        IOnlineService onlineService = ARouter.getInstance().navigation(IOnlineService.class);
        if (onlineService != null) {
            // Tracking here is delegated to the service through the click bean builder rather than
            // sent through Tracker.Person.
            onlineService.openOnlineServicePage("\u6211\u7684\u9875\u9762", new CommonAppElementClickBean.Builder()
                    .elementName("\u5ba2\u670d\u5165\u53e3")
                    .pageName("\u6211\u7684\u9875\u9762")
                    .pageTitle("\u6211\u7684"));
        }
    }


    public void openRedeemCodePage() {
        Tracker.Person.clickMinePage("\u5151\u6362\u7801");
        ARouterEx.Base.skipToNormalWebPage(AppUrlAddress.getAppHostUrl() + "conversion/exchangeCenter").navigation(activity);
    }

    public void openFeedbackPage() {
        Tracker.Person.clickMinePage("\u95ee\u9898\u53cd\u9988");
        // Starts the feedback screen with an explicit Intent instead of a router path, so it
        // depends on PersonFeedbackActivity being on this module's classpath.
        activity.startActivity(new Intent(activity, PersonFeedbackActivity.class));
    }

    // A non-empty reserve url takes precedence over the banner link
    public void openBannerPage(String link, String reserveUrl, String title) {
        if (!TextUtils.isEmpty(reserveUrl)) {
            link = reserveUrl;
        }
        // The event is logged after substitution, so it records the URL actually opened: with link
        // A and reserveUrl B, both the skip and the event use B.
        H5LinkSkipper.newInstance().skip(link);
        Tracker.App.bannerResourceClick("\u6211\u7684","\u6211\u7684\u9875\u9762",title, link);
    }

    public void openNewUserPage(String url){
        Tracker.Person.clickMinePage("\u65b0\u4eba\u4e13\u4eab");
        H5LinkSkipper.newInstance().skip(url);
    }

    public void openMathBox(){
    }

    public void openPelroRiaPage(boolean albumGray) {
        // Records no click event and always passes -1L as the id argument.
        ARouterEx.Learn.skipToLearnHomeActivity("APP\u6211\u7684\u65e9\u6559\u8bfe", -1L).navigation(activity);
    }

    public void openGrowthEvaluationPage(int evaluationInfoType) {
        Tracker.Person.clickMinePage("\u5b9d\u5b9d\u6210\u957f\u6d4b\u8bc4");
        // Type 1 opens the evaluation home and type 2 opens the introduction page; any other value
        // logs the click but navigates nowhere.
        if(evaluationInfoType == 1){
            ARouterEx.Evaluation.skipToEvaluationHome(-1L).navigation(activity);
        }else if(evaluationInfoType == 2){
            ARouterEx.Evaluation.skipToEvaluateIntroduction("wode").navigation(activity);
        }
    }

    public void openSurveyPage(String questionnaireUrl) {
        Tracker.Person.clickMinePage("\u6709\u5956\u8c03\u7814");
        // The caller's URL is opened as given, with no host prefix added.
        ARouterEx.Base.skipToNormalWebPage(questionnaireUrl).navigation(activity);
    }

    public void openSettingPage() {
        Tracker.Person.clickMinePage("\u8bbe\u7f6e");
        ARouterEx.Person.skipToPersonSettingPage().navigation(activity);
    }

    public void openMessagePage() {
        Tracker.Person.clickMinePage("\u6d88\u606f");
        ARouterEx.Messages.skipToMessagesCenterActivity().navigation(activity);
    }

    public void openMathBoxIndexPage(String title) {
        Tracker.Person.clickMinePage("\u6211\u7684\u6570\u5b66\u8bfe(\u672a\u8d2d)");
        ARouterEx.Math.skipToH5ElsaRix().navigation(activity);
    }


    public void openMathBoxSelectPage(MathLevelSelectBean mathLevelSelectBean) {
        Tracker.Person.clickMinePage("\u6211\u7684\u6570\u5b66\u8bfe(\u5df2\u8d2d)");
        ARouterEx.Person.skipToMathSelectActivity(mathLevelSelectBean).navigation(activity);
    }

    public void openMathBoxGiftPage(long childId) {
        // This method and the next two share the same tracking label as the selection page, so the
        // events cannot tell these entries apart.
        Tracker.Person.clickMinePage("\u6211\u7684\u6570\u5b66\u8bfe(\u5df2\u8d2d)");
        ARouterEx.Math.skipToReceiveGif(childId).navigation(activity);
    }

    public void openMathBoxGiftPackage(long childId, long childLevel){
        Tracker.Person.clickMinePage("\u6211\u7684\u6570\u5b66\u8bfe(\u5df2\u8d2d)");
        ARouterEx.Math.skipToGetGiftPackage(childId, childLevel, false).navigation(activity);
    }

    public void openMathBoxLoadingPage(long childId){
        Tracker.Person.clickMinePage("\u6211\u7684\u6570\u5b66\u8bfe(\u5df2\u8d2d)");
        ARouterEx.Math.skipToLoading(true, childId).navigation(activity);
    }

    public void openMathGamePage(long gameId){
        // Logs no click event; the route gets a null second argument and true as its flag.
        ARouterEx.Math.skipToMathGameWeb(gameId, null, true).navigation(activity);
    }

    public void openDistPage(String url) {
        Tracker.Person.clickMinePage("\u5206\u9500\u5408\u4f19\u4eba\u5165\u53e3");
        ARouterEx.Base.skipToNormalWebPage(url).navigation(activity);
    }

    public void openAccountBindPage() {
        // Fires two events for one tap: a generic element click with page metadata, then the usual
        // mine-page click.
        Tracker.App.appElementClick(new CommonAppElementClickBean.Builder().elementName("\u3010\u5e10\u53f7\u8bbe\u7f6e/\u7ed1\u5b9a\u3011")
                .pageName("\u6211\u7684\u9875\u9762").pageTitle("\u6211\u7684"));
        Tracker.Person.clickMinePage("\u5e10\u53f7\u7ed1\u5b9a");
        ARouterEx.Person.skipToBindWxAndPhone().navigation(activity);
    }

    public void openIntegralPage() {
        Tracker.Person.clickMinePage("\u79ef\u5206\u4e2d\u5fc3\u5165\u53e3");
        ARouterEx.Person.skipToIntegralPage(AppUrlAddress.getAppHostUrl() + "integral/index").navigation(activity);
    }

    public void openMemberCenterPage(boolean blackCard) {
        // blackCard only picks which label is logged; the route below gets the same constant
        // arguments either way.
        Tracker.Person.appElementClick(blackCard ?
                        "\u9ed1\u5361\u67e5\u770b\u7279\u6743"
                        : "\u9884\u8ba1\u53ef\u7701",
                "\u6211\u7684", "\u6211\u7684\u9875\u9762");
        ARouterEx.Base.skipToBlackCardCenter("", null, null, null, null).navigation(activity);
    }

    public void openMomRadioStation() {
        // Here, and in openStudyReport, the route starts before the click is tracked, the reverse
        // of most methods.
        ARouterEx.Content.skipToNicoRadioPage().navigation(activity);
        Tracker.Person.clickMinePage("\u7cd5\u5988\u7535\u53f0");
    }

    public void openStudyReport() {
        ARouterEx.Base.skipToNormalWebPage(AppUrlAddress.getStudyReportListUrl()).navigation(activity);
        Tracker.Person.clickMinePage("\u6211\u7684\u5b66\u4e60\u62a5\u544a");
    }

    public void openShareGiftPage(String url) {
        // Like openNewUserPage, the caller's URL goes to H5LinkSkipper without using the Activity.
        Tracker.Person.clickMinePage("\u5206\u4eab\u6709\u793c");
        H5LinkSkipper.newInstance().skip(url);
    }

    public void openMyGiftCard() {
        Tracker.Person.clickMinePage("\u6211\u7684\u793c\u54c1\u5361");
        // The gift card path is appended to the host URL directly, with no separator added.
        H5LinkSkipper.newInstance().skip(AppUrlAddress.getAppHostUrl()+ "app/giftcard");
    }

}
