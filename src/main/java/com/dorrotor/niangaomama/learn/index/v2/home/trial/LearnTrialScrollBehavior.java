/*
 * Limits when the app bar may collapse from nested scrolling, based on a ViewPager's current page
 * and an on/off switch. Callers attach the pager with setViewPager and set the switch with
 * setScrollEnabled. onStartNestedScroll reads both at the start of each nested scroll, so a page
 * change takes effect from the next gesture.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

public class LearnTrialScrollBehavior extends AppBarLayout.Behavior {

    /**
     * Optional. While it is null, the default app-bar behaviour applies whatever scrollEnabled
     * says.
     */
    public ViewPager viewPager;
    public boolean scrollEnabled = true;

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public LearnTrialScrollBehavior() {
    }

    public LearnTrialScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Returning false declines the nested scroll, so the app bar ignores that gesture and
        // neither collapses nor expands from it. For example, with scrollEnabled false, current
        // item 1 gives false, while item 0 falls through to the default handling.
        if (viewPager != null) {
            int index = viewPager.getCurrentItem();
            if (scrollEnabled) { // 如果设置的scrollEnabled为true，即使当前的tab不是index为0的，也能整体上滑
                return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
            } else {
                if (index == 0) { // 如果设置的scrollEnabled为false，当前tab为index为0的tab时，能上滑，其他的tab下就不能整体上滑
                    // 当item为第0个时，处理滑动事件，其它页面（不能使头部折叠）
                    return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
                } else {
                    // 不处理滑动事件
                    return false;
                }
            }
        } else {
            return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
        }
    }
}
