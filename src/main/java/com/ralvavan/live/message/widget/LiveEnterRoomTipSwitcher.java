/*
 * Shows a "user entered the live room" notice in a text switcher. Callers hand in names through
 * showEnterTip, which stores only the latest name. The first call shows that name at once and
 * starts a PollingTimer whose ticks call displayTip. Names that arrive later wait for the next
 * tick, and a newer name replaces any older one still waiting. Each notice hides itself DURATION
 * after it was last set, unless another name arrives first.
 */
package com.ralvavan.live.message.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;

import com.ralvavan.niangaomama.R;

import app.polling.PollingTimer;

public class LiveEnterRoomTipSwitcher extends TextSwitcher implements PollingTimer.TickListener {

    /**
     * Milliseconds a notice stays visible after the last name was set, so 3000 is 3 seconds.
     */
    private static final int DURATION = 3000;
    public PollingTimer tipTimer;
    /**
     * Name waiting for the next tick. It is reset to empty once shown, so a tick with nothing new
     * does nothing.
     */
    public String pendingUserName;

    public Runnable hideTask = this::hideTip;

    public LiveEnterRoomTipSwitcher(Context context) {
        this(context, null);
    }

    public LiveEnterRoomTipSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations(context);
    }

    private View createTipView(Context c) {
        return LayoutInflater.from(c).inflate(R.layout.live_widget_enter_room_tip, this, false);
    }

    private void hideTip() {
        setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTick() {
        displayTip();
    }

    public final void initAnimations(Context c) {
        // The factory inflates the tip layout without attaching it, because the switcher adds the
        // views it gets from the factory itself.
        setFactory(() -> LiveEnterRoomTipSwitcher.this.createTipView(c));
        Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.live_enter_room_tip_in);
        Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.live_enter_room_tip_out);
        setInAnimation(in);
        setVisibility(View.INVISIBLE);
        in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void stopTimer() {
        if (tipTimer != null) {
            tipTimer.cancel();
        }
    }

    public void showEnterTip(String userName) {
        pendingUserName = userName;
        if (tipTimer == null) {
            displayTip();
            tipTimer = new PollingTimer(600L);
            tipTimer.setOnListener(this);
            tipTimer.start();
        }
    }

    public final void displayTip() {
        if (!TextUtils.isEmpty(pendingUserName)) {
            String userName = pendingUserName;
            pendingUserName = "";
            // Removing the queued hide before posting a new one restarts the countdown, so a
            // notice at 0 s followed by another at 2 s stays until 5 s.
            removeCallbacks(hideTask);
            postDelayed(hideTask, DURATION);
            setVisibility(View.VISIBLE);
            setText(userName + "进入直播间");
        }
    }

}
