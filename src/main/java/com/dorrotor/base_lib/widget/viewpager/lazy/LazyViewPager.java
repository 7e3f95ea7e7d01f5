/*
 * Plain ViewPager subclass declaring only the two standard constructors; any lazy page loading
 * comes from the adapter set on it.
 */
package com.dorrotor.base_lib.widget.viewpager.lazy;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 配合 LazyFragmentPagerAdapter 使用的 ViewPager：只有成为当前页的 Fragment 才会真正添加。
 */
public class LazyViewPager extends ViewPager {

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
