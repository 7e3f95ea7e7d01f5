/*
 * Passes the animation resource, the target ImageView and the start and complete callbacks to
 * FrameAnimationLoader.loadAndPlay, without changing them.
 */
package com.dorrotor.base_lib.utils.anim;

import android.widget.ImageView;

import app.animation2.FrameAnimationLoader;

/**
 * 逐帧动画：从 animation-list XML 读出各帧后在 ImageView 上手动播放（不一次性加载全部帧）。
 */
public class MyAnimationDrawable {

    public static void animateRawManuallyFromXML(int resourceId, ImageView imageView,
                                                 Runnable onStart, Runnable onComplete) {
        FrameAnimationLoader.loadAndPlay(resourceId, imageView, onStart, onComplete);
    }
}
