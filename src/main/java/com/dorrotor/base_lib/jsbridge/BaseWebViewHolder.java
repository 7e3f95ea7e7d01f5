/*
 * Handles actions that JavaScript on a web page sends to native code. The grouped listener
 * interfaces define the actions, and most handlers turn one into an ARouter navigation started
 * from the held activity. A few handlers go further: a share-poster dialog, saving a QR image and
 * opening WeChat, and finishing the page after starting a game. Several handlers have empty
 * bodies, so those actions do nothing at this level. isLearnIndexSale and isSeriesPreSale classify
 * the loaded page by substrings of h5Url.
 */
package com.dorrotor.base_lib.jsbridge;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.jsbridge.bean.EarlyCertificateBean;
import com.dorrotor.base_lib.jsbridge.bean.LearnLogShareBean;
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewJsActionListener;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.BitmapUtils;
import com.dorrotor.base_lib.widget.poster.SharePosterDialog;

public class BaseWebViewHolder extends BaseCommonWebViewHolder implements
        OnWebViewJsActionListener.Community, OnWebViewJsActionListener.Content,
        OnWebViewJsActionListener.Search, OnWebViewJsActionListener.Message,
        OnWebViewJsActionListener.Parenting, OnWebViewJsActionListener.Learn,
        OnWebViewJsActionListener.Evaluation, OnWebViewJsActionListener.MathBox
{

    public BaseWebViewHolder(FragmentActivity activity) {
        super(activity);
    }

    /**
     * The flag is forwarded unchanged to the base holder.
     */
    public BaseWebViewHolder(FragmentActivity activity, boolean isWebFixHeightWhenInit) {
        super(activity, isWebFixHeightWhenInit);
    }

    // region 社区相关
    @Override
    public void openTopicDetailPage(long id) {
        ARouterEx.Topic.skipToTopicPage(id).navigation(activity);
    }

    @Override
    public void openTopicListPage() {
        ARouterEx.Topic.skipToTopicListActivity().navigation(activity);
    }

    @Override
    public void openPostDetailPage(long articleId) {
        ARouterEx.Home.skipToArticlePage(articleId).navigation(activity);
    }

    @Override
    public void openCommunityHomePage() {
        // The string names the tab that the main home screen should select. The college and home
        // handlers pass other tab names the same way.
        ARouterEx.App.skipToMainHomeActivity("tab_community").navigation(activity);
    }
    // endregion

    // region 内容相关
    @Override
    public void openKnowledgePage(long knowledgeId, long tagId, int goodsType, int sourceType,
                                  String channelCode, int directPosition) {
        // Started for a result with request code 411, so the activity's onActivityResult sees that
        // code when the course page returns.
        ARouterEx.Content.skipToDirectionPositionCoursePage(goodsType, sourceType,
                knowledgeId, tagId, channelCode, directPosition).navigation(activity, 411);
    }

    @Override
    public void openCollegeHomePage() {
        ARouterEx.App.skipToMainHomeActivity("tab_college").navigation(activity);
    }

    @Override
    public void openBoughtCoursePage() {
        ARouterEx.Content.skipToNewPurchasedActivity().navigation(activity);
    }

    @Override
    public void openGroupBuyInfo(long courseId) {
        // The course id is sent under the extra key "groupBuyId", which the target page reads.
        ARouterEx.Content.skipToGroupBuyInfo().withLong("groupBuyId", courseId).navigation(activity);
    }
    // endregion

    // region 搜索相关
    @Override
    public void openSearchPage() {
        ARouterEx.Search.skipToSearchPage(1, null).navigation(activity);
    }
    // endregion

    // region 消息相关
    @Override
    public void openMessagePage() {
        ARouterEx.Messages.skipToMessagesCenterActivity().navigation(activity);
    }
    // endregion

    @Override
    public void openFeatureListPage() {
        ARouterEx.Parenting.skipToFeatureListPage().navigation(activity);
    }

    @Override
    public void openFeatureDetailPage(long topicCode) {
        // The long code is narrowed to int. A value above the int range wraps, so 4294967297
        // becomes 1.
        ARouterEx.Parenting.skipToFeatureDetailPage((int) topicCode).navigation(activity);
    }

    @Override
    public void openEditBabyInfoPage(BabyInfo baby) {
        // Navigation needs both the baby and its phase. If either is null, the call is ignored
        // without feedback.
        if (baby != null && baby.getPhase() != null) {
            ARouterEx.Parenting.skipToEditBabyInfoPage(baby).navigation(activity);
        }
    }

    @Override
    public void skipToSignPromotionPage() {
        ARouterEx.Learn.skipToSignPromotionActivity(2, true).navigation(activity);
    }

    @Override
    public void openRequiredParentingPage() {
        ARouterEx.Parenting.skipToParentingNeedPage().navigation(activity);
    }

    @Override
    public void openParentingKnowledgeListPage(long tagId) {
        ARouterEx.Parenting.skipToKnowledgeActivity(tagId).navigation(activity);
    }

    @Override
    public void openParentingHomePage() {
        ARouterEx.App.skipToMainHomeActivity("tab_home").navigation(activity);
    }

    @Override
    public void openLearnPreviewPage(long subjectId) {
        // Ids of zero or below are ignored, so the page cannot open a preview for an unset
        // subject.
        if (subjectId > 0) {
            ARouterEx.Learn.skipToLearnCoursePreviewActivity(subjectId).navigation(activity);
        }
    }

    @Override
    public void openLearnBeforeBuyPage(String channelCode) {
        ARouterEx.Learn.skipToYearCardH5Activity(channelCode).navigation(activity);
    }

    @Override
    public void goEarlyGame(int isTry, int isExit) {
        // The game page is started before the current activity is finished, so the navigation is
        // issued from a still-live activity. Only isExit == 1 closes the web page. Any other value
        // keeps it open.
        ARouterEx.Learn.skipToLearnHomeGame(isTry).navigation(activity);
        if (isExit == 1) {
            try {
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This handler and the others with empty bodies below accept the page's call and do nothing.
     */
    @Override
    public void openLearnCourDetail(long subjectId, long courseId) {

    }

    @Override
    public void openLearnLogShare(LearnLogShareBean learnLogShareBean) {

    }

    @Override
    public void refreshMonth(int monthAgeType) {

    }

    @Override
    public void operateAddressFloat(boolean isShow, int monthAgeType) {

    }

    @Override
    public void checkPushOpen(String callBack) {

    }

    @Override
    public void exitFromCertOrFirst(String exampleInfo) {

    }

    @Override
    public void showLearnCertification(String certificationCode, long courseId) {

    }

    @Override
    public void openInvitePage(String key) {

    }

    @Override
    public void postWXShareNew(String queue, String img, String url, String title) {

    }

    @Override
    public void openLearnCertificatePage(EarlyCertificateBean certificatebean) {

    }

    @Override
    public void openAddtoPayPage() {

    }

    public boolean isLearnIndexSale(){
        // Both substrings must be present. For example, ".../education/zaojiaoindex?view=before"
        // gives true, and ".../education/zaojiaoindex" alone gives false. A null URL gives false.
        return this.h5Url != null && this.h5Url.contains("/education/zaojiaoindex") && this.h5Url.contains("view=before");
    }

    public boolean isSeriesPreSale(){
        // Plain substring match, so the fragment can appear anywhere in the URL, including the
        // query.
        return this.h5Url != null && this.h5Url.contains("alneFen/presale");
    }

    @Override
    public void changeMaskState(boolean isShow, String bgColor, double opacity) {
    }

    @Override
    public void gameGetMusicStatus() {

    }

    @Override
    public void operateSubPopup(boolean isSubPopupFlag) {

    }

    @Override
    public void showShare(int mPreviewType) {

    }

    @Override
    public void openLearnHomePage(Integer currentTab, Integer isPayTab) {
        // isPayTab is unboxed for the comparison, so a null value throws NullPointerException.
        // currentTab is passed through as is, null included.
        ARouterEx.Learn.skipToLearnHomeActivityFinal(currentTab, isPayTab == 1).navigation(activity);
    }

    @Override
    public void socialSign(int socialType, long socialActivityId, String socialActivityName, long socialActivityTopic) {

    }

    @Override
    public void openLearnDetailPage(long subjectId, long seriesId, int status) {
        // Both ids must be positive, or the call is dropped.
        if (subjectId > 0 && seriesId > 0) {
            ARouterEx.Learn.skipToLearnCourseDetail(subjectId, seriesId).navigation(activity);
        }
    }

    @Override
    public void introClick() {

    }

    @Override
    public void openGamCourseSharePoster(String codeUrl, String baseImage) {
        // The poster is not shown until the user has agreed to the privacy terms, and the call
        // returns silently before that.
        if (!BaseApplication.get().isPrivacyAgreed) {
            return;
        }
        // The dialog gets the background image URL and the text encoded in the QR code. It is
        // shown only if it is not already on screen.
        SharePosterDialog dialog = new SharePosterDialog.Builder(getViewContext())
                .setImageUrl(baseImage)
                .setQrContent(codeUrl)
                .build();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void openSocialActivityList() {
        ARouterEx.Learn.skipToSocialActivityList().navigation(activity);
    }

    @Override
    public void shareQrToWechat(String codeImgUrl) {
        // Glide.with throws when given a destroyed activity, so the request is skipped if the page
        // has already closed.
        if (ActivityUtils.isDestroy(activity)){
            return;
        }
        // Loads the image asynchronously as a bitmap. The callback runs later, on the main thread.
        Glide.with(activity)
                .asBitmap()
                .load(codeImgUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // WeChat is opened only after the image is saved to the gallery, so the
                        // user can pick it there. If saving fails, nothing else happens.
                        boolean isSaveSuccess = BitmapUtils.saveImageToGallery(activity, bitmap);
                        if (isSaveSuccess){
                            AppUtils.openWeChat(activity);
                        }
                    }
                    // The bitmap is not kept after onResourceReady, so there is no reference to
                    // release when Glide clears the load.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    @Override
    public void openCourseDetail(long seriesId) {
        ARouterEx.Learn.skipToLearnCourseCombine(seriesId).navigation(activity);
    }

    @Override
    public void openEvaluationHome(long userBabyId) {
        ARouterEx.Evaluation.skipToEvaluationReportResult(userBabyId, true).navigation(activity);
    }

    @Override
    public void openMathLoading(long mathCourseId, long mathCourseNodeId, long mathCourseTopicId, boolean isPay) {
        // The loading route is built from isPay and mathCourseId alone.
        ARouterEx.Math.skipToLoading(isPay, mathCourseId).navigation(activity);
    }

    @Override
    public void openMathDetail(long mathCourseId, String channelCode) {
        // channelCode is attached under the extra key "channelCode". The game-detail handler below
        // does the same.
        ARouterEx.Math.skipToMathCourseDetailActivity(mathCourseId).withString("channelCode", channelCode).navigation(activity);
    }

    @Override
    public void openMathGameDetail(long mathCourseId, String channelCode) {
        ARouterEx.Math.skipToMathGameDetailActivity(mathCourseId).withString("channelCode", channelCode).navigation(activity);
    }

    @Override
    public void resetMathGameToken() {

    }
}
