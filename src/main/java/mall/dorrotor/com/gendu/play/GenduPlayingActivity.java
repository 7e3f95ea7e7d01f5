/*
 * Runs the follow-read recording screen. It plays an accompaniment track and an original-vocal
 * track, scrolls lyrics, runs a beat view and records the microphone, counting beats TempoView
 * reports as hit while the mic level reaches minVolume. onCreate validates the injected GenduBO,
 * parses its lyric and rhythm JSON, picks a recorder and loads both players. setupPlayers zips the
 * players' callback codes so the guide or playback starts only once both tracks are ready. Mic
 * taps, redo and headset dialogs, and lifecycle callbacks pause, resume or rebuild the players and
 * recorder through shared state such as recording and micIcon's selected flag. When the
 * accompaniment completes, the recording path goes into genduBO and control passes to a compose
 * fragment or straight to the score page.
 */
package mall.dorrotor.com.gendu.play;

import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadSourceRes;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.title.SimpleToolBar;
import com.zalrenix.av.model.nico.NicoLyricsInfo;
import com.zalrenix.av.model.nico.NicoLyricsLineInfo;
import com.zalrenix.av.widget.ManyLyricsView;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import audio.AudioBuffer;

import app.audio2.AliAudioPlayer;
import app.audio2.PlayerListener;

import app.eventbus.EventBusHelper;

import app.dialog2.ConfirmDialog;

import mall.dorrotor.com.gendu.compose.ComposeFinishEvent;

import org.greenrobot.eventbus.Subscribe;

import app.exposure2.Tracker;

import app.game.audio.AudioConfig;
import app.game.audio.AudioFileCache;
import app.game.audio.GameTracker;
import app.game.audio.ScreenKeeper;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.lyrics.LyricsParser;

import mall.dorrotor.com.gendu.GenduBO;
import mall.dorrotor.com.gendu.compose.GenDuComposeFragment;
import mall.dorrotor.com.gendu.tempo.TempoKeyVO;
import mall.dorrotor.com.gendu.tempo.TempoReadyView;
import mall.dorrotor.com.gendu.tempo.TempoVO;
import mall.dorrotor.com.gendu.tempo.TempoView;
import mall.dorrotor.com.gendu.widiget.GenDuGuideTips;
import mall.dorrotor.com.gendu.widiget.MicVolumeView;
import mall.dorrotor.com.gendu.widiget.ScoreStarPanView;

import audio.recorder.AudioRecordController;
import audio.recorder.AudioRecorder;

/**
 * 跟读-录音播放页
 */

@Route(path = "/content/gendu/play")
public class GenduPlayingActivity extends AppCompatActivity implements GenDuComposeFragment.ComposeListener {

    /**
     * Filled from the "genduBO" intent extra by ARouter injection in onCreate. It brings in the
     * source paths and JSON, and collects score, compose type, duration and record path for later
     * screens.
     */
    @Autowired
    public GenduBO genduBO;

    public ManyLyricsView lyricsView;
    public TempoView tempoView;
    /**
     * Selected means the mic is paused; isMicEnabled returns the inverse, and playback code uses
     * it to decide whether the original track stays muted.
     */
    public ImageView micIcon;
    public MicVolumeView micVolumeView;
    public ProgressBar progressBar;
    /**
     * Created in onCreate after setupPlayers; each tick calls updateProgress, and it starts and
     * stops together with playback.
     */
    public TickTimer progressTicker;

    public TextView currentTimeText;

    //音频总时长
    public TextView totalTimeText;

    /**
     * Created lazily by the init methods and nulled by releasePlayers, which is why playback
     * methods check accompanyPlayer for null first.
     */
    public AliAudioPlayer accompanyPlayer;
    //accompanyPlayer加载伴奏,originalPlayer加载原声
    public AliAudioPlayer originalPlayer;
    public SimpleToolBar toolBar;
    public ConfirmDialog headsetDialog;
    public ConfirmDialog leaveDialog;
    public ConfirmDialog redoDialog;
    public GenDuGuideTips guideTips;
    public ScoreStarPanView scorePanView;
    /**
     * Holds the player-readiness zip and the throttled click streams; it must exist before
     * initListener and setupPlayers add to it, and releaseAll clears it.
     */
    public CompositeDisposable disposables;

    public TempoReadyView readyView;
    public TextView originalSoundText;
    public TextView recordAgainText;

    public TextView debugTimeText;
    public AudioRecorder audioRecorder;
    public AudioRecordController wavRecorder;
    /**
     * Set by initRecorder: a .wav in the audio cache for the wav controller, otherwise an .mp3.
     * The name is fixed, so every take targets the same file; onRecordFinished passes its path on.
     */
    public File recordFile;

    public Disposable timerDisposable;

    /**
     * Scored beat keys built from the rhythm JSON; markSystemTempos flags some as system keys, and
     * their count becomes genduBO's total tempo.
     */
    public List<TempoKeyVO> systemTempos;
    /**
     * Lead-in keys from buildReadyKeys; their count sets how many ready marks readyView shows.
     */
    public List<TempoKeyVO> tempoKeys;

    /**
     * True after enableOriginalSound unmutes the original player, false after disableOriginalSound
     * mutes it; onOriginalSoundClicked branches on it.
     */
    public boolean originalMuted = false;
    /**
     * True while a take runs: set by startRecording and resumePlayback, cleared by pausePlayback
     * and stopRecorder. The mic tap and the original-sound toggle branch on it.
     */
    public boolean recording;

    /**
     * Latest microphone level written by the recorder callbacks; read by the 100 ms meter timer
     * and by isVolumeEnough.
     */
    public double volumeAmplitude;
    public HeadsetPlugReceiver headsetReceiver;
    /**
     * Lets onResume register the receiver only when it is not registered. Registration in onCreate
     * sets it, so the first onResume skips; onPause clears it.
     */
    public boolean headsetRegistered = false;
    /**
     * Threshold for beat hits: isVolumeEnough compares volumeAmplitude against it, and TempoView's
     * canHit asks that.
     */
    public static final int minVolume = AudioConfig.bufferPercent;

    /**
     * Compose type codes stored in composeType and genduBO: 1 when no wired headset is found, 2
     * for a wired headset.
     */
    public final int typeBuiltin = 1;
    public final int typeWired = 2;

    public int composeType;

    /**
     * Wraps each player's setup in an Observable whose emitter the player listeners feed: 1 when
     * rendering starts, 2 on stop. zip pairs the n-th code from each player, so a step is handled
     * only after both players have reported it.
     */
    public final void setupPlayers() {
        Observable<Integer> accompanyObservable = Observable.create(
                        emitter -> initAccompanyPlayer(emitter));

        Observable<Integer> originalObservable = Observable.create(
                        emitter -> initOriginalPlayer(emitter));

        disposables.add(Observable.zip(accompanyObservable, originalObservable,
                (accompanyLoaded, originalLoaded) -> combineResults(accompanyLoaded, originalLoaded))
                .subscribe(step -> handleStepResult(step), Throwable::printStackTrace));
    }

    /**
     * Keeps a step only when both players agree: (1, 1) gives 1, while (1, 2) gives 0, which
     * handleStepResult ignores.
     */
    public static Integer combineResults(Integer accompanyLoaded, Integer originalLoaded) throws Exception {
        return accompanyLoaded.equals(originalLoaded) ? accompanyLoaded : 0;
    }

    /**
     * Step 1 means both tracks are loaded and paused at their first frame: a first visit shows the
     * guide, whose dismissal starts playback; otherwise playback starts now. Step 2 follows a stop
     * of both players, as in resetRecording, and reloads them so their listeners can report 1
     * again.
     */
    private void handleStepResult(Integer step) throws Exception {
        if (step == 1) {
            //first init
            if (AppPreferences.isFirstEnterGenduPage()) {
                showGuideTips();
            } else {
                hideGuideTips();
                startPlayback();
            }
        } else if (step == 2) {
            reloadPlayers();
        }
    }

    /**
     * Mic tap, throttled to one per 500 ms in initListener. While recording it pauses everything.
     * Otherwise it clears the mic selection before resumePlayback, so isMicEnabled is true there,
     * then restarts the meter timer.
     */
    private void onMicClicked(Object ignored) throws Exception {
        GameTracker.trackElementClick("", genduBO.getTitle(), "");

        if (recording) {
            pauseRecording();
            return;
        }

        micIcon.setSelected(false);

        resumePlayback();

        startTimer();
    }

    /**
     * 开启播放
     */
    public final void resumePlayback() {
        // Resumes from the paused position rather than restarting: recorder, both players, lyrics,
        // beat animators and progress ticker. When called from onMicClicked the mic is enabled, so
        // the original track is muted.
        if (accompanyPlayer != null) {
            recording = true;
            resumeRecorder();

            accompanyPlayer.start();
            if (accompanyPlayer.isMuted()) {
                accompanyPlayer.setMuted(false);
            }

            originalPlayer.start();
            if (isMicEnabled()) {
                if (!originalPlayer.isMuted()) {
                    originalPlayer.setMuted(true);
                }
            } else {
                if (originalPlayer.isMuted()) {
                    originalPlayer.setMuted(false);
                }
            }

            lyricsView.resume();
            tempoView.resumeAnimators();
            progressTicker.start();
        }
    }

    /**
     * Marks the mic selected, which isMicEnabled reads later, then pauses playback, stops the
     * meter timer and zeroes the volume display. onPause also calls this.
     */
    public final void pauseRecording() {
        micIcon.setSelected(true);
        pausePlayback();
        disposeTimer();
        micVolumeView.setVolumeAmplitudeLevel(0);
    }

    /**
     * 继续录音
     */
    public final void resumeRecorder() {
        // The recorder choice must match initRecorder: below Android N or with
        // AudioConfig.autoPlay the wav controller is used, otherwise AudioRecorder. The same test
        // repeats in every recorder method.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                || AudioConfig.autoPlay) {
            wavRecorder.resume();
        } else {
            audioRecorder.resume();
        }
    }

    /**
     * 暂停播放
     */
    public final void pausePlayback() {
        // Guarded on accompanyPlayer, so pausing before the players exist or after releasePlayers
        // does nothing.
        if (accompanyPlayer != null) {
            recording = false;
            cancelRecorder();

            accompanyPlayer.pause();
            originalPlayer.pause();
            lyricsView.pause();
            tempoView.pauseAnimators();
            progressTicker.stop();
        }
    }

    /**
     * 暂停录音
     */
    public final void cancelRecorder() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                || AudioConfig.autoPlay) {
            wavRecorder.pause();
        } else {
            audioRecorder.pause();
        }
    }

    /**
     * 加载伴奏音频文件
     */
    public void loadAccompanyAudio() {
        // Loads the accompaniment from the local path that hasRequiredFiles checked; the listener
        // set in initAccompanyPlayer then reports readiness through its emitter.
        String title = "title2";
        String musicUrl = genduBO.getAccompanyAudioPath();
        accompanyPlayer.load(title, musicUrl, "");
    }

    /**
     * 从头开始播放伴奏、原声、节拍和歌词，并开始录音
     */
    public final void startPlayback() {

        // Starts a take from zero. The toggle is shown off, scores are zeroed, and the beat
        // listener and keys are installed again before both tracks start.
        originalSoundText.setSelected(false);

        resetScores();

        setupTempoView(tempoKeys, systemTempos);

        // onPrepared muted the accompaniment while preloading, so it is unmuted here; the original
        // stays muted while the mic is enabled.
        accompanyPlayer.start();
        if (accompanyPlayer.isMuted()) {
            accompanyPlayer.setMuted(false);
        }

        originalPlayer.start();
        if (isMicEnabled()) {
            if (!originalPlayer.isMuted()) {
                originalPlayer.setMuted(true);
            }
        }

        startRecording();

        tempoView.startPipeline();
        lyricsView.play(0);
        progressTicker.start();
    }

    /**
     * Zeroes the counters that setupTempoView's listener increments, so a redo does not add to the
     * previous take's score.
     */
    public final void resetScores() {
        if (genduBO != null) {
            genduBO.setCorrectTempo(0);
            genduBO.setCombo(0);
        }
    }

    /**
     * Also sets recording and clears the mic selection, so the mic button and the original-sound
     * toggle treat the take as running.
     */
    public final void startRecording() {
        startRecorder();

        startTimer();

        recording = true;
        micIcon.setSelected(false);
    }

    public final void startRecorder() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                || AudioConfig.autoPlay) {
            wavRecorder.start();
        } else {
            audioRecorder.start();
        }
    }

    /**
     * Every 100 ms on the main thread, copies volumeAmplitude into the meter. The handle goes into
     * timerDisposable so disposeTimer can stop it; a later call replaces the handle.
     */
    public final void startTimer() {
        timerDisposable = Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> updateMicVolume(tick)
                        , Throwable::printStackTrace);
    }

    private void updateMicVolume(Long tick) throws Exception {
        micVolumeView.setVolumeAmplitude(volumeAmplitude);
    }

    /**
     * Does nothing when no timer is active; otherwise disposes the timer and nulls the handle.
     */
    public final void disposeTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * Toggles the original vocal. When it is audible (originalMuted true) the tap mutes it;
     * otherwise it unmutes it. Both paths refuse with a toast unless a take is running.
     */
    private void onOriginalSoundClicked(Object ignored) throws Exception {
        if (originalMuted) {
            disableOriginalSound();
        } else {
            GameTracker.trackElementClick("", genduBO.getTitle(), "");
            enableOriginalSound();
        }
    }

    /**
     * Allowed only during an active take; unmutes the original track and marks the toggle
     * selected.
     */
    public final void enableOriginalSound() {
        if (!recording) {
            ToastUtils2.showDefaultToast("\u53ea\u53ef\u4ee5\u64ad\u653e\u65f6\u5f00\u542f\u539f\u58f0\u54e6");
            return;
        }
        originalMuted = true;
        if (originalPlayer.isMuted()) {
            originalPlayer.setMuted(false);
        }
        originalSoundText.setSelected(true);
    }

    public final void disableOriginalSound() {
        if (!recording) {
            ToastUtils2.showDefaultToast("\u53ea\u53ef\u4ee5\u64ad\u653e\u65f6\u5173\u95ed\u539f\u58f0\u54e6");
            return;
        }
        originalMuted = false;
        if (!originalPlayer.isMuted()) {
            originalPlayer.setMuted(true);
        }
        originalSoundText.setSelected(false);
    }

    private void onRedoClicked(Object ignored) throws Exception {
        GameTracker.trackElementClick("", genduBO.getTitle(), "");
        showRedoDialog();
    }

    /**
     * Built once and reused. The positive button dismisses and calls resetRecording; the negative
     * one only dismisses. The popup view is tracked only when the dialog goes from hidden to
     * shown.
     */
    public final void showRedoDialog() {
        if (redoDialog == null) {
            redoDialog = new ConfirmDialog.Builder(this)
                    .setTitleText("\u786e\u5b9a\u8981\u91cd\u5f55\u5417")
                    .setIntroText("\u9009\u62e9\u91cd\u5f55\u540e\u5f53\u524d\u5f55\u97f3\u4f1a\u6d88\u5931\u54e6\uff5e")
                    .setPositiveText("")
                    .setNegativeText("")
                    .setListener(new ConfirmDialog.ConfirmListener() {

                        @Override
                        public void onPositive() {
                            GameTracker.trackPopupClick("", GameTracker.GAME_PAGE_NAME, "");
                            redoDialog.dismiss();
                            resetRecording();
                        }

                        @Override
                        public void onNegative() {
                            GameTracker.trackPopupClick("", GameTracker.GAME_PAGE_NAME, "");
                            redoDialog.dismiss();
                        }

                    })
                    .build();
        }
        if (!redoDialog.isShowing()) {
            redoDialog.show();
            GameTracker.trackPopupView(GameTracker.GAME_PAGE_NAME, "");
        }
    }

    /**
     * Resets the star panel before the compose fragment replaces the view; a null panel is
     * skipped.
     */
    public final void resetScorePan() {
        if (scorePanView != null) {
            scorePanView.resetHeadView();
        }
    }

    /**
     * Runs when the first-visit guide is dismissed. It clears the flag so later visits skip the
     * guide, then starts the take the way handleStepResult does.
     */
    private void onGuideDismissed() {
        AppPreferences.setFirstEnterGenduPage(false);
        hideGuideTips();
        startPlayback();
    }

    /**
     * 重置节拍动画、伴奏、原声和录音
     */
    public final void resetRecording() {
        // Redo sequence. Recording stops first and initRecorder rebuilds the recorder last.
        // Stopping both players lets their onStop callbacks emit 2, which setupPlayers turns into
        // a reload, and then into step 1 once both render again.
        stopRecorder();
        resetTempoViews();
        resetAccompanyPlayer();
        resetOriginalPlayer();
        initRecorder();
    }

    /**
     * Each lyrics time update goes to tempoView.onShoot, so beat timing follows the lyrics view's
     * clock.
     */
    private void onLyricsTime(long currentTime) {
        tempoView.onShoot(currentTime);
    }

    /**
     * Volume callbacks: the wav path supplies decibels from each AudioBuffer, the other path a
     * level value. Both end in volumeAmplitude.
     */
    private void onVolumeData(AudioBuffer buffer) {
        setVolumeAmplitude(buffer.getDecibels());
    }

    private void onVolumeChanged(double volume) {
        volumeAmplitude = volume;
    }

    /**
     * Sets up the original-vocal player, reusing an existing instance. It preloads muted: on
     * prepare it resumes and mutes, on first rendering it pauses and emits 1, and on stop it emits
     * 2. Errors here only show a toast, while accompaniment errors close the screen.
     */
    public final void initOriginalPlayer(ObservableEmitter<Integer> emitter) {
        if (originalPlayer == null) {
            originalPlayer = new AliAudioPlayer(this);
        }

        originalPlayer.setListener(new PlayerListener() {
            @Override
            public void onPrepared() {
                originalPlayer.resume();
                if (!originalPlayer.isMuted()) {
                    originalPlayer.setMuted(true);
                }
            }

            @Override
            public void onSeekComplete() {
                originalPlayer.start();
            }

            @Override
            public void onError(int errorcode, int errorSubcode, String message) {
                ToastUtils2.showDefaultToast(message);
            }

            @Override
            public void onCompletion() {

            }

            @Override
            public void onRenderingStart() {
                originalPlayer.pause();
                emitter.onNext(1);
            }

            @Override
            public void onStop() {
                emitter.onNext(2);
            }
        });

        loadOriginalAudio();
    }

    /**
     * Accompaniment player, the master track. Its onPrepared sets the total duration, its position
     * drives progress, its completion ends the take and its errors finish the activity. Like the
     * original player, it preloads muted and pauses on first rendering before emitting 1.
     */
    public final void initAccompanyPlayer(ObservableEmitter<Integer> emitter) {
        if (accompanyPlayer == null) {
            accompanyPlayer = new AliAudioPlayer(this);
        }

        accompanyPlayer.setListener(new PlayerListener() {
            @Override
            public void onPrepared() {
                long duration = accompanyPlayer.getDuration();
                setTotalDuration(duration);
                accompanyPlayer.resume();
                if (!accompanyPlayer.isMuted()) {
                    accompanyPlayer.setMuted(true);
                }
            }

            @Override
            public void onSeekComplete() {

            }

            @Override
            public void onError(int errorcode, int errorSubcode, String message) {
                ToastUtils2.showDefaultToast(message);
                finish();
            }

            @Override
            public void onCompletion() {
                // End of the accompaniment ends the take; the recorder is stopped before its file
                // path is handed on.
                stopRecorder();
                onRecordFinished();
            }

            @Override
            public void onRenderingStart() {
                accompanyPlayer.pause();
                emitter.onNext(1);
            }

            @Override
            public void onStop() {
                emitter.onNext(2);
            }
        });

        loadAccompanyAudio();
    }

    /**
     * Clears recording before stopping. The null checks cover calls from releaseAll before
     * initRecorder ran. The AudioRecorder path also resets, ready for initRecorder to prepare it
     * again.
     */
    public final void stopRecorder() {
        recording = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                || AudioConfig.autoPlay) {
            if (wavRecorder != null) {
                wavRecorder.stop();
            }
        } else {
            if (audioRecorder != null) {
                audioRecorder.stop();
                audioRecorder.reset();
            }
        }
    }

    /**
     * Stores the finished recording's absolute path in genduBO, then moves on to composing or
     * scoring.
     */
    public final void onRecordFinished() {
        String path = recordFile.getAbsolutePath();
        genduBO.setRecordAudioPath(path);

        showComposeFragment();
    }

    /**
     * If GenDuComposeFragment.needsCompose says the take needs composing, the fragment replaces
     * the compose container under tag "COMPOSE", which releaseAll looks up to cancel. Otherwise
     * the score page opens at once.
     */
    public final void showComposeFragment() {
        if (GenDuComposeFragment.needsCompose(genduBO)) {
            resetScorePan();

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = GenDuComposeFragment.newInstance(genduBO);
            transaction.replace(R.id.fl_compose_container, fragment, "COMPOSE");
            transaction.commit();

        } else {
            onComposeFinished(genduBO);
        }
    }

    @Override
    public void onComposeFinished(GenduBO genduBO) {
        RouterPostcards.navigateGenduScore()
                .withSerializable("genduBO", genduBO)
                .navigation(GenduPlayingActivity.this);
        finish();
    }

    /**
     * Picks the recorder with the same API and autoPlay test as the other recorder methods. The
     * wav controller is built anew on each call. AudioRecorder is created once and prepared again
     * on every call, for example after a redo.
     */
    public final void initRecorder() {

        File cacheDir = AudioFileCache.getCacheDir(this);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                || AudioConfig.autoPlay) {
            recordFile = new File(cacheDir, "gendu_record.wav");

            wavRecorder = new AudioRecordController(recordFile.getAbsolutePath()
                    , buffer -> onVolumeData(buffer));
        } else {
            recordFile = new File(cacheDir, "gendu_record.mp3");

            if (audioRecorder == null) {
                audioRecorder = new AudioRecorder(volume -> onVolumeChanged(volume));
            }

            audioRecorder.prepare(recordFile.getAbsolutePath());
        }
    }

    /**
     * 停止伴奏播放
     */
    public final void resetAccompanyPlayer() {
        // Stops without releasing, so the player stays for the reload that its onStop step
        // triggers; releasePlayers does the final release.
        if (accompanyPlayer != null) {
            accompanyPlayer.stop();
        }
    }

    /**
     * 停止原声播放
     */
    public final void resetOriginalPlayer() {
        if (originalPlayer != null) {
            originalPlayer.stop();
        }
    }

    /**
     * Cancels beat playback and clears the lead-in marks, so the next setupTempoView installs
     * fresh keys.
     */
    public final void resetTempoViews() {
        tempoView.cancelPlayback();
        readyView.clearTempo();
    }

    /**
     * After tempoView's layout pass, the guide tips are placed at the beat view's baseline points
     * as computed for that layout.
     */
    private void onTempoLayoutChanged(View view
            , int left, int top
            , int right, int bottom
            , int oldLeft, int oldTop
            , int oldRight, int oldBottom) {
        tempoView.removeOnLayoutChangeListener(null);
        guideTips.setTipsPosition(tempoView.getTempoBaseLinePoints());
    }

    /**
     * Plugging in switches to wired mode and asks for a new take if the mode changed. Unplugging
     * while wired re-detects the mode and also asks. Example: starting in type 1, a plug event
     * shows the toast, sets 2 and opens the relink dialog; another plug event while already 2 only
     * shows the toast. The result is always copied to genduBO.
     */
    private void onHeadsetPlugChanged(boolean plugged) {
        if (plugged) {
            ToastUtils2.showDefaultToast("\u6b63\u5728\u4f7f\u7528\u6709\u7ebf\u8033\u673a");

            if (composeType != typeWired) {
                composeType = typeWired;
                showRelinkDialog();
            }
        } else {
            if (composeType == typeWired) {
                detectComposeType();
                showRelinkDialog();
            }
        }
        saveComposeType();
    }

    public final void saveComposeType() {
        genduBO.setComposeType(composeType);
    }

    /**
     * A simulated mic tap goes through the throttled mic stream first; during a take it pauses
     * playback and recording. The dialog cannot be cancelled. Only its negative button resets the
     * recording and dismisses it; the positive handler does nothing.
     */
    public final void showRelinkDialog() {

        micIcon.callOnClick();

        if (headsetDialog == null) {
            headsetDialog = new ConfirmDialog.Builder(this)
                    .setTitleText("\u94fe\u63a5\u8033\u673a\u540e\u9700\u8981\u91cd\u65b0\u5f55\u97f3\u54e6")
                    .setNegativeText("")
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onPositive() {
                        }

                        @Override
                        public void onNegative() {
                            GameTracker.trackPopupClick("", GameTracker.GAME_PAGE_NAME, "");
                            resetRecording();

                            headsetDialog.dismiss();
                        }
                    })
                    .build();
        }
        if (!headsetDialog.isShowing()) {
            GameTracker.trackPopupView(GameTracker.GAME_PAGE_NAME, "");
            headsetDialog.show();
        }
    }

    /**
     * 退出确认弹框
     */
    public final void showLeaveDialog() {
        // Built once. Confirming closes the screen with finish; cancelling only dismisses. Both
        // the toolbar back button and the system back key end here.
        if (leaveDialog == null) {
            leaveDialog = new ConfirmDialog.Builder(this)
                    .setTitleText("\u771f\u7684\u4e0d\u5f55\u4e86\u5417\uff1f")
                    .setPositiveText("")
                    .setNegativeText("")
                    .setListener(new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onPositive() {
                            GameTracker.trackPopupClick("", GameTracker.GAME_PAGE_NAME, "");
                            leaveDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onNegative() {
                            GameTracker.trackPopupClick("", GameTracker.GAME_PAGE_NAME, "");
                            leaveDialog.dismiss();
                        }

                    })
                    .build();
        }
        if (!leaveDialog.isShowing()) {
            GameTracker.trackPopupView(GameTracker.GAME_PAGE_NAME, "");
            leaveDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must exist before views are looked up, and injection must run
        // before hasRequiredFiles reads genduBO. A missing source finishes the screen before any
        // receiver, player or recorder is created.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_activity_gendu_playing);

        RxFFmpegInvoke.getInstance().setDebug(false);

        ARouter.getInstance().inject(this);

        if (!hasRequiredFiles()) {
            finishSafely();
            return;
        }

        EventBusHelper.registerIfAbsent(this);

        initStatusBar();

        disposables = new CompositeDisposable();

        initView();

        // Any parse or setup failure below is logged and closes the screen; steps after the
        // failing one never run.
        try {
            //初始化歌词
            NicoLyricsInfo nicoLyricsInfo = JsonUtils.fromJson2(genduBO.getLyricInfo().getLyric(), NicoLyricsInfo.class);
            //处理歌词，添加无歌词占位
            nicoLyricsInfo = prepareLyrics(nicoLyricsInfo);
            //设置歌词
            setupLyrics(nicoLyricsInfo);

            //设置节拍
            TempoVO tempoVO = JsonUtils.fromJson2(genduBO.getTempoInfo().getRhythm(), TempoVO.class);
            // Both key lists come from the same rhythm data: the ready keys drive the lead-in
            // marks, and the tempo keys are the scored beats.
            if (tempoVO != null) {
                //设置预览节拍
                tempoKeys = tempoView.buildReadyKeys(tempoVO);
                //初始节拍
                systemTempos = tempoView.buildTempoKeys(tempoVO);
            }
            //标记系统节拍
            markSystemTempos(nicoLyricsInfo, systemTempos);

            setupToolBar();

            initListener();

            // Compose type is known before the headset receiver is registered, so later plug
            // events compare against a set value.
            detectComposeType();

            registerHeadsetReceiver();

            // The recorder must exist before setupPlayers, because both players reaching step 1
            // can start recording at once.
            initRecorder();

            setupPlayers();

            progressTicker = new TickTimer(() -> updateProgress());

            Tracker.CommonTracker.trackPageView(genduBO.getTitle(), "");

            ScreenKeeper.keepScreenOn(this);

            // Guide tip placement waits for tempoView's layout, handled in onTempoLayoutChanged.
            tempoView.addOnLayoutChangeListener((view
                    , left, top
                    , right, bottom
                    , oldLeft, oldTop
                    , oldRight, oldBottom) -> onTempoLayoutChanged(view
                    , left, top
                    , right, bottom
                    , oldLeft, oldTop
                    , oldRight, oldBottom));

        } catch (Exception e) {
            NLog.e(e);
            finishSafely();
        }
    }

    /**
     * 检查歌词、节拍、伴奏和原唱是否齐全
     */
    public final boolean hasRequiredFiles() {
        // Requires lyric and rhythm info plus both audio paths, and both audio files must exist on
        // disk. The JSON content itself is only checked later, in onCreate's try block.
        GetFollowReadSourceRes.LyricInfo lyricInfo = genduBO.getLyricInfo();
        GetFollowReadSourceRes.RhythmInfo tempoInfo = genduBO.getTempoInfo();
        String accompanyFilePath = genduBO.getAccompanyAudioPath();
        String originalFilePath = genduBO.getOriginalAudioPath();
        if (lyricInfo == null || tempoInfo == null || accompanyFilePath == null || originalFilePath == null) {
            return false;
        }
        File accompanyAudioFile = new File(accompanyFilePath);
        if (!accompanyAudioFile.exists()) {
            return false;
        }
        File originalAudioFile = new File(originalFilePath);
        return originalAudioFile.exists();
    }

    /**
     * Skips finish when the activity is already finishing.
     */
    public final void finishSafely() {
        if (!isFinishing()) {
            finish();
        }
    }

    public final void initStatusBar() {
        ImmersionBar.with(this).statusBarView(R.id.statusBar).statusBarDarkFont(true).navigationBarEnable(false)
                .init();
    }

    public final void setupToolBar() {
        toolBar.setTitle(genduBO.getTitle());
        toolBar.setBackListener(view -> onBackClicked(view));
    }

    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        onBackRequested();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Back navigation never leaves directly; it always goes through the leave confirmation.
     */
    public final void onBackRequested() {
        showLeaveDialog();
    }

    /**
     * A wired headset gives typeWired with no hint. Otherwise the type is typeBuiltin and a hint
     * toast appears. The value is stored in both composeType and genduBO.
     */
    public final void detectComposeType() {
        boolean wired = isWiredHeadsetConnected();
        if (wired) {
            composeType = typeWired;
            genduBO.setComposeType(typeWired);
            return;
        }

        composeType = typeBuiltin;
        genduBO.setComposeType(typeBuiltin);
        showComposeTypeHint(composeType);
    }

    public final void showComposeTypeHint(int composeType) {
        if (composeType == typeBuiltin) {
            ToastUtils2.showDefaultToast("");
        } else if (composeType == typeWired) {
            ToastUtils2.showDefaultToast("\u6709\u7ebf\u8033\u673a\u6a21\u5f0f");
        } else {
            ToastUtils2.showDefaultToast("");
        }
    }

    public final void initView() {
        //为了更新歌词播放的实际debugTimeText
        debugTimeText = findViewById(R.id.tv_debug_time);

        //歌词显示
        lyricsView = findViewById(R.id.manyLyricsView);

        //节拍播放
        tempoView = findViewById(R.id.tempoView);

        //麦克风按钮（暂停/继续）
        micIcon = findViewById(R.id.iv_mic);
        //播放进度条
        progressBar = findViewById(R.id.progressBar);

        //预备节拍
        readyView = findViewById(R.id.tempoReadyView);

        //开关原唱按钮
        originalSoundText = findViewById(R.id.tv_original_sound);

        //音量显示
        micVolumeView = findViewById(R.id.micVolumeView);

        //得分星星
        scorePanView = findViewById(R.id.scorePanView);

        //重录按钮
        recordAgainText = findViewById(R.id.tv_record_again);

        //顶部标题
        toolBar = findViewById(R.id.simpleToolBar);

        //当前时长播放
        currentTimeText = findViewById(R.id.tv_current_audio_time);
        //文件总时长
        totalTimeText = findViewById(R.id.tv_total_audio_time);

        guideTips = findViewById(R.id.gendu_tips);
    }

    /**
     * Installs the scoring listener and both key lists; startPlayback calls this for every take.
     * canHit lets a beat count only while the mic level reaches minVolume.
     */
    public final void setupTempoView(List<TempoKeyVO> tempoKeys, List<TempoKeyVO> systemTempos) {
        tempoView.setTempoViewListener(new TempoView.TempoViewListener() {
            @Override
            public boolean canHit() {
                return isVolumeEnough();
            }

            @Override
            public void onLiaisonCount(TempoKeyVO key, long liaisonCount) {
                // Combo counts groups of five linked beats. Counts 5 and 10 each show the combo
                // and add 1, so a run reaching 10 adds 2 to genduBO's combo; counts in between add
                // nothing.
                if (liaisonCount % 5 == 0) {
                    scorePanView.showComboCount((int) liaisonCount);
                    genduBO.setCombo(genduBO.getCombo() + 1);
                }
            }

            @Override
            public void onKeyTriggered(TempoKeyVO key) {
                // shootStar marks a key as handled, so a key reported more than once adds at most
                // one star and one correct tempo. Ready keys are marked too, but they only fade a
                // lead-in mark.
                boolean readyKey = key.isReadyKey();
                boolean hit = key.isHit();
                boolean shot = key.isShootStar();

                if (readyKey) {
                    key.setShootStar(true);
                    readyView.fadeOutLast();
                } else if (hit) {
                    if (!shot) {
                        key.setShootStar(true);
                        scorePanView.spawnFlyingStar(false);
                        genduBO.setCorrectTempo(genduBO.getCorrectTempo() + 1);
                    }
                }
            }

        });

        readyView.setReadyTempoNum(tempoKeys.size());
        tempoView.setKeys(tempoKeys, systemTempos);
    }

    /**
     * Total tempo counts every beat key, whatever its flag, and readType 1 marks none. Otherwise
     * each type-0 lyric line marks keys from its start time to the next line's start, both
     * inclusive; a last type-0 line runs to Long.MAX_VALUE. Example: lines at 0 (type 0), 4000
     * (type 1) and 9000 (type 0) mark keys in 0..4000 and 9000 onward, while a key at 6000 stays
     * unmarked.
     */
    public final void markSystemTempos(NicoLyricsInfo nicoLyricsInfo, List<TempoKeyVO> systemTempos) {

        genduBO.setTotalTempo(systemTempos.size());

        if (genduBO.getReadType() == 1) return;

        List<NicoLyricsLineInfo> lyricsLines = nicoLyricsInfo.getLrc();

        for (int i = 0; i < lyricsLines.size(); i++) {
            NicoLyricsLineInfo lineInfo = lyricsLines.get(i);
            int lineType = lineInfo.getLineType();
            if (lineType == 0) {
                int next = i + 1;
                long currentStartTime = lineInfo.getStartTime();
                long nextTime;

                if (next < lyricsLines.size()) {
                    NicoLyricsLineInfo nextInfo = lyricsLines.get(next);
                    nextTime = nextInfo.getStartTime();
                    markSystemKeys(systemTempos, currentStartTime, nextTime);
                } else if (next == lyricsLines.size()) {
                    nextTime = Long.MAX_VALUE;
                    markSystemKeys(systemTempos, currentStartTime, nextTime);
                }
            }
        }
    }

    /**
     * Inclusive on both ends, so a key exactly on a boundary is marked by either neighbouring
     * range. This method only ever sets the flag to true.
     */
    public final void markSystemKeys(List<TempoKeyVO> tempoKeys, long preKeyTime, long nextKeyTime) {
        for (TempoKeyVO tempoKey : tempoKeys) {
            long keyTime = tempoKey.getTime();
            if (keyTime >= preKeyTime && keyTime <= nextKeyTime) {
                tempoKey.setSystemKey(true);
            }
        }
    }

    /**
     * The font size is set before the reader is attached and again afterwards. A parsing failure
     * is logged and leaves the view without a reader, while the screen keeps running.
     */
    public final void setupLyrics(NicoLyricsInfo nicoLyricsInfo) {

        lyricsView.setFontSize(ScreenUtils.intDpToPx(20));

        try {
            LyricsParser lyricsParser = new LyricsParser();
            lyricsParser.convertNicoLyrics(nicoLyricsInfo);

            lyricsView.setLyricsReader(lyricsParser);
            lyricsView.setShowWeight(0.2f);
            lyricsView.setCurrentElseLyricAlpha(0.4f);
            lyricsView.setSpaceLineHeight(ScreenUtils.intDpToPx(20) * 1.f);
            lyricsView.setmFoldLineHeight(ScreenUtils.intDpToPx(9) * 1.f);
            lyricsView.setHlMultipleFontSize(1.4f);
            lyricsView.setFontSize(ScreenUtils.intDpToPx(20) * 1.f, true);
            lyricsView.setExtraLrcStatus(2, true);
            lyricsView.setOnTimeListener(time -> onLyricsTime(time));
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    /**
     * The progress bar max and total text use the accompaniment duration, in the same unit as
     * getPosition in updateProgress, so the bar shows position over duration. The value is also
     * stored in genduBO.
     */
    public final void setTotalDuration(long duration) {
        progressBar.setMax((int) duration);
        totalTimeText.setText(DateTimeUtils.formatSecondsClock((int) duration));
        genduBO.setFinalAudioTotalDuration(duration);
    }

    /**
     * Checks output devices for the wired-headset type only; a null or empty device list returns
     * false.
     */
    public final boolean isWiredHeadsetConnected() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        boolean wired = false;
        if (devices != null) {
            for (AudioDeviceInfo device : devices) {
                wired = device != null && device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET;
                if (wired) {
                    break;
                }
            }
        }
        return wired;
    }

    /**
     * Listens for both plug events and the becoming-noisy broadcast; HeadsetPlugReceiver turns
     * them into the plugged flag for onHeadsetPlugChanged.
     */
    public final void registerHeadsetReceiver() {
        headsetReceiver = new HeadsetPlugReceiver(plugged -> onHeadsetPlugChanged(plugged));
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(headsetReceiver, filter);
        headsetRegistered = true;
    }

    /**
     * Clicks go through Rx streams held in disposables. throttleFirst drops repeat taps within 500
     * ms for mic and redo, and within 100 ms for the original-sound toggle.
     */
    public final void initListener() {
        disposables.add(RxView.clicks(micIcon).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(ignored -> onMicClicked(ignored), Throwable::printStackTrace));

        disposables.add(RxView.clicks(originalSoundText).throttleFirst(100, TimeUnit.MILLISECONDS)
                .subscribe(ignored -> onOriginalSoundClicked(ignored), Throwable::printStackTrace));

        disposables.add(RxView.clicks(recordAgainText).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(ignored -> onRedoClicked(ignored), Throwable::printStackTrace));

        guideTips.setListener(() -> onGuideDismissed());
    }


    /**
     * Returns null for null input. If the first lyric line has text, an empty type-0 line at time
     * 0 is inserted before it, so markSystemTempos treats the lead-in before the first sung line
     * as a lyric line. For readType 1, a non-empty user color replaces the system color.
     */
    public final NicoLyricsInfo prepareLyrics(NicoLyricsInfo nicoLyricsInfo) {
        if (nicoLyricsInfo == null) {
            return null;
        }

        List<NicoLyricsLineInfo> lrc = nicoLyricsInfo.getLrc();

        if (lrc != null && !lrc.isEmpty()) {
            String lineLyric = lrc.get(0).getLineLyric();
            if (!TextUtils.isEmpty(lineLyric)) {
                NicoLyricsLineInfo voidInfo = new NicoLyricsLineInfo();
                voidInfo.setStartTime(0);
                voidInfo.setLineType(0);
                voidInfo.setLineLyric("");

                lrc.add(0, voidInfo);
            }
        }

        if (genduBO.getReadType() == 1) {
            String userColor = nicoLyricsInfo.getUserColor();
            if (!TextUtils.isEmpty(userColor)) {
                nicoLyricsInfo.setSystemColor(userColor);
            }
        }

        return nicoLyricsInfo;
    }

    public final boolean isMicEnabled() {
        return !micIcon.isSelected();
    }

    @Override
    public void onBackPressed() {
        onBackRequested();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers the headset receiver that onPause removed; a failure is logged instead of
        // propagating.
        try {
            if (!headsetRegistered) {
                registerHeadsetReceiver();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaving the screen pauses the take and stops headset events until onResume.
        pauseRecording();
        unregisterHeadsetReceiver();
    }

    public final void unregisterHeadsetReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that is logged, and the flag is cleared either way.
        try {
            if (headsetReceiver != null) {
                this.unregisterReceiver(headsetReceiver);
            }
        } catch (IllegalArgumentException e) {
            NLog.e(e);
        }
        headsetRegistered = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseAll();
        EventBusHelper.unregisterIfPresent(this);
    }

    public final void releaseAll() {
        // Teardown runs in one try block, so the first exception is logged and skips the remaining
        // steps. The recorder is stopped before release. Any compose fragment is cancelled and
        // removed with commitAllowingStateLoss, because the activity state may already be saved.
        try {
            stopRecorder();
            releaseRecorder();

            releasePlayers();

            if (disposables != null) {
                disposables.clear();
            }

            if (progressTicker != null) {
                progressTicker.stop();
            }
            disposeTimer();

            lyricsView.release();

            tempoView.stop();

            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag("COMPOSE");
            if (fragment instanceof GenDuComposeFragment) {
                GenDuComposeFragment composeFragment = (GenDuComposeFragment) fragment;

                composeFragment.cancelCompose();

                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(composeFragment);
                transaction.commitAllowingStateLoss();
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void releasePlayers() {
        // Clearing each listener before stop keeps the stop from reaching the emitters, which
        // would send step 2 and reload the tracks during teardown.
        if (accompanyPlayer != null) {
            accompanyPlayer.setListener(null);
            accompanyPlayer.stop();
            accompanyPlayer.release();
            accompanyPlayer = null;
        }

        if (originalPlayer != null) {
            originalPlayer.setListener(null);
            originalPlayer.stop();
            originalPlayer.release();
            originalPlayer = null;
        }
    }

    public final void releaseRecorder() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                || AudioConfig.autoPlay) {
            if (wavRecorder != null) {
                wavRecorder.release();
            }
        } else {
            if (audioRecorder != null) {
                audioRecorder.release();
            }
        }
    }

    public final void setVolumeAmplitude(double volumeAmplitude) {
        this.volumeAmplitude = volumeAmplitude;
    }

    /**
     * Gate for beat hits: true when the latest level is at or above minVolume.
     */
    public final boolean isVolumeEnough() {
        return volumeAmplitude >= minVolume;
    }

    public final void reloadPlayers() {
        // Step 2 handler: reloads both sources into the existing players, whose listeners still
        // hold the emitters from setupPlayers.
        loadAccompanyAudio();
        loadOriginalAudio();
    }

    public final void loadOriginalAudio() {
        String title = "title1";
        String musicUrl = genduBO.getOriginalAudioPath();
        originalPlayer.load(title, musicUrl, "");
    }

    public final void updateProgress() {
        // Runs on each progressTicker tick. It reads the accompaniment position and does nothing
        // once the players are released.
        if (accompanyPlayer != null) {
            long position = accompanyPlayer.getPosition();
            debugTimeText.setText(String.valueOf(position));

            progressBar.setProgress((int) position);
            currentTimeText.setText(DateTimeUtils.formatSecondsClock((int) position));
        }
    }

    @Subscribe
    public void onComposeFinish(ComposeFinishEvent event) {
        finish();
    }

    public final void hideGuideTips() {
        guideTips.setVisibility(View.GONE);
    }

    public final void showGuideTips() {
        guideTips.setVisibility(View.VISIBLE);
    }
}
