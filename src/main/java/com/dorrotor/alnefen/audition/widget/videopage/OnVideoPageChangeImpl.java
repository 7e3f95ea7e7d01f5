/*
 * Gives empty bodies for all three ViewPager page-change callbacks, so a subclass overrides only
 * the callbacks it needs.
 */
package com.dorrotor.alnefen.audition.widget.videopage;

import androidx.viewpager.widget.ViewPager;

public abstract class OnVideoPageChangeImpl implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
