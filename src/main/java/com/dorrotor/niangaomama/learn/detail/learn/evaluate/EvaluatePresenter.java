/*
 * Drives the evaluation course screen. startIntent reads the course and baby ids and starts the
 * model's load chain, and model callbacks such as showLoadingView, setTabIndex, updateFavorite,
 * showSignSuccess, setCoverUrl, showTabMessage and onCouponClaimed draw the results on
 * PelroRiaView. User actions (retry, related-course taps, sharing, opening a post) become model
 * requests or LearnRouter and PostRouter navigation. Model results can arrive at any time after
 * their request, so several of these callbacks return early when active is false.
 */
package com.dorrotor.niangaomama.learn.detail.learn.evaluate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.net.res.learn.SignLogBean;
import com.dorrotor.base_lib.service.post.PostReleaseParams;
import com.dorrotor.base_lib.tracker.bean.common.CommonLearnSignBean;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.PostRouter;
import com.dorrotor.niangaomama.learn.detail.learn.bean.CourseDorveNixFreeBean;
import com.dorrotor.niangaomama.learn.detail.learn.bean.CourseRelativeItemBean;
import com.ralvavan.niangaomama.R;

import app.config.ApiUrls;

import event.CommentEvent;
import event.LikeStatusEvent;

import java.util.List;

import learn.detail.CourseDetailView;
import learn.detail.PelroRiaView;
import learn.detail.CourseDetailHolder;

import app.stats.Counter;

import app.exposure2.Tracker;

import app.data.DataBundle;

import media.glide.ImageLoader;

import timeline.WebPageData;

/**
 * Binds PelroRiaView to EvaluateLearnModel. The model calls back into this object and casts it
 * back to EvaluatePresenter. Once onDestroy clears active, model callbacks stop touching the view.
 */
public class EvaluatePresenter implements CourseDetailView {
    /**
     * Set to false by onDestroy. setProgressPercent, showSignSuccess, setTabIndex, updateFavorite,
     * setCoverUrl, bindPresenterCallback, showTabMessage, onCouponClaimed and the view part of
     * showLoadingView check it before using the view.
     */
    public boolean active = true;
    public final Context context;
    public final PelroRiaView view;
    public final EvaluateLearnModel model;
    public final boolean isFree = false;

    public EvaluatePresenter(Context context, PelroRiaView view) {
        this.context = context;
        this.view = view;
        model = new EvaluateLearnModel(this);
    }

    @Override
    public void onPlayStarted() {

    }

    @Override
    public void setProgressPercent(int motherhoodPercent) {
        if (!active) {
            return;
        }
        // Value 1 waits for the course detail (model.isReady) before showing the bottom action,
        // and any other value shows it at once. VIP users get the sign icon and text, presale
        // users the lock icon and unlock text; the visibility argument is View.GONE in every case.
        switch (motherhoodPercent) {
            case 1:
                if (model.isReady()) {
                    if (model.isVip()) {
                        view.showProgressText(View.GONE, R.drawable.learn_course_sign_icon, getSignText());
                    } else {
                        view.showProgressText(View.GONE, R.drawable.learn_lock, getUnlockText());
                    }
                }
                break;
            default:
                if (model.isVip()) {
                    view.showProgressText(View.GONE, R.drawable.learn_course_sign_icon, getSignText());
                } else {
                    view.showProgressText(View.GONE, R.drawable.learn_lock, getUnlockText());
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        active = false;
    }

    @Override
    public void showSignSuccess() {
        if (!active) {
            return;
        }
        view.showTitle((model.getSubtitle()));
    }

    @Override
    public void bindPlayer(Counter counter) {

    }

    @Override
    public void onPlayStopped() {
        // model.getTabIndex() always returns 0, so this shows page index 0.
        view.showPageIndex(model.getTabIndex());
    }

    @Override
    public void refreshBuyState() {
        view.showPageIndex(model.getTabIndex());
    }

    @Override
    public void setTabIndex(int tabIndex) {
        if (!active) {
            return;
        }
        // Receives the server's total sign-log count from refreshSignState.
        view.showPageIndex(tabIndex);
    }

    @Override
    public void showPlayer() {

    }

    @Override
    public void hidePlayer() {

    }

    @Override
    public void showBuyDialog(LikeStatusEvent event) {
        final long courseId = event.getCourseId();
        final boolean isVip = event.isVip();
        model.markLessonRead(courseId, isVip);
    }

    @Override
    public void showPayResult(CommentEvent event) {
        final long orderId = event.getOrderId();
        final boolean hasPaid = event.isPaid();
        final boolean hasPresale = event.isPresale();
        // Paid takes precedence over presale; an event that is neither changes nothing.
        if (hasPaid) {
            model.setFavorite(true, orderId);
        } else if (hasPresale) {
            model.setFavorite(false, orderId);
        }
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public boolean isTrialMode() {
        // True when the user is not in presale.
        return model.isVip();
    }

    @Override
    public void onRetry() {
        // Users not in presale publish a post for the current subject and course; presale users
        // are sent to payment confirmation.
        if (model.isVip()) {
            postRelease();
        } else {
            LearnRouter.buildPaymentConfirmation("").navigation(view.getContext2());
        }
    }

    @Override
    public void onLessonUnlocked(int courseStatus, long lessonId) {
        // The related-course list is rebuilt from the course detail on each call, so it is empty
        // until the detail loads.
        List<CourseRelativeItemBean> list = model.getRelatedCourses();
        //判断相关课程是否为空
        if (CollectionUtils.sizeOf(list) < 1) {
            return;
        }
        for (CourseRelativeItemBean courseRelativeItemBean : list) {
            // lessonId is compared with the related course ids; the loop does not stop at the
            // first match.
            if (courseRelativeItemBean.getCourseId() == lessonId) {
                if (courseRelativeItemBean.isContainVideo()) {
                    // Video courses go through the play-authority request, whose success navigates
                    // through onCouponClaimed; other courses open their detail page directly.
                    model.loadLesson(lessonId);
                } else {
                    LearnRouter.buildCourseDetailWithCourse(model.getLessonId(), lessonId).navigation(view.getContext2());
                }
            }
        }
    }

    @Override
    public void onCouponClaimed(long lessonId) {
        if (active) {
            LearnRouter.buildCourseDetailWithCourse(model.getLessonId(), lessonId).navigation(view.getContext2());
        }
    }

    @Override
    public void showSharePoster() {
        // Triggers sign-log load-more, which only shows a finished toast once every counted log is
        // loaded.
        model.showLoading();
    }

    @Override
    public void reportShare(long lessonId, long lastVideoId, String subjectName, String lessonCoverUrl) {
        // The model's getLessonProgress returns 0, so the label always takes the day form, with
        // day 0.
        long progress = model.getLessonProgress(lessonId);
        String dayLabel = progress >= 0
                ? ("年糕妈妈早教｜我陪孩子边玩边学的第" + progress + "天")
                : "年糕妈妈早教";
        // The share link is the API base URL, then app/postshare/, then the lesson id; lesson 42
        // gives the base followed by "app/postshare/42".
        String url = ApiUrls.baseUrl() + "app/postshare/" + lessonId;
        shareWithImage(lessonId, lastVideoId, dayLabel, subjectName, url, lessonCoverUrl);
    }

    @Override
    public void openPlayer(Activity activity, int type) {
        LearnRouter.buildActivityList().navigation(view.getContext2());
    }

    @Override
    public void reportPurchase(long postId, long authorId, String title, String content, String imageUrl) {
        // 作者本人查看时使用不同的来源类型
        PostRouter.buildPostDetail(title, content, imageUrl, postId, authorId, UserPrefs.getUserId() == authorId ? 21 : 4)
                .navigation(view.getContext2());
    }

    public final void shareWithImage(final long lessonId, final long lastVideoId, final String dayProgressStr, final String subjectName, final String shareUrl, final String coverUrl) {
        new CommonLearnSignBean.Builder()
                .action("打卡_分享")
                .fromType("早教课程详情页_已购")
                .extra("分享的记录id = " + lessonId + " 作者id = " + lastVideoId);
        // Loads the cover as a 200 by 200 bitmap through Glide. The share card is shown only once
        // the bitmap is ready, so a failed load shows nothing.
        ImageLoader.with(context).asBitmap()
                .load(coverUrl)
                .into(new CustomTarget<Bitmap>(200, 200) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                        view.showShareCard(lessonId, lastVideoId, dayProgressStr, subjectName, shareUrl, coverUrl, resource);
                    }

                    // This target keeps no bitmap, so there is nothing to release when Glide
                    // clears it.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    @Override
    public void updateFavorite(boolean isFavorite, int totalNumber) {
        if (!active) {
            return;
        }
        // Shows the sign-log count; the isFavorite flag is not used.
        view.showPageIndex(totalNumber);
    }

    @Override
    public List<SignLogBean> getSignLogs() {
        return model.getSignLogs();
    }

    @Override
    public List<CourseRelativeItemBean> getRelatedCourses() {
        return model.getRelatedCourses();
    }

    public void refreshCourse(boolean isFree) {
        // Resets the favorite state and the play button, shows the loading view unless isFree,
        // then fetches the course detail. The model calls this after each presale check.
        view.setFavoriteChecked(false);
        view.setPlayButtonVisible(false);
        view.setLoadingVisible(!isFree);
        model.showEmptyView();
    }

    @Override
    public void startIntent(Intent intent) {
        if (intent != null) {
            // -1 marks a missing extra; both ids are required, otherwise the screen closes with a
            // toast.
            long courseId = intent.getLongExtra("courseId", -1);
            long babyId = intent.getLongExtra("babyId", -1);
            if (courseId != -1 && babyId != -1) {
                //获取课程id
                model.selectLesson(courseId);
                // The ids are stored before checkPresaleState because its success leads to the
                // course detail request, which reads them.
                model.setBabyId(babyId);
                view.setLoadingVisible(true);
                //开始查询当前的用户状态
                model.checkPresaleState();
            } else {
                ToastUtils2.showDefaultToast("缺少必要的参数，关闭界面");
                view.close();
            }
        }
    }

    @Override
    public void updateStudyRecord(long courseId, long lessonId, int processDuration, boolean isFinished) {
        model.saveProgress(courseId, lessonId, processDuration, isFinished);
    }

    @Override
    public void setCoverUrl(String coverUrl) {
        if (!active) {
            return;
        }
        // Acts as the failure handler for the course detail: the argument is the error text, shown
        // as a toast before the screen closes.
        view.setStep(-1);
        ToastUtils2.showDefaultToast(coverUrl);
        view.close();
    }

    @Override
    public void bindPresenterCallback(DataBundle bundle) {
        if (!this.active) {
            return;
        }
        String name = bundle.getName();
        // After a payment success broadcast, the presale state is checked again, and that check
        // reloads the whole course page.
        if (name.equals("com.ngmm.action_learn_pay_sucess")) {
            model.checkPresaleState();
        }
    }

    @Override
    public void showTabMessage(final int code, final String message) {
        // Code 13751001 shows the empty view; any other server code shows its message.
        if (code == 13751001) {
            if (!active) {
                return;
            }
            view.showEmptyView();
        } else {
            if (!active) {
                return;
            }
            view.showError(message);
        }
    }

    @Override
    public void showToast(String message) {
        // The message is not displayed; this only disables swipe.
        view.setSwipeEnabled(false);
    }

    @Override
    public void showLoadingView() {
        //显示整个界面加载
        if (active) {
            // Fills the page from the loaded detail: the course name goes to showError and the
            // dialog, and the detail text to showToastMessage.
            view.setStep(1);
            view.showError(model.getCoverUrl());
            view.showToastMessage(model.getThumbnailUrl());
            // The model stores the detail before calling this, which is why getCourseDetail() is
            // read directly here.
            view.showDialog(model.getCoverUrl(), model.getCourseDetail().getFrontCover(), model.isDownloaded());
            //判断课程是否包含视频
            if (model.isDownloaded()) {
                //视频课程
                model.onSignIn();
                // Course data is shown only for video courses, after the evaluation play request
                // has been started.
                CourseDetailHolder courseDetailHolder = new CourseDetailHolder();
                courseDetailHolder.setCourseDetail(model.getCourseDetail());
                view.showCourseData(courseDetailHolder);
            }
            view.setFavoriteChecked(false);
            //显示购买底部悬浮窗
            view.setRefreshing(!model.isVip());
            //显示相关课程
            if (CollectionUtils.sizeOf(model.getRelatedCourses()) >= 1) {
                // The related-course tab is visible only when at least one related course exists.
                view.setSelectedTab(View.VISIBLE);
            } else {
                view.setSelectedTab(View.GONE);
            }
        }
        // Runs even when inactive because it sits outside the active check; it requests the next
        // sign-log page, which is page 1 on the first load.
        model.refreshPage();
    }

    @Override
    public boolean isSignedIn() {
        return false;
    }

    @Override
    public void showWebPage(WebPageData event) {
        // Refreshes only the newest sign log instead of the whole list.
        model.refreshSignState();
    }

    @Override
    public void hideLoadingView() {

    }

    public final String getUnlockText() {
        return context.getString(R.string.learn_course_learn_bottom_operate_unlock);
    }

    public final String getSignText() {
        return context.getString(R.string.learn_course_learn_bottom_operate_sign);
    }

    @Override
    public void dismissDialog() {
        // The model calls this after a load-more page has been appended; it only disables swipe.
        view.setSwipeEnabled(false);
    }

    @Override
    public long getCourseId() {
        return 0;
    }

    @Override
    public void hideSignDialog() {
        // Records an unlock with source 4 and the evaluation label.
        Tracker.EarlyEducationTracker.trackUnlockCourseWithSource(4, "评测");
    }

    @Override
    public CourseDorveNixFreeBean getShareInfo() {
        return null;
    }

    public final void postRelease() {
        // Publishes with biz type 2, the detail's subjectId (-1 if no detail is loaded) and the
        // current course id.
        new PostReleaseParams.Builder()
                .bizType(2)
                .subjectId(model.getLessonId())
                .courseId(model.getCourseId())
                .build()
                .post();
    }
}
