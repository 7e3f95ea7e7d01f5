/*
 * A LinearLayout that claims every touch event reaching its own onTouchEvent, so touches on its
 * bare area do not pass on to views behind it.
 */
package com.dorrotor.app.post.gallery.index.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 消费掉所有触摸事件的 LinearLayout
 */
public class ConsumeEventLinearLayout extends LinearLayout {
    public ConsumeEventLinearLayout(Context context) {
        this(context, null);
    }

    public ConsumeEventLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ConsumeEventLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Children still see touches first; this only catches what no child handled.
        return true;
    }
}
