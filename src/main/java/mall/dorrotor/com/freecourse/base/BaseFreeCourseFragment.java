/*
 * Shared base for free-course pages: it inflates one common layout, wires an app bar, tab content,
 * a floating audio player and a popup banner view, and leaves page type, course type, page name
 * and title to subclasses. onViewCreated fixes the setup order: register on the event bus, inject
 * globalService, create the presenter, find views, bind listeners, style the status bar, then ask
 * the presenter for banners. The presenter answers through the FreeCourseView callbacks, filling
 * either the app-bar banner or the popup banner. The popupShowing flag links the popup to the
 * audio player, and event-bus messages drive subscription state and player visibility.
 */
package mall.dorrotor.com.freecourse.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;
import com.dorrotor.base_lib.net.res.banner.FreeCourseBannerBean;
import com.dorrotor.base_lib.resource.ResourceBannerView;
import com.dorrotor.base_lib.service.IGlobalService;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerContract;
import com.dorrotor.lib.audioplayer.widget.AudioListPlayerView;
import com.dorrotor.lib.audioplayer.widget.AudioPlayerViewBehavior;
import com.ralvavan.niangaomama.R;

import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import app.guest.GuestNavigator;
import app.miniprogram.MiniProgramLinks;
import app.model.TypeValue;
import app.resource.AdPopupTrackBuilder;
import app.search.keyword.KeywordItem;
import app.trace.BannerTracker;
import audio.player.AudioPlayerClient;

import org.greenrobot.eventbus.Subscribe;

import mall.dorrotor.com.freecourse.base.widget.FreeCourseTabContentView;
import mall.dorrotor.com.freecourse.nicoradio.widget.NicoRadioFragmentAppbar;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFreeCourseFragment extends BaseStatusFragment implements FreeCourseView,
        AudioListPlayerContract.AudioListPlayerListener, NicoRadioFragmentAppbar.AppBarListener {
    /**
     * Kept in a field so onDestroy can drop the reference.
     */
    public ImmersionBar immersionBar;

    @Autowired
    public IGlobalService globalService;

    public BaseFreeCoursePresenterV2 presenter;

    public NicoRadioFragmentAppbar appBar;

    public FreeCourseTabContentView tabContentView;

    public AudioListPlayerView audioPlayerView;

    public AudioPlayerViewBehavior<AudioListPlayerView> audioPlayerBehavior;

    public ResourceBannerView bannerView;

    /**
     * True from a popup's shown callback until its closed callback; while true,
     * updateAudioPlayerVisibility hides the player and setAudioPlayerVisible does nothing.
     */
    public boolean popupShowing;

    /**
     * The values checked here are 2, which picks the "主页" tracking title over "详情页", and 4, which
     * adds a 5dp top margin to the tab indicator.
     */
    public abstract int getPageType();

    /**
     * 课程类型
     */
    public abstract String getCourseType();

    /**
     * 页面名称
     */
    public abstract String getPageName();

    /**
     * 页面标题
     */
    public abstract String getPageTitle();

    @Nullable
    @Override
    public View getStatusTargetView() {
        return null;
    }

    @Override
    public Runnable getRetryAction() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onViewCreated.
        EventBusHelper.unregisterIfPresent(this);

        immersionBar = null;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_freecourse_base_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens per view creation but is removed only in onDestroy, so the "if
        // absent" check keeps a recreated view from registering twice.
        EventBusHelper.registerIfAbsent(this);

        ARouter.getInstance().inject(this);

        // bindListeners needs appBar and bannerView from initViews, and loadBanners must come last
        // because its callbacks write into those views.
        initPresenter();
        initViews(view);
        bindListeners();
        initImmersionBar();
        loadBanners();
    }

    /**
     * Does nothing if initPresenter has not run yet.
     */
    public void loadBanners(){
        if (presenter != null) {
            presenter.loadBanner();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openNotify(TypeValue typeValue) {
        // Example: this message calls onSubscribeChanged(false), which passes false as the current
        // state, so the presenter sends a subscribe request, but only if notifications are
        // enabled.
        if ("mom_radio_station".equals(typeValue.getType())) {
            onSubscribeChanged(false);
        }
    }

    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.base_transparent)
                .keyboardEnable(true)
                .init();
    }

    public void initPresenter() {
        // The subclass's course type decides the presenter's banner key and so which banner
        // loadBanners fetches.
        presenter = new BaseFreeCoursePresenterV2(getContext(), this, getCourseType());
    }

    /**
     * Overrides must call super, or every view field stays null and bindListeners fails.
     */
    @CallSuper
    public void initViews(View contentView) {
        appBar = contentView.findViewById(R.id.pab_parenting_appbar);
        tabContentView = contentView.findViewById(R.id.free_course_two_tab_bottom_view);
        audioPlayerView = contentView.findViewById(R.id.view_content_home_audio_player);
        audioPlayerBehavior = AudioPlayerViewBehavior.from(audioPlayerView);
        audioPlayerView.setOnAudioListPlayerListener(this);

        // Runs before bannerView is looked up, so bannerView is still null inside this hook.
        initExtraViews();
        if (getPageType() == 4) {
            tabContentView.setIndicatorMarginTop(ScreenUtils.intDpToPx(5));
        }
        bannerView = contentView.findViewById(R.id.widget_resource_banner_view_content_freecourse);
    }

    /**
     * Empty hook for subclasses to find their own views.
     */
    public void initExtraViews(){

    }

    public void bindListeners() {
        appBar.setAppBarListener(this);
        bannerView.setResourceBannerViewListener(new ResourceBannerView.ResourceBannerListener() {
            @Override
            public void onBannerClick(String elementName, Pair<AdPopupHo, AdPopupDetailHo> pair) {
                AdPopupHo adPopup = pair.first;
                AdPopupDetailHo adPopupDetail = pair.second;
                // Tracking is skipped unless both the popup and its detail are present.
                if (adPopup != null && adPopupDetail != null) {
                    // Type 2 pages report "每周听本书主页", all others "每周听本书详情页"; the same title also
                    // fills popupPosition.
                    String pageTitle = "每周听本书详情页";
                    if (getPageType() == 2) {
                        pageTitle = "每周听本书主页";
                    }
                    Tracker.CommonTracker.trackPopupClickBuilder(AdPopupTrackBuilder.buildClickTrack(elementName, adPopup, adPopupDetail)
                            .pageTitle(pageTitle)
                            .elementName("跳转链接")
                            .popupPosition(pageTitle));
                    BannerTracker.INSTANCE.trackBanner(pageTitle);
                }
            }

            @Override
            public void onBannerClosed(String elementName, Pair<AdPopupHo, AdPopupDetailHo> pair) {
                AdPopupHo adPopup = pair.first;
                AdPopupDetailHo adPopupDetail = pair.second;
                // Unlike the other two callbacks, this one tracks and clears the flag even when
                // either half of the pair is null.
                String pageTitle = "每周听本书详情页";
                if (getPageType() == 2) {
                    pageTitle = "每周听本书主页";
                }

                Tracker.CommonTracker.trackPopupClickBuilder(AdPopupTrackBuilder.buildClickTrack(elementName, adPopup, adPopupDetail)
                        .pageTitle(pageTitle)
                        .popupPosition(pageTitle)
                        .elementName("关闭"));

                popupShowing = false;
                // Re-checks the player now that the popup no longer hides it.
                updateAudioPlayerVisibility();
            }

            @Override
            public void onBannerShown(String elementName, Pair<AdPopupHo, AdPopupDetailHo> pair) {
                AdPopupHo adPopup = pair.first;
                AdPopupDetailHo adPopupDetail = pair.second;
                if (adPopup != null && adPopupDetail != null) {
                    String pageTitle = "每周听本书详情页";
                    if (getPageType() == 2) {
                        pageTitle = "每周听本书主页";
                    }
                    Tracker.CommonTracker.trackPopupViewBuilder(AdPopupTrackBuilder.buildViewTrack(elementName, adPopup, adPopupDetail)
                            .pageTitle(pageTitle)
                            .popupPosition(pageTitle));
                    // The flag is set only when both halves are present, so an incomplete pair
                    // never hides the player.
                    popupShowing = true;
                    updateAudioPlayerVisibility();
                }
            }
        });
    }

    @Override
    public void onPlayerClose() {
        if (audioPlayerBehavior != null) {
            audioPlayerBehavior.setPlayerVisible(false, true, false);
        }
    }

    @Override
    public void onBannerClick(FreeCourseBannerBean.ImageBean banner) {
        if (banner != null) {
            if ("WEEK_BOOK_BANNER".equals(banner.getBannerKey())) {
                String targetUrl = MiniProgramLinks.buildMiniProgramUrl(banner.getLiteUrl(), banner.getWxAppId());
                if (TextUtils.isEmpty(targetUrl)) {
                    targetUrl = banner.getLink();
                }
                H5LinkSkipper.getInstance().dispatchUrl(targetUrl);
                String pageTitle = "每周听本书详情页";
                if (getPageType() == 2) {
                    pageTitle = "每周听本书主页";
                }
                Tracker.CommonTracker.trackBannerClick(pageTitle, pageTitle, String.valueOf(banner.getAdId()), targetUrl);
                BannerTracker.INSTANCE.trackBanner(pageTitle);
            } else {
                H5LinkSkipper.getInstance().dispatchUrl(banner.getLink());
                Tracker.CommonTracker.trackElementClickBuilder(new CommonAppElementClickBean.Builder()
                        .elementName("资源位")
                        .pageName(getPageName())
                        .pageTitle(getPageTitle()));
            }
        }
    }

    /**
     * Hook with a default of false; a subclass returning true keeps the player hidden in
     * updateAudioPlayerVisibility.
     */
    public boolean isAudioInBackground() {
        return false;
    }

    /**
     * The player becomes visible only when the client is looping, this page does not report
     * background audio, and no popup is showing; every other case hides it.
     */
    public void updateAudioPlayerVisibility(){
        if (AudioPlayerClient.getInstance().isLooping() && !isAudioInBackground()) {
            if (!popupShowing) {
                if (audioPlayerView != null) {
                    audioPlayerView.setVisibility(View.VISIBLE);
                }
                if (audioPlayerBehavior != null) {
                    audioPlayerBehavior.setPlayerVisible(true, false, true);
                }
            } else {
                audioPlayerView.setVisibility(View.GONE);
            }
        } else {
            NLog.d("没有音频在后台播放");
            if (audioPlayerView != null) {
                audioPlayerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passes force as the behavior's first argument and does nothing while a popup is up.
     */
    public void setAudioPlayerVisible(boolean force) {
        if (audioPlayerBehavior != null && !popupShowing) {
            audioPlayerBehavior.setPlayerVisible(force, false, false);
        }
    }

    @Override
    public void showPopupBanner(Pair<AdPopupHo, AdPopupDetailHo> pair) {
        NLog.info("BaseFreeCourseFragment", "辅食资源位:" + pair.second.toString());
        // Uses the same "APP_LISTEN_BOOK" slot key that the presenter loads the pair from.
        bannerView.setVisibility(View.VISIBLE);
        bannerView.show("APP_LISTEN_BOOK", pair);
    }

    @Override
    public void onSubscribeChanged(boolean subscribe) {
        // Hands requestSubscribe to GuestNavigator as the action, so the request goes through its
        // routing rather than running directly here.
        GuestNavigator.INSTANCE.route(3,
                () -> requestSubscribe(subscribe), true, null);
    }

    private void requestSubscribe(boolean subscribe) {
        // subscribe is the current state, so true means cancelling, which always passes; false
        // means subscribing, which needs notifications on. Example: notifications off and
        // subscribe false, nothing is sent.
        if (AppUtils.isNotificationEnabled() || subscribe) {//关闭通知权限,不允许订阅
            if (presenter != null) {
                presenter.toggleSubscribe(subscribe);
            }
        }
    }

    @Override
    public void updateAppBarBanner(FreeCourseBannerBean.ImageBean banner) {
        if (appBar != null) {
            appBar.bindBanner(banner);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreeCourseSubscribeChanged(KeywordItem item) {
        // KeywordItem carries the course type as its text and the new subscribed state as isHot,
        // so only pages whose course type matches the posted item react.
        if (appBar != null && item != null && getCourseType().equals(item.getText())) {
            appBar.setSubscribeState(item.isHot());
            Tracker.CommonTracker.trackElementClickBuilder(new CommonAppElementClickBean.Builder()
                    .elementName(item.isHot() ? "订阅童芽电台" : "取消订阅童芽电台")
                    .pageName(getPageName())
                    .pageTitle(getPageTitle()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStatusChanged(AudioChangeEvent event) {
        // Without a current audio no action is handled, not even the network toast.
        if (AudioPlayerClient.getInstance().getCurrentAudio() == null) {
            return;
        }
        // Action 1 re-checks player visibility, action 4 shows a network error toast, and any
        // other action is ignored.
        switch (event.getAction()) {
            case 1:
                updateAudioPlayerVisibility();
                break;
            case 4:
                ToastUtils2.showDefaultToast("网络开小差,请稍后重试");
                break;
        }
    }

}
