/*
 * Abstract base for the free-course pages. It wires an app bar, a tab content view, a popup
 * resource banner and a floating audio player, and it delegates banner loading and subscription
 * toggling to a presenter. onCreate fixes the setup order: inflate, register for events, inject,
 * create the presenter, bind views, attach listeners, style the status bar, then load. The popup
 * banner callbacks and refreshAudioPlayer share bannerShowing, so the audio player stays hidden
 * while a popup banner is up. Subclasses supply the page type, title, name and course id that
 * drive titles, tracking and event matching.
 */
package mall.dorrotor.com.freecourse.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.util.Pair;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusActivity;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;
import com.dorrotor.base_lib.net.res.banner.FreeCourseBannerBean;
import com.dorrotor.base_lib.resource.ResourceBannerView;
import com.dorrotor.base_lib.service.IGlobalService;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.NotificationSettingsHelper;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerContract;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerView;
import com.dorrotor.lib.audioplayer.widget.AudioPlayerViewBehavior;
import com.ralvavan.niangaomama.R;

import app.resource.AdPopupTrackBuilder;
import app.exposure2.Tracker;
import app.trace.BannerTracker;
import app.guest.GuestNavigator;
import app.eventbus.EventBusHelper;
import app.search.keyword.KeywordItem;
import audio.player.AudioPlayerClient;
import app.miniprogram.MiniProgramLinks;

import org.greenrobot.eventbus.Subscribe;

import mall.dorrotor.com.freecourse.base.widget.FreeCourseAppBarV2;
import mall.dorrotor.com.freecourse.base.widget.FreeCourseTabContentView;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFreeCourseActivityV2 extends BaseStatusActivity
        implements FreeCourseView,
        AppBarLayout.OnOffsetChangedListener,
        AudioListPlayerContract.AudioListPlayerListener,
        FreeCourseAppBarV2.AppBarListener {
    /**
     * Created in initStatusBar. onActivityResult reads it, so it has to exist before any result
     * comes back.
     */
    public NotificationSettingsHelper activityResultHelper;

    public BaseFreeCoursePresenterV2 presenter;
    public AudioListPlayerView audioPlayerView;
    public AudioPlayerViewBehavior<AudioListPlayerView> audioPlayerBehavior;
    public FreeCourseAppBarV2 appBar;
    public FreeCourseTabContentView tabContentView;
    public ResourceBannerView bannerView;
    /**
     * Set true by onBannerShown only when both popup parts are non-null, and set false by
     * onBannerClosed. While it is true, refreshAudioPlayer hides the player and
     * setAudioPlayerVisible does nothing.
     */
    public boolean bannerShowing;

    public ImmersionBar immersionBar43;
    public CoordinatorLayout coordinatorLayout;

    /**
     * Filled by the ARouter injector during onCreate, before createPresenter runs.
     */
    @Autowired
    public IGlobalService globalService;
    /**
     * Starts as null, so the first onOffsetChanged call in any branch records a state. At offset 0
     * it also applies the matching style.
     */
    public CollapsingToolbarLayoutState collapsingState;

    /**
     * 状态界面要展示的目标View,可根据实际情况自行绑定
     */
    @Override
    public View getStatusView() {
        return coordinatorLayout;
    }

    /**
     * When an override returns true, refreshAudioPlayer always takes its hide branch.
     */
    public boolean isAudioOnly() {
        return false;
    }

    private void doSubscribe(boolean subscribe) {
        trackSubscribe(subscribe);
    }

    public final void trackSubscribe(boolean subscribe) {
        // Acts when notifications are enabled or when subscribing. An unsubscribe with
        // notifications off does nothing, not even tracking.
        if (AppUtils.isNotificationEnabled() || subscribe) {
            if (presenter != null) {
                presenter.toggleSubscribe(subscribe);
            }

            // The click is tracked even when the presenter is null.
            Tracker.CommonTracker.trackElementClickBuilder(new CommonAppElementClickBean.Builder()
                    .elementName("免费订阅")
                    .pageName(getPageName())
                    .pageTitle(getPageTitle())
            );
        }
    }

    public void initStatusBar(){
        activityResultHelper = new NotificationSettingsHelper(this);
        immersionBar43 = ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.base_transparent)
                .keyboardEnable(true);
        immersionBar43.init();
    }
    @Override
    public void onShareClick() {

    }

    @Override
    public void onBannerClick(FreeCourseBannerBean.ImageBean banner) {
        if (banner != null) {
            // This banner key prefers a mini-program URL built from the lite URL and app id. When
            // that result is empty it falls back to the plain link.
            if ("WEEK_BOOK_BANNER".equals(banner.getBannerKey())) {
                String redirectTo = MiniProgramLinks.buildMiniProgramUrl(banner.getLiteUrl(), banner.getWxAppId());
                if (TextUtils.isEmpty(redirectTo)) {
                    redirectTo = banner.getLink();
                }
                H5LinkSkipper.getInstance().dispatchUrl(redirectTo);
                String pageTitle;
                // Page type 2 gets the first title. Any other type gets the second. The banner
                // listener below repeats the same rule.
                if (getPageType() == 2) {
                    pageTitle = "每周听本书主页";
                } else {
                    pageTitle = "每周听本书详情页";
                }
                Tracker.CommonTracker.trackBannerClick(pageTitle, pageTitle, String.valueOf(banner.getAdId()), redirectTo);
                BannerTracker.INSTANCE.trackBanner(pageTitle);
            } else {
                H5LinkSkipper.getInstance().dispatchUrl(banner.getLink());
                Tracker.CommonTracker.trackElementClickBuilder(new CommonAppElementClickBean.Builder()
                        .elementName("资源位")
                        .pageName(getPageName())
                        .pageTitle(getPageTitle())
                );
            }

        }
    }

    public void loadData() {
        if (presenter != null) {
            presenter.loadBanner();
        }
    }

    /**
     * getFreeCourseId is called here from onCreate, so a subclass's override must not rely on
     * state it sets after super.onCreate.
     */
    public void createPresenter() {
        presenter = new BaseFreeCoursePresenterV2(this, this, getFreeCourseId());
    }

    /**
     * Overrides must call super. These two methods assume initView has already bound bannerView.
     */
    @CallSuper
    public void pauseBanner() {
        bannerView.scheduleShowAfterHide();
    }

    @CallSuper
    public void resumeBanner() {
        bannerView.slideIn();
    }

    /**
     * The player is shown only when the client is looping, the page is not audio-only and no popup
     * banner is showing. If the banner is up, the player is set GONE and the behavior is left
     * untouched. If audio is not looping, the player is hidden.
     */
    public void refreshAudioPlayer() {
        if (AudioPlayerClient.getInstance().isLooping() && !isAudioOnly()) {
            if (bannerShowing) {
                audioPlayerView.setVisibility(View.GONE);
                return;
            }
            if (audioPlayerView != null) {
                audioPlayerView.setVisibility(View.VISIBLE);
            }
            if (audioPlayerBehavior != null) {
                audioPlayerBehavior.changeVisibility(true, false, true);
            }
        } else {
            NLog.d("没有音频在后台播放");
            if (audioPlayerView != null) {
                audioPlayerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ignored while a popup banner is showing, so this call cannot bring back a player the banner
     * has hidden.
     */
    public void setAudioPlayerVisible(boolean visible) {
        if (audioPlayerBehavior != null && !bannerShowing) {
            audioPlayerBehavior.changeVisibility(visible, false, false);
        }
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public void onClosePlayer() {
        if (audioPlayerBehavior != null) {
            audioPlayerBehavior.changeVisibility(false, true, false);
        }
    }

    /**
     * Needs appBar and bannerView, so it must run after initView.
     */
    public void initListener() {
        appBar.addOnOffsetChangedListener(this);
        appBar.setPAppBarListener(this);
        bannerView.setResourceBannerViewListener(new ResourceBannerView.ResourceBannerListener() {
            @Override
            public void onBannerClick(String channelKey, Pair<AdPopupHo, AdPopupDetailHo> pair) {
                AdPopupHo ho = pair.first;
                AdPopupDetailHo detailHo = pair.second;
                if (ho != null && detailHo != null) {
                    String pageTitle;
                    if (getPageType() == 2) {
                        pageTitle = "每周听本书主页";
                    } else {
                        pageTitle = "每周听本书详情页";
                    }
                    Tracker.CommonTracker.trackPopupClickBuilder(AdPopupTrackBuilder.buildClickTrack(channelKey, ho, detailHo)
                            .pageTitle(pageTitle)
                            .elementName("跳转链接")
                            .popupPosition(pageTitle)
                    );
                    BannerTracker.INSTANCE.trackBanner(pageTitle);
                }

            }

            @Override
            public void onBannerClosed(String channelKey, Pair<AdPopupHo, AdPopupDetailHo> pair) {
                // Unlike the other two callbacks, this one tracks without checking the pair
                // halves. It then clears bannerShowing and re-evaluates the audio player.
                AdPopupHo ho = pair.first;
                AdPopupDetailHo detailHo = pair.second;

                String pageTitle;
                if (getPageType() == 2) {
                    pageTitle = "每周听本书主页";
                } else {
                    pageTitle = "每周听本书详情页";
                }
                Tracker.CommonTracker.trackPopupClickBuilder(AdPopupTrackBuilder.buildClickTrack(channelKey, ho, detailHo)
                        .pageTitle(pageTitle)
                        .popupPosition(pageTitle)
                        .elementName("关闭"));
                bannerShowing = false;
                refreshAudioPlayer();
            }

            @Override
            public void onBannerShown(String channelKey, Pair<AdPopupHo, AdPopupDetailHo> pair) {
                AdPopupHo ho = pair.first;
                AdPopupDetailHo detailHo = pair.second;
                // A shown banner with a missing half is neither tracked nor counted as showing, so
                // it does not hide the player.
                if (ho != null && detailHo != null) {
                    String pageTitle;
                    if (getPageType() == 2) {
                        pageTitle = "每周听本书主页";
                    } else {
                        pageTitle = "每周听本书详情页";
                    }
                    Tracker.CommonTracker.trackPopupViewBuilder(AdPopupTrackBuilder.buildViewTrack(channelKey, ho, detailHo)
                            .pageTitle(pageTitle)
                            .popupPosition(pageTitle)
                    );
                    bannerShowing = true;
                    refreshAudioPlayer();
                }

            }
        });
    }

    @Override
    public Runnable getRetryAction() {
        return null;
    }

    /**
     * appBar.initView gets the page type before initListener attaches listeners. initExtraViews
     * runs before bannerView is bound, so an override cannot use bannerView.
     */
    @CallSuper
    public void initView() {
        coordinatorLayout = findViewById(R.id.cl_parenting_coordinatorLayout);
        appBar = findViewById(R.id.pab_parenting_appbar);
        appBar.initView(getPageType());
        tabContentView = findViewById(R.id.free_course_two_tab_bottom_view);
        audioPlayerView = findViewById(R.id.view_content_home_audio_player);
        audioPlayerBehavior = AudioPlayerViewBehavior.from(audioPlayerView);
        audioPlayerView.setOnAudioListPlayerListener(this);
        initExtraViews();
        // Page type 4 alone gets a 5dp indicator top margin.
        if (getPageType() == 4) {
            tabContentView.setIndicatorMarginTop(DensityUtils.intDpToPx(5));
        }
        bannerView = findViewById(R.id.widget_resource_banner_view_content_freecourse);
    }

    public void initExtraViews() {

    }

    /**
     * Makes the banner view visible before showing the pair under the APP_LISTEN_BOOK channel key.
     */
    @Override
    public void showPopupBanner(Pair<AdPopupHo, AdPopupDetailHo> pair) {
        NLog.info("BaseFreeCourseActivityV2", "辅食资源位:" + pair.second.toString());
        bannerView.setVisibility(View.VISIBLE);
        bannerView.show("APP_LISTEN_BOOK", pair);
    }

    public abstract int getPageType();

    public abstract String getPageTitle();

    public abstract String getPageName();

    /**
     * The presenter uses it, and onFreeCourseSubscribeChanged compares it against event text, so
     * it must not return null.
     */
    public abstract String getFreeCourseId();

    /**
     * The actual subscription runs inside the lambda handed to GuestNavigator route code 3, not
     * directly here.
     */
    @Override
    public void onSubscribeChanged(boolean subscribe) {
        // 执行订阅
        GuestNavigator.INSTANCE.route(3,
                () -> doSubscribe(subscribe),
                true, null);
    }

    @Override
    public void updateAppBarBanner(FreeCourseBannerBean.ImageBean imageBean) {
        if (appBar != null) {
            appBar.setBanner(imageBean);
        }
    }

    /**
     * When the result's request code is one the helper has a channel for and notifications are now
     * on, the flow re-runs with false. trackSubscribe then passes its guard and calls
     * toggleSubscribe(false).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (AppUtils.isNotificationEnabled() && activityResultHelper.hasChannel(requestCode)) {
            onSubscribeChanged(false);
        }
    }

    /**
     * Events are ignored when no audio is current. Action 1 refreshes the player, action 4 shows a
     * network toast, and other actions do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStatusChanged(AudioChangeEvent event) {
        if (AudioPlayerClient.getInstance().getCurrentAudio() == null) {
            return;
        }
        event.getAction();
        switch (event.getAction()) {
            case 1:
                refreshAudioPlayer();
                break;
            case 4:
                ToastUtils.showDefaultToast("网络开小差,请稍后重试");
                break;
            default:
                break;
        }
    }

    /**
     * Views exist before listeners attach, the helper exists before any activity result, and
     * loadData runs last, once the presenter and views are ready.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_freecourse_activity_v2);
        EventBusHelper.registerIfAbsent(this);
        ARouter.getInstance().inject(this);
        createPresenter();
        initView();
        initListener();
        initStatusBar();
        loadData();

    }

    /**
     * Unregisters the subscriber that onCreate registered, so bus events stop reaching a destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);
        immersionBar43 = null;
    }

    /**
     * A KeywordItem is matched by its text against the course id, and isHot is used as the
     * subscribe flag. For course id 42 and an item with text 42 and hot true, the app bar is set
     * to subscribed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreeCourseSubscribeChanged(KeywordItem item) {
        if (appBar != null && item != null && getFreeCourseId().equals(item.getText())) {
            appBar.setSubscribe(item.isHot());
        }
    }

    /**
     * At offset 0 the bar takes the transparent style, and at or beyond the total scroll range it
     * takes the white style. Each switches only on entering that state. In between,
     * updateScrollState runs on every call: with range 300 and offset -120 it gets (120, 300).
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (collapsingState != CollapsingToolbarLayoutState.EXPANDED) {
                collapsingState = CollapsingToolbarLayoutState.EXPANDED;
                appBar.setTransparentStyle();
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (collapsingState != CollapsingToolbarLayoutState.COLLAPSED) {
                collapsingState = CollapsingToolbarLayoutState.COLLAPSED;
                appBar.setWhiteStyle();
            }
        } else {
            if (collapsingState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                collapsingState = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
            int offset = Math.abs(verticalOffset);
            int scrollRange = appBarLayout.getTotalScrollRange();
            appBar.updateScrollState(offset, scrollRange);
        }
    }

    /**
     * Each time the window regains focus, the audio player visibility is re-evaluated.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            refreshAudioPlayer();
        }
    }
}
