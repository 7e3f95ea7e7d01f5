/*
 * Drives the detail screen for a bought course, sitting between a PelroRiaView and a
 * BoughtLearnModel that the constructor builds with the presenter as its callback. The model holds
 * the course state and calls the CourseDetailView methods here. Those methods read that state
 * (VIP, downloaded, playing, related courses) and pass it on to the view, to trackers and to
 * routers. The public isAvailable flag starts true and onDestroy clears it; many callbacks check
 * it so that late results do not touch a finished screen. Network work (rate check, banner) runs
 * through RxJava with RxHelper.observableIO, and a share card waits for a Glide bitmap before it
 * reaches the view.
 */
package com.dorrotor.niangaomama.learn.detail.learn.bought;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.data.DataBundle;

import app.ServiceManager;

import app.config.ApiUrls;

import app.rate.RateRequests;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.EducationCommonSettingReq;
import com.dorrotor.base_lib.net.req.vote.RateReq;
import com.dorrotor.base_lib.net.res.learn.CourseDetailResponse;
import com.dorrotor.base_lib.net.res.learn.EarlyLeanBannerBean;
import com.dorrotor.base_lib.net.res.learn.SignLogBean;
import com.dorrotor.base_lib.net.res.vote.RateRes;
import com.dorrotor.base_lib.service.post.PostReleaseParams;
import com.dorrotor.base_lib.tracker.bean.common.CommonLearnSignBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.PostRouter;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.niangaomama.learn.detail.learn.bean.CourseDorveNixFreeBean;
import com.dorrotor.niangaomama.learn.detail.learn.bean.CourseRelativeItemBean;
import com.ralvavan.niangaomama.R;

import event.CommentEvent;
import event.LikeStatusEvent;

import media.glide.ImageLoader;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import learn.detail.CourseDetailHolder;
import learn.detail.CourseDetailView;
import learn.detail.CourseLearnView;
import learn.detail.PelroRiaView;

import app.stats.Counter;

import timeline.WebPageData;

import app.exposure2.Tracker;

public class BoughtLearnPresenter implements CourseDetailView {
    public final PelroRiaView view;
    public final CourseLearnView model;

    /**
     * Set to false in onDestroy; the guarded callbacks below skip all view work once it is false.
     */
    public boolean isAvailable = true;
    /**
     * Becomes true in showLoadingView when model.isVip() and model.isDownloaded() both hold; this
     * class never sets it back to false, and isSignedIn returns it.
     */
    public boolean signedIn = false;

    public BoughtLearnPresenter(PelroRiaView view) {
        this.view = view;
        // view must be assigned before this line because getView() supplies the context; with the
        // two lines swapped, getView() would still be null and the call would throw.
        this.model = new BoughtLearnModel(getView().getContext2(), this);
    }

    @Override
    public boolean isTrialMode() {
        return model.isVip();
    }

    @Override
    public void showWebPage(WebPageData event) {
        model.refreshSignState();
    }

    @Override
    public long getCourseId() {
        return model.getCourseId();
    }

    /**
     * The main refresh once course data is in. While available, it sets the header, cover, dialog,
     * banner, related-course tab and bottom button from the model's VIP and downloaded flags.
     * Tracking and model.refreshPage() run even after destroy.
     */
    @Override
    public void showLoadingView() {
        if (isAvailable) {
            getView().setStep(1);
            getView().showError(model.getCoverUrl());
            getView().showToastMessage(model.getThumbnailUrl());

            getView().showDialog(model.getCoverUrl(), model.getCourseDetail().getFrontCover(), model.isDownloaded());
            // Only downloaded non-VIP courses get the share dialog; downloaded VIP courses instead
            // call onSignIn and show the course data.
            if (model.isDownloaded() && !model.isVip()) {
                model.showShareDialog();
            }
            if (model.isDownloaded()) {
                if (model.isVip()) {
                    model.onSignIn();

                    CourseDetailHolder detailHolder = new CourseDetailHolder();
                    detailHolder.setCourseDetail(model.getCourseDetail());
                    getView().showCourseData(detailHolder);
                }
            }
            if (!model.isVip()) {
                loadBanner();
            }
            // Fewer than one related course, such as an empty list, hides the tab; one or more
            // shows it.
            if (CollectionUtils.sizeOf(model.getRelatedCourses()) < 1) {
                getView().setSelectedTab(View.GONE);
            } else {
                getView().setSelectedTab(View.VISIBLE);
            }

            if (model.isVip() && model.isDownloaded()) {
                signedIn = true;
            }
            // VIP hides the progress text, uses the sign icon and puts the button in sign mode;
            // otherwise the text is visible with the lock icon and unlock text.
            if (model.isVip()) {
                getView().showProgressText(View.GONE, R.drawable.learn_course_sign_icon, getSignText());
                updateBottomButton(true);
            } else {
                getView().showProgressText(View.VISIBLE, R.drawable.base_lock_course, getUnlockText());
                updateBottomButton(false);
            }
            // Both run after signedIn is set, and both act only for VIP downloaded courses;
            // showSignGuide also depends on the first-enter preference.
            handleSignedIn();
            showSignGuide();
        }
        // Sits outside the isAvailable check, so it is tracked even after onDestroy.
        Tracker.EarlyEducationTracker.trackViewDetailCourse(
                String.valueOf(model.getCourseId()), getCourseTypeText(), model.getCoverUrl(),
                getPhaseText(), getCourseTypeLabel());
        model.refreshPage();
    }

    @Override
    public List<SignLogBean> getSignLogs() {
        return model.getSignLogs();
    }

    /**
     * Submits the rate request through RateRequests and also sends it to the theme service; the
     * server reply decides whether the bottom bar appears.
     */
    @Override
    public void hideLoadingView() {
        RateReq rateReq = RateRequests.createRateRequest(model.getCourseId(), model.getCoverUrl());
        RateRequests.submitRate(rateReq);
        ServiceManager.getInstance().getThemeService().requestRate(rateReq)
                .compose(RxHelper.observableIO()).subscribe(new HttpRxObserver<RateRes>(getView().getContext2(), this + "ReviewUtil.createPelroRiaLikeReq rate") {

            @Override
            public void onFail(Throwable e) {
                NLog.e(e);
            }

            @Override
            public void onValue(RateRes rateRes) {
                boolean visible = false;
                // The bar shows only when the reply flags app-store rating with 1 and RateRequests
                // reports expiry; the current time is then recorded for the next expiry check. Any
                // other reply hides the bar.
                if (rateRes.getContainAppStoreRate() == 1 && RateRequests.isRateExpired()) {
                    visible = true;
                    RateRequests.markRateTime(System.currentTimeMillis());
                }
                getView().setBottomBarVisible(visible);
            }
        });
    }

    @Override
    public CourseDorveNixFreeBean getShareInfo() {
        return model.getShareInfo();
    }


    @Override
    public void hidePlayer() {

    }

    @Override
    public void showToast(String message) {
        getView().setSwipeEnabled(false);
    }


    @Override
    public void showPlayer() {
        PostcardRouter.buildFeedbackRoute(model.getCourseId(), 1, 3, model.getCoverUrl())
                .navigation(ActivityStackUtils.getTopActivity());
    }

    @Override
    public void onPlayStarted() {

    }


    @Override
    public void onPlayStopped() {
        getView().showPageIndex(model.getTabIndex());
    }

    /**
     * Percent 1 refreshes the sign or unlock state only if model.isReady(). Any other value keeps
     * the text hidden and forces non-sign mode. Example: percent 0 on a VIP course gives hidden
     * text with the sign icon and updateBottomButton(false).
     */
    @Override
    public void setProgressPercent(int percent) {
        if (isAvailable) {
            if (percent == 1) {
                if (model.isReady()) {
                    if (model.isVip()) {
                        getView().showProgressText(View.GONE, R.drawable.learn_course_sign_icon, getSignText());
                        updateBottomButton(true);
                    } else {
                        getView().showProgressText(View.VISIBLE, R.drawable.base_lock_course, getUnlockText());
                        updateBottomButton(false);
                    }
                }
            } else {
                if (model.isVip()) {
                    getView().showProgressText(View.GONE, R.drawable.learn_course_sign_icon, getSignText());
                } else {
                    getView().showProgressText(View.GONE, R.drawable.base_lock_course, getUnlockText());
                }
                updateBottomButton(false);
            }
        }
    }

    @Override
    public void showSignSuccess() {
        if (isAvailable) {
            getView().showTitle(model.getSubtitle());
        }
    }

    @Override
    public void hideSignDialog() {
        // Tracks unlock source 4, unlike the source 3 used in onRetry.
        Tracker.EarlyEducationTracker.trackUnlockCourse(4);
    }

    @Override
    public void showNetworkError() {
        // Read before the isAvailable check. A model that is not playing gets a no-permission
        // toast; a playing one shows the course data and then signs in.
        boolean playable = model.isPlaying();
        if (isAvailable) {
            if (!playable) {
                ToastUtils2.showDefaultToast(getView().getContext2().getString(R.string.learn_course_audition_no_permission));
            } else {
                CourseDetailHolder detailHolder = new CourseDetailHolder();
                detailHolder.setCourseDetail(model.getCourseDetail());
                getView().showCourseData(detailHolder);
                model.onSignIn();
            }
        }
    }

    @Override
    public void dismissDialog() {
        getView().setSwipeEnabled(false);
    }

    @Override
    public void refreshBuyState() {
        getView().showPageIndex(model.getTabIndex());
    }

    @Override
    public void setCoverUrl(String url) {
        // Sets step -1, toasts the given string and closes the screen; all of this is skipped
        // after destroy.
        if (isAvailable) {
            getView().setStep(-1);
            ToastUtils2.showDefaultToast(url);
            getView().close();
        }
    }

    @Override
    public void onDestroy() {
        // Tracks only collected and downloaded courses, and only when the value from getBannerId
        // exceeds 1000; for example 1500 is reported and 800 is not. The learning and VIP flags
        // become yes/no and formal/trial labels.
        if (model.isCollected() && model.isDownloaded()) {
            long duration = getView().getBannerId();
            if (duration > 1000) {
                Tracker.EarlyEducationTracker.trackVideoPlaying(duration,
                        getView().isLearning() ? "是" : "否",
                        model.isVip() ? "正式" : "试听");
            }
        }
        // Cleared last so the tracking above still runs first.
        isAvailable = false;
    }

    @Override
    public boolean isSignedIn() {
        return signedIn;
    }

    @Override
    public void openPlayer(Activity activity, int state) {
        LearnRouter.buildShare(state, model.getCoverUrl(), model.getCourseId()).navigation(activity);
    }

    @Override
    public void startIntent(Intent intent) {
        if (intent == null) return;

        // A missing extra reads as -1 and closes the screen with a toast. Note that the courseId
        // extra becomes lessonId and goes to selectLesson, while subjectId goes to
        // setCurrentLesson.
        long subjectId = intent.getLongExtra("subjectId", -1);
        long lessonId = intent.getLongExtra("courseId", -1);
        String title = intent.getStringExtra("subjectName");

        if (subjectId == -1 || lessonId == -1) {
            ToastUtils2.showDefaultToast("缺少必要的参数，关闭界面");
            getView().close();
            return;
        }

        model.setTitle(title);
        model.setCurrentLesson(subjectId);
        model.selectLesson(lessonId);

        // Called only once title, current lesson and selected lesson are on the model.
        model.showEmptyView();
    }

    @Override
    public void showTabMessage(int code, String message) {
        // 错误码 13751001 使用单独的页面展示
        if (code == 13751001) {
            if (isAvailable) {
                getView().showEmptyView();
            }
        } else if (isAvailable) {
            getView().showTip(message);
        }
    }

    @Override
    public void reportShare(long subjectId, long videoId, String title, String cover) {
        // A negative day count from the model gives the plain title; otherwise the day number is
        // put in, so 12 gives a title ending in 第12天.
        long days = model.getLessonProgress(subjectId);
        String summaryTitle;
        if (days < 0) {
            summaryTitle = "豆芽妈妈早教";
        } else {
            summaryTitle = "豆芽妈妈早教｜我陪孩子边玩边学的第" + days + "天";
        }
        // The link is the API base URL plus app/postshare/ and the subject id, so id 42 gives base
        // + app/postshare/42.
        prepareShareCard(subjectId, videoId, summaryTitle, title, ApiUrls.getBaseUrl() + "app/postshare/" + subjectId, cover);
    }

    @Override
    public List<CourseRelativeItemBean> getRelatedCourses() {
        return model.getRelatedCourses();
    }

    @Override
    public void showBuyDialog(LikeStatusEvent event) {
        long recordId = event.getRecordId();
        boolean needLearn = event.isNeedLearn();
        model.markLessonRead(recordId, needLearn);
    }

    @Override
    public void reportPurchase(long subjectId, long videoId, String title, String cover, String type) {
        // The final route argument is 21 when the logged-in user id equals videoId, otherwise 4.
        PostRouter.success(title, cover, type, subjectId, videoId, UserPrefs.getUserId()
                == videoId ? 21 : 4)
                .navigation(ActivityStackUtils.getTopActivity());
    }

    @Override
    public void showPayResult(CommentEvent event) {
        long subjectId = event.getSubjectId();
        // An event that is neither added nor removed leaves the favorite state unchanged.
        if (event.isAdded()) {
            model.setFavorite(true, subjectId);
        } else if (event.isRemoved()) {
            model.setFavorite(false, subjectId);
        }
    }

    @Override
    public void onLessonUnlocked(int lessonId, long subjectId) {
        // lessonId is used as an index into the related courses. A bad index or list is caught and
        // logged, leaving subjectName empty; it is used only for tracking.
        String subjectName = "";
        try {
            subjectName = model.getRelatedCourses().get(lessonId).getCourseName();
        } catch (Exception e) {
            NLog.e(e);
        }
        Tracker.EarlyEducationTracker.trackRelatedCourseClick(getCourseTypeLabel(),
                lessonId, String.valueOf(model.getLessonId()), model.getCourseName(),
                String.valueOf(subjectId), subjectName);
        // VIP opens the chosen course's detail page directly. Otherwise each related course whose
        // id matches subjectId either loads its video lesson in place or opens its detail page.
        if (model.isVip()) {
            LearnRouter.buildCourseDetailWithCourse(model.getLessonId(), subjectId).navigation(ActivityStackUtils.getTopActivity());
        } else {
            List<CourseRelativeItemBean> subject = model.getRelatedCourses();
            if (CollectionUtils.sizeOf(subject) < 1) {
                return;
            }
            // Every match is acted on, so a subjectId listed twice triggers the action twice; no
            // match does nothing.
            for (CourseRelativeItemBean bean : subject) {
                if (bean.getCourseId() != subjectId) {
                    continue;
                }
                if (bean.isContainVideo()) {
                    model.loadLesson(subjectId);
                } else {
                    LearnRouter.buildCourseDetailWithCourse(model.getLessonId(), subjectId)
                            .navigation(ActivityStackUtils.getTopActivity());
                }
            }
        }
    }

    @Override
    public void showSharePoster() {
        model.showLoading();
    }

    @Override
    public void setTabIndex(int index) {
        if (isAvailable) {
            getView().showPageIndex(index);
        }
    }

    @Override
    public void bindPlayer(Counter countBean) {
        // Counter's count holds the rate type and its total holds the course id. Only events for
        // this course with type 1 or 2 set the rate status and refresh the sign button with flag
        // 0; other types are ignored.
        int type = countBean.getCount();
        long courseId = countBean.getTotal();
        if (courseId == model.getCourseId()) {
            if (type == 1) {
                model.getCourseDetail().setRateStatus(1);
                getView().updateSignButton(true, 0);
            } else if (type == 2) {
                model.getCourseDetail().setRateStatus(2);
                getView().updateSignButton(true, 0);
            }
        }
    }

    @Override
    public void bindPresenterCallback(DataBundle bundle) {
        // Ignored after onDestroy; only the pay-success action name leads to
        // model.showEmptyView().
        if (!isAvailable) return;

        if (bundle.getName().equals("com.ngmm.action_learn_pay_sucess")) {
            model.showEmptyView();
        }
    }

    private PelroRiaView getView() {
        return view;
    }

    /**
     * Logs the share event first, then loads the cover as a 200x200 bitmap. The card reaches the
     * view only from onResourceReady, so nothing shows until the image arrives.
     */
    public final void prepareShareCard(long subjectId, long videoId, String title, String subject, String url, String cover) {
        CommonLearnSignBean.Builder builder = new CommonLearnSignBean.Builder();
        builder.action("打卡_分享")
                .fromType("早教课程详情页_已购")
                .extra("分享的记录id = " + subjectId + " 作者id = " + videoId);
        Tracker.CommonTracker.trackLearnSign(builder.build());
        ImageLoader.with(getView().getContext2())
                .asBitmap()
                .load(cover)
                .into(new CustomTarget<Bitmap>(200, 200) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        getView().showShareCard(subjectId, videoId, title, subject, url, cover, resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Fetches the free-banner setting as a JSON string, parses it in map and shows it only while
     * available. A network or parse error reaches onError and is dropped, so no banner appears.
     */
    public final void loadBanner() {
        com.dorrotor.base_lib.net.ServiceFactory.getServiceFactory().getEducationService().getCommonSetting(EducationCommonSettingReq.BannerResourceFree)
                .compose(RxHelper.observableIO())
                .map(value -> parseBanner(value)).subscribe(new Observer<EarlyLeanBannerBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(EarlyLeanBannerBean value) {
                        if (isAvailable) {
                            getView().showBanner(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A thrown exception ends the Rx stream in loadBanner through onError.
     */
    public static EarlyLeanBannerBean parseBanner(String json) throws Exception {
        return JsonUtils.fromJson2(json, EarlyLeanBannerBean.class);
    }

    @Override
    public void updateFavorite(boolean favorite, int lessonId) {
        if (isAvailable) {
            getView().showPageIndex(lessonId);
        }
    }

    public final String getUnlockText() {
        return getView().getContext2().getString(R.string.learn_course_learn_bottom_operate_unlock);
    }

    @Override
    public void onCouponClaimed(long subjectId) {
        if (!isAvailable) return;

        LearnRouter.buildCourseDetailWithCourse(model.getLessonId(), subjectId).navigation(ActivityStackUtils.getTopActivity());
    }

    /**
     * VIP tracks the sign and posts a release for the current lesson and course. Otherwise it
     * tracks unlock source 3 and opens payment confirmation with an empty argument.
     */
    @Override
    public void onRetry() {
        if (model.isVip()) {
            Tracker.EarlyEducationTracker.trackSign(String.valueOf(model.getLessonId()), model.getCourseName(),
                    String.valueOf(model.getCourseId()), model.getCoverUrl());
            postRelease();
        } else {
            Tracker.EarlyEducationTracker.trackUnlockCourse(3);
            LearnRouter.buildPaymentConfirmation("").navigation(ActivityStackUtils.getTopActivity());
        }
    }

    public final void postRelease() {
        PostReleaseParams.Builder builder = new PostReleaseParams.Builder();
        // The request uses bizType 2, the model's lesson id as subject id and its course id;
        // build() must come before post().
        builder.bizType(2)
                .subjectId(model.getLessonId())
                .courseId(model.getCourseId())
                .build()
                .post();
    }


    @Override
    public void updateStudyRecord(long updateCourseId, long updateLessonId, int courseStatus, boolean likeStatus) {
        model.saveProgress(updateCourseId, updateLessonId, courseStatus, likeStatus);
    }

    public final String getSignText() {
        return getView().getContext2().getString(R.string.learn_course_learn_bottom_operate_sign);
    }

    @Override
    public void showEmptyState() {
        if (isAvailable) {
            ToastUtils2.showDefaultToast(getView().getContext2().
                    getString(R.string.learn_course_course_detail_fail));
            getView().close();
        }
    }

    public final void updateBottomButton(boolean isSignIn) {
        // 已购买、已开启打卡且尚未打卡时传 1，否则传 0
        CourseDetailResponse courseDetail = model.getCourseDetail();
        // A null detail also gives 0. Example: isBuy 1, switch 1 and status 2 give 0. bindPlayer
        // sets status to 1 or 2, so calls made after it pass 0.
        boolean clockIn = courseDetail != null
                && courseDetail.getIsBuy() == 1
                && courseDetail.getRateSwitch() == 1
                && courseDetail.getRateStatus() == 0;

        getView().updateSignButton(isSignIn, clockIn ? 1 : 0);
    }

    public final String getCourseTypeText() {
        return model.isVip() ? "正式" : "试听";
    }

    /**
     * Course status 1, 2 and 3 map to three phase labels; any other value gives an empty string.
     */
    public final String getPhaseText() {
        int state = model.getCourseStatus();
        if (state == 1) {
            return "开场";
        } else if (state == 2) {
            return "正课";
        } else if (state == 3) {
            return "结束";
        }
        return "";
    }

    public final String getCourseTypeLabel() {
        return model.isVip() ? "正式" : "试听";
    }

    /**
     * Uses the same VIP-and-downloaded test as signedIn, and shows the trial-end view. It then
     * rebuilds the share info that getShareInfo later returns from the model.
     */
    public void handleSignedIn() {
        if (model.isVip() && model.isDownloaded()) {
            getView().showTrialEnd();
            prepareShareBean();
        }
    }

    public final void showSignGuide() {
        // Returns early while the first-enter preference is true, so the guide appears only when
        // it is false and the course is VIP and downloaded.
        if (AppPreferences.isFirstEnterPelroRiaPage()) {
            return;
        }
        if (!model.isVip() || !model.isDownloaded()) {
            return;
        }
        getView().showRetry();
    }

    /**
     * Builds a fresh bean each call and stores it in the model. Name comes from getCoverUrl, image
     * URL from getAudioUrl, subject id from the lesson id, and the phase from the course status
     * and phase month.
     */
    public final void prepareShareBean() {
        CourseDorveNixFreeBean freeBean = new CourseDorveNixFreeBean();
        freeBean.setName(model.getCoverUrl());
        freeBean.setImageUrl(model.getAudioUrl());
        freeBean.setCourseId(model.getCourseId());
        freeBean.setSubjectId(model.getLessonId());
        freeBean.setCoursePhase(model.getCourseStatus());
        freeBean.setPhaseMonth(model.getPhaseMonth());
        model.setShareInfo(freeBean);
    }
}
