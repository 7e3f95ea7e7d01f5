/*
 * Pager title that flips its text between the normal and selected colors in one step instead of
 * blending them. onEnter and onLeave both test the scroll fraction against changePercent, so the
 * arriving title and the departing title swap colors at the same point of a swipe.
 */
package com.dorrotor.base_lib.widget.indicator;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 颜色翻转的 Title
 */

public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    /**
     * The fraction of the swipe, from 0 to 1, at which the colors swap.
     */
    public float changePercent = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    public float getChangePercent() {
        return changePercent;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // With the default 0.5, a title at enterPercent 0.4 stays in the normal color and turns
        // selected at 0.5. onLeave mirrors this, switching back to normal at the same threshold.
        if (enterPercent >= changePercent) {
            setTextColor(mSelectedColor);
        } else {
            setTextColor(mNormalColor);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (leavePercent >= changePercent) {
            setTextColor(mNormalColor);
        } else {
            setTextColor(mSelectedColor);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {

    }

    @Override
    public void onDeselected(int index, int totalCount) {

    }

    public void setChangePercent(float changePercent) {
        this.changePercent = changePercent;
    }
}
