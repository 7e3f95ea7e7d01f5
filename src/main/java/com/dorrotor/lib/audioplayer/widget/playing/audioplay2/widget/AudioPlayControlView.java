/*
 * Shows and drives the playback controls for the shared AudioPlayerClient: a seek bar with time
 * text, and play, previous, next, playlist and speed buttons. The constructor inflates the layout
 * and finds the child views. It then binds the click and seek listeners and reads the player's
 * state through refreshAll. While the view is attached, it receives AudioChangeEvent posts on the
 * main thread and repaints what each action affects. The seeking flag is shared by the seek bar
 * listener and the event handler. The speed popup and its option list are built on first use and
 * reused after that.
 */
package com.dorrotor.lib.audioplayer.widget.playing.audioplay2.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.widget.playing.AudioPlayButton;
import com.dorrotor.lib.audioplayer.widget.playing.AudioPlaySpeedView;
import com.dorrotor.lib.audioplayer.widget.playing.speedselect.AudioPlaySpeedItemBean;
import com.dorrotor.lib.audioplayer.widget.playing.speedselect.AudioSpeedSelectView;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.speed.SpeedOptions;
import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import audio.player.AudioPlayerClient;

public class AudioPlayControlView extends FrameLayout {
    public final AudioPlayerClient audioPlayer;
    /**
     * Set when a drag on the seek bar starts. It is cleared only by event actions 3, 2 and 6 in
     * onAudioStatusChanged, not when the drag ends, so action 14 stays ignored until one of those
     * arrives.
     */
    public boolean seeking;

    public RelativeLayout container;

    public TextSeekBar seekBar;
    public ImageView playlistButton;
    public ImageView previousButton;
    public AudioPlayButton playButton;
    public ImageView nextButton;
    public AudioPlaySpeedView speedView;

    /**
     * Null until the first showSpeedPopup call, then kept and reused; dismissSpeedPopup and
     * selectSpeed dereference it without a check.
     */
    public PopupWindow speedPopup;
    public AudioSpeedSelectView speedSelectView;
    /**
     * Built once from SpeedOptions; the selected flags on its beans are recomputed each time the
     * popup opens.
     */
    public ArrayList<AudioPlaySpeedItemBean> speedItems;
    /**
     * Holds the window attributes last read when dimming or restoring the background.
     */
    public WindowManager.LayoutParams windowParams;

    public AudioPlayControlView(@NonNull Context context) {
        this(context, null);
    }

    public AudioPlayControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AudioPlayControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before findViews, and findViews before bindListeners and refreshAll,
        // because those use the child views without null checks.
        inflate(context, R.layout.ngmm_player_audio_playing_view, this);
        audioPlayer = AudioPlayerClient.getInstance();

        findViews();
        bindListeners();
        refreshAll();
    }

    /**
     * Re-reads every displayed value from the player. If the player or its current audio is null,
     * it shows a toast and returns before touching any view, so the screen keeps what it showed
     * before. Because the constructor calls this, that toast can appear as soon as the view is
     * created.
     */
    public final void refreshAll() {
        if (audioPlayer == null) {
            ToastUtils.toast("音频初始化错误，请稍后重试");
            return;
        }

        AudioBean currentAudio = audioPlayer.getCurrentAudio();
        if (currentAudio == null) {
            ToastUtils.toast("获取播放音频失败，请稍后重试");
            return;
        }

        // Audio that is a parent-child task hides the playlist button, and any other audio shows
        // it again.
        playlistButton.setVisibility(currentAudio.isParentchildTask() ? GONE : VISIBLE);

        updateProgress();
        updatePlayState();
        updateNavButtons();
        updateSpeedText();
    }

    public final void findViews() {
        container = findViewById(R.id.rl_audio_playing_view_container);
        seekBar = findViewById(R.id.sb_audio_playing_control_progress);
        playlistButton = findViewById(R.id.iv_audio_playing_list);
        previousButton = findViewById(R.id.iv_audio_playing_operate_previous);
        nextButton = findViewById(R.id.iv_audio_playing_operate_next);
        playButton = findViewById(R.id.content_activity_audio_playing_operate_play);
        speedView = findViewById(R.id.content_activity_audio_playing_operate_speed);
    }

    public final void bindListeners() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek is sent only when the touch ends. It uses the bar's progress, which is
                // in the player's position units because updateProgress sets the bar from
                // getPosition and getDuration.
                AudioPlayerClient.getInstance().seekTo(seekBar.getProgress());
            }
        });

        RxHelper.viewClick(this::openPlaylist, playlistButton);
        RxHelper.viewClick(this::showSpeedPopup, speedView);
        RxHelper.viewClick(this::playPrevious, previousButton);
        RxHelper.viewClick(this::togglePlay, playButton);
        RxHelper.viewClick(this::playNext, nextButton);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so events reach the view only while
        // it is in a window.
        EventBusHelper.registerIfAbsent(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregisterIfPresent(this);
    }

    /**
     * 打开播放列表
     */
    public final void openPlaylist() {
        trackClick("列表");

        RouterPostcards.navigateAudioListExpand()
                .withTransition(
                        R.anim.base_slide_bottom_in_400,
                        R.anim.base_slide_bottom_out_400)
                .navigation(getContext());
    }

    public final void playNext() {
        trackClick("下一首");

        // Acts only when isBuffering is true, the same check that enables nextButton in
        // updateNavButtons.
        if (audioPlayer.isBuffering()) {
            audioPlayer.release();
        }
    }

    /**
     * 切换播放
     */
    public final void togglePlay() {
        trackClick("播放键");

        // Button state 1 starts playback and moves the button to 2, and state 2 pauses and moves
        // it to 1. Any other state, such as 3 from updatePlayState, does nothing. From state 1, a
        // getCurrentIndex value of 10 resumes; any other value replays the current audio.
        final int state = playButton.getState();
        if (state == 1) {
            if (audioPlayer.getCurrentIndex() == 10) {
                audioPlayer.resume();
            } else {
                audioPlayer.play(audioPlayer.getCurrentAudio());
            }
            playButton.setState(2);
        } else if (state == 2) {
            audioPlayer.pause();
            playButton.setState(1);
        }
    }

    /**
     * 上一首
     */
    public final void playPrevious() {
        trackClick("上一首");

        // Acts only when isPaused is true, the same check that enables previousButton.
        if (audioPlayer.isPaused()) {
            audioPlayer.stopPlayback();
        }
    }

    @SuppressLint("InflateParams")
    public final void showSpeedPopup() {
        trackClick("倍数");

        if (audioPlayer == null) {
            return;
        }

        if (speedItems == null) {
            speedItems = SpeedOptions.buildSpeedOptions();
        }

        // Float equality picks the selected item, so a current speed of 1.5f selects only an item
        // whose value is exactly 1.5f. If getSpeed throws, the old flags remain and the popup
        // still opens.
        try {
            final float currentSpeed = audioPlayer.getSpeed();
            for (AudioPlaySpeedItemBean bean : speedItems) {
                bean.setSelected(currentSpeed == bean.getItemValue());
            }
        } catch (Exception e) {
            NLog.e(e);
        }

        // The cancel and item callbacks are bound only here, when the popup is first created.
        if (speedPopup == null) {
            speedPopup = new PopupWindow();
            speedSelectView = (AudioSpeedSelectView) LayoutInflater.from(getContext())
                    .inflate(R.layout.ngmm_player_audio_playing_speed_select_view, null);
            speedSelectView.setOnCancelClickListener(this::dismissSpeedPopup);
            speedSelectView.setOnItemClickListener(this::selectSpeed);
            speedPopup.setContentView(speedSelectView);
            speedPopup.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
            speedPopup.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
            speedPopup.setTouchable(true);  //PopupWindow可触摸
            speedPopup.setOutsideTouchable(true);
        }

        speedSelectView.setBeans(speedItems);
        Activity activity = ActivityStackUtils.getActivityOfContext(getContext());
        // The popup is shown first and the window is then dimmed to 0.7 alpha. The dismiss
        // listener is set again on each call with the current activity, and it brings alpha back
        // to 1 however the popup closes, including an outside touch.
        speedPopup.showAtLocation(container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        windowParams = activity.getWindow().getAttributes();
        windowParams.alpha = 0.7f;
        activity.getWindow().setAttributes(windowParams);
        speedPopup.setOnDismissListener(() -> restoreWindowAlpha(activity));
    }

    private void dismissSpeedPopup() {
        speedPopup.dismiss();
    }

    /**
     * Updates the player and the label, then dismisses the popup, which also restores the window
     * alpha through the dismiss listener. If setSpeed throws, the error is logged and the popup
     * stays open.
     */
    private void selectSpeed(AudioPlaySpeedItemBean bean) {
        try {
            final float speed = bean.getItemValue();
            audioPlayer.setSpeed(speed);
            setSpeedLabel(speed);

            speedPopup.dismiss();
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    private void restoreWindowAlpha(Activity activity) {
        windowParams = activity.getWindow().getAttributes();
        windowParams.alpha = 1f;
        activity.getWindow().setAttributes(windowParams);
    }

    /**
     * 点击埋点：列表、倍数、上一首、播放键、下一首
     */
    public final void trackClick(String element) {
        AudioBean currentAudio = AudioPlayerClient.getInstance().getCurrentAudio();
        // With no current audio the course title is empty and the default page name is used. The
        // weekly-book page name applies only when isWeekbook is true.
        String courseTitle = currentAudio != null ? currentAudio.getCourseTitle() : "";
        String pageName = "音频播放详情页";
        if (currentAudio != null && currentAudio.isWeekbook()) {
            pageName = "每周听本书音频播放详情页";
        }

        Tracker.CourseTracker.trackCoursePageElementClick(element, courseTitle, pageName);
    }

    /**
     * 音频回调方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStatusChanged(AudioChangeEvent event) {
        // Navigation buttons are refreshed for every action, including actions the switch ignores.
        updateNavButtons();

        switch (event.getAction()) {
            case 3:
                playButton.setState(1);
                seeking = false;
                break;
            case 2:
                refreshAll();
                seeking = false;
                break;
            // Action 14 is skipped during a drag so progress updates do not pull the thumb from
            // under the finger. Otherwise it falls through and is handled like 10 and 11.
            case 14:
                if (seeking) {
                    break;
                }
                // fall through
            case 10:
            case 11:
                updatePlayState();
                updateProgress();
                break;
            case 6:
                refreshAll();
                seeking = false;
                break;
            default:
                break;
        }
    }

    /**
     * Previous is enabled exactly when isPaused is true, and next exactly when isBuffering is
     * true, matching the checks in playPrevious and playNext.
     */
    public final void updateNavButtons() {
        previousButton.setEnabled(audioPlayer.isPaused());
        nextButton.setEnabled(audioPlayer.isBuffering());
    }

    /**
     * 根据当前播放状态，调整播放按钮
     */
    public final void updatePlayState() {
        // Maps the player's getCurrentIndex value to a play button state; status 3 also resets the
        // seek bar to 0. Any value not listed leaves the button unchanged.
        int status = audioPlayer.getCurrentIndex();

        if (status == 12) {
            playButton.setState(2);
        } else if (status == 10) {
            playButton.setState(1);
        } else if (status == 5) {
            playButton.setState(1);
        } else if (status == 3) {
            seekBar.setProgress(0);
            playButton.setState(1);
        } else if (status == 9) {
            playButton.setState(3);
        }
    }

    /**
     * 根据当前播放状态，调整界面进度
     */
    public final void updateProgress() {
        // Both values are narrowed to int. Max is set before progress so the progress fits the new
        // range; for example, position 30000 with duration 120000 puts the thumb a quarter of the
        // way along.
        final int currentPosition = (int) audioPlayer.getPosition();
        final int duration = (int) audioPlayer.getDuration();
        seekBar.setMax(duration);
        seekBar.setProgress(currentPosition);
    }

    public final void updateSpeedText() {
        try {
            // If getSpeed throws, the error is logged and the label keeps its previous text.
            float currentSpeed = audioPlayer.getSpeed();
            setSpeedLabel(currentSpeed);
        } catch (Exception e) {
            NLog.e(e);
        }
    }

    public final void setSpeedLabel(float speed) {
        // Exactly 1f shows the normal-mode text; any other value switches the view to speed mode.
        if (speed == 1f) {
            speedView.setMode(1);
            speedView.setModeNormalText("倍速");
        } else {
            speedView.setMode(2);

            float realSpeed = speed;
            if (realSpeed == 0.9f) {
                realSpeed = 0.7f;
            }
            speedView.setSpeed(realSpeed);
        }
    }
}
