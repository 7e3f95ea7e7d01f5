/*
 * Acts as the binder endpoint for audio playback, holding the play list, the current item, the
 * play mode and the speed, and driving one AudioPlayWorker through the player field. play, through
 * playAudio, and playAt each install a fresh worker whose events go to the single registered
 * AudioChangeListener and whose completion chains into playNextAuto. getNextAudio and
 * getPreviousAudio choose the following item by mode. Mode, speed and list are persisted to
 * AudioPlayRecordStore when set, and mode and speed seed the fields at construction. play, playAt
 * and insertNext lock on the stub, while the other methods read and replace player without
 * locking.
 */
package com.dorrotor.lib.audioplayer.server;

import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import app.ServiceManager;
import app.audio.ipc.AudioChangeListener;
import app.audio.ipc.IAudioPlayInterface;
import app.audio4.AudioPlayRecordStore;

import com.aliyun.player.AliPlayer;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;
import com.dorrotor.lib.audioplayer.server.service.PhoneService;

import java.util.List;
import java.util.Random;

public class AudioPlayerStub extends IAudioPlayInterface.Stub {
    /**
     * Set the first time a worker is created, so PhoneService is started once; nothing in this
     * class sets it back to false.
     */
    public boolean hasStarted = false;

    /**
     * The current worker. It is null until the first play or playAt and again after reset or
     * toggleRepeat, and most methods return early or a sentinel while it is null.
     */
    public AudioPlayWorker player;
    /**
     * The one remote listener that receives every worker event. It is replaced by addListener and
     * cleared on its process death or by clearListeners.
     */
    public AudioChangeListener listener;
    public AudioListBean playList = new AudioListBean();
    /**
     * Seeded from the last persisted mode. getNextAudio and getPreviousAudio branch on it: 0
     * wraps, 1 stops at the ends, 2 repeats on completion and 3 picks at random.
     */
    public int playMode = AudioPlayRecordStore.getLastPlayMode();
    public AudioBean currentAudio;
    public float playbackSpeed = AudioPlayRecordStore.getLastPlaySpeed();
    /**
     * The binder and death recipient now linked, kept so the next addListener can unlink them
     * before linking the new listener.
     */
    private IBinder listenerBinder;
    private IBinder.DeathRecipient listenerDeathRecipient;

    public AudioPlayerStub() {
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
     * initialization runs that creation once.
     */
    public static final class SingletonHolder {
        public static final AudioPlayerStub instance = new AudioPlayerStub();
    }

    public static AudioPlayerStub getInstance() {
        return SingletonHolder.instance;
    }

    private void clearListener() {
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    public void setSpeed(float speed) {
        // The speed is stored and persisted even with no worker; a worker is updated only if one
        // exists.
        this.playbackSpeed = speed;
        if (player != null) {
            player.setSpeed(speed);
        }
        AudioPlayRecordStore.saveLastPlaySpeed(this.playbackSpeed);
    }

    @Override
    public float getSpeed() {
        // With a missing or empty list the stored speed is hidden and 1.0 is reported, so a saved
        // 1.5 reads back as 1.0 until a list is set.
        if (playList == null || CollectionUtils.sizeOf(playList.getData()) == 0) {
            return 1.0f;
        }
        return playbackSpeed;
    }

    @Override
    public void setPlayMode(int mode) {
        this.playMode = mode;
        AudioPlayRecordStore.saveLastPlayMode(mode);
    }

    @Override
    public void setPlayList(AudioListBean music) {
        // Persisted at once, including the null passed by reset and toggleRepeat.
        this.playList = music;
        AudioPlayRecordStore.saveAudioList(music);
    }

    @Override
    public int getPlayState() {
        // Reports the play mode, not the worker state, and an empty list reads as mode 0 whatever
        // mode is stored.
        if (playList == null || CollectionUtils.sizeOf(playList.getData()) == 0) {
            return 0;
        }
        return playMode;
    }

    @Override
    public AudioListBean getPlayList() {
        return this.playList;
    }

    // Whether the worker is in one of the states 2, 3 or 4.
    @Override
    public boolean isActive() {
        if (player == null) {
            return false;
        }
        return player.getStateValue() == 3 || player.getStateValue() == 4 || player.getStateValue() == 2;
    }

    @Override
    public void seekTo(int location) throws RemoteException {
        if (player != null) {
            player.seekTo(location);
        }
    }

    @Override
    public long getDuration() {
        if (player == null) {
            return -1;
        }
        // When the player reports no duration, the item's own duration text is used: "185.7"
        // becomes 185, and text that fails to parse returns the player's non-positive value.
        long duration = player.getPlayer().getDuration();
        if (duration <= 0 && currentAudio != null) {
            try {
                return (long) Float.parseFloat(currentAudio.getDuration());
            } catch (Exception e) {
                e.printStackTrace();
                return duration;
            }
        }
        return duration;
    }

    @Override
    public void prepare() {
        // Only asks the worker to save its progress; nothing is loaded here.
        if (player != null) {
            player.saveProgress();
        }
    }

    @Override
    public void reset() {
        // Stops and drops the worker and clears the list and the current item. Any exception is
        // swallowed, so the binder caller sees no error.
        try {
            if (player != null) {
                player.stop();
            }
            setPlayList(null);
            currentAudio = null;
            releasePlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getPosition() {
        if (player == null) {
            return -1;
        }
        return player.getPlaybackPosition();
    }

    @Override
    public boolean isPrepared() {
        return player != null && player.getAudioBean() != null;
    }

    /**
     * Only one listener is kept, and a new one replaces the previous. When the current listener's
     * process dies, the field is cleared.
     */
    @Override
    public void addListener(AudioChangeListener listener) throws RemoteException {
        try {
            // The previous listener's death recipient is unlinked first so that its later death
            // cannot reach this stub.
            if (listenerBinder != null && listenerDeathRecipient != null) {
                listenerBinder.unlinkToDeath(listenerDeathRecipient, 0);
                listenerBinder = null;
                listenerDeathRecipient = null;
            }
            this.listener = listener;
            final IBinder binder = listener.asBinder();
            IBinder.DeathRecipient recipient = () -> {
                AudioChangeListener current = this.listener;
                // The binder identity check keeps a late death notice for an old listener from
                // clearing a newer one.
                if (current != null && current.asBinder() == binder) {
                    clearListener();
                }
            };
            binder.linkToDeath(recipient, 0);
            listenerBinder = binder;
            listenerDeathRecipient = recipient;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearListeners() throws RemoteException {
        // Only the field is cleared; the recorded binder link stays until the next addListener
        // unlinks it.
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    public boolean isPlaying() {
        // Uses getState(), while pause and resume test getStateValue().
        return player != null && player.getAudioBean() != null && player.getState() == 3;
    }

    @Override
    public int getCurrentIndex() {
        // Maps the worker's state value to another code: no worker or -1 gives 999, 3 gives 12, 4
        // gives 10, 6 gives 3 and any other value gives 4; play relies on the 3 result to call
        // replay.
        if (player == null) {
            return 999;
        }
        int stateValue = player.getStateValue();
        if (stateValue == -1) {
            return 999;
        }
        if (stateValue == 3) {
            return 12;
        }
        if (stateValue != 4) {
            return stateValue == 6 ? 3 : 4;
        }
        return 10;
    }

    @Override
    public void play(AudioBean audioBean) {
        // Shares this lock with playAt and insertNext so that worker replacement from two callers
        // cannot interleave.
        synchronized (this) {
            // The requested item is recorded first, so getCurrentAudio reflects it even when the
            // same worker is reused.
            this.currentAudio = audioBean;
            if (player != null) {
                player.setAutoPlay(true);
                // For the same item on a live player the worker is kept and driven by its state: 2
                // calls start3, 4 calls resume and 0 fetches play authorization again.
                boolean equals = player.getAudioBean().equals(audioBean);
                AliPlayer aliPlayer = player.getPlayer();
                if (equals && aliPlayer != null) {
                    if (player.getState() == 2) {
                        player.start3();
                    } else if (player.getState() == 4) {
                        player.resume();
                    } else if (player.getState() == 0) {
                        player.fetchPlayAuth();
                    }
                    if (getCurrentIndex() == 3) {
                        player.replay();
                    }
                    return;
                }
                try {
                    // For a different item, the outgoing item's progress goes to the listener as
                    // event 16 before teardown; position 30000 of 120000 gives 0.25. This is
                    // skipped when either value is not positive, and errors here do not stop the
                    // switch.
                    if (this.listener != null) {
                        AudioBean playingAudio = player.getAudioBean();
                        if (playingAudio != null) {
                            Long currentPosition = player.getCurrentPosition();
                            Long duration = player.getDuration2();
                            if (currentPosition > 0 && duration > 0) {
                                float percent = (((float) Long.valueOf(currentPosition.longValue() * 1).longValue()) * 1.0f) / ((float) duration.longValue());
                                playingAudio.setPlayPercent(percent);
                                AudioChangeEvent audioChangeEvent = new AudioChangeEvent(16);
                                audioChangeEvent.audioBean = playingAudio;
                                this.listener.onAudioChanged(audioChangeEvent);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The old worker is destroyed and stopped before playAudio replaces the player
                // field.
                player.destroy();
                player.stop();
            }
            playAudio(audioBean);
        }
    }

    @Override
    public void stopPlayback() {
        // Records progress, then plays the previous item that getPreviousAudio picks for the
        // current mode. Nothing happens without a worker, a loaded item or a non-empty list.
        if (player == null) {
            return;
        }
        updatePlayPercent();
        AudioBean audioBean = player.getAudioBean();
        if (audioBean == null) {
            return;
        }
        if (playList == null || CollectionUtils.isCollectionEmpty(playList.getData())) {
            return;
        }
        AudioBean previousAudio = getPreviousAudio(audioBean, playList);
        if (previousAudio != null) {
            play(previousAudio);
        }
    }

    @Override
    public void pause() {
        if (player == null || player.getAudioBean() == null) {
            return;
        }
        // Pauses only from state value 3; other states are ignored.
        if (player.getStateValue() == 3) {
            player.pause();
        }
    }

    @Override
    public void resume() {
        if (player == null || player.getAudioBean() == null) {
            return;
        }
        // From state 4 the worker resumes. From state 2 the current item goes back through play,
        // which keeps the worker because the item matches.
        if (player.getStateValue() == 4) {
            player.resume();
        } else if (player.getStateValue() == 2 && getCurrentAudio() != null) {
            play(getCurrentAudio());
        }
    }

    @Override
    public void playNext() {
        if (player == null || player.getAudioBean() == null) {
            return;
        }
        // Only resumes a worker in state value 4; the item never changes here.
        if (player.getStateValue() == 4) {
            player.resume();
        }
    }

    @Override
    public void release() {
        // Records progress and advances with fromCompletion false, so in mode 2 this call moves to
        // the next item instead of repeating.
        if (player == null) {
            return;
        }
        updatePlayPercent();
        AudioBean audioBean = player.getAudioBean();
        if (audioBean == null) {
            return;
        }
        if (playList == null || CollectionUtils.isCollectionEmpty(playList.getData())) {
            return;
        }
        AudioBean nextAudio = getNextAudio(audioBean, playList, false);
        if (nextAudio != null) {
            play(nextAudio);
        }
    }

    @Override
    public void shuffle() {
        if (player != null) {
            // Only asks the worker to post its notification; the list order is untouched.
            player.postNotification();
        }
    }

    @Override
    public boolean isBuffering() {
        // Reports whether a following item exists. It is true for lists of two or more when the
        // current item is not last, or in modes 0 and 3: three items, current at index 2, mode 1
        // gives false, and a one-item list gives false.
        AudioBean currentAudio;
        AudioListBean playList = getPlayList();
        if (playList == null || CollectionUtils.sizeOf(playList.getData()) == 0 || (currentAudio = getCurrentAudio()) == null) {
            return false;
        }
        List<AudioBean> data = playList.getData();
        int playState = getPlayState();
        if (data != null && data.size() > 1) {
            // An item missing from the list has indexOf -1, which never equals size minus one, so
            // it counts as having a next item.
            if (CollectionUtils.sizeOf(data) - 1 != data.indexOf(currentAudio) || playState == 3 || playState == 0) {
                NLog.d("还有下一首");
                return true;
            }
            NLog.d("没有下一首");
            return false;
        }
        return false;
    }

    @Override
    public boolean isPaused() {
        // Mirrors isBuffering for the previous item: true for lists of two or more when the
        // current index is above 0, or in modes 0 and 3.
        AudioBean currentAudio;
        AudioListBean playList = getPlayList();
        if (playList == null || CollectionUtils.sizeOf(playList.getData()) == 0 || (currentAudio = getCurrentAudio()) == null) {
            return false;
        }
        List<AudioBean> data = playList.getData();
        int playState = getPlayState();
        if (data != null && data.size() > 1) {
            int indexOf = data.indexOf(currentAudio);
            if (indexOf - 1 >= 0 || playState == 3 || playState == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public AudioBean getCurrentAudio() {
        return currentAudio;
    }

    @Override
    public void toggleRepeat() {
        // Tears everything down: list, current item, worker and stored records are cleared, mode
        // and speed go back to 0 and 1.0, and ServiceManager's instance is cleared.
        setPlayList(null);
        currentAudio = null;
        player = null;
        AudioPlayWorker.releaseInstance();
        AudioPlayRecordStore.clearLastPlayRecords(BaseApplication.getInstance().getApplicationContext());
        this.playMode = 0;
        this.playbackSpeed = 1.0f;
        ServiceManager.clearInstance();
    }

    @Override
    public void clearTimer() {
        // Only reports the current play percent to the worker, under the same 5000 position
        // threshold as updatePlayPercent, and leaves the item and the list untouched.
        if (player != null && player.getCurrentPosition() > 5000 && player.getDuration2() > 0) {
            player.reportPlayPercent((((float) Long.valueOf(player.getCurrentPosition().longValue() * 1).longValue()) * 1.0f) / ((float) player.getDuration2().longValue()));
        }
    }

    @Override
    public void insertNext(AudioBean audio) {
        synchronized (this) {
            // Pauses the worker when it already holds the given item; nothing is inserted or
            // queued.
            if (player != null && player.getAudioBean().equals(audio)) {
                pause();
            }
        }
    }

    @Override
    public void playAt(AudioBean audio, float percent) {
        synchronized (this) {
            // Installs a new worker primed at the given percent with autoPlay off, so
            // fetchPlayAuth loads the item without starting it. No progress event is sent for the
            // previous item.
            this.currentAudio = audio;
            AudioPlayWorker worker = AudioPlayWorker.create(BaseApplication.getInstance().getApplicationContext(), audio);
            player = worker;
            worker.setCallback(new AudioPlayWorker.PlayerEventListener() {
                @Override
                public void onEvent(AudioChangeEvent event) {
                    // Listener errors, remote ones included, are swallowed so that a failing
                    // client cannot break event delivery.
                    try {
                        if (AudioPlayerStub.this.listener != null) {
                            AudioPlayerStub.this.listener.onAudioChanged(event);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCompletion() {
                    // Completion chains into playNextAuto, which passes fromCompletion true so
                    // that mode 2 repeats the same item.
                    playNextAuto();
                }
            });
            audio.setPlayPercent(percent);
            player.setAudioBean(audio);
            player.reportPlayPercent(percent);
            player.setAutoPlay(false);
            player.fetchPlayAuth();
            if (!hasStarted) {
                hasStarted = true;
                startPlayService();
            }
        }
    }

    public final void playNextAuto() {
        // Needs a worker, its item and a non-empty list; otherwise nothing follows completion.
        if (player == null) {
            return;
        }
        AudioBean audioBean = player.getAudioBean();
        if (audioBean == null) {
            return;
        }
        if (playList == null || CollectionUtils.isCollectionEmpty(playList.getData())) {
            return;
        }
        AudioBean nextAudio = getNextAudio(audioBean, playList, true);
        if (nextAudio != null) {
            play(nextAudio);
        }
    }

    public final void playAudio(AudioBean audio) {
        // The worker is installed and its callback wired before fetching, so events already route
        // to this stub; hasStarted limits the service start to once.
        AudioPlayWorker worker = AudioPlayWorker.create(BaseApplication.getInstance().getApplicationContext(), audio);
        player = worker;
        worker.setCallback(new AudioPlayWorker.PlayerEventListener() {
            @Override
            public void onEvent(AudioChangeEvent event) {
                try {
                    if (AudioPlayerStub.this.listener != null) {
                        AudioPlayerStub.this.listener.onAudioChanged(event);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompletion() {
                playNextAuto();
            }
        });
        player.fetchPlayAuth();
        if (!hasStarted) {
            hasStarted = true;
            startPlayService();
        }
    }

    public final void releasePlayer() {
        // Drops the reference before releasing the worker's shared instance.
        player = null;
        AudioPlayWorker.releaseInstance();
    }

    public final void startPlayService() {
        // Failures are swallowed; Android can refuse startService from the background with an
        // IllegalStateException.
        try {
            Intent intent = new Intent(BaseApplication.getInstance().getApplicationContext(), PhoneService.class);
            BaseApplication.getInstance().getApplicationContext().startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updatePlayPercent() {
        // A percent is recorded only past position 5000 with a positive duration: 60000 of 240000
        // gives 0.25, while 4000 records nothing.
        if (player != null && player.getCurrentPosition() > 5000 && player.getDuration2() > 0) {
            float percent = (((float) Long.valueOf(player.getCurrentPosition().longValue() * 1).longValue()) * 1.0f) / ((float) player.getDuration2().longValue());
            player.reportPlayPercent(percent);
            AudioBean audioBean = player.getAudioBean();
            audioBean.setPlayPercent(percent);
            // Writes the worker's bean back at its matching index so the list carries the new
            // percent; an index of -1 skips the write.
            AudioListBean currentList = playList;
            if (currentList != null) {
                List<AudioBean> data = currentList.getData();
                int indexOf = data.indexOf(audioBean);
                if (indexOf >= 0 && indexOf < data.size()) {
                    data.set(indexOf, audioBean);
                }
            }
        }
    }

    /**
     * Picks the item after audioBean by the mode from getPlayState. Mode 0 wraps from last to
     * first, 1 gives null past the end, 2 repeats the same item on completion and otherwise
     * advances like 1, 3 picks at random, and any other mode gives null; any exception, such as a
     * null list, also gives null.
     */
    public final AudioBean getNextAudio(AudioBean audioBean, AudioListBean playList, boolean fromCompletion) {
        try {
            List<AudioBean> data = playList.getData();
            int sizeOf = CollectionUtils.sizeOf(data);
            int indexOf = data.indexOf(audioBean);
            int playState = getPlayState();
            if (playState == 0) {
                // An item not in the list has index -1, so mode 0 starts again at index 0.
                int nextIndex = indexOf + 1;
                if (nextIndex >= sizeOf) {
                    nextIndex = 0;
                }
                return data.get(nextIndex);
            }
            if (playState == 1) {
                int nextIndex = indexOf + 1;
                if (nextIndex >= sizeOf) {
                    return null;
                }
                return data.get(nextIndex);
            }
            if (playState != 2) {
                if (playState != 3) {
                    return null;
                }
                if (sizeOf > 1) {
                    // The random pick avoids the current index: with four items and current 1, a
                    // roll of 1 becomes 2, and with current 3 a roll of 3 becomes 2. A one-item
                    // list returns that same item.
                    int randomIndex = new Random().nextInt(sizeOf);
                    if (randomIndex == indexOf) {
                        int nextIndex = indexOf + 1;
                        if (nextIndex >= sizeOf) {
                            nextIndex = indexOf - 1;
                        }
                        randomIndex = nextIndex;
                    }
                    return data.get(randomIndex);
                }
                return data.get(indexOf);
            }
            if (fromCompletion) {
                return data.get(indexOf);
            }
            int nextIndex = indexOf + 1;
            if (nextIndex >= sizeOf) {
                return null;
            }
            return data.get(nextIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Mirrors getNextAudio backwards. Mode 0 wraps from first to last, modes 1 and 2 give null
     * before the first item, and mode 3 picks at random but gives null for lists of one item or
     * fewer.
     */
    public final AudioBean getPreviousAudio(AudioBean audioBean, AudioListBean playList) {
        try {
            List<AudioBean> data = playList.getData();
            int sizeOf = CollectionUtils.sizeOf(data);
            int indexOf = data.indexOf(audioBean);
            int playState = getPlayState();
            if (playState == 0) {
                // Index 0 of five items gives 4, and a missing item (index -1) gives -2, which
                // also wraps to 4.
                int previousIndex = indexOf - 1;
                if (previousIndex < 0) {
                    previousIndex = sizeOf - 1;
                }
                return data.get(previousIndex);
            }
            if (playState != 1 && playState != 2) {
                if (playState != 3) {
                    return null;
                }
                if (sizeOf <= 1) {
                    return null;
                }
                int randomIndex = new Random().nextInt(sizeOf);
                if (randomIndex == indexOf) {
                    int nextIndex = indexOf + 1;
                    if (nextIndex >= sizeOf) {
                        nextIndex = indexOf - 1;
                    }
                    randomIndex = nextIndex;
                }
                return data.get(randomIndex);
            }
            int previousIndex = indexOf - 1;
            if (previousIndex < 0) {
                return null;
            }
            return data.get(previousIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
