/*
 * A FrameLayout that adds no behaviour of its own: the one- and two-argument constructors chain to
 * the three-argument one, filling in null attributes and a zero default style.
 */
package com.dorrotor.base_lib.exposure.view.debug;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * 布局: 在曝光view基础上加了调试模式使用
 */
public class ExNumFrameLayout extends FrameLayout {

    public ExNumFrameLayout(Context context) {
        this(context, null);
    }

    public ExNumFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExNumFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
