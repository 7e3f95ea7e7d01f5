/*
 * A play-control button that shows one of three icons and turns throttled taps into listener calls
 * chosen by its current state. updateForStatus maps player codes onto showPlaying, showLoading or
 * showIdle. Each of these swaps icon visibility through switchView, may run a short turn-and-fade,
 * and records the new state that the click handler later reads. The constructor subscribes to
 * clicks and then calls showLoading, so the view starts in STATE_HIDE with the start icon shown.
 */
package com.dorrotor.lib.audioplayer.widget;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dorrotor.base_lib.base.rx.SimpleRxObserverAdapter;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.lib.audioplayer.databinding.NgmmPlayerWidgetAudioPlayerStatusBinding;

import java.util.concurrent.TimeUnit;

/**
 语音播放控制器
 */
public class AudioPlayerStatusView extends FrameLayout {

    public final NgmmPlayerWidgetAudioPlayerStatusBinding binding;

    public AudioPlayerStatusView(Context context) {
        this(context, null);
    }

    public AudioPlayerStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioPlayerStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = NgmmPlayerWidgetAudioPlayerStatusBinding.inflate(
                LayoutInflater.from(getContext()),
                this,
                true);

        this.setupClicks();
        this.showLoading();
    }

    public final void setupClicks() {
        // throttleFirst passes only the first tap in each 1.5-second window. Taps are then dropped
        // when no listener is set or the state is STATE_NONE. STATE_HIDE calls onHide, STATE_START
        // calls onShow and STATE_ERROR calls onRetry.
        RxView.clicks(this)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .filter(this::hasListener)
                .filter(this::isInitialized)
                .subscribe(new SimpleRxObserverAdapter<Object>(getContext(), this + "clickStatusView") {
                    @Override
                    public void onValue(Object o) {
                        if (state == PlaybackState.STATE_HIDE) {
                            listener.onHide();
                        } else if (state == PlaybackState.STATE_START) {
                            listener.onShow();
                        } else if (state == PlaybackState.STATE_ERROR) {
                            listener.onRetry();
                        }
                    }
                });
    }

    interface PlaybackState {
        int STATE_NONE = 0;
        int STATE_HIDE = 1;
        int STATE_START = 2;
        int STATE_ERROR = 3;
    }

    public interface PlayerStatusListener {
        void onHide();
        void onShow();
        void onRetry();
    }

    /**
     * Read by the click handler; changed only by showPlaying, showLoading and showIdle.
     */
    public int state = PlaybackState.STATE_NONE;
    public PlayerStatusListener listener;

    public ObjectAnimator rotateAnimator;

    /**
     * Spins the loading icon once per second, endlessly. start() runs on every request, so a spin
     * that is already running restarts from 0 degrees. Stopping cancels it, which leaves the icon
     * at its last angle.
     */
    public void setRotating(boolean isStartAnimation) {
        if (isStartAnimation) {
            if (null == rotateAnimator) {
                Keyframe keyframe0 = Keyframe.ofFloat(0f, 0f);
                Keyframe keyframe1 = Keyframe.ofFloat(1.0f, 360f);
                PropertyValuesHolder propertyValuesHolder = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                        keyframe0, keyframe1);

                rotateAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.loadingIcon,
                        propertyValuesHolder);
                rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                rotateAnimator.setInterpolator(new LinearInterpolator());
                rotateAnimator.setDuration(1000);
            }
            rotateAnimator.start();
        } else {
            if (null != rotateAnimator && rotateAnimator.isRunning()) {
                rotateAnimator.cancel();
            }
        }
    }

    private boolean hasListener(Object o) throws Exception {
        return (listener != null);
    }

    /**
     * Shows a toast and drops the tap while state is STATE_NONE.
     */
    private boolean isInitialized(Object o) throws Exception {
        // 如果状态还未初始化的话，跳过点击事件
        if (state == PlaybackState.STATE_NONE) {
            ToastUtils.toast("播放器初始化中...");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 播放状态发生改变时更新UI
     * @param playbackState 播放状态
     */
    public void updateForStatus(int playbackState) {
        // Code 12 shows the pause icon, and codes 10, 5 and 3 show the start icon. Code 9 shows
        // the loading icon and returns before the final stop, so a spin the caller starts
        // afterwards keeps going. Every code but 9, unlisted ones included, ends by cancelling the
        // spin.
        if (playbackState == 12) {
            showPlaying();
        } else if (playbackState == 10) {
            showLoading();
        } else if (playbackState == 5) {
            showLoading();
        } else if (playbackState == 3) {
            showLoading();
        } else if (playbackState == 9) {
            showIdle();
            return;
        }
        setRotating(false);
    }

    public final void showPlaying() {
        // Already in STATE_START, so nothing changes and no animation replays.
        if (state == PlaybackState.STATE_START) {
            return;
        }

        this.switchView(PlaybackState.STATE_START);
        // The turn-and-fade runs only when coming from STATE_HIDE; from STATE_ERROR or STATE_NONE
        // the pause icon simply appears.
        if (state == PlaybackState.STATE_HIDE) {
            this.animateSwitch(binding.pauseIcon, true);
        }
        state = PlaybackState.STATE_START;
    }

    public final void showLoading() {
        // No early return, so repeated calls redo the visibility swap; the animation runs only
        // when leaving STATE_START.
        this.switchView(PlaybackState.STATE_HIDE);
        if (state == PlaybackState.STATE_START) {
            this.animateSwitch(binding.startIcon, false);
        }
        state = PlaybackState.STATE_HIDE;
    }




    public final void showIdle() {
        // Shows the loading icon without any animation.
        state = PlaybackState.STATE_ERROR;
        this.switchView(PlaybackState.STATE_ERROR);
    }

    /**
     * Leaves exactly one icon visible: STATE_HIDE shows the start icon, STATE_START the pause icon
     * and STATE_ERROR the loading icon. Any other value changes nothing.
     */
    public final void switchView(int targetState) {
        if (targetState == PlaybackState.STATE_HIDE) {
            binding.startIcon.setVisibility(VISIBLE);
            binding.loadingIcon.setVisibility(GONE);
            binding.pauseIcon.setVisibility(GONE);
        } else if (targetState == PlaybackState.STATE_START) {
            binding.pauseIcon.setVisibility(VISIBLE);
            binding.loadingIcon.setVisibility(GONE);
            binding.startIcon.setVisibility(GONE);
        } else if (targetState == PlaybackState.STATE_ERROR) {
            binding.loadingIcon.setVisibility(VISIBLE);
            binding.pauseIcon.setVisibility(GONE);
            binding.startIcon.setVisibility(GONE);
        }
    }

    /**
     * Fades the icon in over 200 ms while turning it to 0 degrees around its centre. The turn
     * starts at 90 degrees when isBackward is true and at -90 otherwise; fill-after holds the end
     * pose.
     */
    public final void animateSwitch(ImageView view, boolean isBackward) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(200);
        RotateAnimation rotateAnimation;
        if (isBackward) {
            rotateAnimation = new RotateAnimation(90, 0, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            rotateAnimation = new RotateAnimation(-90, 0, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        rotateAnimation.setDuration(200);
        rotateAnimation.setFillAfter(true);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(rotateAnimation);
        animationSet.addAnimation(alphaAnimation);
        view.setAnimation(animationSet);
        animationSet.startNow();
    }

    public void setOnPlayerStatusListener(PlayerStatusListener listener) {
        this.listener = listener;
    }


}
