/*
 * An implementer must supply all four callbacks, both scroll forms and both touch events, since
 * none has a default body.
 */
package com.dorrotor.base_lib.jsbridge.listener;

/**
 * WebView 滚动与按下/抬起的回调。
 */
public interface OnWebViewScrollChangeListener {

    void onScrollChanged2(int l, int t, int oldl, int oldt);

    void onScrollChanged(int scrollY);

    void onActionDown();

    void onActionUp();
}
