package com.dorrotor.app.login.utils.widget;

import android.os.CountDownTimer;

import com.dorrotor.app.login.login.contract.LoginContract;

/**
 * Forwards every tick and the final finish to the view. CountDownTimer posts its callbacks through
 * a Handler of the constructing thread, so build it on the main thread for view updates.
 */
public class GetCodeCountDownTimer extends CountDownTimer {

    private LoginContract.View mView;
    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public GetCodeCountDownTimer(long millisInFuture, long countDownInterval, LoginContract.View view) {
        super(millisInFuture, countDownInterval);
        mView = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mView.onCountDownTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        mView.onCountDownFinish();
    }
}
