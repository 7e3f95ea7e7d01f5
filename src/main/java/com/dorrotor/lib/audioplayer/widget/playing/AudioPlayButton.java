/*
 * Draws a round audio play control with three looks: a pause icon, a play icon, or a play icon
 * over a spinning loading ring. Callers set a state number and refreshState swaps the icon,
 * toggles the two backgrounds, and starts or stops the spin. The child views are looked up in
 * onFinishInflate, so every state change depends on inflation having finished first.
 */
package com.dorrotor.lib.audioplayer.widget.playing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

/**
 * 音频播放按钮
 */
public class AudioPlayButton extends RelativeLayout {

    // 1: pause icon, 2: play icon, 3: loading with spinning background
    public int state = 1;

    /**
     * Only this background spins, and only in state 3; readyBg takes its place in states 1 and 2.
     */
    public ImageView loadingBg;
    public ImageView readyBg;
    public ImageView playStateIcon;
    /**
     * Created lazily by startRotation and set back to null by stopRotation, so each loading phase
     * gets a new animation.
     */
    public RotateAnimation rotateAnimation;

    public AudioPlayButton(@NonNull Context context) {
        this(context, null);
    }

    public AudioPlayButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AudioPlayButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs the three child views found in onFinishInflate; calling it earlier reaches null
     * fields. Any value other than 1, 2 or 3 leaves the views as they are.
     */
    public final void refreshState() {
        switch (state) {
            case 2:
                stopRotation();
                loadingBg.setVisibility(View.INVISIBLE);
                readyBg.setVisibility(View.VISIBLE);
                playStateIcon.setImageResource(R.drawable.ngmm_player_audio_playing_control_play);
                break;
            case 1:
                stopRotation();
                loadingBg.setVisibility(View.INVISIBLE);
                readyBg.setVisibility(View.VISIBLE);
                playStateIcon.setImageResource(R.drawable.ngmm_player_audio_playing_control_pause);
                break;
            case 3:
                loadingBg.setVisibility(View.VISIBLE);
                readyBg.setVisibility(View.INVISIBLE);
                startRotation();
                playStateIcon.setImageResource(R.drawable.ngmm_player_audio_playing_control_play);
                break;
            default:
                break;
        }
    }

    public int getState() {
        return state;
    }

    /**
     * A repeated value does nothing, so calling setState(3) twice does not restart the spin. The
     * initial state 1 is drawn from onFinishInflate.
     */
    public void setState(int newState) {
        if (state != newState) {
            state = newState;
            refreshState();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        loadingBg = findViewById(R.id.content_audio_play_button_loading_bg);
        readyBg = findViewById(R.id.content_audio_play_button_ready_bg);
        playStateIcon = findViewById(R.id.content_audio_play_button_play_state);

        // Draws the default state once the children exist, because the field's initial value never
        // passes through setState.
        refreshState();
    }

    /**
     * Turns the ring around its own centre, one full turn every 500 ms, and repeats until it is
     * cancelled. Without setFillAfter the view does not keep the last frame once the animation
     * ends.
     */
    public final void startRotation() {
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);
            rotateAnimation.setDuration(500);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setFillAfter(false);
        }

        // Resetting sends a reused animation back to its first frame before it is attached again.
        rotateAnimation.reset();
        loadingBg.startAnimation(rotateAnimation);
    }

    /**
     * Cancelling and then dropping the reference means a later startRotation builds a fresh
     * animation rather than resuming this one.
     */
    public final void stopRotation() {
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            rotateAnimation = null;
        }
    }
}
