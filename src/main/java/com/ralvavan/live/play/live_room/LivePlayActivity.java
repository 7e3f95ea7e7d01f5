/*
 * Live room screen opened at route /live/play with an injected liveId. onCreate asks
 * LivePlayPresenter to load the room and attaches the shared LiveVideoManager view to videoRoot.
 * The presenter then calls back onPlayDataLoaded, which sets up the player from the loaded bean
 * and builds the slide fragment. EventBus events on the main thread start or stop playback, hide
 * or reattach the float window, and reattach the video. playPending and releaseOnPause carry state
 * across lifecycle callbacks: onResume replays only when playPending is set, and onPause releases
 * the player and starts the float service only while releaseOnPause is still true.
 */
package com.ralvavan.live.play.live_room;

import model.FlagHolder;
import model.PayloadHolder;

import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import app.floatwindow.FloatMonkManager;
import app.floatwindow.FloatWindowHelper;
import app.live.IntHolder;
import app.live.LiveVideoBuilder;
import app.live.LiveVideoCallback;
import app.live.LiveVideoManager;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.net.live.LivePlayBean;
import com.dorrotor.base_lib.utils.MainThreadUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.live.base.LiveBaseActivity;
import com.ralvavan.live.play.slide.LivePlaySlideFragment;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.player.PlayerManager;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/live/play")
public class LivePlayActivity extends LiveBaseActivity implements PlayDataView {

    /**
     * Filled by ARouter.inject in onCreate; it holds zero until then, so nothing may read it
     * earlier.
     */
    @Autowired
    public long liveId;
    /**
     * Null until the presenter delivers room data; every reader checks for null.
     */
    public LivePlayBean liveBean;
    public Context activity;
    public RelativeLayout videoRoot;
    public View errorView, leaveView;
    public ViewPager viewPager;
    public LivePlaySlideFragment slideFragment;
    // 是否要继续播放
    public boolean playPending = false;
    /**
     * Cleared only by finish, so the pause that follows finishing skips releasing the player and
     * starting the float service.
     */
    public boolean releaseOnPause = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.live_activity_play);
        // Injection must come before the presenter and setCurrentId below use liveId.
        ARouter.getInstance().inject(this);
        activity = this;
        // Paired with unregisterIfPresent in onDestroy.
        EventBusHelper.registerIfAbsent(this);
        initViews();
        // The room request is asynchronous; the player is set up later in onPlayDataLoaded, while
        // the video view is attached right away.
        new LivePlayPresenter(this).loadLiveRoom(liveId);
        LiveVideoManager.getInstance().attachToContainer(videoRoot, false);
        LiveVideoManager.getInstance().setCurrentId(liveId);
        NLog.info("qcl0704", "直播间onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfPresent(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void appStatusChanged(FlagHolder holder) {
        if (holder == null) {
            return;
        }
        if (holder.isEnabled()) {
            MainThreadUtils.getMainHandler().postDelayed(FloatWindowHelper::hide, 200);
        } else {
            FloatWindowHelper.reattach();
        }
    }

    public final void initViews() {
        videoRoot = findViewById(R.id.video_root);

        errorView = findViewById(R.id.error_view);
        leaveView = findViewById(R.id.leaveView);
        errorView.setOnClickListener(v -> onErrorViewClick(v));
        leaveView.setOnClickListener(v -> onLeaveViewClick(v));

        viewPager = findViewById(R.id.viewpager);
        PagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            @NonNull
            public Fragment getItem(int position) {
                return null;
            }
            @Override
            public int getCount() {
                return 0;
            }
        };
        viewPager.setAdapter(adapter);

        findViewById(R.id.close_view).setOnClickListener(v -> {onCloseClick(v);});
    }

    @SensorsDataInstrumented
    private void onErrorViewClick(View v) {
        // Hiding the overlay before restarting lets the player callbacks show it again if playback
        // pauses once more.
        errorView.setVisibility(View.GONE);
        startPlayVideo();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLeaveViewClick(View v) {
        leaveView.setVisibility(View.GONE);
        startPlayVideo();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Returns early while room data is missing, so the pager keeps the adapter set in initViews.
     */
    public final void showSlideFragment() {
        if (liveBean == null) {
            return;
        }
        slideFragment = LivePlaySlideFragment.newInstance(liveBean);
        slideFragment.setupViewPager(getSupportFragmentManager(), viewPager);
    }

    /**
     * Reattaches the shared video view to videoRoot before updating its status to 3; resume,
     * retry, stream start and initPlayer all use this path.
     */
    public final void startPlayVideo() {
        LiveVideoManager.getInstance().attachToContainer(videoRoot, false);
        LiveVideoManager.getInstance().updateStatus(3);
    }

    /**
     * Returns without tracking or player setup when the bean or its owner is missing.
     */
    public final void initPlayer() {
        if (liveBean == null || liveBean.getOwner() == null) {
            return;
        }

        Tracker.LiveTracker.trackLivePageView(liveBean.getTitle(), "直播间页_" + liveId);
        Tracker.LiveTracker.trackLiveTime(liveBean.getTitle(), "进入直播间");

        // The callback drives the overlays: start hides both, pause shows the error view, and end
        // shows the leave view; tapping either overlay restarts playback.
        new LiveVideoBuilder()
                .setTitle(liveBean.getFlvPullStreamUrl())  // 播放地址
                .setLiveRoomId(liveBean.getTitle())
                .setLiveId(liveBean.getLiveId()) // 直播Id
                .setUser(liveBean.getOwner())  // 主播用户信息
                .setTag(liveBean.getFrontCover())  // 封面
                .setFullScreen(false)
                .setCallback(new LiveVideoCallback() {
                    @Override
                    public void onPlayStart() {
                        errorView.setVisibility(View.GONE);
                        leaveView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPlayPause() {
                        errorView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onPlayEnd() {
                        leaveView.setVisibility(View.VISIBLE);
                    }
                })
                .bindTo(LiveVideoManager.getInstance().getVideoView());

        // Status 3, status 2 with stream status 0, and any other status only set a video status;
        // only status 2 with a nonzero stream status sets playPending and starts playback.
        if (liveBean.getLiveStatus() == 3) {  // 直播已结束
            LiveVideoManager.getInstance().updateStatus(5);
        } else if (liveBean.getLiveStatus() == 2){  // 直播正在进行
            if (liveBean.getStreamStatus() == 0) {  // 等待推流
                LiveVideoManager.getInstance().updateStatus(1);
            } else {  // 已推流
                playPending = true;
                startPlayVideo();
            }
        } else {  // 预约中
            LiveVideoManager.getInstance().updateStatus(1);
        }
    }

    @Override
    public void onPlayDataLoaded(LivePlayBean bean) {
        this.liveBean = bean;
        initPlayer();
        showSlideFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveCustomMessageEvent(PayloadHolder holder) {
        if (holder == null) {
            return;
        }
        // beginStream marks a loaded bean as live and streaming, and starts playback even while
        // the bean is still null; closeLive clears playPending so a later resume does not replay.
        if ("beginStream".equals(holder.getUrl())) {  // 直播开始
            if (liveBean != null) {
                liveBean.setLiveStatus(2);
                liveBean.setStreamStatus(2);
            }
            // 开始播放
            playPending = true;
            startPlayVideo();
        } else if ("closeLive".equals(holder.getUrl())) {  // 直播结束
            NLog.info("qcl0709", "结束直播");
            // 停止播放
            playPending = false;
            LiveVideoManager.getInstance().updateStatus(5);
        }
    }

    @Override
    public void finish() {
        NLog.info("qcl0704", "直播间finish");
        // Clearing both flags before super.finish means the onPause that follows neither releases
        // the player nor starts the float service, and a later onResume would not replay.
        playPending = false;

        releaseOnPause = false;
        if (liveBean != null) {
            Tracker.LiveTracker.trackLiveTime(liveBean.getTitle(), "退出直播间");
        }
        LiveVideoManager.getInstance().updateStatus(-2);

        if (slideFragment != null) {
            slideFragment.refreshMessageList();
        }
        super.finish();
    }

    /**
     * An IntHolder value of -1 reattaches the video to videoRoot; all other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveChangeEvent(IntHolder holder) {
        // 小窗关闭
        if (-1 == holder.getValue()) {
            NLog.info("qcl0704", "直播间接收到小窗关闭eventbus事件");
            LiveVideoManager.getInstance().attachToContainer(videoRoot, false);
        }
    }

    @Override
    public void onResume() {
        NLog.info("qcl0704", "直播间onResume");
        super.onResume();
        // Failures while stopping the float service or reattaching are logged and do not block the
        // replay check below.
        try {
            FloatMonkManager.getInstance().stopFloatService(activity);
            LiveVideoManager.getInstance().attachToContainer(videoRoot, false);
        } catch (Exception e) {
            NLog.e(e);
        }
        if (playPending) {
            NLog.info("qcl0704", "直播间onResume-startPlayVideo");
            startPlayVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        NLog.info("qcl0704", "直播间onPause");

        // The status update runs on every pause, including after finish; only the release and the
        // float service depend on releaseOnPause.
        LiveVideoManager.getInstance().updateStatus(-2);
        try {
            if (releaseOnPause) {
                PlayerManager.getInstance().release(activity);
                FloatMonkManager.getInstance().startFloatService(activity);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }
}
