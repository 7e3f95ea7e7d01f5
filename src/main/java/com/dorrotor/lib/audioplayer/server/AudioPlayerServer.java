/*
 * Runs the playback side of the audio service as a process-wide singleton, reached through
 * getInstance and exposed to other processes as the IAudioPlayInterface binder. It drives one
 * AudioPlayWorker at a time for the current AudioBean, together with the play list, play mode and
 * speed; mode and speed start from PlayRecordUtils and are written back there when they change.
 * Starting a different track first reports the old track's progress to the single registered
 * IOnAudioChangeListener, then shuts the old worker down and builds a new one. The new worker
 * forwards its events to that listener and moves to the next track on completion. Next, previous
 * and auto-advance all pick their target through findNextContent or findPreContent according to
 * the play mode.
 */
package com.dorrotor.lib.audioplayer.server;

import android.content.Intent;
import android.os.RemoteException;

import com.aliyun.player.AliPlayer;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.lib.audioplayer.base.PlayRecordUtils;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.protocol.IAudioPlayInterface;
import com.dorrotor.lib.audioplayer.protocol.IOnAudioChangeListener;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;
import com.dorrotor.lib.audioplayer.server.service.PhoneService;

import java.util.List;
import java.util.Random;

/**
 * 音频服务端
 */
/* package */ class AudioPlayerServer extends IAudioPlayInterface.Stub {
    /**
     * Single listener slot: addListener overwrites it, removeListener and the death callback clear
     * it, and every forward checks it for null first.
     */
    public com.dorrotor.lib.audioplayer.protocol.IOnAudioChangeListener mIOnAudioChangeListener;
    private AudioBean currentAudioInfo;   //当前播放的音频
    private AudioListBean playList;   //播放列表数据
    /**
     * The only worker the server drives; it is replaced in startPlayAudio1, preparePlayAudio and
     * initCurrentWorker, and set to null by releaseCurrentWorker and loginOutRelease.
     */
    private AudioPlayWorker currentWorker; //新的音频播放的处理
    /**
     * Stored mode value; getCurrentPlayMode reports 0 instead of it while the play list is missing
     * or empty.
     */
    private int currentAudioPlayMode;  //音频当前的播放模式
    private float currentAudioPlaySpeed; //当前的播放速度
    /**
     * Set on the first worker creation and never reset, so the start of PhoneService is requested
     * at most once for this instance.
     */
    private boolean isBroadcastStart = false;   //是否开启监听广播

    /**
     * Holder idiom: the instance is built when the holder class is first loaded, on the first
     * getInstance call, and class initialization makes that creation thread-safe.
     */
    private static final class AudioPlayerServerHolder {
        static final AudioPlayerServer ourInstance = new AudioPlayerServer();
    }

    public static AudioPlayerServer getInstance() {
        return AudioPlayerServer.AudioPlayerServerHolder.ourInstance;
    }

    private AudioPlayerServer() {
        // Starts with an empty list rather than null; mode and speed come from the last saved
        // record.
        playList = new AudioListBean();
        currentAudioPlayMode = PlayRecordUtils.getLastPlayRecordMode();
        currentAudioPlaySpeed = PlayRecordUtils.getLastPlayRecordSpeed();
    }

    @Override
    public void startPlayAudio1(final AudioBean audioBean) {
        // Holds the instance monitor, as preparePlayAudio and pauseAudio do, so replacing the
        // worker doesn't interleave with those two calls.
        synchronized (this) {
            currentAudioInfo = audioBean;
            boolean isSameAudio;
            if (currentWorker != null) {
                // Turns auto play back on for the existing worker; preparePlayAudio turns it off.
                currentWorker.setAutoPlay(true);
                // Sameness is decided by AudioBean.equals. A matching track is only continued in
                // place while the worker still has an AliPlayer; otherwise a new worker is built
                // below.
                isSameAudio = currentWorker.getAudioBean().equals(audioBean);
                AliPlayer aliPlayer = currentWorker.getPlayer();
                // For the same bean, worker state 2 calls start3, state 4 resumes and state 0
                // fetches auth again; the method then returns without building a new worker.
                if (isSameAudio && aliPlayer != null) {
                    //相同的音频，按当前状态继续播放
                    if (currentWorker.getState() == 2) {
                        currentWorker.start3();
                    } else if (currentWorker.getState() == 4) {
                        currentWorker.resume();
                    } else if (currentWorker.getState() == 0) {
                        currentWorker.fetchPlayAuth();
                    }
                    // Checked after the branches above against the mapped status, where 3 comes
                    // from worker state value 6 (see getCurrentAudioStatus).
                    if (getCurrentAudioStatus() == 3) {
                        //如果播放完成了再次点击，那么从头开始播放
                        currentWorker.replay();
                    }
                    return;
                } else {
                    try {
                        //不同的音频,播放新的音频，上一个要暂停
                        if (mIOnAudioChangeListener != null) {
                            AudioBean pauseBean = currentWorker.getAudioBean();
                            if (pauseBean != null) {
                                Long queryMs = currentWorker.getCurrentPosition();
                                Long totalMs = currentWorker.getDuration2();
                                // Progress is reported only when both values are positive. For
                                // example, 30000 of 120000 gives a percent of 0.25, which is
                                // stored on the old bean and sent with event code 16.
                                if (queryMs > 0 && totalMs > 0) {
                                    float percent = queryMs * 1.0f / totalMs;
                                    pauseBean.setPlayPercent(percent);
                                    AudioChangeEvent event = new AudioChangeEvent(16);
                                    event.audioBean = pauseBean;
                                    mIOnAudioChangeListener.onChange(event);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while reporting, including a listener RemoteException, is
                        // only logged, so the old worker is still shut down.
                        e.printStackTrace();
                    }
                    currentWorker.destroy();
                    currentWorker.stop();
                }
            }
            // Reached on a first start, on a different track, or on the same track whose player is
            // gone.
            initCurrentWorker(audioBean);
        }
    }

    @Override
    public void preparePlayAudio(final AudioBean audioBean, float percent) {
        synchronized (this) {
            currentAudioInfo = audioBean;
            currentWorker = AudioPlayWorker.create(BaseApplication.get().getApplicationContext(), audioBean);
            currentWorker.setCallback(new AudioPlayWorker.PlayerEventListener() {
                @Override
                public void onEvent(AudioChangeEvent event) {
                    try {
                        if (mIOnAudioChangeListener != null) {
                            mIOnAudioChangeListener.onChange(event);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCompletion() {
                    autoPlayNext();
                }
            });
            // Stores the resume percent on the bean and reports it to the worker before
            // fetchPlayAuth. Auto play was already turned off, which initCurrentWorker never does.
            audioBean.setPlayPercent(percent);
            currentWorker.setAudioBean(currentAudioInfo);
            currentWorker.reportPlayPercent(percent);
            currentWorker.setAutoPlay(false);
            currentWorker.fetchPlayAuth();
            if (!isBroadcastStart) {
                isBroadcastStart = true;
                startPhoneStateListenerService();
            }
        }

    }

    /**
     * Used by startPlayAudio1 for new tracks. It doesn't call setAutoPlay, so the new worker keeps
     * its own default.
     */
    private void initCurrentWorker(AudioBean audioBean) {
        currentWorker = AudioPlayWorker.create(BaseApplication.get().getApplicationContext(), audioBean);
        currentWorker.setCallback(new AudioPlayWorker.PlayerEventListener() {
            @Override
            public void onEvent(AudioChangeEvent event) {
                try {
                    if (mIOnAudioChangeListener != null) {
                        // Forwards every worker event unchanged; a delivery failure is logged and
                        // playback goes on.
                        mIOnAudioChangeListener.onChange(event);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompletion() {
                // Completion advances through autoPlayNext, which passes playCompleteAuto as true,
                // so mode 2 repeats the same track.
                autoPlayNext();
            }
        });
        currentWorker.fetchPlayAuth();
        if (!isBroadcastStart) {
            isBroadcastStart = true;
            startPhoneStateListenerService();
        }
    }

    @Override
    public void pauseAudio(AudioBean audioBean) {
        synchronized (this) {
            // Pauses only when the given bean equals the worker's bean; a request for any other
            // track is ignored.
            if (currentWorker != null && currentWorker.getAudioBean().equals(audioBean)) {
                playPause();
            }
        }
    }

    public void autoPlayNext() {
        // Reads currentWorker and playList into locals once, so the checks and the lookup see the
        // same objects.
        AudioPlayWorker cur = currentWorker;
        if (cur == null) {
            return;
        }
        AudioBean need = cur.getAudioBean();
        //得到需要播放的音频对象
        if (need == null) {
            return;
        }
        AudioListBean listBean = playList;
        if (listBean == null || CollectionUtils.isEmpty(listBean.getData())) {
            return;
        }
        AudioBean nextAudioInfo = findNextContent(need, listBean, true);
        if (nextAudioInfo != null) {
            startPlayAudio1(nextAudioInfo);
        }
    }

    @Override
    public void playNext() {
        if (currentWorker == null) {
            return;
        }
        // Saves the progress of the track being left before switching, but only when more than 5
        // seconds have played.
        updateAudioInfo();
        AudioBean need = currentWorker.getAudioBean();
        //得到需要播放的音频对象
        if (need == null) {
            return;
        }
        if (playList == null || CollectionUtils.isEmpty(playList.getData())) {
            return;
        }
        // A manual skip passes false, so mode 2 moves on instead of repeating.
        AudioBean nextAudioInfo = findNextContent(need, playList, false);
        if (nextAudioInfo != null) {
            startPlayAudio1(nextAudioInfo);
        }
    }

    private void updateAudioInfo() {
        // Records progress only after 5 * 1000 ms and with a positive duration. For example, 60000
        // of 240000 stores 0.25 on the worker, on its bean and on the matching list entry.
        if (currentWorker != null && currentWorker.getCurrentPosition() > 5 * 1000
                && currentWorker.getDuration2() > 0) {
            float percent = currentWorker.getCurrentPosition() * 1.0f / currentWorker.getDuration2();
            currentWorker.reportPlayPercent(percent);
            AudioBean audioBean = currentWorker.getAudioBean();
            audioBean.setPlayPercent(percent);
            //更新列表数据
            if (playList == null) {
                return;
            }
            List<AudioBean> data = playList.getData();
            // Finds the entry by equals and puts the updated bean in that slot; a bean that isn't
            // in the list leaves the list alone.
            int index = data.indexOf(audioBean);
            if (index >= 0 && index < data.size()) {
                data.set(index, audioBean);
            }
        }
    }

    @Override
    public void playPre() {
        if (currentWorker == null) {
            return;
        }
        updateAudioInfo();
        AudioBean need = currentWorker.getAudioBean();
        //得到需要播放的音频对象
        if (need == null) {
            return;
        }
        if (playList == null || CollectionUtils.isEmpty(playList.getData())) {
            return;
        }
        AudioBean preAudioInfo = findPreContent(need, playList);
        if (preAudioInfo != null) {
            startPlayAudio1(preAudioInfo);
        }
    }

    private void releaseCurrentWorker() {
        currentWorker = null;
        // Drops the reference first, then releases the worker class's shared instance.
        AudioPlayWorker.releaseInstance();
    }

    /**
     * Picks the target by play mode: 0 wraps from the last entry to the first, 1 returns null
     * after the last, 2 repeats the same entry on auto completion and otherwise behaves like 1,
     * and 3 draws at random. An unknown mode or any exception gives null. For example, mode 0 with
     * 3 entries at index 2 gives newIndex 3, which wraps to 0.
     */
    private AudioBean findNextContent(AudioBean content, AudioListBean audioListBean, boolean playCompleteAuto) {
        AudioBean audioBean = null;
        try {
            List<AudioBean> audioList = audioListBean.getData();
            int listSize = CollectionUtils.size(audioList);
            int index = audioList.indexOf(content);
            int playMode = getCurrentPlayMode();
            switch (playMode) {
                case 0:
                    //取下一个,越界后回到列表开头
                    int newIndex = index + 1;
                    if (newIndex >= listSize) {
                        newIndex = 0;
                    }
                    audioBean = audioList.get(newIndex);
                    break;
                case 1:
                    //取下一个,越界则没有下一首
                    newIndex = index + 1;
                    if (newIndex >= listSize) {
                        return null;
                    }
                    audioBean = audioList.get(newIndex);
                    break;
                case 2:
                    //单句循环，是否是自动播放下一首
                    if (playCompleteAuto) {
                        audioBean = audioList.get(index);
                    } else {
                        newIndex = index + 1;
                        if (newIndex >= listSize) {
                            return null;
                        } else {
                            audioBean = audioList.get(newIndex);
                        }
                    }
                    break;
                case 3:
                    // Example with 3 entries at index 2: a draw of 2 becomes 3, which is out of
                    // range, so index 1 is used. Any other draw is kept, so the current entry is
                    // never picked again when it is in the list; a one-entry list repeats it.
                    if (listSize > 1) {
                        Random random = new Random();
                        newIndex = random.nextInt(listSize);
                        if (newIndex == index) {
                            newIndex  = index + 1;
                            if (newIndex >= listSize) {
                                newIndex = index - 1;
                            }
                        }
                        audioBean = audioList.get(newIndex);
                    } else {
                        audioBean = audioList.get(index);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return audioBean;
    }

    /**
     * Mirrors findNextContent without the auto flag: mode 0 wraps from the first entry to the
     * last, modes 1 and 2 return null before the first, and mode 3 draws like findNextContent but
     * returns null for a one-entry list. For example, mode 0 with 4 entries at index 0 gives -1,
     * which becomes 3.
     */
    private AudioBean findPreContent(AudioBean content, AudioListBean audioListBean) {
        AudioBean audioBean = null;
        try {
            List<AudioBean> audioList = audioListBean.getData();
            int listSize = CollectionUtils.size(audioList);
            int index = audioList.indexOf(content);
            int playMode = getCurrentPlayMode();
            switch (playMode) {
                case 0:
                    int newIndex = index - 1;
                    if (newIndex < 0) {
                        newIndex = listSize -1;
                    }
                    audioBean = audioList.get(newIndex);
                    break;
                case 1:
                case 2:
                    newIndex = index - 1;
                    if (newIndex >= 0) {
                        audioBean = audioList.get(newIndex);
                    } else {
                        return null;
                    }
                    break;
                case 3:
                    if (listSize > 1) {
                        Random random = new Random();
                        newIndex = random.nextInt(listSize);
                        if (newIndex == index) {
                            newIndex  = index + 1;
                            if (newIndex >= listSize) {
                                newIndex = index - 1;
                            }
                        }
                        audioBean = audioList.get(newIndex);
                    } else {
                        return null;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return audioBean;
    }

    @Override
    public void playPause() {
        // Pauses only at state value 3; playResume acts only at state value 4.
        if (currentWorker != null && currentWorker.getAudioBean() != null
                && currentWorker.getStateValue() == 3) {
            currentWorker.pause();
        }
    }

    /**
     * Stops the worker before dropping it, and persists a null list through setPlayList.
     * Afterwards playList is null, so the list-based calls return early until a new list is set.
     */
    @Override
    public void releaseListAudio() {
        try {
            if (currentWorker != null)
                currentWorker.stop();
            setPlayList(null);
            currentAudioInfo = null;
            releaseCurrentWorker();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playResume() {
        if (currentWorker != null && currentWorker.getAudioBean() != null
                && currentWorker.getStateValue() == 4) {
            currentWorker.resume();
        }
    }

    /**
     * State value 4 resumes in place; state value 2 with a known current track goes back through
     * startPlayAudio1 with that same bean.
     */
    @Override
    public void playNotificationResume() {
        if(currentWorker == null||currentWorker.getAudioBean() == null) {
            return;
        }
        if(currentWorker.getStateValue() == 4) {
            currentWorker.resume();
        } else if (currentWorker.getStateValue() == 2 && getCurrentAudioInfo() != null) {
            this.startPlayAudio1(getCurrentAudioInfo());
        }
    }



    @Override
    public boolean isPlaying() {
        boolean result = false;
        if (currentWorker != null && currentWorker.getAudioBean() != null) {
            if (currentWorker.getState() == 3) {
                result = true;
            }
        }
        return result;
    }

    /**
     * True whenever a worker with a bean exists, whatever its state.
     */
    @Override
    public boolean hasPlayed() {
        boolean result = false;
        if (currentWorker != null && currentWorker.getAudioBean() != null) {
            result = true;
        }
        return result;
    }


    /**
     * A failure to start the service is only logged, and isBroadcastStart stays true, so the start
     * isn't tried again.
     */
    private void startPhoneStateListenerService() {
        try {
            Intent intent = new Intent(BaseApplication.get().getApplicationContext(), PhoneService.class);
            BaseApplication.get().getApplicationContext().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public AudioListBean getPlayList() {
        return playList;
    }

    @Override
    public void setPlayList(AudioListBean playList) {
        // Every change is persisted, including the null written by releaseListAudio and
        // loginOutRelease.
        this.playList = playList;
        PlayRecordUtils.saveLastPlayList(playList);
    }

    @Override
    public AudioBean getCurrentAudioInfo() {
        return currentAudioInfo;
    }


    @Override
    public boolean hasAudioPlayInBackStage() {
        boolean result = false;
        //播放中、暂停或已准备时视为在后台
        if (currentWorker == null) {
            return result;
        }
        if (currentWorker.getStateValue() == 3
                || currentWorker.getStateValue() == 4
                || currentWorker.getStateValue() == 2) {
            result = true;
        }
        return result;
    }

    /**
     * Mapping: no worker or state value -1 gives 999, 3 gives 12, 4 gives 10, 6 gives 3, and any
     * other value gives 4.
     */
    @Override
    public int getCurrentAudioStatus() {
        //将播放器状态映射为对外的音频状态
        if (currentWorker == null) {
            return 999;
        } else {
            int state = currentWorker.getStateValue();
            if (state == -1) {
                return 999;
            } else if (state == 3) {
                return 12;
            } else if (state == 4) {
                return 10;
            } else if (state == 6) {
                return 3;
            } else {
                return 4;
            }
        }
    }

    @Override
    public long getCurrentAudioProgress() {
        if (currentWorker == null) {
            return -1;
        }
        // -1 means there is no worker; otherwise the position comes from the worker.
        return currentWorker.getPlaybackPosition();
    }

    @Override
    public long getCurrentAudioDuration() {
        if (currentWorker == null) {
            return -1;
        }
        long duration = currentWorker.getPlayer().getDuration();
        // When the player reports 0 or less, falls back to the bean's duration string, parsed as a
        // float and truncated, so "185.6" gives 185. An unparsable string keeps the player's
        // value.
        if (duration <= 0 && currentAudioInfo != null) {
            try {
                duration = (long) Float.parseFloat(currentAudioInfo.getDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    @Override
    public void seekTo(int ms) throws RemoteException {
        if (currentWorker == null) {
            return;
        }
        currentWorker.seekTo(ms);
    }

    /**
     * Replaces any previous listener. When the listener's process dies, the field is cleared if it
     * still holds that listener. Only RemoteException is caught here.
     */
    @Override
    public void addListener(IOnAudioChangeListener listener) throws RemoteException {
        try {
            mIOnAudioChangeListener = listener;
            // Earlier registrations stay linked; their callbacks find a different binder in the
            // field and leave it alone.
            listener.asBinder().linkToDeath(() -> {
                IOnAudioChangeListener current = mIOnAudioChangeListener;
                if (current != null && current.asBinder() == listener.asBinder()) {
                    mIOnAudioChangeListener = null;
                }
            }, 0);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Doesn't unlink the death recipient; a later death finds the field null and does nothing.
     */
    @Override
    public void removeListener() throws RemoteException {
        if (mIOnAudioChangeListener != null) {
            mIOnAudioChangeListener = null;
        }
    }

    /**
     * True when the list has at least two entries and either the mode is 0 or 3, or the current
     * bean isn't the first entry. For example, mode 1 with 3 entries at index 0 gives false.
     */
    @Override
    public boolean hasPreAudio() {
        boolean result = false;
        do {
            AudioListBean audioListBean = getPlayList();
            if (null == audioListBean || CollectionUtils.isEmpty(audioListBean.getData())) {
                break;
            }
            AudioBean audioBean = getCurrentAudioInfo();
            if (null == audioBean) {
                break;
            }
            List<AudioBean> currentIDs = audioListBean.getData();
            int playMode = getCurrentPlayMode();
            if (currentIDs == null || currentIDs.size() <= 1 || ((currentIDs.indexOf(audioBean) - 1 < 0) && playMode != 3 && playMode != 0)) {
                break;
            }
            result = true;
        } while (false);
        return result;
    }

    /**
     * Mirrors hasPreAudio: false when there are fewer than two entries, or in any mode other than
     * 0 and 3 when the current bean is the last entry. For example, index 2 of 3 in mode 1 gives
     * false.
     */
    @Override
    public boolean hasNextAudio() {
        boolean result = false;
        do {
            AudioListBean audioListBean = getPlayList();
            if (null == audioListBean || CollectionUtils.isEmpty(audioListBean.getData())) {
                break;
            }
            AudioBean audioBean = getCurrentAudioInfo();
            if (null == audioBean) {
                break;
            }
            List<AudioBean> currentIDs = audioListBean.getData();
            int playMode = getCurrentPlayMode();
            if (currentIDs == null || currentIDs.size() <= 1) {
                break;
            }
            if (CollectionUtils.size(currentIDs) - 1 == currentIDs.indexOf(audioBean) && playMode != 3 && playMode != 0) {
                NLog.d("没有下一首");
                break;
            } else {
                NLog.d("还有下一首");
            }
            result = true;
        } while (false);
        return result;
    }

    /**
     * An empty or missing list reports 0 without changing the stored mode.
     */
    @Override
    public int getCurrentPlayMode() {
        if (playList == null || CollectionUtils.size(playList.getData()) == 0) {
            return 0;
        }
        return currentAudioPlayMode;
    }

    @Override
    public void setCurrentPlayMode(int currentAudioPlayMode) {
        this.currentAudioPlayMode = currentAudioPlayMode;
        PlayRecordUtils.saveLastPlayMode(this.currentAudioPlayMode);
    }

    /**
     * Applies to the live worker at once and is persisted; getCurrentPlaySpeed still reports 1
     * while the list is empty.
     */
    @Override
    public void setCurrentPlaySpeed(float currentPlaySpeed) {
        this.currentAudioPlaySpeed = currentPlaySpeed;
        //对应的播放器
        if (currentWorker != null) {
            currentWorker.setSpeed(currentAudioPlaySpeed);
        }
        PlayRecordUtils.saveLastPlaySpeed(this.currentAudioPlaySpeed);
    }

    @Override
    public float getCurrentPlaySpeed() {
        if (playList == null || CollectionUtils.size(playList.getData()) == 0) {
            return 1f;
        }
        return currentAudioPlaySpeed;
    }

    @Override
    public void saveLastPlayRecord() {
        //播放记录由worker自己保存
        if (currentWorker != null) {
            currentWorker.saveProgress();
        }
    }

    /**
     * Drops the worker and calls AudioPlayWorker.releaseInstance, deletes all saved play records,
     * resets mode to 0 and speed to 1, and clears ServiceFactory. The listener and
     * isBroadcastStart keep their values.
     */
    @Override
    public void loginOutRelease() {
        setPlayList(null);
        currentAudioInfo = null;
        currentWorker = null;
        AudioPlayWorker.releaseInstance();
        PlayRecordUtils.deleteAllPlayRecord(BaseApplication.get().getApplicationContext());
        currentAudioPlayMode = 0;
        currentAudioPlaySpeed = 1f;
        ServiceFactory.clear();
    }

    @Override
    public void notificationStatusChange() {
        if (currentWorker != null) {
            currentWorker.postNotification();
        }
    }

    /**
     * Uses the same 5-second threshold and percent formula as updateAudioInfo, but only reports to
     * the worker; the bean and the list are left unchanged.
     */
    @Override
    public void uploadAudioPercent() {
        if (currentWorker != null && currentWorker.getCurrentPosition() > 5 * 1000
                && currentWorker.getDuration2() > 0) {
            float percent = currentWorker.getCurrentPosition() * 1.0f / currentWorker.getDuration2();
            currentWorker.reportPlayPercent(percent);
        }
    }
}
