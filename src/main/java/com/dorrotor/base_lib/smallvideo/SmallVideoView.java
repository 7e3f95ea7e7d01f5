/*
 * Adds no state or behaviour to FrameLayout. Its three constructors pass straight through, so it
 * can be created from code or inflated from XML, with or without a default style attribute.
 */
package com.dorrotor.base_lib.smallvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 小窗播放的视频容器（播放器 View 被移入/移出其中）。
 */
public class SmallVideoView extends FrameLayout {

    public SmallVideoView(Context context) {
        super(context);
    }

    public SmallVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
