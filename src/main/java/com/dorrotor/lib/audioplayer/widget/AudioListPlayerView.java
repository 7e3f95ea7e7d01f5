/*
 * A collapsible mini player bar that mirrors the shared AudioPlayerClient. The constructor
 * inflates the layout, wires the clicks and pulls the current audio, progress and status from the
 * player. After that, AudioChangeEvents delivered through EventBus on the main thread drive
 * playState and updateForStatus. Both status paths update the nested AudioPlayerStatusView, pause
 * or resume the spinning cover, and show or hide the close panel, whose width animatePanel tweens.
 * Taps on the status view come back through PlayerStatusListener; once the panel tween ends, the
 * current audio is either played or inserted next.
 */
package com.dorrotor.lib.audioplayer.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import audio.player.AudioPlayerClient;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.DensityUtils;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.TimeUtils;
import com.dorrotor.lib.audioplayer.databinding.NgmmPlayerWidgetAudioListPlayerBinding;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.server.AudioNotificationService;
import com.ralvavan.niangaomama.R;

import app.eventbus.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

import io.reactivex.annotations.NonNull;

import org.greenrobot.eventbus.ThreadMode;

import app.audio4.AudioPlayRecordStore;

/**
 * 语音列表播放器
 */
public class AudioListPlayerView extends RelativeLayout implements AudioListPlayerContract,
        AudioPlayerStatusView.PlayerStatusListener {

    private static final int PANEL_ANIM_DURATION_MS = 500;

    public final NgmmPlayerWidgetAudioListPlayerBinding binding;

    public AudioListPlayerContract.AudioListPlayerListener playerListener;

    public ObjectAnimator rotateAnimator;
    /**
     * Set to 1 on progress events, 2 on stop or error, 3 on loading and 4 on pause. It is only
     * compared against 1, so the first progress event after any other action refreshes the whole
     * bar.
     */
    public int playState;
    public AudioListPlayerView(Context context) {
        this(context, null);
    }

    public AudioListPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioListPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Registered here and again in onAttachedToWindow, and unregistered in
        // onDetachedFromWindow, so a view that is detached and then reattached keeps receiving
        // events.
        EventBusHelper.registerIfAbsent(this);
        binding = NgmmPlayerWidgetAudioListPlayerBinding.inflate(LayoutInflater.from(getContext()),
                this, true);

        bindListeners();
        // 同步player的播放状态，进行UI展示
        refreshFromPlayer();
    }

    public final void bindListeners() {
        binding.status.setOnPlayerStatusListener(this);

        RxHelper.setOnClick(this::onCoverClick, binding.openContainer);
        RxHelper.setOnClick(this::onCloseClick, binding.closeContainer);
        // Cover and info share one handler, so tapping either one opens the playing screen chosen
        // in navigateToCourse.
        RxHelper.setOnClick(this::navigateToCourse, binding.cover, binding.info);
    }

    /**
     * 数据初始化同步&从player还原
     */
    public void refreshFromPlayer() {
        // With no current audio it returns at once and leaves the bar as inflated. Duration and
        // position are cast to int, and progress and total time are written only when the duration
        // is positive, so a track with no duration yet leaves the bar untouched.
        AudioPlayerClient asdkInst = AudioPlayerClient.getInstance();
        AudioBean currAudio = asdkInst.getCurrentAudio();
        if (null == currAudio) {
            return;
        }
        this.setAudioName(currAudio.getCourseTitle());
        this.setAudioGoodsName(currAudio.getParentName());
        this.setAudioCover(currAudio.getFrontCover());
        int pos = asdkInst.getCurrentIndex();
        int total = (int) asdkInst.getDuration();
        int curr = (int) asdkInst.getPosition();
        if (total > 0) {
            this.setProgress(curr, total);
            this.setAudioTotalTime(TimeUtils.formatPlayTime(total));
        }
        handlePlayStatus(pos);
        // The open-list button is hidden for parent-child task, early baby care and parenting
        // channel audio, and shown for all other audio.
        binding.openContainer.setVisibility((currAudio.isParentchildTask() || currAudio.isLearnEarlyBabyCare()
                || currAudio.isParentingChannel()) ? GONE : VISIBLE);
    }

    /**
     * Non-animated counterpart of updateForStatus that toggles the panel directly. Codes 12 and 11
     * spin the cover and hide the panel; 10 stops the spin and shows the panel; 3 and 8 do the
     * same and also zero the progress. Any other code only updates the status view.
     */
    public void handlePlayStatus(int status) {
        binding.status.updateForStatus(status);
        if (status == 12 || status == 11) {
            setRotating(true);
            if (isPanelVisible()) {
                setPanelVisible(false);
            }
        } else if (status == 10) {
            setRotating(false);
            if (!isPanelVisible()) {
                setPanelVisible(true);
            }
        } else if (status == 3 || status == 8) {
            resetProgress();
            setRotating(false);
            if (!isPanelVisible()) {
                setPanelVisible(true);
            }
        }
    }

    public boolean isPanelVisible() {
        return binding.closeContainer.getVisibility() == VISIBLE;
    }

    public void setPanelVisible(boolean visible) {
        binding.closeContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Resets the player, cancels the notification and records the last play as cancelled before
     * telling the listener, so the host sees a stopped player when onPlayerClosed runs.
     */
    public void onCloseClick() {
        AudioPlayerClient.getInstance().reset();
        AudioNotificationService.cancelNotification(getContext());
        AudioPlayRecordStore.setLastPlayCancelled(getContext(), true);
        if (playerListener != null) {
            playerListener.onPlayerClosed();
        }
    }

    public void onCoverClick() {
        AudioBean audio = AudioPlayerClient.getInstance().getCurrentAudio();
        // Music audio opens the music list. Anything else, including no current audio, opens the
        // expanded audio list with a bottom slide transition.
        if (audio != null && audio.isLearnMusic()) {
            LearnRouter.buildMusicList().navigation(getContext());
        } else {
            RouterPostcards.navigateAudioListExpand()
                    .withTransition(R.anim.base_slide_bottom_in_400, R.anim.base_slide_bottom_out_400)
                    .navigation(getContext());
        }
    }



    @Override
    public void onRetry() {

    }

    /**
     * 播放器进度转动
     */
    public void setRotating(boolean isStartAnimation) {
        // The first start builds a 16-second, endlessly repeating, linear turn of the cover from 0
        // to 360 degrees, and later starts resume it. Stopping pauses rather than cancels, so the
        // cover keeps its angle. onDetachedFromWindow drops the animator, so the next start after
        // reattaching builds a new one from 0.
        if (isStartAnimation) {
            if (null != rotateAnimator) {
                rotateAnimator.resume();
            } else {
                Keyframe keyframe0 = Keyframe.ofFloat(0f, 0f);
                Keyframe keyframe1 = Keyframe.ofFloat(1.0f, 360f);
                PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                        keyframe0, keyframe1);
                rotateAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.cover,
                        propertyValuesHolder);
                rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                rotateAnimator.setInterpolator(new LinearInterpolator());
                rotateAnimator.setDuration(16000);
                rotateAnimator.start();
            }
        } else {
            if (null != rotateAnimator && rotateAnimator.isRunning()) {
                rotateAnimator.pause();
            }
        }
    }

    public void setAudioCover(String url) {
        ImageLoader.with(binding.cover)
                .load(url)
                .apply(ImageOptions.defaultOptions(getContext()))
                .into(binding.cover);
    }

    public void setAudioGoodsName(@NonNull String name) {
        binding.goodsName.setText(TextViewUtils.nullToEmpty(name));
    }

    public void setAudioName(@NonNull String name) {
        binding.title.setText(TextViewUtils.nullToEmpty(name));
    }


    public void setAudioTotalTime(String formatTime) {
        binding.duration.setText(TextViewUtils.nullToEmpty(formatTime));
    }

    @Override
    public void setOnAudioListPlayerListener(AudioListPlayerContract.AudioListPlayerListener listener) {
        playerListener = listener;
    }

    public void setProgress(int current, int total) {
        // Max is set before progress because ProgressBar clamps progress to the current max. In
        // the other order, a position of 90000 against an old max of 60000 would be cut to 60000.
        binding.progressBar.setMax(total);
        binding.progressBar.setProgress(current);
    }

    public void resetProgress() {
        binding.progressBar.setProgress(0);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusHelper.registerIfAbsent(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHelper.unregisterIfPresent(this);
        if (rotateAnimator != null) {
            rotateAnimator.end();
            rotateAnimator.setTarget(null);
            rotateAnimator = null;
        }
        binding.cover.clearAnimation();
    }

    /**
     * Action 14 reports progress. The first one after any other action (playState not 1) refreshes
     * everything, starts the cover spin and applies code 12; later ones only move the bar and
     * rewrite the total time. Actions 10, 4 and 5 map to code 10 and action 3 to code 3. Action 1
     * only records loading, and other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioStatusChanged(AudioChangeEvent event) {
        AudioPlayerClient asdkInst = AudioPlayerClient.getInstance();
        switch (event.getAction()) {
            case 1: {
                handleLoading();
                break;
            }
            case 14: {
                // 播放进度改变后会通过该回调通知当前播放进度
                if (playState != 1) {
                    refreshFromPlayer();
                    setRotating(true);
                    updateForStatus(12);
                }
                playState = 1;
                int total = (int) asdkInst.getDuration();
                this.setProgress((int) asdkInst.getPosition(), total);
                this.setAudioTotalTime(TimeUtils.formatPlayTime(total));
                break;
            }
            case 10:
            case 4:
            case 5: {
                handleStoppedOrError();
                break;
            }
            case 3: {
                handlePaused();
                break;
            }
        }
    }

    private void handleLoading() {
        playState = 3;
    }
    private void handleStoppedOrError() {
        playState = 2;
        updateForStatus(10);
    }

    private void handlePaused() {
        playState = 4;
        updateForStatus(3);
    }


    /**
     * Runs when the show tween started in onShow ends; it passes the current audio to insertNext.
     */
    public void onPanelShown() {
        AudioPlayerClient asdkInst = AudioPlayerClient.getInstance();
        asdkInst.insertNext(asdkInst.getCurrentAudio());
    }

    /**
     * Runs when the hide tween started in onHide ends; it plays the current audio.
     */
    public void onPanelHidden() {
        AudioPlayerClient asdkInst = AudioPlayerClient.getInstance();
        asdkInst.play(asdkInst.getCurrentAudio());
    }


    // 播放状态发生改变时更新UI
    public void updateForStatus(int status) {
        binding.status.updateForStatus(status);
        if (status == 12 || status == 11) {
            animatePanel(false, null);

            if (isPanelVisible()) {
                setPanelVisible(false);
            }
        } else if (status == 10) {
            setRotating(false);
            animatePanel(true, null);

            if (!isPanelVisible()) {
                setPanelVisible(true);
            }
        } else if (status == 3) {
            resetProgress();
            setRotating(false);
            if (AudioPlayerClient.getInstance().isBuffering()){
                return;
            }
            animatePanel(true, null);

            if (!isPanelVisible()) {
                setPanelVisible(true);
            }
        } else if (status == 8) {
            animatePanel(false, null);

            if (!isPanelVisible()) {
                setPanelVisible(true);
            }
        }
    }


    /**
     * Does nothing without a current audio. The checks run in order, so audio flagged as both
     * music and early baby care goes to the music player with its relation and content ids.
     */
    public void navigateToCourse() {
        AudioBean audio = AudioPlayerClient.getInstance().getCurrentAudio();
        if (audio != null) {
            if (audio.isLearnMusic()) {
                LearnRouter.buildMusicPlayingWithContent(
                        audio.getRelationId(), audio.getContentId()).navigation(getContext());
            } else if (audio.isLearnEarlyBabyCare()) {
                LearnRouter.buildNewbornCourse(
                        audio.getCourseId(), audio.getRelationId(), audio.getSourceId())
                        .navigation(getContext());
            } else if (audio.isParentingChannel()) {
                RouterPostcards.navigateAudioPlaying().navigation(getContext());
            } else {
                RouterPostcards.navigateAudioPlayingV2().navigation(getContext());
            }
        }
    }

    /**
     * 面板动画执行
     */
    public void animatePanel(boolean show, Animator.AnimatorListener listener) {
        // Each direction is a no-op when the panel is already in that state. In that case the
        // listener is never attached, so its onAnimationEnd does not run. Showing makes the panel
        // visible first and grows its width from 0 to 37dp. Hiding shrinks the width from 37dp to
        // 0 but leaves the panel visible, so the caller decides when to set it GONE.
        ValueAnimator animator;

        if (show) {
            if (isPanelVisible()) {
                return;
            }
            this.setPanelVisible(true);
            animator = ValueAnimator.ofInt(0, DensityUtils.intDpToPx(37));
        } else {
            if (!isPanelVisible()) {
                return;
            }
            animator = ValueAnimator.ofInt(DensityUtils.intDpToPx(37), 0);
        }
        animator.setDuration(PANEL_ANIM_DURATION_MS);
        animator.addUpdateListener(this::onWidthAnimated);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * The animated value is written straight into the layout width; requestLayout is needed for
     * the new width to be measured.
     */
    private void onWidthAnimated(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        binding.closeContainer.getLayoutParams().width = value;
        binding.closeContainer.requestLayout();
    }

    /**
     * Reached by a tap while the status view is in STATE_HIDE. The panel shrinks, and when the
     * tween ends it is hidden and the current audio is played. Code 9 gives the status view its
     * STATE_ERROR look, and the spin started next stays on because that code skips the stop at the
     * end of updateForStatus.
     */
    @Override
    public void onHide() {
        animatePanel(false, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setPanelVisible(false);
                onPanelHidden();
            }
        });
        binding.status.updateForStatus(9);
        binding.status.setRotating(true);
    }

    /**
     * Reached by a tap in STATE_START. The panel grows and the current audio is queued next when
     * the tween ends; if the panel was already visible, no tween runs and nothing is queued. Code
     * 10 puts the status view back in STATE_HIDE.
     */
    @Override
    public void onShow() {
        animatePanel(true, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                onPanelShown();
            }
        });
        binding.status.updateForStatus(10);
    }
}
