/*
 * Drives audio playback through one shared AliPlayer. fetchPlayAuth requests a play credential by
 * one of three request paths, and prepareSource then binds the player listeners and prepares a
 * VidAuth source. The listener callbacks turn player states and info into numbered
 * AudioChangeEvent actions, which dispatchEvent hands to the registered PlayerEventListener. While
 * playing, a main-thread handler ticks once per second to send action 14 and save progress, and a
 * timer reports play periods to MediaTracker. The player, the notification thread and the current
 * worker are static, so a new worker replaces instance but reuses the existing player until
 * release nulls it.
 */
package com.dorrotor.lib.audioplayer.server;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.VidAuth;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.PlayAuthBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.GetSourcePlayAuthReq;
import com.dorrotor.base_lib.net.req.common.CommonGetPlayAuthReq;
import com.dorrotor.base_lib.net.res.common.CommonGetPlayAuthRes;
import com.dorrotor.base_lib.tracker.bean.video.EducationTrackerBean;
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean;
import com.dorrotor.base_lib.utils.MainThreadUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;

import api.CourseApi;

import log.LogTracker;

import db.PlayAuthApi;

import io.reactivex.Observable;

import java.util.Timer;
import java.util.TimerTask;

import threads.NamedHandlerThread;
import timer.NamedTimer;
import threads.ThreadRegistry;

import app.exposure2.Tracker.MediaTracker;

import notification.CoverNotificationTask;

import tracker.PlaybackTracker;

import app.audio4.AudioPlayRecordStore;

import device.DeviceInfo2;

/**
 * 封装音频播放的逻辑
 * 包括：播放鉴权, 初始化播放器, 以及播放相关的逻辑
 */
public class AudioPlayWorker {

    /**
     * Shared by every worker. It is created in the constructor only when null and set back to null
     * only by release, so getSharedPlayer and every null check here see the same object.
     */
    public static AliPlayer player;

    public AudioBean audioBean;

    public PlayerEventListener callback;

    /**
     * Periodic report timer; startTrackerTimer cancels the previous one before replacing it, and
     * destroy stops it through cancelTrackerTimer.
     */
    public Timer trackerTimer;

    /**
     * Static, so every worker posts its notifications on the one thread made by the first worker.
     */
    public static HandlerThread handlerThread;
    /**
     * Runs on handlerThread's looper; notifyUpdate and postNotification clear its queue before
     * posting, so only the latest cover notification task stays pending.
     */
    public static Handler workerHandler;

    /**
     * Stays null until a credential arrives, and until then startTrackerTimer returns without
     * scheduling anything.
     */
    public EducationTrackerBean.Builder trackerBuilder;

    public float speed = 1.0f;

    /**
     * Duration counted in 5-second periods, rounded up: 12,300 ms gives ceil(2.46) = 3. The timer
     * task writes it and onCompletion2 reuses it.
     */
    public int totalPeriod;

    /**
     * Main-thread ticker keyed on message 1. Each handled message queues itself again one second
     * later, so callers remove message 1 before sending a fresh one to keep a single chain
     * running.
     */
    public Handler handler;

    /**
     * Playback position in ms, taken from CurrentPosition info and reset to 0 when the state
     * becomes 1 or 2.
     */
    public long position;

    public Boolean autoPlay = true;

    public int state = 0;

    /**
     * Set on completion; it stops onRenderingStart from restoring the saved percent and is cleared
     * there afterwards.
     */
    public boolean completed;

    /**
     * True only while the last reported state was 3; stop and release call player.stop only in
     * that case.
     */
    public boolean paused;

    public boolean seeking;

    /**
     * Set when a seek completes and cleared on the next CurrentPosition info, which is when action
     * 6 goes out.
     */
    public boolean seekPending;

    // 标记 AudioPlayWorker 是否已被销毁，防止异步回调（Observable）在 destroy() 后继续执行
    public boolean destroyed;

    /**
     * Worker made by the latest create call; releaseInstance acts on it.
     */
    public static AudioPlayWorker instance;

    public final LogTracker tracker;

    /**
     * Sets up the shared notification thread, this worker's tick handler and, if none exists yet,
     * the shared player; no credential is fetched and no source is prepared here.
     */
    public AudioPlayWorker(Context context, AudioBean audioBean) {
        this.audioBean = audioBean;
        seeking = false;
        ensureHandlerThread();

        tracker = new PlaybackTracker();

        Handler handler = this.handler;
        if (handler == null) {
            // Each tick sends action 14 and saves the progress percent, then queues message 1
            // again after 1000 ms while the handler field is not null; destroy nulls the field,
            // which ends the chain.
            this.handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    sendEvent(AudioPlayWorker.this, new AudioChangeEvent(14));
                    saveProgress();
                    if (handlerOf(AudioPlayWorker.this) != null) {
                        handlerOf(AudioPlayWorker.this).sendEmptyMessageDelayed(1, 1000);
                    }
                }
            };
        } else {
            handler.sendEmptyMessageDelayed(1, 1000);
        }

        // A new player is created only after release has nulled the static one; otherwise the
        // earlier worker's player is kept.
        if (player == null) {
            //创建播放器
            player = AliPlayerFactory.createAliPlayer(context);
        }
    }

    /**
     * Stores the worker as instance and applies the last saved speed. The tracker builder is still
     * null here, so setSpeed only sets the player speed and the field.
     */
    public static AudioPlayWorker create(Context context, AudioBean audioBean) {
        instance = new AudioPlayWorker(context, audioBean);
        instance.setSpeed(AudioPlayRecordStore.getLastPlaySpeed());
        return instance;
    }

    /**
     * Destroys then releases the current worker; onError calls this, so one error tears down the
     * shared player as well.
     */
    public static void releaseInstance() {
        if (instance == null) {
            return;
        }
        instance.destroy();
        instance.release();
    }

    /**
     * Runs the credential request on RxHelper's schedulers. On success it prepares the source,
     * logs GetToken and creates the tracker builder that lets the report timer run; on failure it
     * shows a toast and logs an error event.
     */
    public void fetchPlayAuth() {
        if (null == audioBean) {
            return;
        }

        buildPlayAuthObservable()
                .compose(RxHelper.applySchedulers())
                .subscribe(new HttpRxObserver<PlayAuthBean>("createPlayAuthObservable") {
                    @Override
                    public void onFail(Throwable e) {
                        ToastUtils2.showDefaultToast("网络开小差,请稍后重试");
                        try {
                            trackerOf(AudioPlayWorker.this).track(audioBeanOf(AudioPlayWorker.this).getContentId(), "GetToken", new LogTracker.EventBuilder().error().deviceInfo(DeviceInfo2.current()).message("获取播放凭证失败：" + e.getMessage()).build(), audioBeanOf(AudioPlayWorker.this).getCourseTitle(), businessTypeOf(AudioPlayWorker.this));
                        } catch (Exception exception) {
                            NLog.e(exception);
                        }
                    }

                    @Override
                    public void onValue(PlayAuthBean playAuthBean) {
                        // A null value counts as bad data: it shows a toast and prepares nothing.
                        if (null == playAuthBean) {
                            ToastUtils2.showDefaultToast("数据异常，请稍后再试");
                            return;
                        }

                        // Preparation comes first; if destroy already ran, prepareSource returns
                        // without touching the player.
                        applyPlayAuth(AudioPlayWorker.this, playAuthBean);
                        try {
                            trackerOf(AudioPlayWorker.this).track(audioBeanOf(AudioPlayWorker.this).getContentId(), "GetToken", new LogTracker.EventBuilder().deviceInfo(DeviceInfo2.current()).message("获取播放凭证成功").build(), audioBeanOf(AudioPlayWorker.this).getCourseTitle(), businessTypeOf(AudioPlayWorker.this));
                            setTrackerBuilderOf(AudioPlayWorker.this, new EducationTrackerBean.Builder().setPlaykey_time().setCourse_form("音频"));
                        } catch (Exception e) {
                            NLog.e(e);
                        }
                    }
                });
    }

    public AliPlayer getPlayer() {
        return player;
    }

    public AudioBean getAudioBean() {
        return audioBean;
    }

    /**
     * Checks the flags in this fixed order and returns the first match, so an item that is both
     * weekbook and knowledge reports AUDIO_WEEK. With no bean or no match it returns an empty
     * string.
     */
    public final String getBusinessType() {
        if (null == audioBean) {
            return "";
        }

        if (audioBean.isWeekbook()) {
            return VideoAudioTrackBean.AUDIO_WEEK;
        } else if (audioBean.isKnowledge()) {
            return VideoAudioTrackBean.BUSINESS_KNOWLEDGE;
        } else if (audioBean.isParentingChannel()) {
            return VideoAudioTrackBean.AUDIO_PARENTING;
        } else if (audioBean.isParentchildTask()) {
            return VideoAudioTrackBean.AUDIO_CHILD;
        } else if (audioBean.isLearnExtends()) {
            return VideoAudioTrackBean.BUSINESS_LEARN;
        } else if (audioBean.isSleepStory()) {
            return "睡前故事";
        } else if (audioBean.isChildCare()) {
            return "育儿小知识";
        } else {
            return "";
        }
    }

    /**
     * Player duration in ms, or 0 when there is no player.
     */
    public Long getDuration2() {
        return player == null ? 0L : player.getDuration();
    }

    /**
     * Copies the ids from audioBean, which must not be null, and maps bizTypeExpand1 to a course
     * symbol: 1, 4, 10002, 10 and 6 each set one symbol, and any other value leaves it unset.
     */
    @NonNull
    public final CommonGetPlayAuthReq buildPlayAuthRequest() {
        CommonGetPlayAuthReq playAuthReq = new CommonGetPlayAuthReq();
        playAuthReq.setContentId(audioBean.getContentId());
        playAuthReq.setBizType(audioBean.getBizType());
        playAuthReq.setRelaId(audioBean.getRelationId());
        int bizTypeExpand1 = audioBean.getBizTypeExpand1();
        if (bizTypeExpand1 == 1) {
            playAuthReq.setCourseSymbol("childcare");
        } else if (bizTypeExpand1 == 4) {
            playAuthReq.setCourseSymbol("weekBook");
        } else if (bizTypeExpand1 == 10002) {
            playAuthReq.setCourseSymbol("sleep_story");
        } else if (bizTypeExpand1 == 10) {
            playAuthReq.setCourseSymbol("mom_radio_station");
        } else if (bizTypeExpand1 == 6) {
            playAuthReq.setCourseSymbol("music_venue");
        }
        return playAuthReq;
    }


    public long getPlaybackPosition() {
        return position;
    }

    public int getState() {
        return state;
    }

    public int getStateValue() {
        return state;
    }

    /**
     * Returns the tracked position field rather than querying the player; it is 0 only when there
     * is no player.
     */
    public Long getCurrentPosition() {
        return player == null ? 0L : position;
    }

    /**
     * Reads from the AudioPlayerStub singleton, not from this worker.
     */
    public final boolean isDownloadEnabled() {
        return AudioPlayerStub.getInstance().isBuffering();
    }

    public final boolean isCacheEnabled() {
        return AudioPlayerStub.getInstance().isPaused();
    }

    /**
     * Routes player callbacks to this worker's handlers. prepareSource calls it each time, binding
     * the shared player to the worker that is preparing it.
     */
    public final void bindPlayerListeners() {
        //准备监听
        player.setOnPreparedListener(this::onPrepared);

        //完成监听
        player.setOnCompletionListener(this::onCompletion2);

        //错误监听
        player.setOnErrorListener(this::onError);

        //缓冲监听
        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                // Tracker errors are caught and logged so that a logging failure cannot break the
                // player callback.
                try {
                    trackerOf(AudioPlayWorker.this).track(audioBeanOf(AudioPlayWorker.this).getContentId(), "OnLoadStart", new LogTracker.EventBuilder().deviceInfo(DeviceInfo2.current()).build(), audioBeanOf(AudioPlayWorker.this).getCourseTitle(), businessTypeOf(AudioPlayWorker.this));
                } catch (Exception e) {
                    NLog.e(e);
                }
            }

            @Override
            public void onLoadingProgress(int i, float v) {

            }

            @Override
            public void onLoadingEnd() {
                try {
                    trackerOf(AudioPlayWorker.this).track(audioBeanOf(AudioPlayWorker.this).getContentId(), "OnLoadEnd", new LogTracker.EventBuilder().deviceInfo(DeviceInfo2.current()).build(), audioBeanOf(AudioPlayWorker.this).getCourseTitle(), businessTypeOf(AudioPlayWorker.this));
                } catch (Exception e) {
                    NLog.e(e);
                }
            }
        });

        //首帧显示监听
        player.setOnRenderingStartListener(this::onRenderingStart);

        //结束seek监听
        player.setOnSeekCompleteListener(this::onSeekComplete);

        //设置信息监听
        player.setOnInfoListener(this::onInfo);

        //设置状态改变监听
        player.setOnStateChangedListener(this::onStateChanged);
    }

    /**
     * Creates and starts the notification thread once per process; later workers reuse
     * workerHandler.
     */
    public void ensureHandlerThread() {
        if (handlerThread == null) {
            handlerThread = new NamedHandlerThread("AudioPlayClient_NotificationThread", "\u200bcom.dorrotor.lib.audioplayer.server.AudioPlayWorker");
            ThreadRegistry.register(handlerThread, "\u200bcom.dorrotor.lib.audioplayer.server.AudioPlayWorker").start();
            // getLooper is called after start, and HandlerThread.getLooper waits until the looper
            // exists.
            workerHandler = new Handler(handlerThread.getLooper());
        }
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Clears pending work on the notification thread and posts one task built from the current
     * paused flag and the two stub flags.
     */
    public void postNotification() {
        workerHandler.removeCallbacksAndMessages(null);
        workerHandler.post(new CoverNotificationTask(
                audioBean,
                isPaused(),
                isDownloadEnabled(),
                isCacheEnabled()));
    }

    /**
     * Without a callback nothing happens, including logging, the notification refresh and
     * reporting. Actions 2, 3, 4, 5, 6, 8, 10, 11 and 12 refresh the notification. Action 10 also
     * logs OnStopped, and actions 3, 4 and 5 report the played fraction.
     */
    public final void dispatchEvent(AudioChangeEvent event) {
        if (callback != null) {
            callback.onEvent(event);

            if (event.getAction() == 10) {
                try {
                    tracker.track(audioBean.getContentId(), "OnStopped", new LogTracker.EventBuilder().deviceInfo(DeviceInfo2.current()).build(), audioBean.getCourseTitle(), getBusinessType());
                } catch (Exception e) {
                    NLog.e(e);
                }
            }

            if (event.getAction() == 2
                    || event.getAction() == 10
                    || event.getAction() == 5
                    || event.getAction() == 3
                    || event.getAction() == 8
                    || event.getAction() == 11
                    || event.getAction() == 6
                    || event.getAction() == 12
                    || event.getAction() == 4) {
                notifyUpdate();
            }

            if (event.getAction() == 5
                    || event.getAction() == 3
                    || event.getAction() == 4) {
                // Reports only after more than 5 seconds of play and with a known duration. For
                // example, position 60,000 ms of 240,000 ms passes 0.25 to reportPlayPercent, and
                // then the read-after record is saved.
                if (getCurrentPosition() > 5000L && getDuration2() > 0L) {
                    float percent = Float.parseFloat(getCurrentPosition().toString()) * 1.0f / getDuration2();
                    reportPlayPercent(percent);
                    reportProgress();
                }
            }
        }
    }

    /**
     * Stops the one-second tick; the paused flag is set only when the player reports state 3.
     */
    public void pause() {
        if (null == player)
            return;
        player.pause();
        if (handler != null) {
            handler.removeMessages(1);
        }

    }

    /**
     * Releases and nulls the shared player, so the next worker built creates a new one, then sends
     * action 15. It calls stop first only when paused.
     */
    public void release() {
        if (null == player)
            return;

        if (paused)
            player.stop();

        player.release();
        player = null;
        dispatchEvent(new AudioChangeEvent(15));
    }

    /**
     * Seeks to 0, restarts playback and the tick, and sends action 8; the event is sent even when
     * there is no player.
     */
    public void replay() {
        if (null != player) {
            player.seekTo(0L, IPlayer.SeekMode.Accurate);
            player.start();
        }
        dispatchEvent(new AudioChangeEvent(8));
        if (null != handler) {
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        }
    }

    public final void resetPosition() {
        position = 0L;
    }

    /**
     * Restarts playback and restarts the tick chain from a single fresh message.
     */
    public void resume() {
        if (null == player) {
            return;
        }
        player.start();
        if (null != handler) {
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Skips learn-music items. After 5 seconds it stores percent = position / duration; 30,000 of
     * 120,000 ms stores 0.25.
     */
    public void saveProgress() {
        if (audioBean.isLearnMusic()) {
            return;
        }

        if (null == player) {
            return;
        }

        if (position > 5000) {
            float percent = Float.parseFloat(position + "") * 1.0f / player.getDuration();
            AudioPlayRecordStore.saveAudioBeanWithPercent(audioBean, percent);
        }
    }

    public final void reportProgress() {
        if (null != audioBean) {
            AudioPlayRecordStore.saveReadAfterRecord(audioBean);
        }
    }

    public void seekTo(int position) {
        if (player != null) {
            player.seekTo(position, IPlayer.SeekMode.Accurate);
        }
    }

    public void setAudioBean(AudioBean audioBean) {
        this.audioBean = audioBean;
    }

    public void setCallback(PlayerEventListener callback) {
        this.callback = callback;
    }

    public void setAutoPlay(Boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Without a player, the speed field is not updated either. With one, the report timer is
     * restarted so its period follows the new speed.
     */
    public void setSpeed(float speed) {
        if (player != null) {
            player.setSpeed(speed);
            this.speed = speed;
            startTrackerTimer();
        }
    }

    public void start3() {
        if (null == player) {
            return;
        }
        player.start();
        if (null != handler) {
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Needs both audioBean and trackerBuilder. It replaces any running timer, fills the builder's
     * descriptive fields, and schedules a task that runs at once and then every 5000 / speed ms,
     * so each report covers about 5 seconds of media time; at speed 2.0 the period is 2500 ms.
     */
    public final void startTrackerTimer() {
        if (null == audioBean || null == trackerBuilder) {
            return;
        }

        if (trackerTimer != null) {
            trackerTimer.cancel();
        }

        trackerTimer = new NamedTimer("\u200bcom.dorrotor.lib.audioplayer.server.AudioPlayWorker");

        if (audioBean != null && trackerBuilder != null) {
            trackerBuilder.setBusiness(getBusinessType())
                    .setColumn_title(audioBean.getParentName())
                    .setColumn_id(audioBean.getCourseId() + "")
                    .setKnowledge_point_id(audioBean.getRelationId() + "")
                    .setKnowledge_point_title(audioBean.getName())
                    .setKnowledge_point_property(audioBean.getTagType())
                    .setSpeed_num(speed + "");
        }

        trackerTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer thread and reads the shared player and fields through the
                // static accessors. For example, a duration of 185,000 ms gives 37 total periods,
                // and position 12,000 gives play period ceil(2.4) = 3.
                if (null != getSharedPlayer() && null != audioBeanOf(AudioPlayWorker.this) && null != trackerBuilderOf(AudioPlayWorker.this)) {
                    setTotalPeriodOf(AudioPlayWorker.this, (int) Math.ceil((getSharedPlayer().getDuration() / 5000f)));
                    if (totalPeriodOf(AudioPlayWorker.this) > 0) {
                        trackerBuilderOf(AudioPlayWorker.this).setTotal_period(totalPeriodOf(AudioPlayWorker.this)).setPlay_period((int) Math.ceil((positionOf(AudioPlayWorker.this) / 5000f)));
                        MediaTracker.Companion.trackEducation(trackerBuilderOf(AudioPlayWorker.this));
                    }
                }
            }
        }, 0, (int) (5000 / speed));
    }

    /**
     * Acts only while paused: it stops the player, sends action 5 and logs OnStopped.
     */
    public void stop() {
        if (null != player && paused) {
            player.stop();
            dispatchEvent(new AudioChangeEvent(5));
            try {
                tracker.track(audioBean.getContentId(), "OnStopped", new LogTracker.EventBuilder().deviceInfo(DeviceInfo2.current()).build(), audioBean.getCourseTitle(), getBusinessType());
            } catch (Exception e) {
                NLog.e(e);
            }
        }
    }

    public final void cancelTrackerTimer() {
        if (trackerTimer != null) {
            trackerTimer.cancel();
        }
    }

    /**
     * Ignores a fraction of zero or less and a missing bean. When logged out it only sends action
     * 13. When logged in, only the four item kinds tested below are sent to the server, and action
     * 13 follows a successful reply; other kinds produce no event.
     */
    public void reportPlayPercent(float percent) {
        if (percent <= 0) {
            return;
        }
        if (null == audioBean) {
            return;
        }
        // 未登录时不上报，直接通知刷新
        if (!UserPrefs.isLogin()) {
            dispatchEvent(new AudioChangeEvent(13));
            return;
        }

        if (audioBean.isKnowledge() || audioBean.isFreeKnowledge() || audioBean.isLearnExtends() || audioBean.isFolowRead()) {
            CourseApi.reportPlayBehavior(audioBean.getRelationId(), audioBean.getSourceId(), audioBean.getCourseId()
                    , audioBean.getBizType(), percent)
                    .subscribe(new HttpRxObserver<String>("updatePlayPercent") {
                        @Override
                        public void onFail(Throwable e) {
                            NLog.e(e);
                        }

                        @Override
                        public void onValue(String s) {
                            sendEvent(AudioPlayWorker.this, new AudioChangeEvent(13));
                        }
                    });
        }
    }

    /**
     * Stops the timer and marks the worker destroyed so a pending credential reply prepares
     * nothing. It also drops the tick handler, which ends the self-rescheduling tick; the shared
     * player is left for release.
     */
    public void destroy() {
        cancelTrackerTimer();
        destroyed = true;

        if (handler != null) {
            handler.removeMessages(1);
            handler = null;
        }
    }

    /**
     * Same work as postNotification; dispatchEvent uses this one.
     */
    public final void notifyUpdate() {
        workerHandler.removeCallbacksAndMessages(null);
        workerHandler.post(new CoverNotificationTask(
                audioBean,
                isPaused(),
                isDownloadEnabled(),
                isCacheEnabled()));
    }

    /**
     * Logs Start, then picks a request. Free-knowledge items use buildPlayAuthRequest,
     * early-baby-care items build a request with the early_baby_care symbol, and all others ask
     * for a source credential by content id. The first two map the response to a PlayAuthBean that
     * holds only the credential.
     */
    public final Observable<PlayAuthBean> buildPlayAuthObservable() {
        try {
            tracker.track(audioBean.getContentId(), "Start", new LogTracker.EventBuilder().deviceInfo(DeviceInfo2.current()).build(), audioBean.getCourseTitle(), getBusinessType());
        } catch (Exception e) {
            NLog.e(e);
        }

        if (audioBean.isFreeKnowledge()) {
            return PlayAuthApi.getPlayAuth(buildPlayAuthRequest()).map(AudioPlayWorker::toPlayAuthBean);
        }
        if (audioBean.isLearnEarlyBabyCare()) {
            CommonGetPlayAuthReq req = new CommonGetPlayAuthReq();
            req.setContentId(audioBean.getContentId());
            req.setBizType(audioBean.getBizType());
            req.setRelaId(audioBean.getRelationId());
            req.setCourseSymbol("early_baby_care");
            return PlayAuthApi.getPlayAuth(req).map(AudioPlayWorker::toEarlyBabyPlayAuthBean);
        }
        return PlayAuthApi.getSourcePlayAuth(new GetSourcePlayAuthReq(audioBean.getContentId()));
    }

    /**
     * Returns early after destroy. Listeners are bound before prepare so that the prepared and
     * state callbacks reach this worker; autoPlay decides whether playback starts on its own once
     * prepared.
     */
    public final void prepareSource(PlayAuthBean playAuthBean) {
        if (destroyed) {
            return;
        }
        bindPlayerListeners();
        player.setAutoPlay(autoPlay);
        VidAuth vidAuth = new VidAuth();
        vidAuth.setVid(audioBean.getContentId());
        vidAuth.setPlayAuth(playAuthBean.getPlayAuth());
        player.setDataSource(vidAuth);
        player.prepare();
    }

    public static PlayAuthBean toPlayAuthBean(CommonGetPlayAuthRes response) throws Exception {
        PlayAuthBean playAuthBean = new PlayAuthBean();
        playAuthBean.setPlayAuth(response.getPlayAuth());
        return playAuthBean;
    }

    public static PlayAuthBean toEarlyBabyPlayAuthBean(CommonGetPlayAuthRes response) throws Exception {
        PlayAuthBean playAuthBean = new PlayAuthBean();
        playAuthBean.setPlayAuth(response.getPlayAuth());
        return playAuthBean;
    }

    /**
     * Logs OnPrepared and sends action 1.
     */
    private void onPrepared() {
        try {
            tracker.track(audioBean.getContentId(), "OnPrepared", new LogTracker.EventBuilder().deviceInfo(DeviceInfo2.current()).build(), audioBean.getCourseTitle(), getBusinessType());
        } catch (Exception e) {
            NLog.e(e);
        }
        dispatchEvent(new AudioChangeEvent(1));
    }

    /**
     * Posted by onCompletion2 to run one second after completion.
     */
    private void notifyCompletion() {
        callback.onCompletion();
    }

    /**
     * Stops the tick and sends action 3, which also reports progress. It then schedules the
     * completion callback after 1 s, marks the worker completed and sends a final report whose
     * play period equals the total period, such as 37 of 37.
     */
    private void onCompletion2() {
        if (handler != null) {
            handler.removeMessages(1);
        }
        // 先更新 UI/通知状态
        dispatchEvent(new AudioChangeEvent(3));
        // 延迟 1 秒后通知回调播放完成
        if (callback != null) {
            MainThreadUtils.getMainHandler().postDelayed(AudioPlayWorker.this::notifyCompletion, 1000);
        }
        completed = true;
        try {
            tracker.track(audioBean.getContentId(), "OnCompletion", new LogTracker.EventBuilder().deviceInfo(DeviceInfo2.current()).build(), audioBean.getCourseTitle(), getBusinessType());
            if (trackerBuilder != null && totalPeriod > 0) {
                trackerBuilder.setTotal_period(totalPeriod).setPlay_period(totalPeriod);
                MediaTracker.Companion.trackEducation(trackerBuilder);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Stops the tick and sends action 4. It then destroys and releases the current instance, which
     * nulls the shared player and sends action 15, and finally logs the error code and message.
     */
    private void onError(ErrorInfo errorInfo) {
        if (handler != null) {
            handler.removeMessages(1);
        }
        dispatchEvent(new AudioChangeEvent(4));
        releaseInstance();
        try {
            tracker.track(audioBean.getContentId(), "OnError", new LogTracker.EventBuilder().message("errorCode = " + errorInfo.getCode() + ",msg=" + errorInfo.getMsg()).error().deviceInfo(DeviceInfo2.current()).build(), audioBean.getCourseTitle(), getBusinessType());
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Starts the report timer, records learn-music items and restores a saved percent that lies
     * strictly between 0 and 1.
     */
    private void onRenderingStart() {
        try {
            tracker.track(audioBean.getContentId(), "OnFirstFrameStart", new LogTracker.EventBuilder().deviceInfo(DeviceInfo2.current()).build(), audioBean.getCourseTitle(), getBusinessType());
            startTrackerTimer();
        } catch (Exception e) {
            NLog.e(e);
        }
        if (audioBean.isLearnMusic()) {
            AudioPlayRecordStore.saveLearnMusic(audioBean);
        }

        // 恢复播放进度
        if (audioBean.getPlayPercent() > 0 && audioBean.getPlayPercent() < 1 && player != null) {
            try {
                // Duration is a string of seconds. "300" with percent 0.5 gives 300,000 ms and pos
                // 150,000, and it seeks because more than 10 seconds remain. With 0.98, pos is
                // 294,000 and only 6,000 ms remain, so no seek is made. Parse errors are logged.
                float durationSecond = Float.parseFloat(audioBean.getDuration());
                int durationM = (int) (durationSecond * 1000);
                int pos = (int) (audioBean.getPlayPercent() * durationM);
                if (!completed && pos > 0 && (durationM - pos) > 10000) {
                    seeking = true;
                    seekTo(pos);
                }
            } catch (Exception e) {
                NLog.e(e);
            }
        }
        // Cleared after the check, so a completion blocks the restore only for the next rendering
        // start.
        completed = false;
        dispatchEvent(new AudioChangeEvent(2));
        if (handler != null) {
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Action 6 is held until the next CurrentPosition info, so it goes out once the position field
     * has been updated.
     */
    private void onSeekComplete() {
        seekPending = true;
    }

    /**
     * BufferedPosition info becomes action 7, with the extra value cast to int as the buffer
     * percent. CurrentPosition info updates the position that the tick and the reports read.
     */
    private void onInfo(InfoBean infoBean) {
        if (infoBean.getCode() == InfoCode.BufferedPosition) {
            AudioChangeEvent event = new AudioChangeEvent(7);
            event.setBufferPercent((int) infoBean.getExtraValue());
            dispatchEvent(event);
            return;
        }
        if (infoBean.getCode() == InfoCode.CurrentPosition) {
            position = infoBean.getExtraValue();
            if (seekPending) {
                dispatchEvent(new AudioChangeEvent(6));
                seekPending = false;
            }
        }
    }

    /**
     * Every state clears paused first. States 1 and 2 reset position to 0, and state 3 sets paused
     * and sends action 12. States 4 and 5 stop the tick and send actions 10 and 5. Any other value
     * only updates state.
     */
    private void onStateChanged(int newState) {
        paused = false;
        state = newState;
        if (newState == 1) {
            resetPosition();
        } else if (newState == 2) {
            resetPosition();
        } else if (newState == 3) {
            paused = true;
            dispatchEvent(new AudioChangeEvent(12));
        } else if (newState == 4 || newState == 5) {
            if (handler != null) {
                handler.removeMessages(1);
            }
            int eventAction = newState == 4
                    ? 10
                    : 5;
            dispatchEvent(new AudioChangeEvent(eventAction));
        }
    }

    /**
     * Static accessors below let the anonymous callbacks and the timer task reach this worker's
     * fields.
     */
    public static AliPlayer getSharedPlayer() {
        return player;
    }

    public static Handler handlerOf(AudioPlayWorker worker) {
        return worker.handler;
    }

    /**
     * Path from the credential callback into prepareSource, so the destroyed check still applies.
     */
    public static void applyPlayAuth(AudioPlayWorker worker, PlayAuthBean playAuthBean) {
        worker.prepareSource(playAuthBean);
    }

    public static AudioBean audioBeanOf(AudioPlayWorker worker) {
        return worker.audioBean;
    }

    public static String businessTypeOf(AudioPlayWorker worker) {
        return worker.getBusinessType();
    }

    public static LogTracker trackerOf(AudioPlayWorker worker) {
        return worker.tracker;
    }

    public static EducationTrackerBean.Builder trackerBuilderOf(AudioPlayWorker worker) {
        return worker.trackerBuilder;
    }

    public static EducationTrackerBean.Builder setTrackerBuilderOf(AudioPlayWorker worker,
                                                                   EducationTrackerBean.Builder builder) {
        worker.trackerBuilder = builder;
        return builder;
    }

    public static int totalPeriodOf(AudioPlayWorker worker) {
        return worker.totalPeriod;
    }

    public static int setTotalPeriodOf(AudioPlayWorker worker, int totalPeriod) {
        worker.totalPeriod = totalPeriod;
        return totalPeriod;
    }

    public static long positionOf(AudioPlayWorker worker) {
        return worker.position;
    }

    /**
     * Goes through dispatchEvent, so nothing is sent when there is no callback.
     */
    public static void sendEvent(AudioPlayWorker worker, AudioChangeEvent event) {
        worker.dispatchEvent(event);
    }

    /**
     * onEvent receives every dispatched action; onCompletion arrives separately, one second after
     * action 3.
     */
    public interface PlayerEventListener {
        void onCompletion();

        void onEvent(AudioChangeEvent event);
    }
}
