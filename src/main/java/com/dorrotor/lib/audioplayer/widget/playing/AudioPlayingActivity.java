/*
 * Drives the full-screen "now playing" screen for the shared AudioPlayerClient. It shows the
 * current audio's cover with a blurred backdrop, title, progress and play controls, a speed popup,
 * a periods badge, a course-detail drawer, a banner and share actions. onCreate injects route
 * arguments, sets the layout, takes the player singleton, creates an AudioPlayPresenter with this
 * activity as its listener, registers on the event bus, and then runs init, whose order of steps
 * matters. After that, AudioChangeEvent messages on the main thread update playStatus and refresh
 * the views. The presenter calls back into showCourseDetail and showBanner. Delayed animation
 * steps go through pageHandler, which onDestroy clears along with the event bus registration and
 * the animation views.
 */
package com.dorrotor.lib.audioplayer.widget.playing;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.banner.AudioPlayBannerBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.RouteNavigator;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.base_lib.widget.sharefree.FreeShareLearnDialog;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;
import com.dorrotor.lib.audioplayer.widget.KnowledgeFeedbackView;
import com.dorrotor.lib.audioplayer.widget.playing.speedselect.AudioPlaySpeedItemBean;
import com.dorrotor.lib.audioplayer.widget.playing.speedselect.AudioSpeedSelectView;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.config.ApiUrls;

import app.coursedetail.CourseDetailPagerController;

import app.audioplay.AudioPlayListener;
import app.audioplay.AudioPlayPresenter;

import app.share3.ShareHelper;
import app.speed.SpeedOptions;
import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import audio.player.AudioPlayerClient;
import click.ThrottledClickListener;
import share.ShareContent;
import media.glide.ImageLoader;
import media.glide.ImageOptions;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The router opens this screen by its path. As the AudioPlayListener, it receives course detail
 * and banner results from AudioPlayPresenter.
 */
@Route(path = "/ngmmplayer/AudioPlayingActivity")
public class AudioPlayingActivity extends BaseActivity implements View.OnClickListener, AudioPlayListener {
    /**
     * Tied to the main looper so posted animation steps touch views on the UI thread. onDestroy
     * removes every pending callback so none runs after the screen is gone.
     */
    private final Handler pageHandler = new Handler(Looper.getMainLooper());

    /**
     * Set up in onCreate and nulled in onDestroy.
     */
    public ImmersionBar immersionBar20;
    public View rootView;
    public ImageView coverBlurView;
    public CardView coverCard;
    public ImageView coverImage;
    public TextView infoText;
    public SeekBar progressBar;
    public TextView playingTimeText;
    public TextView durationText;
    public ImageView listButton;
    public ImageView previousButton;
    public ImageView nextButton;
    public ImageView backButton;
    public ImageView freeShareButton;
    public ImageView titleShareButton;
    public TextView periodsText;
    public RelativeLayout periodsLayout;
    public LinearLayout animLayout;
    public LottieAnimationView dumpAnimView;
    public LottieAnimationView clickAnimView;
    public ImageView bannerView;
    public TextView titleText;
    /**
     * Created in initView around the ll_drawer layout. dispatchTouchEvent lets it consume a touch
     * before any other view sees it.
     */
    public CourseDetailPagerController drawer;
    /**
     * Created lazily by the first showSpeedPopup call and reused after that. It stays null until
     * then, which is why onBackPressed checks for null.
     */
    public PopupWindow speedPopup;
    public AudioSpeedSelectView speedSelectView;
    public AudioPlaySpeedView speedView;
    public AudioPlayButton playButton;

    /**
     * Assigned in onCreate before init runs. Almost every control and refresh method reads it, so
     * it must be set before any of them is called.
     */
    public AudioPlayerClient audioPlayer;
    public AudioPlayPresenter playerPresenter;

    /**
     * Set by openCourseDetail when nothing is playing. The next event with action 2 then inserts
     * the current audio as next and clears the flag.
     */
    public boolean pendingPlay;
    /**
     * URL of the cover last shown. updateCoverIfChanged compares against it so repeated events do
     * not reload the same images or resize the card again.
     */
    public String coverUrl;
    /**
     * Holds 1 to 4, written only by onAudioStatusChanged. Action 14 rebinds audio info and reloads
     * the presenter only when this is not already 1, so a run of 14 events does that work once.
     */
    public int playStatus;
    /**
     * Shared by showSpeedPopup, which dims the window to 0.7, and restoreWindowAlpha, which puts
     * it back to 1 when the popup is dismissed.
     */
    public WindowManager.LayoutParams windowParams;
    /**
     * Built once from SpeedOptions on the first popup. Later popups reuse the same list and only
     * re-mark the selected item.
     */
    public ArrayList<AudioPlaySpeedItemBean> speedItems;

    /**
     * Static forwarder that the bitmap callback in shareFollowRead uses to open the share dialog
     * once the cover bitmap has loaded.
     */
    public static void showShareDialogStatic(AudioPlayingActivity activity, String title, String desc, Bitmap coverBitmap, String originalCoverUrl) {
        activity.showShareDialog(title, desc, coverBitmap, originalCoverUrl);
    }

    /**
     * 标签页点击
     */
    private void onTabClicked(int position, String title) {
        // The tab position is ignored. Only the tab title is sent as the tracked element name.
        trackElementClick(title);
    }

    private void playClickAnim() {
        // Runs 800 ms after the first guide animation is posted. The check stops it from playing
        // on an activity that was destroyed in the meantime.
        if (!ActivityStackUtils.isActivityDestroyed(AudioPlayingActivity.this)) {
            clickAnimView.playAnimation();
        }
    }

    private void openAlbumEntry() {
        // Triggered by tapping the cover image (see bindListeners). It hands the player's whole
        // current playlist to the album view.
        KnowledgeFeedbackView.openAlbum(AudioPlayerClient.getInstance().getPlayList());
        trackElementClick("专辑入口");
    }

    private void startGuideAnimation() {
        // Posted 1500 ms after init by showGuideIfNeeded, so it checks that the activity is still
        // alive before touching the overlay views.
        if (!ActivityStackUtils.isActivityDestroyed(AudioPlayingActivity.this)) {
            startGuideAnimationNow();
        }
    }

    private void dismissSpeedSelect() {
        speedPopup.dismiss();
    }

    /**
     * Applies a chosen speed in three steps: player first, then the speed label, then the popup is
     * closed. If any step throws, the error is logged and the popup stays open.
     */
    private void selectSpeed(AudioPlaySpeedItemBean item) {
        try {
            audioPlayer.setSpeed(item.getItemValue());
            applySpeedMode(item.getItemValue());
            speedPopup.dismiss();
        } catch (Exception ex) {
            NLog.e(ex);
        }
    }

    /**
     * Undoes the 0.7 dimming that showSpeedPopup applies. It is registered as the popup's dismiss
     * listener, so closing the popup by any route restores full opacity.
     */
    private void restoreWindowAlpha() {
        windowParams = getWindow().getAttributes();
        windowParams.alpha = 1f;
        getWindow().setAttributes(windowParams);
    }

    public static SeekBar getProgressBar(AudioPlayingActivity activity) {
        return activity.progressBar;
    }

    public static AudioPlayerClient getAudioPlayer(AudioPlayingActivity activity) {
        return activity.audioPlayer;
    }

    public static void refreshUiStatic(AudioPlayingActivity activity) {
        activity.refreshUi();
    }

    public static void showFreeShareStatic(AudioPlayingActivity activity, Bitmap coverBitmap, AudioBean audio) {
        activity.showFreeShareDialog(coverBitmap, audio);
    }

    /**
     * Called during init so the speed label matches whatever speed the player already has. A
     * failure to read the speed is logged and leaves the label as laid out.
     */
    public final void syncSpeed() {
        try {
            float curSpeed = audioPlayer.getSpeed();
            applySpeedMode(curSpeed);
        } catch (Exception ex) {
            NLog.e(ex);
        }
    }

    /**
     * Exactly 1 shows mode 1 with the plain "倍速" label. Any other value shows mode 2 with a
     * number; for example, 1.5 gives mode 2 with 1.5 shown. The comparisons are exact float
     * equality, and a value of exactly 0.9f is displayed as 0.7.
     */
    public final void applySpeedMode(float speed) {
        if (speed == 1) {
            speedView.setMode(1);
            speedView.setModeNormalText("倍速");
        } else {
            speedView.setMode(2);
            if (speed == 0.9f) {
                speed = 0.7f;
            }

            speedView.setSpeed(speed);
        }
    }

    /**
     * Called from onDestroy. Each view is null-checked before it is cleared and then nulled, so
     * calling this a second time does nothing.
     */
    public void clearAnimations() {
        if (dumpAnimView != null) {
            dumpAnimView.clearAnimation();
            dumpAnimView = null;
        }

        if (clickAnimView != null) {
            clickAnimView.clearAnimation();
            clickAnimView = null;
        }
    }

    /**
     * A null bannerBean hides the banner. Otherwise the image is loaded, the link is captured for
     * a throttled click handler that dispatches it, and the view is shown. Nothing happens if the
     * banner view was not found.
     */
    @Override
    public void showBanner(AudioPlayBannerBean.ImageBean bannerBean) {
        if (bannerView != null) {
            if (bannerBean != null) {
                ImageLoader.with(AudioPlayingActivity.this)
                        .load(bannerBean.getImage())
                        .into(bannerView);

                String link = bannerBean.getLink();

                bannerView.setOnClickListener(new ThrottledClickListener() {
                    @Override
                    public void onThrottledClick(View v) {
                        H5LinkSkipper.getInstance().dispatchUrl(link);
                    }
                });

                bannerView.setVisibility(View.VISIBLE);

            } else {
                bannerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 跟我一起听分享
     */
    public final void shareFollowRead(final AudioBean currentAudio) {
        final String shareTitle = "跟我一起听：" + currentAudio.getName();
        // Despite the name, this is a URL built from the course and category IDs. showShareDialog
        // passes it as the third ShareContent argument.
        final String shareDesc = ApiUrls.KnowledgeFollowUrls.knowledgeFollowSecondUrl(currentAudio.getCourseId(), currentAudio.getCategoryId());

        // The cover is requested as a 150x150 bitmap. The share dialog opens only from
        // onResourceReady, so it appears once the image has arrived.
        ImageLoader.with(AudioPlayingActivity.this)
                .asBitmap()
                .load(currentAudio.getFrontCover())
                .apply(ImageOptions.defaultOptions(AudioPlayingActivity.this))
                .into(new CustomTarget<Bitmap>(150, 150) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        showShareDialogStatic(AudioPlayingActivity.this, shareTitle, shareDesc, resource, currentAudio.getFrontCover());
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * With no current audio nothing happens. If audio is playing, it is queued next right away;
     * otherwise pendingPlay defers that until event action 2. Either way it then navigates to the
     * selection page with the category, relation and course IDs.
     */
    public final void openCourseDetail() {
        AudioBean audio = audioPlayer.getCurrentAudio();
        if (audio == null) {
            return;
        }

        if (audioPlayer.isPlaying()) {
            audioPlayer.insertNext(audio);
        } else {
            pendingPlay = true;
        }

        RouterPostcards
                .navigateGenduSelect(audio.getCategoryId(), audio.getRelationId(), audio.getCourseId())
                .navigation(AudioPlayingActivity.this);
    }

    /**
     * Must run after initView has created the drawer. The drawer shows only for the four audio
     * types that isSpecialType checks.
     */
    public final void initTabs() {
        drawer.setVisible(isSpecialType());
        drawer.setOnTabClickListener((position, title) -> onTabClicked(position, title));
    }

    /**
     * Shows the guide overlay and loads both Lottie animations from their asset folders. It plays
     * the first animation, then starts the second one 800 ms later via pageHandler. It also hides
     * the free-share button, and a tap on the overlay opens the course detail flow.
     */
    public final void startGuideAnimationNow() {
        animLayout.setVisibility(View.VISIBLE);
        dumpAnimView.setImageAssetsFolder("dump/images");
        dumpAnimView.setAnimation("dump/data.json");
        clickAnimView.setImageAssetsFolder("click/images");
        clickAnimView.setAnimation("click/data.json");
        dumpAnimView.playAnimation();
        pageHandler.postDelayed(() -> playClickAnim(), 800L);
        freeShareButton.setVisibility(View.GONE);
        RxHelper.viewClick(() -> openCourseDetail(), animLayout);
    }

    /**
     * Five views route through onClick. Previous, play, next and cover use RxHelper.viewClick
     * instead. Requires initView to have run first.
     */
    public final void bindListeners() {
        backButton.setOnClickListener(AudioPlayingActivity.this);
        titleShareButton.setOnClickListener(AudioPlayingActivity.this);
        listButton.setOnClickListener(AudioPlayingActivity.this);
        speedView.setOnClickListener(AudioPlayingActivity.this);
        freeShareButton.setOnClickListener(AudioPlayingActivity.this);
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the finger lifts, not on every progress change.
                // Because updateProgress sets the bar's max to the player duration, the bar's
                // progress is in the same unit as seekTo expects.
                int progress = seekBar.getProgress();
                getProgressBar(AudioPlayingActivity.this).setProgress(progress);
                getAudioPlayer(AudioPlayingActivity.this).seekTo(progress);
                refreshUiStatic(AudioPlayingActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
        RxHelper.viewClick(() -> playPrevious(), previousButton);
        RxHelper.viewClick(() -> togglePlayPause(), playButton);
        RxHelper.viewClick(() -> playNext(), nextButton);
        RxHelper.viewClick(() -> openAlbumEntry(), coverImage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch the drawer consumes, for example one outside it while it is open, is swallowed
        // here and never reaches the activity's views.
        if (drawer != null) {
            boolean consumed = drawer.handleTouchOutside(ev);
            if (consumed) {
                return true;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Passes the current audio, which may be null, to the presenter. The results come back
     * asynchronously through showCourseDetail and showBanner.
     */
    public final void refreshPresenter() {
        if (playerPresenter != null) {
            AudioBean currentAudio = audioPlayer.getCurrentAudio();
            playerPresenter.loadCourseDetail(currentAudio);
            playerPresenter.requestBanner(currentAudio);
        }
    }

    @Override
    public void finish() {
        // If this screen is the only activity left, the main home is started in a fresh cleared
        // task before finishing, so leaving the player does not close the app outright.
        int activityCount = ActivityStackUtils.getActivityCount();
        if (activityCount <= 1) {
            RouteNavigator.buildDefaultMainHome()
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation();
        }
        super.finish();
        // Slide-down exit, matching the slide animation openPlaylist uses.
        overridePendingTransition(R.anim.base_slide_bottom_in_400, R.anim.base_slide_bottom_out_400);
    }

    public final void updateCover(boolean isWeekBook, boolean isFollowRead, String coverUrl) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) coverCard.getLayoutParams();
        // Width is 124 dp for week-book or follow-read audio and 298 dp otherwise. Height is 175
        // dp for follow-read and 167 dp otherwise. For example, a week-book item that is not
        // follow-read gets a 124x167 card.
        params.width = ScreenUtils.intDpToPx(isWeekBook || isFollowRead ? 124 : 298);
        params.height = ScreenUtils.intDpToPx(isFollowRead ? 175 : 167);
        coverCard.setLayoutParams(params);
        ImageLoader.with(AudioPlayingActivity.this)
                .asBitmap()
                .load(coverUrl)
                .into(coverImage);
        // The backdrop loads a version of the cover resized to height 540 and blurs it with radius
        // 90 and sampling 3. This keeps the heavy blur on a smaller image.
        ImageLoader.with(AudioPlayingActivity.this)
                .load(ImageUrlUtils.resizeImageHeight(coverUrl, 540))
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(90, 3)))
                .into(coverBlurView);
    }

    public final boolean isSpecialType() {
        AudioBean bean = audioPlayer.getCurrentAudio();
        // Returns false when there is no current audio. Otherwise it returns true for any of the
        // four types knowledge, week-book, child-care and follow-read.
        return bean != null && (bean.isKnowledge() || bean.isWeekbook() || bean.isChildCare() || bean.isFolowRead());
    }

    /**
     * 绑定课程信息
     */
    @Override
    public void showCourseDetail(CourseDetailBean bean) {
        // A null result changes nothing, so the previous badge, drawer and share buttons stay as
        // they were.
        if (bean == null) {
            return;
        }

        if (drawer != null) {
            boolean special = isSpecialType();
            drawer.setVisible(special);
            if (special) {
                drawer.setCourseDetail(bean);
            }
        }

        int periods = bean.getPeriods();
        // A period count of 0 hides the badge. For example, 12 periods with getIsEnd() == 1 shows
        // "已完结 共12期", and any other end flag shows "已更新12期".
        boolean hasPeriods = periods != 0;
        if (!hasPeriods) {
            periodsLayout.setVisibility(View.GONE);
        } else {
            periodsLayout.setVisibility(View.VISIBLE);
            if (periodsText != null) {
                boolean isEnd = bean.getIsEnd() == 1;
                String text = isEnd ? ("已完结 共" + periods + "期") : ("已更新" + periods + "期");
                periodsText.setText(text);
            }
        }

        boolean isBuy = bean.isKnowledge() && bean.isBuy();
        // Free share appears only for knowledge content the user has bought. INVISIBLE rather than
        // GONE keeps the title bar layout from shifting.
        freeShareButton.setVisibility(isBuy ? View.VISIBLE : View.INVISIBLE);
        AudioPlayerClient client = AudioPlayerClient.getInstance();
        AudioBean bean1 = client.getCurrentAudio();
        // Same four-type test as isSpecialType, read from the singleton. With no current audio,
        // the share button keeps its previous visibility.
        if (bean1 != null) {
            boolean isAlbum = bean1.isKnowledge() || bean1.isWeekbook() || bean1.isChildCare() || bean1.isFolowRead();
            titleShareButton.setVisibility(isAlbum ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public final void onFreeShareClick() {
        AudioBean audio = audioPlayer.getCurrentAudio();
        // Requires a current audio, a logged-in user, and nonzero course and relation IDs. These
        // IDs go into the share URL in showFreeShareDialog. Any missing one ends with the failure
        // toast.
        if (audio == null || !UserPrefs.isLogin(AudioPlayingActivity.this) || audio.getCourseId() == 0 || audio.getRelationId() == 0) {
            ToastUtils2.showDefaultToast(getString(R.string.learn_share_fail_toast));
            return;
        }

        if (!ActivityStackUtils.isActivityDestroyed(AudioPlayingActivity.this)) {
            // The cover is requested at 50 dp width. If loading fails, onLoadFailed still opens
            // the dialog, with a null bitmap.
            String coverUrl = ImageUrlUtils.resizeImageWidth(audio.getFrontCover(), ScreenUtils.intDpToPx(50));
            ImageLoader.with(AudioPlayingActivity.this)
                    .asBitmap()
                    .load(coverUrl)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            showFreeShareStatic(AudioPlayingActivity.this, resource, audio);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            showFreeShareStatic(AudioPlayingActivity.this, null, audio);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
        }
    }

    /**
     * The order matters. initView must come first because every later step reads the found views,
     * and initTabs needs the drawer it creates. bindAudioInfo and the progress, control,
     * play-state and speed updates fill the views from the player. The presenter request and the
     * delayed guide come last.
     */
    public final void init() {
        initView();
        bindListeners();
        bindAudioInfo();
        updateProgress();
        updateControls();
        updatePlayState();
        syncSpeed();
        initTabs();
        refreshPresenter();
        showGuideIfNeeded();
    }

    public final void initView() {
        backButton = findViewById(R.id.iv_titleBar_back);
        titleShareButton = findViewById(R.id.iv_titleBar_share);
        titleText = findViewById(R.id.tv_title);
        rootView = findViewById(R.id.main);
        coverBlurView = findViewById(R.id.content_activity_audio_playing_cover_bg_render);
        coverCard = findViewById(R.id.card_cover);
        coverImage = findViewById(R.id.content_activity_audio_playing_cover);
        periodsText = findViewById(R.id.tv_periods);
        periodsLayout = findViewById(R.id.rl_periods);
        infoText = findViewById(R.id.content_activity_audio_playing_info);
        progressBar = findViewById(R.id.content_audio_playing_control_progress);
        playingTimeText = findViewById(R.id.content_activity_audio_playing_playing_time);
        durationText = findViewById(R.id.content_activity_audio_playing_duration_time);
        listButton = findViewById(R.id.content_activity_audio_playing_list);
        previousButton = findViewById(R.id.content_activity_audio_playing_operate_previous);
        playButton = findViewById(R.id.content_activity_audio_playing_operate_play);
        nextButton = findViewById(R.id.content_activity_audio_playing_operate_next);
        speedView = findViewById(R.id.content_activity_audio_playing_operate_speed);
        freeShareButton = findViewById(R.id.iv_content_activity_audio_playing_free_share);
        bannerView = findViewById(R.id.iv_banner);
        animLayout = findViewById(R.id.ll_content_activity_audio_playing_anim);
        dumpAnimView = findViewById(R.id.lav_content_activity_audio_playing_anim_dump);
        clickAnimView = findViewById(R.id.lav_content_activity_audio_playing_anim_click);
        // The drawer controller is built here, so drawer is null before initView runs.
        // dispatchTouchEvent and showCourseDetail check for that.
        drawer = new CourseDetailPagerController(AudioPlayingActivity.this, (LinearLayout) findViewById(R.id.ll_drawer));
    }

    public final void openPlaylist() {
        trackElementClick("列表按钮");
        // Records the click before navigating, then opens the expanded list with the same slide
        // animations this screen uses on exit.
        RouterPostcards
                .navigateAudioListExpand()
                .withTransition(R.anim.base_slide_bottom_in_400, R.anim.base_slide_bottom_out_400)
                .navigation(AudioPlayingActivity.this);
    }

    /**
     * Bound to the next button. It calls release only while the player reports buffering, the same
     * condition updateControls uses to enable that button.
     */
    public final void playNext() {
        if (this.audioPlayer.isBuffering()) {
            this.audioPlayer.release();
        }
    }

    public final void togglePlayPause() {
        // The button's own state picks the branch. In state 1, current index 10 calls playNext and
        // anything else replays the current audio; then the button goes to state 2. In state 2,
        // the player pauses and the button goes back to state 1. Any other state does nothing.
        int state = this.playButton.getState();
        if (state == 1) {
            if (this.audioPlayer.getCurrentIndex() == 10) {
                this.audioPlayer.playNext();
            } else {
                AudioBean audio = this.audioPlayer.getCurrentAudio();
                this.audioPlayer.play(audio);
            }

            this.playButton.setState(2);
        } else if (state == 2) {
            this.audioPlayer.pause();
            this.playButton.setState(1);
        }
    }

    /**
     * Bound to the previous button. It stops playback only while the player reports paused, the
     * same condition that enables the button in updateControls.
     */
    public final void playPrevious() {
        if (this.audioPlayer.isPaused()) {
            this.audioPlayer.stopPlayback();
        }
    }

    public final void showSpeedSelect() {
        showSpeedPopup();
    }

    /**
     * With no current audio, nothing is posted and the overlay keeps its layout visibility.
     * bizType 10 schedules the guide after 1500 ms; any other type hides the overlay.
     */
    public final void showGuideIfNeeded() {
        AudioBean currentAudio = this.audioPlayer.getCurrentAudio();
        if (currentAudio == null) {
            return;
        }

        if (currentAudio.getBizType() == 10) {
            pageHandler.postDelayed(() -> startGuideAnimation(), 1500L);
        } else {
            this.animLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Delivered on the main thread. Every event refreshes the previous and next buttons first.
     * Actions not listed below do nothing more.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStatusChanged(AudioChangeEvent event) {
        this.updateControls();
        switch (event.getAction()) {
            case 2: {
                // Completes a deferred openCourseDetail call: once action 2 arrives, the current
                // audio is queued next and the flag is cleared so it happens only once.
                if (this.pendingPlay) {
                    AudioBean audio = this.audioPlayer.getCurrentAudio();
                    this.audioPlayer.insertNext(audio);
                    this.pendingPlay = false;
                }
                return;
            }

            case 14:
                if (this.playStatus != 1) {
                    this.playStatus = 1;
                    this.bindAudioInfo();
                    this.refreshPresenter();
                }

                // Progress and play state refresh on every action-14 event, even when the
                // rebinding above was skipped.
                this.refreshUi();
                return;
            case 10:
                this.playStatus = 2;
                this.refreshUi();
                return;

            case 1:
                this.playStatus = 3;
                return;

            case 3:
                this.playStatus = 4;
                // Unless the player is still buffering, the button returns to state 1 and the
                // elapsed time is set to the bar's max, which is the duration from updateProgress.
                if (!this.audioPlayer.isBuffering()) {
                    this.playButton.setState(1);
                    this.playingTimeText.setText(DateTimeUtils.formatSecondsClock(this.progressBar.getMax()));
                }
                return;
        }
    }

    @Override
    public void onBackPressed() {
        // An open speed popup is closed first; only a second back press leaves the screen.
        if (this.speedPopup != null && this.speedPopup.isShowing()) {
            this.speedPopup.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Handles the five views bound in bindListeners. Every click, including an unmatched id,
        // is reported to analytics at the end.
        int id = view.getId();
        if (id == R.id.content_activity_audio_playing_list) {
            openPlaylist();
        } else if (id == R.id.content_activity_audio_playing_operate_speed) {
            showSpeedSelect();
        } else if (id == R.id.iv_content_activity_audio_playing_free_share) {
            onFreeShareClick();
        } else if (id == R.id.iv_titleBar_back) {
            if (!ActivityStackUtils.isActivityDestroyed(AudioPlayingActivity.this)) {
                finish();
            }
        } else if (id == R.id.iv_titleBar_share) {
            // Follow-read audio uses this screen's own share dialog. Other audio goes through
            // ShareHelper together with the current playlist. Nothing happens if there is no
            // current audio.
            AudioBean currentAudio = audioPlayer.getCurrentAudio();
            AudioListBean currentPlaylist = audioPlayer.getPlayList();
            if (currentAudio != null) {
                if (currentAudio.isFolowRead()) {
                    shareFollowRead(currentAudio);
                } else {
                    ShareHelper.getInstance().loadCoverAndShare(AudioPlayingActivity.this,
                            currentAudio, currentPlaylist);
                }
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Route injection and setContentView must come before init, which reads route-provided
        // fields and finds the views. registerIfAbsent avoids a double event bus registration.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.ngmm_player_audio_playing_activity);
        this.immersionBar20 = ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true);
        this.immersionBar20.init();
        this.audioPlayer = AudioPlayerClient.getInstance();
        this.playerPresenter = new AudioPlayPresenter(this);
        EventBusHelper.registerIfAbsent(this);
        this.init();
        Tracker.CommonTracker.trackPageView(this.getPageTitle(), this.getPageName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops player events from reaching views that are being torn down. Clearing
        // pageHandler drops the pending 800 ms and 1500 ms guide steps.
        EventBusHelper.unregisterIfPresent(this);
        this.clearAnimations();
        this.immersionBar20 = null;
        pageHandler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("InflateParams")
    public final void showSpeedPopup() {
        // Marks as selected only the option whose value exactly equals the player's current speed.
        // If reading the speed throws, the marks from the last time stay in place.
        if (this.speedItems == null) {
            this.speedItems = SpeedOptions.buildSpeedOptions();
        }

        try {
            float speed = this.audioPlayer.getSpeed();
            for (AudioPlaySpeedItemBean item : speedItems) {
                item.setSelected(speed == item.getItemValue());
            }

        } catch (Exception ex) {
            NLog.e(ex);
        }

        if (this.speedPopup == null) {
            this.speedPopup = new PopupWindow();
            this.speedSelectView = (AudioSpeedSelectView) LayoutInflater.from(this)
                    .inflate(R.layout.ngmm_player_audio_playing_speed_select_view, null);
            this.speedSelectView.setOnCancelClickListener(() -> dismissSpeedSelect());
            this.speedSelectView.setOnItemClickListener(item -> selectSpeed(item));
            this.speedPopup.setContentView(this.speedSelectView);
            // -1 and -2 are the framework's MATCH_PARENT and WRAP_CONTENT, so the popup spans the
            // full width at its natural height. Touches outside it dismiss it.
            this.speedPopup.setWidth(-1);
            this.speedPopup.setHeight(-2);
            this.speedPopup.setTouchable(true);
            this.speedPopup.setOutsideTouchable(true);
        }

        this.speedSelectView.setBeans(speedItems);
        this.speedPopup.showAtLocation(this.rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The window is dimmed while the popup shows. The dismiss listener restores it, whether
        // the popup closes by cancel, a selection, back or an outside touch.
        this.windowParams = this.getWindow().getAttributes();
        this.windowParams.alpha = 0.7f;
        this.getWindow().setAttributes(this.windowParams);
        this.speedPopup.setOnDismissListener(() -> restoreWindowAlpha());
    }

    public void setTitleVisible(boolean visible) {
        titleText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示分享弹窗
     */
    public final void showShareDialog(String title, String desc, Bitmap bitmap, String originalCoverUrl) {
        new ShareDialog.Builder(AudioPlayingActivity.this)
                .setPlatforms("wxSession", "wxTimeline", "copyLink")
                .setShareContent(new ShareContent(title, "诵千古名句，传中华文化。与声音大咖对读古诗，书香气质从小培养", desc, bitmap, false))
                .setShareCallback(new ShareDialog.DefaultShareCallback() {
                    @Override
                    public void onCreateCover(String shareTitle) {
                        // Appends the cover-share flag to the string the callback supplies, then
                        // opens the poster page with the unresized cover URL.
                        final String urlGenShare = shareTitle + "&isCoverShare=true";
                        RouterPostcards.navigateGenduShareImagePoster(urlGenShare, originalCoverUrl).navigation(AudioPlayingActivity.this);
                    }
                })
                .build()
                .show();
    }

    public final void showFreeShareDialog(Bitmap coverBitmap, AudioBean audio) {
        String title = "请你免费听《" + audio.getName() + "》";
        String desc = getString(R.string.base_knowledge_share);
        // The share link is built from the logged-in user's ID and the audio's course and relation
        // IDs; onFreeShareClick has already checked that both IDs are nonzero.
        String url = ApiUrls.knowledgeShareIndexUrl(UserPrefs.getUserId(AudioPlayingActivity.this), audio.getCourseId(), audio.getRelationId());
        ShareContent shareContent = new ShareContent(title, desc, url, coverBitmap);
        new FreeShareLearnDialog.Builder(AudioPlayingActivity.this)
                .setStyle(1)
                .setShareInfo(shareContent)
                .setShareTexts(audio.getFrontCover(), getString(R.string.base_konwledge_share_free), null, getString(R.string.base_knowledge_share_free_desc))
                .setListener(new FreeShareLearnDialog.OnShareListener() {
                    @Override
                    public void onTimelineClick() {
                        // Each channel is tracked with the same course and relation IDs and this
                        // page's label; only the channel text differs.
                        Tracker.CourseTracker.trackFreeListenShare(String.valueOf(audio.getCourseId()), String.valueOf(audio.getRelationId()), null, "朋友圈", "播放控制页(音频)");
                    }

                    @Override
                    public void onSessionClick() {
                        Tracker.CourseTracker.trackFreeListenShare(String.valueOf(audio.getCourseId()), String.valueOf(audio.getRelationId()), null, "微信", "播放控制页(音频)");

                    }

                    @Override
                    public void onCancel() {
                        ToastUtils2.showDefaultToast("已取消分享");
                    }

                    @Override
                    public void onShareFinished(String msg) {
                        ToastUtils2.showDefaultToast(msg);
                    }
                }).build().show();
    }

    public final void trackElementClick(String elementName) {
        // Every tracked click carries this screen's fixed page name and title, so events can be
        // told apart only by the element name.
        Tracker.CourseTracker.trackElementClickEvent(new CommonAppElementClickBean.Builder()
                .elementName(elementName)
                .pageName(this.getPageName())
                .pageTitle(this.getPageTitle())
                .build());
    }

    /**
     * Used after a seek and on actions 14 and 10. It refreshes the time texts, bar and play
     * button, but not the cover or title.
     */
    public final void refreshUi() {
        this.updateProgress();
        this.updatePlayState();
    }

    public final void bindAudioInfo() {
        AudioBean currentAudio = this.audioPlayer.getCurrentAudio();
        // Does nothing when there is no current audio. The cover goes through
        // updateCoverIfChanged, so an unchanged URL keeps the existing images.
        if (currentAudio == null) {
            return;
        }

        this.updateCoverIfChanged(currentAudio.isWeekbook(), currentAudio.isFolowRead(), currentAudio.getFrontCover());
        this.infoText.setText(currentAudio.getCourseTitle());
        this.titleText.setText(currentAudio.getCourseTitle());
        // The list button is hidden for parent-child task audio and shown for everything else.
        this.listButton.setVisibility(currentAudio.isParentchildTask() ? View.GONE : View.VISIBLE);
    }

    public final void updateControls() {
        // These enable conditions match the checks inside playPrevious and playNext, so a button
        // is enabled exactly when its handler would act.
        this.previousButton.setEnabled(this.audioPlayer.isPaused());
        this.nextButton.setEnabled(this.audioPlayer.isBuffering());
    }

    public final void updateCoverIfChanged(boolean flag, boolean isFolowRead, String url) {
        // An empty URL keeps the current cover. A repeated URL skips the reload and also skips
        // recomputing the card size, even if the type flags differ.
        if (!TextUtils.isEmpty(url) && !url.equals(this.coverUrl)) {
            this.coverUrl = url;
            this.updateCover(flag, isFolowRead, url);
        }
    }

    public final void updatePlayState() {
        // Maps the player's current index to a button state: 12 gives state 2; 10, 5 and 3 give
        // state 1, with 3 also resetting the bar to 0; 9 gives state 3. Any other value leaves the
        // button as it was.
        int currentIndex = this.audioPlayer.getCurrentIndex();
        if (currentIndex == 12) {
            this.playButton.setState(2);
        } else if (currentIndex == 10) {
            this.playButton.setState(1);
        } else if (currentIndex == 5) {
            this.playButton.setState(1);
        } else if (currentIndex == 3) {
            this.progressBar.setProgress(0);
            this.playButton.setState(1);
        } else if (currentIndex == 9) {
            this.playButton.setState(3);
        }
    }

    public final void updateProgress() {
        // Position and duration are narrowed to int. The duration becomes the bar's max, so a
        // position of 30 against a duration of 120 puts the thumb a quarter of the way along.
        long told = this.audioPlayer.getPosition();
        long size = this.audioPlayer.getDuration();
        this.durationText.setText(DateTimeUtils.formatSecondsClock((int) size));
        this.playingTimeText.setText(DateTimeUtils.formatSecondsClock((int) told));
        this.progressBar.setMax((int) size);
        this.progressBar.setProgress((int) told);
    }

    /**
     * The page name and title are used by the page-view call in onCreate and by every
     * trackElementClick event.
     */
    public String getPageName() {
        return "音频组件控制页";
    }

    public String getPageTitle() {
        return "正在播放";
    }

}
