/*
 * Turns calls from a web page's bridge callbacks into in-app screen changes, started from the
 * activity field inherited from the base holder. Many callbacks build a route postcard with a
 * router helper, sometimes add an extra, and call navigation on that activity; a few check ids or
 * flags first and skip navigating. onTag downloads an image, saves it to the gallery and then
 * opens another app, and onRename shows a poster dialog built from a QR text and an image. Two
 * query methods test the page URL held by the base holder for fixed fragments.
 */
package com.dorrotor.base_lib.jsbridge;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.jsbridge.bean.EarlyCertificateBean;
import com.dorrotor.base_lib.jsbridge.bean.LearnLogShareBean;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.ImageUtils;
import com.dorrotor.base_lib.utils.MathRouter;
import com.dorrotor.base_lib.utils.MessageRouter;
import com.dorrotor.base_lib.utils.ParentingRouter;
import com.dorrotor.base_lib.utils.RouteNavigator;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.EvaluationRouter;
import com.dorrotor.base_lib.utils.ItemRouter;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.SearchRouter;
import com.dorrotor.base_lib.utils.TopicRouter;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.poster.SharePosterDialog;

import app.jsbridge2.CommentCallback;
import app.jsbridge2.CourseCallback;
import app.jsbridge2.LessonCallback;
import app.jsbridge2.ShareCallback;
import app.jsbridge2.RecordCallback;
import app.jsbridge2.RefreshCallback;
import app.jsbridge2.AuthCallback;
import app.jsbridge2.BabyCallback;

import media.glide.ImageLoader;

/**
 * Both constructors hand all their arguments to the base holder; this class declares no fields, so
 * its page state is the inherited activity, h5Url and getViewContext().
 */
public class JsNavigationBridge extends BaseCommonWebViewHolder
        implements RecordCallback, ShareCallback, CommentCallback, CourseCallback,
        RefreshCallback, AuthCallback, BabyCallback, LessonCallback {

    public JsNavigationBridge(FragmentActivity activity) {
        super(activity);
    }

    public JsNavigationBridge(FragmentActivity activity, boolean flx) {
        super(activity, flx);
    }

    /**
     * The Integer activityIndex is unboxed for the comparison with 1, so it must not be null;
     * tabIndex is passed on unchanged.
     */
    @Override
    public void onCompare(Integer tabIndex, Integer activityIndex) {
        // Only an activityIndex of exactly 1 passes true. Any other value, such as 0 or 2, passes false.
        LearnRouter.buildHomeTransitFromOffline(tabIndex, activityIndex == 1).navigation(activity);
    }

    @Override
    public void onSubmit(long certificateId, long nonce, int stars, int puzzleMode, String comment, int showDialog) {
        // Passing the activity and 411 starts the route for a result, so the outcome returns to
        // that activity's onActivityResult with request code 411; the six arguments are handed on
        // in a different order than they arrive.
        RouterPostcards.navigateKnowledgeByTypeWithPosition(stars, puzzleMode, certificateId, nonce, comment, showDialog).navigation(activity, 411);
    }

    @Override
    public void onShareLog(LearnLogShareBean resultDTO) {

    }

    @Override
    public void onBack() {

    }

    @Override
    public void onNote(String babyName, long familyCount) {

    }

    @Override
    public void onCertificate(EarlyCertificateBean certificateBean) {

    }

    @Override
    public void onSkip() {
        LearnRouter.buildSignPromotion(2, true).navigation(activity);
    }

    @Override
    public void onRange(int upper, int lower) {
        // The new screen is started before this one is finished, so the launch still comes from a
        // live activity; for example onRange(3, 1) opens the game for 3 and closes the page, while
        // onRange(3, 0) keeps it open. A failure in finish is logged through NLog and not
        // rethrown.
        LearnRouter.buildHomeGame(upper).navigation(activity);
        if (lower == 1) {
            try {
                activity.finish();
            } catch (Exception e) {
                NLog.e(e);
            }
        }
    }

    @Override
    public void onEmpty() {
        // The main home opens on a tab picked by a string key; onClose and onFetch use the same
        // route with other keys, so a renamed tab key must be changed in each of them.
        RouteNavigator.buildMainHomeForTab("tab_college").navigation(activity);
    }

    @Override
    public void onQuery(long id) {
        EvaluationRouter.buildReportResult(id, true).navigation(activity);
    }

    @Override
    public void onSelect(long id) {
        ItemRouter.articleDetailPostcard(id).navigation(activity);
    }

    @Override
    public void onSendTo(int type, long courseId, String title, long topicId) {

    }

    @Override
    public void onToggleMode(boolean open, int physicalMonth) {

    }

    @Override
    public void onClose() {
        RouteNavigator.buildMainHomeForTab("tab_community").navigation(activity);
    }

    @Override
    public void onTag(String url) {
        // Returns before any load when the activity is already destroyed, since both the load and
        // the later save use it.
        if (ActivityStackUtils.isActivityDestroyed(activity)) {
            return;
        }

        ImageLoader.with(activity).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The other app opens only when the gallery save reports success; a failed save
                // leaves the user on the page with no message.
                if (ImageUtils.saveBitmapToGallery(activity, resource)) {
                    AppUtils.openWeChat(activity);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void onIndexChanged(int index) {

    }

    @Override
    public void onPosterShare(String imageUrl, String title, String link, String desc) {

    }

    @Override
    public void onEdit() {
        ParentingRouter.themeListRoute().navigation(activity);
    }

    @Override
    public void onAutoPlay(boolean autoPlay) {

    }

    @Override
    public void onProgressUpdate(long subjectId, long courseId, int isBuy) {
        // Both ids must be above zero; a zero or negative id from the page means no navigation at
        // all.
        if (subjectId > 0 && courseId > 0) {
            LearnRouter.buildCourseDetailWithCourse(subjectId, courseId).navigation(activity);
        }
    }

    @Override
    public void onQueryText(String key) {

    }

    @Override
    public void onOpen() {
        TopicRouter.buildTopicListRoute().navigation(activity);
    }

    @Override
    public void onRemoveBaby(long themeId) {
        // The cast keeps only the low 32 bits of themeId.
        ParentingRouter.themeDetailRoute((int) themeId).navigation(activity);
    }

    @Override
    public void onAuthSuccess() {
        MessageRouter.buildCenterPostcard().navigation(activity);
    }

    @Override
    public void onRemove(long topicId) {
        TopicRouter.buildTopicDetailRoute(topicId).navigation(activity);
    }

    @Override
    public void onAuthFailed(String reason) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onFilter(String filter) {
        LearnRouter.buildPaymentConfirmation(filter).navigation(activity);
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onLoadBabies() {

    }

    @Override
    public void onSchedule(long courseId, long courseNodeId, long topicId, boolean fromMathboxReceive) {
        MathRouter.buildLoadingPostcard(fromMathboxReceive, courseId).navigation(activity);
    }

    @Override
    public void onFetch() {
        RouteNavigator.buildMainHomeForTab("tab_home").navigation(activity);
    }

    @Override
    public void onStop() {
        RouterPostcards.navigateNewPurHome().navigation(activity);
    }

    @Override
    public void onLoad(long groupBuyId) {
        // The id travels as a long extra under the key groupBuyId, so the target screen must read
        // it with that exact key.
        RouterPostcards.navigateGroupBuyInfo().withLong("groupBuyId", groupBuyId).navigation(activity);
    }

    @Override
    public void onSelectBaby(long babyId) {
        ParentingRouter.knowledgeListRoute(babyId).navigation(activity);
    }


    @Override
    public void onFinish() {
        ParentingRouter.needRoute().navigation(activity);
    }

    @Override
    public void onSave(long courseId, String channelCode) {
        MathRouter.buildCourseDetailPostcard(courseId).withString("channelCode", channelCode).navigation(activity);
    }

    @Override
    public void onCopy(String text) {

    }

    @Override
    public void onPrepare() {
        SearchRouter.searchInitial(1, null).navigation(activity);
    }

    @Override
    public void onMark(long courseId) {
        LearnRouter.buildCourseDetail(courseId).navigation(activity);
    }

    @Override
    public void onDelete(long id) {
        // A zero or negative id opens nothing.
        if (id > 0) {
            LearnRouter.buildCoursePreview(id).navigation(activity);
        }
    }

    @Override
    public void onViewAll() {
        LearnRouter.buildSocialActivityList().navigation(activity);
    }

    @Override
    public void onRate(int score) {

    }

    /**
     * Plain substring test: a null URL gives false, and the fragment may sit anywhere, so a URL
     * carrying alneFen/presale in its query string also matches.
     */
    public boolean isPresaleCourse() {
        return h5Url != null && h5Url.contains("alneFen/presale");
    }

    /**
     * Both fragments must be present; for example a URL ending in
     * /education/zaojiaoindex?view=before gives true, while the same path with view=after gives
     * false.
     */
    public boolean isEarlyEducationPage() {
        return h5Url != null && h5Url.contains("/education/zaojiaoindex")
                && h5Url.contains("view=before");
    }

    @Override
    public void onRename(String codeUrl, String baseImage) {
        // The poster dialog only appears with privacy consent. Without it this returns here.
        if (!BaseApplication.getInstance().isPrivacyAgreed) {
            return;
        }
        // A new dialog is built on each call, on getViewContext() rather than the activity, with
        // baseImage as the picture and codeUrl as the QR content.
        Dialog posterDialog = new SharePosterDialog.Builder(getViewContext())
                .setImageUrl(baseImage)
                .setQrContent(codeUrl)
                .build();
        if (!posterDialog.isShowing()) {
            posterDialog.show();
        }
    }

    @Override
    public void onFollow(long courseId, String channelCode) {
        MathRouter.buildMathGamePostcard(courseId).withString("channelCode", channelCode).navigation(activity);
    }

    /**
     * 监听年龄切换
     */
    @Override
    public void onBabyUpdate(BabyInfo babyInfo) {
        // A missing baby or a missing phase returns before any route is built, so babyChannelRoute
        // always gets an info that has a phase.
        if(null==babyInfo||null==babyInfo.getPhase()) return;
        //跳转到通栏页面
        Postcard postcard=ParentingRouter.babyChannelRoute(babyInfo);
        postcard.navigation(activity);
    }

    @Override
    public void onTimeRange(long subjectId,long courseId) {

    }
}
