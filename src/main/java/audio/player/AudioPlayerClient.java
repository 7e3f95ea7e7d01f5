/*
 * Client-side proxy for the audio player service behind a bound Binder. connect or bindService
 * binds AudioPlayerService; once connected, the stored remote interface receives the player calls,
 * and a single AudioChangeListener forwards change events to the event bus, restores the saved
 * speed and reports play statistics. Each proxy method does nothing before a connection exists and
 * logs any remote exception, returning neutral defaults such as 0, false, null or speed 1. The
 * class extends the same AIDL Stub it calls, so it offers the player interface in-process while
 * delegating to the remote one. A death recipient binds again with the remembered context when the
 * service's binder dies.
 */
package audio.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.audio.ipc.AudioChangeListener;
import app.audio.ipc.IAudioPlayInterface;

import app.eventbus.EventBusHelper;

import app.exposure2.Tracker;

import audioevent.AudioPlayEvent;
import app.audio4.AudioPlayRecordStore;

import com.dorrotor.base_lib.tracker.bean.common.CommonPlayAudioBean;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;
import com.dorrotor.lib.audioplayer.server.AudioPlayerService;

import java.lang.ref.WeakReference;

import app.relation.RelationRecords;

public class AudioPlayerClient extends IAudioPlayInterface.Stub {
    /**
     * The static field creates the single client when this holder class is first initialized.
     */
    public static final class AudioPlayerClientHolder {
        public static final AudioPlayerClient instance = new AudioPlayerClient();

        public static AudioPlayerClient getInstance() {
            return instance;
        }
    }

    public static AudioPlayerClient getInstance() {
        return AudioPlayerClientHolder.getInstance();
    }

    /**
     * Remote player interface, null until onServiceConnected runs; each proxy call checks it
     * first.
     */
    public IAudioPlayInterface service;
    /**
     * Weak so the client does not keep the bound context alive; binderDied binds again only if the
     * context is still reachable.
     */
    public WeakReference<Context> contextRef;

    @Override
    public void play(AudioBean audioBean) {
        // A null bean is ignored before any remote call.
        if (audioBean == null) {
            return;
        }
        try {
            if (service != null) {
                service.play(audioBean);

                // When the playlist and the audio both have bizType 1 and the audio's
                // bizTypeExpand1 is 2, its course id, relation id and name are saved as a goods
                // record.
                AudioListBean playlist = service.getPlayList();
                if (playlist != null && playlist.getBizType() == 1 && audioBean.getBizType() == 1
                        && audioBean.getBizTypeExpand1() == 2) {
                    RelationRecords.saveGoodsRecord(audioBean.getCourseId(),
                            audioBean.getRelationId(), audioBean.getName());
                }

                // Announces the started item on the event bus with its course id, relation id and
                // bizTypeExpand1, plus a fixed last argument of 2.
                EventBusHelper.post(new AudioPlayEvent(audioBean.getCourseId(), audioBean.getRelationId(), audioBean.getBizTypeExpand1(), 2));
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void pause() {
        try {
            if (service != null) {
                service.pause();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void resume() {
        try {
            if (service != null) {
                // After resuming, the same kind of AudioPlayEvent as in play is posted;
                // getCurrentAudio is queried once per field, so each read is a separate remote
                // call.
                service.resume();
                EventBusHelper.post(new AudioPlayEvent(getCurrentAudio().getCourseId(), getCurrentAudio().getRelationId(),
                        getCurrentAudio().getBizTypeExpand1(), 2));
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void stopPlayback() {
        try {
            if (service != null) {
                service.stopPlayback();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void reset() {
        try {
            if (service != null) {
                service.reset();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void seekTo(int pos) {
        try {
            if (service != null) {
                service.seekTo(pos);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public int getPlayState() {
        try {
            if (service != null) {
                return service.getPlayState();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        // Without a connection or after a remote error the result is 0.
        return 0;
    }

    @Override
    public boolean isPlaying() {
        try {
            if (service != null) {
                return service.isPlaying();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return false;
    }

    @Override
    public boolean isPrepared() {
        try {
            if (service != null) {
                return service.isPrepared();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return false;
    }

    @Override
    public boolean isPaused() {
        try {
            if (service != null) {
                return service.isPaused();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return false;
    }

    @Override
    public boolean isBuffering() {
        try {
            if (service != null) {
                return service.isBuffering();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return false;
    }

    @Override
    public void prepare() {
        try {
            if (service != null) {
                service.prepare();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public AudioListBean getPlayList() {
        try {
            if (service != null) {
                return service.getPlayList();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        // null here means not connected or a failed call, so callers must null-check the list.
        return null;
    }

    @Override
    public void setPlayList(AudioListBean audioList) {
        try {
            if (service != null) {
                service.setPlayList(audioList);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public int getCurrentIndex() {
        try {
            if (service != null) {
                return service.getCurrentIndex();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return 0;
    }

    @Override
    public AudioBean getCurrentAudio() {
        try {
            if (service != null) {
                return service.getCurrentAudio();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        // reportPlayState treats null as no current audio and reports nothing.
        return null;
    }

    @Override
    public long getPosition() {
        try {
            if (service != null) {
                return service.getPosition();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return 0;
    }

    @Override
    public void setPlayMode(int playMode) {
        try {
            if (service != null) {
                service.setPlayMode(playMode);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void playAt(AudioBean audioBean, float percent) {
        try {
            if (service != null) {
                service.playAt(audioBean, percent);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void insertNext(AudioBean audioBean) {
        try {
            if (service != null) {
                service.insertNext(audioBean);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void setSpeed(float speed) {
        try {
            if (service != null) {
                service.setSpeed(speed);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public float getSpeed() {
        try {
            if (service != null) {
                return service.getSpeed();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        // Falls back to normal speed 1 rather than 0 when the service is unavailable.
        return 1f;
    }

    @Override
    public void shuffle() {
        try {
            if (service != null) {
                service.shuffle();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void toggleRepeat() {
        try {
            if (service != null) {
                service.toggleRepeat();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public boolean isLooping() {
        try {
            if (service != null) {
                return service.isLooping();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return false;
    }

    @Override
    public long getDuration() {
        try {
            if (service != null) {
                return service.getDuration();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
        return 0;
    }

    @Override
    public void addListener(AudioChangeListener listener) {
        // Before a connection the listener is dropped; onServiceConnected registers the shared
        // listener itself after each connection.
        try {
            if (service != null) {
                service.addListener(listener);
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void clearListeners() {
        try {
            if (service != null) {
                // Removes listeners on the service side, including the shared one, which
                // onServiceConnected adds back on the next connection.
                service.clearListeners();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void clearTimer() {
        try {
            if (service != null) {
                service.clearTimer();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void release() {
        try {
            if (service != null) {
                service.release();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void playNext() {
        try {
            if (service != null) {
                service.playNext();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * Passed to bindService; on each connection it swaps in the new remote interface, links the
     * death recipient and registers the listener.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // The parameter named service hides the field here, so the field is set through
                // AudioPlayerClient.this while the raw binder is used for linkToDeath.
                AudioPlayerClient.this.service = IAudioPlayInterface.Stub.asInterface(service);

                // 死亡监听
                service.linkToDeath(deathRecipient, 0);

                // The listener Stub is built once and reused, so binding again after the service
                // dies registers the same callback object with the new service.
                if (listener == null) {
                    listener = new AudioChangeListener.Stub() {
                        @Override
                        public void onAudioChanged(AudioChangeEvent eventData) {
                            try {
                                EventBusHelper.post(eventData);
                                // Actions 2 and 11 reapply the last saved speed from
                                // AudioPlayRecordStore; every action, these included, is then
                                // passed to reportPlayState.
                                switch (eventData.getAction()) {
                                    case 2:
                                    case 11:
                                        // 恢复上次语速
                                        setSpeed(AudioPlayRecordStore.getLastPlaySpeed());
                                        break;
                                    default:
                                        break;
                                }
                                // 上报打点
                                reportPlayState(eventData.getAction());
                            } catch (Exception e) {
                                NLog.e(e);
                            }
                        }
                    };
                }
                // Goes through this class's addListener, which forwards to the interface stored
                // just above.
                addListener(listener);
            } catch (Exception e) {
                NLog.e(e);
            }
        }

        // Leaves the service field as it is; reconnecting is done in binderDied.
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Runs on a Binder thread when the service's binder dies: it unlinks itself from the dead
     * binder and binds again with the remembered context, and onServiceConnected then stores a
     * fresh interface.
     */
    public final IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            if (service != null) {
                service.asBinder().unlinkToDeath(deathRecipient, 0);
                if (contextRef != null) {
                    Context context = contextRef.get();
                    if (context != null) {
                        bindService(context);
                    }
                }
            }
        }
    };

    /**
     * BIND_AUTO_CREATE creates the service if it is not running; the interface arrives later
     * through serviceConnection.
     */
    public void bindService(Context context) {
        contextRef = new WeakReference<>(context);
        Intent intent = new Intent(context, AudioPlayerService.class);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Same effect as bindService, which stores the context reference again itself.
     */
    public void connect(Context context) {
        contextRef = new WeakReference<>(context);
        bindService(context);
    }

    public AudioChangeListener.Stub listener;

    /**
     * Reports a course-play event for actions 5 and 3 only, and only for free-knowledge audio or
     * bizType 1, 10 or 11; any other action or audio sends nothing.
     */
    public void reportPlayState(int state) {
        try {
            if (getCurrentAudio() == null) {
                return;
            }
            if (state == 5 || state == 3) {
                AudioBean currentAudio = getCurrentAudio();
                boolean isAllowedBiz = currentAudio.isFreeKnowledge() || currentAudio.getBizType() == 1
                        || currentAudio.getBizType() == 11 || currentAudio.getBizType() == 10;
                if (isAllowedBiz) {
                    boolean onComplete = false;
                    // Action 3 counts as finished; action 5 counts as finished once playPercent
                    // reaches 0.96, so 0.97 is finished and 0.95 is not.
                    if (state == 3) {
                        onComplete = true;
                    } else {
                        if (currentAudio.getPlayPercent() >= 0.96) {
                            onComplete = true;
                        }
                    }
                    // Play time is the percent times the duration string parsed as a float, so 0.5
                    // of "300" gives 150; a non-numeric duration throws, and the catch below only
                    // logs, so no event is sent.
                    CommonPlayAudioBean.Builder playBuilder = new CommonPlayAudioBean.Builder()
                            .lessonTitle(currentAudio.getName())
                            .lessonId("" + currentAudio.getRelationId())
                            .isFinish(onComplete)
                            .process(currentAudio.getPlayPercent())
                            .playTime(currentAudio.getPlayPercent() * Float.parseFloat(currentAudio.getDuration()));
                    // 免费知识
                    if (currentAudio.isFreeKnowledge()) {
                        // 每周听书
                        if (currentAudio.isWeekbook()) {
                            // Free-knowledge audio is labeled by subtype in this order, weekly
                            // book first; free audio matching no subtype sends nothing.
                            Tracker.trackPlayCourse(playBuilder
                                    .colunName(currentAudio.getCategoryName())
                                    .classifyName("每周听书").build());
                        } else if (currentAudio.isChildCare()) {
                            Tracker.trackPlayCourse(playBuilder
                                    .colunName("育儿小知识")
                                    .classifyName("育儿小知识").build());
                        } else if (currentAudio.isNicoRadio()) {
                            Tracker.trackPlayCourse(playBuilder
                                    .colunName("示例电台")
                                    .classifyName("示例电台").build());
                        } else if (currentAudio.isSleepStory()) {
                            // Sleep stories use the parent name as column when present, otherwise
                            // the fixed label.
                            Tracker.trackPlayCourse(playBuilder
                                    .classifyName("睡前故事")
                                    .colunName(currentAudio.getParentName() != null ? currentAudio.getParentName() : "睡前故事").build());
                        } else if (currentAudio.isParentchildTask()) {
                            Tracker.trackPlayCourse(playBuilder
                                    .classifyName("亲子音频任务")
                                    .colunName("亲子音频任务").build());
                        } else if (currentAudio.isParentingChannel()) {
                            Tracker.trackPlayCourse(playBuilder
                                    .classifyName("知识百科")
                                    .colunName("知识百科").build());
                        }
                    }
                    // 早教学习
                    else if (currentAudio.isLearnExtends()) {
                        // Learning-extension audio uses its parent name as column.
                        playBuilder.classifyName("早教学习");
                        playBuilder.colunName(currentAudio.getParentName());
                        Tracker.trackPlayCourse(playBuilder.build());
                    } else if (currentAudio.isFolowRead()) {
                        // Follow-read audio also sets a course property, trial for free play and
                        // formal otherwise, and uses the course title as column.
                        playBuilder
                                .classifyName("古诗跟读")
                                .colunName(currentAudio.getCourseTitle())
                                .lessonTitle(currentAudio.getName())
                                .courseProperty(currentAudio.isPlayFree() ? "试听" : "正式");
                        Tracker.trackPlayCourse(playBuilder.build());
                    }
                    // 付费知识
                    else {
                        // All other audio counts as paid: bizTypeExpand1 1 uses the audio's own
                        // name as column, 2 uses the parent name, and any other value leaves the
                        // column unset.
                        playBuilder.classifyName("付费知识");
                        if (currentAudio.getBizTypeExpand1() == 1) {
                            playBuilder.colunName(currentAudio.getName());
                        } else if (currentAudio.getBizTypeExpand1() == 2) {
                            playBuilder.colunName(currentAudio.getParentName());
                        }
                        Tracker.trackPlayCourse(playBuilder.build());
                    }
                }
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

}
