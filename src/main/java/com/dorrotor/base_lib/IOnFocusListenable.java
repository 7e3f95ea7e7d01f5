/*
 * Single callback a page implements to receive window focus changes.
 */
package com.dorrotor.base_lib;

/**
 * 需要知道窗口焦点变化的页面（Activity 转发给当前 Fragment）。
 */
public interface IOnFocusListenable {

    void onWindowFocusChanged(boolean hasFocus);
}
