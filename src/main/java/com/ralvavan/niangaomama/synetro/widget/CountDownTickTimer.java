/*
 * Forwards each Android countdown tick and the finish to a CountDownListener, so callers need not
 * subclass the timer.
 */
package com.ralvavan.niangaomama.synetro.widget;

import android.os.CountDownTimer;

public class CountDownTickTimer extends CountDownTimer {
    public CountDownListener listener;

    public CountDownTickTimer(long millisInFuture, long countDownInterval, CountDownListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        // Listener must be non-null; both callbacks call it directly.
        listener.onFinish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        listener.onTick(millisUntilFinished);
    }
}
