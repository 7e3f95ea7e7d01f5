/*
 * Singleton client that binds to AudioPlayerService and forwards each playback call to the binder
 * interface obtained on connection, printing any exception and returning a fixed default while
 * unbound. On connect it stores the proxy in player, links a death recipient that rebinds with the
 * last context, and registers one change listener. That listener reposts each event on EventBusX,
 * reapplies the saved play speed for some actions and sends play analytics through trackPlayAudio.
 * bindAudioService or startAudioService must run first; until onServiceConnected fires, commands
 * are dropped and queries return false, 0, 1.0f or null.
 */
package com.dorrotor.lib.audioplayer.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dorrotor.base_lib.database.knowledge.KnowledgePlayRecordUtil;
import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.event.checkin.NotifyDailySignNormalWebEvent;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayAudioBean;
import com.dorrotor.lib.audioplayer.base.PlayRecordUtils;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.protocol.IAudioPlayInterface;
import com.dorrotor.lib.audioplayer.protocol.IOnAudioChangeListener;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;
import com.dorrotor.lib.audioplayer.server.AudioPlayerService;

import java.lang.ref.WeakReference;

/**
 * 通过绑定 AudioPlayerService 跨进程控制音频播放的客户端
 */
public class AudioPlayClient extends IAudioPlayInterface.Stub {

    /**
     * Binder proxy to the service, null until the first connection; every forwarding method checks
     * it before calling. It is replaced on each reconnection and is not reset to null when the
     * connection drops.
     */
    public IAudioPlayInterface player;

    /**
     * Held weakly so the singleton does not keep the caller's context alive; binderDied uses it to
     * rebind and gives up if the context has been collected.
     */
    public WeakReference<Context> contextReference;
    /**
     * Created only on the first connection and reused afterwards, so each rebind registers this
     * same listener object with the new service instance.
     */
    public IOnAudioChangeListener.Stub mIOnAudioChangeListener;

    /**
     * On connection, player is assigned before addListener runs, because addListener forwards only
     * when player is non-null; reversing the order would drop the listener.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                player = Stub.asInterface(service);
                service.linkToDeath(mDeathRecipient, 0);
                if (mIOnAudioChangeListener == null) {
                    mIOnAudioChangeListener = new IOnAudioChangeListener.Stub() {
                        @Override
                        public void onChange(AudioChangeEvent event) {
                            try {
                                EventBusX.post(event);
                                // For actions 2 and 11 the speed saved by PlayRecordUtils is
                                // pushed back to the service, so the player's speed is reset to
                                // the last saved value whenever one of these events arrives.
                                if (event.getAction() == 2 ||
                                        event.getAction() == 11) {
                                    setCurrentPlaySpeed(PlayRecordUtils.getLastPlayRecordSpeed());
                                }
                                // Every event goes to trackPlayAudio, which itself ignores
                                // everything except actions 3 and 5.
                                trackPlayAudio(event.getAction());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                }

                addListener(mIOnAudioChangeListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Left empty: player keeps its old value here, and rebinding after the service process
        // dies is handled by mDeathRecipient instead.
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Holder idiom: the instance is created on the first call, and class initialization makes that
     * creation thread-safe.
     */
    public static AudioPlayClient getInstance() {
        return AudioPlayClientHolder.ourInstance;
    }

    /**
     * Each call replaces the stored context and binds again with BIND_AUTO_CREATE, which creates
     * the service if it is not running; the same connection object is reused every time.
     */
    public void bindAudioService(Context context) {
        contextReference = new WeakReference<>(context);
        Intent intent = new Intent(context, AudioPlayerService.class);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    // 服务进程死亡后重新绑定
    public final IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        // On death it unlinks from the old proxy and binds again with the remembered context; if
        // no connection was ever made, or the context has been collected, nothing is rebound.
        @Override
        public void binderDied() {
            if (player == null)
                return;
            player.asBinder().unlinkToDeath(mDeathRecipient, 0);

            if (contextReference == null)
                return;
            Context context = contextReference.get();
            if (context == null)
                return;
            bindAudioService(context);
        }
    };

    /**
     * Does the same as bindAudioService; the context reference is simply set twice.
     */
    public void startAudioService(Context context) {
        contextReference = new WeakReference<>(context);
        bindAudioService(context);
    }

    /**
     * A null audio bean is ignored before the service is touched. After starting playback it reads
     * the service's list back, and updates the simple knowledge play record only when both list
     * and audio have biz type 1 and the audio's bizTypeExpand1 is 2.
     */
    @Override
    public void startPlayAudio1(AudioBean audioBean) {
        if (audioBean == null)
            return;
        try {
            if (player != null) {
                player.startPlayAudio1(audioBean);
                AudioListBean list = player.getPlayList();
                if (list != null && list.getBizType() == 1
                        && audioBean.getBizType() == 1
                        && audioBean.getBizTypeExpand1() == 2) {
                    KnowledgePlayRecordUtil.updateSimpleRecord(audioBean.getCourseId(), audioBean.getRelationId(), audioBean.getName());
                }
                // Posted only when player is connected and none of the remote calls above threw; a
                // failed call skips this event.
                EventBusX.post(new NotifyDailySignNormalWebEvent(audioBean.getCourseId(), audioBean.getRelationId(),
                        audioBean.getBizTypeExpand1(), 2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void preparePlayAudio(AudioBean audioBean, float speed) {
        try {
            if (player != null) {
                player.preparePlayAudio(audioBean, speed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pauseAudio(AudioBean audioBean) {
        try {
            if (player != null) {
                player.pauseAudio(audioBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playPause() {
        try {
            if (player != null) {
                player.playPause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void releaseListAudio() {
        try {
            if (player != null) {
                player.releaseListAudio();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playResume() {
        try {
            if (player != null) {
                player.playResume();
                // The event fields come from three separate getCurrentAudioInfo calls, each a
                // remote round trip; if the service returns null, the NullPointerException is
                // caught below and only printed.
                EventBusX.post(new NotifyDailySignNormalWebEvent(getCurrentAudioInfo().getCourseId(),
                        getCurrentAudioInfo().getRelationId(), getCurrentAudioInfo().getBizTypeExpand1(),
                        2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playNotificationResume() {
        try {
            if (player != null) {
                player.playNotificationResume();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Query methods share this pattern: they return the service value when connected and a fixed
     * default otherwise, here false.
     */
    @Override
    public boolean isPlaying() {
        try {
            if (player != null) {
                return player.isPlaying();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean hasPlayed() {
        try {
            if (player != null) {
                return player.hasPlayed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public void setPlayList(AudioListBean audioListBean) {
        try {
            if (player != null) {
                player.setPlayList(audioListBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public AudioListBean getPlayList() {
        try {
            if (player != null) {
                return player.getPlayList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public AudioBean getCurrentAudioInfo() {
        try {
            if (player != null) {
                return player.getCurrentAudioInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean hasAudioPlayInBackStage() {
        try {
            if (player != null) {
                return player.hasAudioPlayInBackStage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int getCurrentAudioStatus() {
        try {
            if (player != null) {
                return player.getCurrentAudioStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unbound or failing calls report status 0, so a caller cannot tell that case apart from a
        // service that really returned 0.
        return 0;
    }

    @Override
    public long getCurrentAudioProgress() {
        try {
            if (player != null) {
                return player.getCurrentAudioProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public long getCurrentAudioDuration() {
        try {
            if (player != null) {
                return player.getCurrentAudioDuration();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public boolean hasNextAudio() {
        try {
            if (player != null) {
                return player.hasNextAudio();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean hasPreAudio() {
        try {
            if (player != null) {
                return player.hasPreAudio();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void seekTo(int progress) {
        try {
            if (player != null) {
                player.seekTo(progress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers only when connected, so a listener added before binding is silently dropped; this
     * is why onServiceConnected adds its own listener after setting player.
     */
    @Override
    public void addListener(IOnAudioChangeListener listener) {
        try {
            if (player != null) {
                player.addListener(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes no argument, so which listener is cleared is left to the service.
     */
    @Override
    public void removeListener() {
        try {
            if (player != null) {
                player.removeListener();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playPre() {
        try {
            if (player != null) {
                player.playPre();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playNext() {
        try {
            if (player != null) {
                player.playNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCurrentPlayMode() {
        try {
            if (player != null) {
                return player.getCurrentPlayMode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void setCurrentPlayMode(int mode) {
        try {
            if (player != null) {
                player.setCurrentPlayMode(mode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCurrentPlaySpeed(float speed) {
        try {
            if (player != null) {
                player.setCurrentPlaySpeed(speed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public float getCurrentPlaySpeed() {
        try {
            if (player != null) {
                return player.getCurrentPlaySpeed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to 1.0f, normal speed, when unbound or when the remote call fails.
        return 1.0f;
    }

    @Override
    public void saveLastPlayRecord() {
        try {
            if (player != null) {
                player.saveLastPlayRecord();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loginOutRelease() {
        try {
            if (player != null) {
                player.loginOutRelease();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void notificationStatusChange() {
        try {
            if (player != null) {
                player.notificationStatusChange();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uploadAudioPercent() {
        try {
            if (player != null) {
                player.uploadAudioPercent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loaded on the first access from getInstance, which is what delays creation of the singleton.
     */
    private static final class AudioPlayClientHolder {
        public static final AudioPlayClient ourInstance = new AudioPlayClient();
    }

    /**
     * Reports only actions 5 and 3; the current audio is fetched from the service, and nothing is
     * sent when no audio is current.
     */
    public void trackPlayAudio(int action) {
        try {
            if (getCurrentAudioInfo() == null) {
                return;
            }
            if (action == 5 || action == 3) {
                AudioBean playInfo = getCurrentAudioInfo();
                // Tracking continues when the audio is free knowledge or its biz type is 1, 10 or
                // 11; any other audio is not reported.
                if (!playInfo.isFreeKnowledge() &&
                        playInfo.getBizType() != 1 &&
                        playInfo.getBizType() != 11 &&
                        playInfo.getBizType() != 10) {
                    return;
                }
                // Action 3 always counts as finished; action 5 counts as finished only when the
                // play percent is at least 0.96.
                boolean isPause = false;
                if (action == 3) {
                    isPause = true;
                }

                // 播放进度达到 96% 也视为播完
                if (!isPause && playInfo.getPlayPercent() >= 0.96) {
                    isPause = true;
                }
                // playTime is percent times the duration parsed from its string field: percent 0.5
                // with duration "300" gives 150. A non-numeric or null duration throws, and the
                // catch then skips the whole report.
                CommonPlayAudioBean.Builder builder = new CommonPlayAudioBean.Builder().lessonTitle(playInfo.getName())
                        .lessonId(playInfo.getRelationId() + "")
                        .isFinish(isPause)
                        .process(playInfo.getPlayPercent())
                        .playTime(playInfo.getPlayPercent() * Float.parseFloat(playInfo.getDuration()));
                String defaultString = "睡前故事";
                // Free knowledge picks a fixed classify and column name per flag, checked in this
                // order; a free item matching none of the flags is not reported at all.
                if (playInfo.isFreeKnowledge()) {
                    if (playInfo.isWeekbook()) {
                        Tracker.Content.freeCoursePlayAudio(builder
                                .colunName(playInfo.getCategoryName())
                                .classifyName("每周听书")
                                .build());
                    } else if (playInfo.isChildCare()) {
                        Tracker.Content.freeCoursePlayAudio(builder
                                .colunName("育儿小知识")
                                .classifyName("育儿小知识")
                                .build());
                    } else if (playInfo.isNicoRadio()) {
                        Tracker.Content.freeCoursePlayAudio(builder
                                .colunName("糕妈电台")
                                .classifyName("糕妈电台")
                                .build());
                    } else if (playInfo.isSleepStory()) {
                        Tracker.Content.freeCoursePlayAudio(builder
                                .classifyName(defaultString)
                                .colunName(playInfo.getParentName() != null ? playInfo.getParentName() : defaultString)
                                .build());
                    } else if (playInfo.isParentchildTask()) {
                        Tracker.Content.freeCoursePlayAudio(builder
                                .classifyName("亲子音频任务")
                                .colunName("亲子音频任务")
                                .build());
                    } else if (playInfo.isParentingChannel()) {
                        Tracker.Content.freeCoursePlayAudio(builder
                                .classifyName("知识百科")
                                .colunName("知识百科")
                                .build());
                    }
                } else if (playInfo.isLearnExtends()) {
                    // Learn-extends audio uses the parent name as the column with no null
                    // fallback, unlike the sleep story branch.
                    builder.classifyName("早教学习");
                    builder.colunName(playInfo.getParentName());
                    Tracker.Content.freeCoursePlayAudio(builder.build());
                } else if (playInfo.isFolowRead()) {
                    // Follow-read also sets the course property: "试听" when the audio is playable
                    // for free, otherwise "正式".
                    builder.classifyName("古诗跟读")
                            .colunName(playInfo.getCourseTitle())
                            .lessonTitle(playInfo.getName())
                            .courseProperty(playInfo.isPlayFree() ? "试听" : "正式");
                    Tracker.Content.freeCoursePlayAudio(builder.build());
                } else {
                    // Everything else is reported as paid knowledge; the column is the audio name
                    // when bizTypeExpand1 is 1, the parent name when it is 2, and left unset
                    // otherwise.
                    builder.classifyName("付费知识");
                    if (playInfo.getBizTypeExpand1() == 1) {
                        builder.colunName(playInfo.getName());
                    } else if (playInfo.getBizTypeExpand1() == 2) {
                        builder.colunName(playInfo.getParentName());
                    }
                    Tracker.Content.freeCoursePlayAudio(builder.build());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
