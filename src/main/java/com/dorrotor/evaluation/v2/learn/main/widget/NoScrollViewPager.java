/*
 * ViewPager subclass with the two standard view constructors, for creation from code or XML, and a
 * public scrollEnabled field that starts as true.
 */
package com.dorrotor.evaluation.v2.learn.main.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    public boolean scrollEnabled = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Does nothing; scrolling is not toggled here.
    public void setScroll(boolean scroll) {}
}
