/*
 * Shows a course video detail page whose content is driven by one presenter. onCreate reads the
 * "view_type" extra to pick the presenter (2 evaluate, 3 trial, anything else bought), builds the
 * list adapters from the presenter's data, then hands the intent to the presenter, which calls
 * back into the view methods here. showCourseData starts playback with a video source chosen by
 * mode and purchase state. EventBus events are received on the main thread between onCreate and
 * onDestroy and are passed to the presenter. The presenter, the adapters, the lazily built dialogs
 * and the payWallShown flag are the state shared across these callbacks.
 */
package com.dorrotor.niangaomama.learn.detail.learn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.player.source.LearnCourseVideoSource;
import app.player.source.LearnVideoSource;
import app.player.source.TrialVideoSource;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.module.LearnSignMissionUtil;
import com.dorrotor.base_lib.net.res.learn.CourseDetailResponse;
import com.dorrotor.base_lib.net.res.learn.EarlyLeanBannerBean;
import com.dorrotor.base_lib.net.res.learn.SignLogBean;
import com.dorrotor.base_lib.net.res.learn.ObreVioDetailRes;
import com.dorrotor.base_lib.tracker.bean.common.CommonLearnSignBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.AgeUtils;
import com.dorrotor.base_lib.utils.ArticleRouter;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.dorrotor.base_lib.utils.PersonRouter;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.base_lib.widget.sharefree.FreeShareLearnDialog;
import com.dorrotor.niangaomama.learn.detail.base.BaseCourseActivity;
import com.dorrotor.niangaomama.learn.detail.base.CourseBaseTitleView;
import com.dorrotor.niangaomama.learn.detail.learn.adapter.CourseLearnLogEmptyAdapter;
import com.dorrotor.niangaomama.learn.detail.learn.adapter.CourseLearnLogTopAdApter;
import com.dorrotor.niangaomama.learn.detail.learn.adapter.CourseLearnRelativeAdapter;
import com.dorrotor.niangaomama.learn.detail.learn.adapter.PelroRiaGuideAdapter;
import com.dorrotor.niangaomama.learn.detail.learn.bean.CourseDorveNixFreeBean;
import com.dorrotor.niangaomama.learn.detail.learn.bought.BoughtLearnPresenter;
import com.dorrotor.niangaomama.learn.detail.learn.trial.TrialLearnPresenter;
import com.dorrotor.niangaomama.learn.index.record.component.CSignLogsItemAdapter;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import app.config.ApiUrls;
import app.data.DataBundle;
import app.dialog2.UpperLimitAuditionDialog;
import app.dialog3.RateGuideDialog;
import app.dialog3.ThankDialog;
import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import app.learn.progress.LearnProgressListener;
import app.settings.SwitchState;
import app.stats.Counter;
import common.callback.StringListCallback;
import click.ThrottledClickListener;
import org.greenrobot.eventbus.Subscribe;
import share.ShareContent;
import event.CommentEvent;
import event.LikeStatusEvent;
import learn.detail.CourseDetailHolder;
import learn.detail.CourseDetailView;
import learn.detail.PelroRiaView;
import media.glide.ImageLoader;
import org.greenrobot.eventbus.ThreadMode;
import timeline.SignSuccessEvent;

//宝宝早教课程详情页
@Route(path = "/learn/LearnCourseDetailActivity")
public class LearnCourseDetailActivity extends BaseCourseActivity
        implements PelroRiaView, LearnProgressListener, StringListCallback {
    /**
     * Assigned in onCreate before initAdapters runs, because initAdapters reads the related
     * courses and sign logs from it; every view callback here forwards to it.
     */
    public CourseDetailView presenter;

    // 分享弹窗
    public ShareDialog shareDialog;

    // 试听上限弹窗
    public UpperLimitAuditionDialog trialLimitDialog;

    /**
     * These adapters are created in initAdapters; setRefreshing, setPlayButtonVisible and
     * setFavoriteChecked check them for null, while showPageIndex and setSelectedTab use them
     * directly.
     */
    public CourseLearnRelativeAdapter relativeAdapter;
    public PelroRiaGuideAdapter earlyGuideAdapter;
    public CourseLearnLogTopAdApter logTopAdapter;
    public CSignLogsItemAdapter signLogsAdapter;
    public CourseLearnLogEmptyAdapter logEmptyAdapter;



    // 是否已开始播放视频
    public boolean payWallShown = false;

    // 是否是评测课程
    public boolean isEvaluateMode = false;


    /**
     * 初始化adapter
     */

    public final void initAdapters() {
        // Load more is enabled by isLoadMoreEnabled, and each load-more request goes through
        // refreshData to the presenter's showSharePoster.
        setLoadMoreListener(() -> refreshData());

        relativeAdapter = new CourseLearnRelativeAdapter(this);
        relativeAdapter.setOnItemClickListener((index, item) -> onRelativeItemClick(index, item));

        earlyGuideAdapter = new PelroRiaGuideAdapter(this);

        // The relative adapter takes its course list from the presenter at construction, so the
        // presenter must already exist.
        relativeAdapter.setCourseList(presenter.getRelatedCourses());

        logTopAdapter = new CourseLearnLogTopAdApter(this);
        signLogsAdapter = new CSignLogsItemAdapter(this, true, this, this);
        // Raw cast: it succeeds only when the presenter returns an ArrayList or null, otherwise it
        // throws ClassCastException here.
        signLogsAdapter.setSignLogs((ArrayList) presenter.getSignLogs());
        logEmptyAdapter = new CourseLearnLogEmptyAdapter(this);

        // The adapters are added in this order: related, guide, log header, sign logs, empty
        // state.
        addDelegateAdapter(relativeAdapter);
        addDelegateAdapter(earlyGuideAdapter);

        addDelegateAdapter(logTopAdapter);
        addDelegateAdapter(signLogsAdapter);
        addDelegateAdapter(logEmptyAdapter);

        // 底部区域点击监听
        bottomOperateZone.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // Throttling drops rapid repeat taps; a tap does the same thing as onVoteClick.
                presenter.onRetry();
            }
        });
    }

    /**
     * 加载更多回调
     */

    private void refreshData() {
        presenter.showSharePoster();
    }

    /**
     * relative adapter item click
     */

    private void onRelativeItemClick(int position, long lessonId) {
        // Passes the tapped row position and its lesson id to the presenter.
        presenter.onLessonUnlocked(position, lessonId);
    }

    @Override
    public void showCourseData(CourseDetailHolder details) {
        // A non-null course detail means formal or evaluate content; otherwise the trial detail is
        // read without a null check.
        if (details.getCourseDetail() != null) {
            CourseDetailResponse detail = details.getCourseDetail();
            String title = detail.getCourseName();
            String coverImg = detail.getFrontCover();
            // Both branches turn the ids into decimal text, by "" concatenation here and
            // String.valueOf below, so id 42 becomes "42" either way. The bought flag is true only
            // for isBuy == 1; 0 or 2 give false.
            if (isEvaluateMode) {
                // 评测课程
                LearnVideoSource source = new LearnVideoSource(
                        detail.getSubjectId() + "", detail.getSubjectName(),
                        detail.getCourseId(), detail.getCourseName(),
                        detail.getIsBuy() == 1);
                playVideo(coverImg, title, source, buildPlayCourseBuilder(detail));

            } else {
                String subjectId = String.valueOf(detail.getSubjectId());
                String courseId = String.valueOf(detail.getCourseId());
                LearnCourseVideoSource source = new LearnCourseVideoSource(
                        subjectId, detail.getSubjectName(),
                        courseId, detail.getCourseName(),
                        detail.getIsBuy() == 1);
                playVideo(coverImg, title, source, buildPlayCourseBuilder(detail));
            }

        } else {
            // 试听课程
            ObreVioDetailRes detail = details.getObreVioDetail();
            String title = detail.getCourseName();
            String coverImg = detail.getFrontCover();

            // Starts as null so that, if building throws, the exception is logged and playVideo
            // receives a null tracking builder. Unlike buildPlayCourseBuilder, the course property
            // is fixed here rather than chosen by isBuy.
            CommonPlayCourseBean.Builder playCourseBuilder = null;
            try {
                playCourseBuilder = new CommonPlayCourseBean.Builder()
                        .courseTitle(detail.getSubjectName())
                        .courseId(String.valueOf(detail.getSubjectId()))
                        .lessonTitle(detail.getCourseName())
                        .lessonId(String.valueOf(detail.getCourseId()))
                        .courseProperty("测评")
                        .columnName("早教课程")
                        .nativePageName("早教课程视频详情页");

            } catch (Exception e) {
                NLog.e(e);
            }

            // The trial source takes the numeric ids directly, not their string forms.
            TrialVideoSource source = new TrialVideoSource(
                    detail.getSubjectId(), detail.getSubjectName(),
                    detail.getCourseId(), detail.getCourseName(),
                    detail.getIsBuy() == 1);
            playVideo(coverImg, title, source, playCourseBuilder);
        }
    }

    /**
     * @param pageIndex index
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showPageIndex(int pageIndex) {
        // The list is assumed non-null; its size tells the empty adapter how many logs exist.
        List<SignLogBean> tList = presenter.getSignLogs();

        // pageIndex is used as the count shown in the log header, formatted compactly by
        // NumberFormatUtils.
        String count = NumberFormatUtils.formatTenThousandCompact(pageIndex);
        logTopAdapter.setCountText(count);
        logEmptyAdapter.setSignLogCount(tList.size());

        // All three log sections are fully redrawn after the count changes.
        logTopAdapter.notifyDataSetChanged();
        signLogsAdapter.notifyDataSetChanged();
        logEmptyAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCommentChange(CommentEvent event) {
        // Comment events arrive on the main thread and are passed to the presenter.
        presenter.showPayResult(event);
    }

    /**
     * 获取当前播放位置
     *
     * @return 播放位置
     */
    @Override
    public long getBannerId() {
        // Returns the playback position reported by the video view; if the view chain throws, the
        // error is logged and 1 is returned instead.
        try {
            return videoSeekBarView.getVideoView().getCurrentPositionWhenPlaying();
        } catch (Exception e) {
            NLog.e(e);
        }
        return 1;
    }

    public void shareFreeCourse() {
        CourseDorveNixFreeBean shareFreeBean = presenter.getShareInfo();
        // Sharing stops with a failure toast when there is no share info, the user is not logged
        // in, or either the course id or the subject id is 0.
        if (shareFreeBean == null
                || !UserPrefs.isLogin(this)
                || shareFreeBean.getCourseId() == 0
                || shareFreeBean.getSubjectId() == 0) {
            ToastUtils2.showDefaultToast(getString(R.string.learn_share_fail_toast));
            return;
        }

        // Glide refuses to start a load for a destroyed activity, so the check comes before the
        // image request.
        if (ActivityStackUtils.isActivityDestroyed(this)) {
            return;
        }

        // The cover is requested at a width of 50dp in pixels, for example 150px on a 3x screen.
        String image = ImageUrlUtils.resizeImageWidth(shareFreeBean.getImageUrl(), ScreenUtils.intDpToPx(50));
        ImageLoader.with(this).asBitmap().load(image).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                // The dialog opens only after the image request finishes. On failure the same
                // dialog opens with a null icon, so a missing image never blocks sharing.
                showShareFreeDialog(resource, shareFreeBean);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                showShareFreeDialog(null, shareFreeBean);
            }
        });
    }

    public void showShareFreeDialog(Bitmap icon, CourseDorveNixFreeBean shareFreeBean) {
        String trackTitle = "";
        // The name is wrapped in 《》 only when it is non-empty; for the name 拍拍手 the title becomes
        // 跟我一起玩亲子游戏《拍拍手》，我家宝宝很爱玩.
        if (!TextUtils.isEmpty(shareFreeBean.getName())) {
            trackTitle = "《" + shareFreeBean.getName() + "》";
        }

        String shareTitle = "跟我一起玩亲子游戏" + trackTitle + "，我家宝宝很爱玩";

        StringBuilder shareContent = new StringBuilder();
        shareContent.append(trackTitle).append("这个游戏很精彩，请你来免费听～");
        // The age phrase is added only for a positive phase month, formatted by AgeUtils.
        if (shareFreeBean.getPhaseMonth() > 0) {
            shareContent.append("适合").append(AgeUtils.formatAge(shareFreeBean.getPhaseMonth())).append("的宝宝的亲子游戏");
        }

        // The link combines the current user id with the course and subject ids taken from the
        // share info.
        String shareLink = ApiUrls.educationShareIndexUrl(UserPrefs.getUserId(this),
                shareFreeBean.getCourseId(), shareFreeBean.getSubjectId());
        ShareContent shareInfo = new ShareContent(shareTitle, shareContent.toString(), shareLink, icon);
        new FreeShareLearnDialog.Builder(this)
                .setStyle(1)
                .setShareInfo(shareInfo)
                .setShareTexts(shareFreeBean.getImageUrl(), getString(R.string.base_learn_share_free), null, getString(R.string.base_learn_share_free_desc))
                .setListener(new FreeShareLearnDialog.OnShareListener() {
                    @Override
                    public void onSessionClick() {
                        // Each channel tap is tracked with the subject and course ids as strings
                        // and a fixed channel label.
                        Tracker.CourseTracker.trackFreeListenShare(String.valueOf(shareFreeBean.getSubjectId()), null,
                                String.valueOf(shareFreeBean.getCourseId()), "微信", "早教详情页");
                    }

                    @Override
                    public void onTimelineClick() {
                        Tracker.CourseTracker.trackFreeListenShare(String.valueOf(shareFreeBean.getSubjectId()), null,
                                String.valueOf(shareFreeBean.getCourseId()), "朋友圈", "早教详情页");
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils2.showDefaultToast("已取消分享");
                    }

                    @Override
                    public void onShareFinished(String shareType) {
                        // The toast shows the share type string exactly as the dialog passes it.
                        ToastUtils2.showDefaultToast(shareType);
                    }
                })
                .build()
                .show();
    }

    /**
     * 显示标题
     *
     * @param title title
     */
    @Override
    public void showTitle(String title) {
        // The title is passed on to showCastTip.
        showCastTip(title);
    }

    @Override
    public void setLoadingVisible(boolean isVisible) {
        // Loading visibility is applied to trialCoursesView.
        if (!isVisible) {
            trialCoursesView.setVisibility(View.GONE);
        } else {
            trialCoursesView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(String errorMessage) {
        // The error message is passed to updateCourseInfo for display.
        updateCourseInfo(errorMessage);
    }

    /**
     * banner 显示
     *
     * @param banner banner
     */

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showBanner(EarlyLeanBannerBean banner) {
        // The banner is stored on the course info adapter, followed by a full redraw.
        courseInfoAdapter.setBanner(banner);
        courseInfoAdapter.notifyDataSetChanged();
    }

    /**
     * 是否可以显示刷新
     */
    @Override
    public boolean isRefreshEnabled() {
        // Pull-to-refresh is off; only load more, set up in initAdapters, pages the list.
        return false;
    }

    /**
     * 是否可以显示加载更多
     */
    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        // The guide section's visibility follows the refreshing flag once its adapter exists.
        if (earlyGuideAdapter != null) {
            earlyGuideAdapter.setVisible(isRefreshing);
        }
    }

    @Override
    public void showToastMessage(String message) {
        // The message is first turned into a rich-content URL by ApiUrls, then loaded as learn
        // info.
        updateLearnInfo(ApiUrls.educationAppRichUrl(message));
    }

    @Override
    public void showProgressText(int status, int icon, String title) {
        // status is passed straight to setVisibility, so it must be a View visibility constant.
        bottomOperateContainer.setVisibility(status);
        setDescText(title);
        setIconResource(icon);
    }

    @Override
    public void onRecordUpdated(long courseId, long lessonId, String signId, String title) {
        // Record updates are forwarded unchanged to the presenter.
        presenter.reportShare(courseId, lessonId, signId, title);
    }

    @Override
    public void setPlayButtonVisible(boolean isVisible) {
        if (relativeAdapter != null) {
            // Visibility of the related section follows the flag.
            relativeAdapter.setVisible(isVisible);
        }
    }

    @Override
    public void setSwipeEnabled(boolean isEnabled) {
        // The flag is passed to finishLoadMoreIfNeeded.
        finishLoadMoreIfNeeded(isEnabled);
    }

    /**
     * 是否已开始播放视频
     *
     * @return 已开始播放视频
     */

    @Override
    public boolean isLearning() {
        return payWallShown;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setSelectedTab(int index) {
        // The index is not used; the whole related list is redrawn.
        relativeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void showEmptyView() {
        // The limit dialog is built once and reused; its listener can read the field because the
        // field is assigned before any button tap.
        if (trialLimitDialog == null) {
            String title = "每个用户最多只能试听4节，您已达到试听上限，购买解锁后可以继续学习哦！";
            trialLimitDialog = new UpperLimitAuditionDialog.Builder(this)
                .setTitleText(title)
                .setShowIcon(true)
                .setIconRes(R.drawable.base_lock_course)
                .setIntroText("解锁课程")
                .setHeightDp(193)
                .setListener(new app.dialog2.UpperLimitAuditionDialog.ButtonListener() {
                    @Override
                    public void onAction() {
                        // The dialog closes first, then the presenter hides its sign dialog and
                        // the payment confirmation route opens with an empty argument.
                        if (trialLimitDialog.isShowing()) {
                            trialLimitDialog.dismiss();
                        }
                        presenter.hideSignDialog();
                        LearnRouter.buildPaymentConfirmation("").navigation(getContext2());
                    }

                    @Override
                    public void dismiss() {
                    }
                })
                .build();
        }
        trialLimitDialog.show();
    }

    @Override
    public void onPelroRiaAction() {
        // The guide action is passed on to the presenter's showPlayer.
        presenter.showPlayer();
    }

    @Override
    public void updateSignButton(boolean visible, int count) {
        // When shown, the bottom rate view is updated with the count and the presenter's signed-in
        // state. The view is null-checked only on the hide branch.
        if (visible) {
            updateBottomRateView(count, presenter.isSignedIn());
            pelroRiaBottomView.setVisibility(View.VISIBLE);
        } else {
            if (pelroRiaBottomView != null) {
                pelroRiaBottomView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onVideoStart() {
        // The base class handles the start first, then the flag read by isLearning is set.
        super.onVideoStart();
        payWallShown = true;
    }

    @Override
    public View getStatusView() {
        // No status view and no retry action are supplied to the base class.
        return null;
    }

    @Override
    public Runnable getRetryAction() {
        return null;
    }

    @Override
    public void setStep(int status) {
        // -1 dismisses the dialog and 1 shows the content; other values do neither, but every call
        // recomputes the sign guide's visibility.
        if (status == -1) {
            dismissDialog();
        } else if (status == 1) {
            showContent();
        }
        updateShareButtonVisibility();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setFavoriteChecked(boolean visible) {
        // The header, sign log and empty sections are shown or hidden together, each followed by a
        // full redraw.
        if (logTopAdapter != null) {
            logTopAdapter.setVisible(visible);
            logTopAdapter.notifyDataSetChanged();
        }
        if (signLogsAdapter != null) {
            signLogsAdapter.setVisible(visible);
            signLogsAdapter.notifyDataSetChanged();
        }
        if (logEmptyAdapter != null) {
            logEmptyAdapter.setEmptyVisible(visible);
            logEmptyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onOrientationChange(int progress) {
        // The value is passed to the presenter as a progress percentage.
        presenter.setProgressPercent(progress);
    }

    @Override
    public void onProgressChanged(long courseId, long lessonId, int status, boolean finished) {
        // Progress is stored through the presenter's study record update.
        presenter.updateStudyRecord(courseId, lessonId, status, finished);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // registerIfAbsent avoids a second EventBus registration of the same activity.
        EventBusHelper.registerIfAbsent(this);

        Intent intent = getIntent();
        // A missing extra defaults to 1, which selects the bought presenter, as does any value
        // other than 2 or 3.
        int type = intent.getIntExtra("view_type", 1);
        isEvaluateMode = (type == 2);

        if (isEvaluateMode) {
            // The evaluate presenter receives the activity in both constructor arguments.
            presenter = new com.dorrotor.niangaomama.learn.detail.learn.evaluate.EvaluatePresenter(this, this);
        } else if (type == 3) {
            presenter = new TrialLearnPresenter(this);
        } else {
            presenter = new BoughtLearnPresenter(this);
        }
        // Adapters are built after the presenter exists and before startIntent, so presenter
        // callbacks triggered by the intent find the adapters in place.
        initAdapters();
        presenter.startIntent(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The EventBus subscription is removed before the presenter is destroyed, so no event
        // reaches a destroyed presenter afterwards.
        EventBusHelper.unregisterIfPresent(this);
        presenter.onDestroy();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReviewEvent(Counter counter) {
        // Every Counter event reaches the presenter first, whatever its values.
        presenter.bindPlayer(counter);
        // The thank dialog appears only when the count is 2 and the total equals the presenter's
        // course id; count 2 with total 42 and course 42 shows it, total 41 does not.
        if (counter.getCount() == 2 && counter.getTotal() == presenter.getCourseId()) {
            new ThankDialog(this).showType(2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignLogLike(LikeStatusEvent event) {
        // Like events are passed to the presenter's showBuyDialog.
        presenter.showBuyDialog(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBuyComplete(DataBundle dataBundle) {
        // Purchase-complete bundles are handed to the presenter.
        presenter.bindPresenterCallback(dataBundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserSignSuccess(SignSuccessEvent event) {
        // Sign success events are passed to the presenter's showWebPage.
        presenter.showWebPage(event);
    }

    @Override
    public void showDialog(String title, String coverImg, boolean dialogVisible) {
        // True shows the title (null becomes empty) with the white title style; false shows the
        // cover image with the selected style instead.
        if (dialogVisible) {
            setTitleText(TextViewUtils.nullToEmpty(title));
            titleView.setTitleType(CourseBaseTitleView.styleWhite);
        } else {
            showCoverImage(coverImg);

            titleView.setTitleType(CourseBaseTitleView.styleSelected);
        }
    }

    public final void updateShareButtonVisibility() {
        // The sign guide shows only when all five hold: portrait orientation, entry from a
        // mission, the global switch on, not evaluate mode, and the presenter in trial mode. Any
        // one failing hides it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                && UserPrefs.isLearnHomeFromMission() && SwitchState.getInstance().isEnabled() && !isEvaluateMode
                && presenter.isTrialMode()) {
            signGuideLayout.setVisibility(View.VISIBLE);
        } else {
            signGuideLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBottomBarVisible(boolean visible) {
        // True opens the rate dialog and false opens the thank dialog; each case first tracks
        // which popup was shown.
        if (visible) {
            Tracker.CommonTracker.trackPopupViewWithPosition("早教课程详情页", "评价AppStore弹框");
            RateGuideDialog rateDialog = new RateGuideDialog(LearnCourseDetailActivity.this) {
                @Override
                public void onDismissed() {
                    // The clicked flag comes from RateGuideDialog; a dismissal without a button
                    // tap is tracked as a cancel.
                    if (!clicked) {
                        Tracker.PopupTracker.trackPopupReview("早教课程详情页", "取消");
                    }
                }
            };
            rateDialog.setClickListener(new RateGuideDialog.RateGuideListener() {
                @Override
                public void onConfirm() {
                    Tracker.PopupTracker.trackPopupReview("早教课程详情页", "立即前往");
                }
                @Override
                public void onCancel() {
                    Tracker.PopupTracker.trackPopupReview("早教课程详情页", "下次再说");
                }
            });
            rateDialog.show();
        } else {
            Tracker.CommonTracker.trackPopupViewWithPosition("早教课程详情页", "评价普通弹框");
            new ThankDialog(LearnCourseDetailActivity.this).showType(1);
        }
    }

    /**
     * 返回按钮
     */
    @Override
    public void onBackClick() {
        // The back button takes the same path as the system back press.
        onBackPressed();
    }

    @Override
    public void onBackPressedExtra() {
        super.onBackPressedExtra();
        // After the base back handling, the presenter is torn down.
        presenter.onDestroy();
    }

    @Override
    public void onShareClick() {
        // Share and daily record clicks open the player with modes 2 and 3.
        presenter.openPlayer(this, 2);
    }

    @Override
    public void onFreeJoinClick() {
        // A free-join tap starts the free share flow.
        shareFreeCourse();
    }

    /**
     * 显示分享弹窗
     */

    @Override
    public void showShareCard(long subject, long id, String url, String name, String type, String code, Bitmap imageId) {
        // The dialog is built only on the first call, so its content and the ids captured in the
        // callbacks come from that call; later calls just show it again.
        if (shareDialog == null) {
            shareDialog = new ShareDialog.Builder(this)
                    .withItemNames("wxSession", "wxTimeline", "createCover", "copyLink")
                    .setShareContent(new ShareContent(url, name, type, imageId))
                    .setShareCallback(new ShareDialog.DefaultShareCallback() {
                        @Override
                        public void onCreateCover(String shareType) {
                            presenter.reportPurchase(subject, id, url, name, code);
                        }

                        @Override
                        public void onShare(String packageName, String shareType) {
                            // Sign share success is acknowledged only when the current user id
                            // equals id and the channel name is 微信 or 朋友圈.
                            if (UserPrefs.getUserId() == id && (packageName.equals("微信") || packageName.equals("朋友圈"))) {
                                new CommonLearnSignBean.Builder()
                                        .action("打卡_分享")
                                        .fromType("早教课程详情页")
                                        .extra("articleUserId = " + id + " 分享至 -> " + packageName);

                                LearnSignMissionUtil.ackShareSuccess(LearnCourseDetailActivity.this, 3, subject, null);
                            }
                        }
                    }).build();
        }
        // Showing is skipped while the dialog is already open.
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    @Override
    public void onVoteClick() {
        presenter.onRetry();
    }

    @Override
    public void showTrialEnd() {
    }

    @Override
    public void onStatusChanged(long courseId) {
        // The given id is used to open the article detail route.
        ArticleRouter.articleDetailPostcard(courseId).navigation(this);
    }

    @Override
    public void onPayClick() {
        // A pay click asks the presenter to hide its loading view.
        presenter.hideLoadingView();
    }
    @Override
    public void onDailyPlayRecord() {
        presenter.openPlayer(this, 3);
    }


    @Override
    public void close() {
        // Finishing is skipped once the activity is already destroyed.
        if (ActivityStackUtils.isActivityDestroyed(this)) {
            return;
        }
        finish();
    }

    @Override
    public void onListLoaded(int postcardGetType, List<String> uriList) {
        // The list is cast to ArrayList for the preview route; a list of another type would throw
        // ClassCastException.
        PostcardRouter.buildPreviewRoute(postcardGetType, (ArrayList<String>) uriList).navigation(this);
    }

    @Override
    public void showTip(String hint) {
        // Hints are shown as a default toast.
        ToastUtils2.showDefaultToast(hint);
    }

    @Override
    public void onItemRemoved(long articleId) {
        // The id is used to open the person info route.
        PersonRouter.personInfoRoute(articleId).navigation(this);
    }

    /**
     * 解析cmmon课程数据bean
     *
     * @param detail CourseDetailResponse
     * @return 课程数据bean
     */

    public final CommonPlayCourseBean.Builder buildPlayCourseBuilder(CourseDetailResponse detail) {
        // The course property is 正式 when isBuy is 1 and 试学 otherwise. If building throws, the
        // error is logged and null is returned, so playVideo can receive null.
        try {
            return new CommonPlayCourseBean.Builder()
                    .courseTitle(detail.getSubjectName())
                    .courseId(String.valueOf(detail.getSubjectId()))
                    .lessonTitle(detail.getCourseName())
                    .lessonId(String.valueOf(detail.getCourseId()))
                    .courseProperty(detail.getIsBuy() == 1 ? "正式" : "试学")
                    .columnName("早教课程")
                    .nativePageName("早教课程视频详情页");

        } catch (Exception e) {
            NLog.e(e);
            return null;
        }
    }
}
