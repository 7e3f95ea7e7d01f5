/*
 * Receives the ticks and the finish that CountDownTickTimer forwards.
 */
package com.ralvavan.niangaomama.synetro.widget;

public interface CountDownListener {
    void onFinish();
    void onTick(long millisUntilFinished);
}
