/*
 * Wraps one inner pager title view inside a FrameLayout so the indicator sees a single measurable
 * title per tab. setInnerPagerTitleView swaps the child view. The selection and scroll callbacks
 * are forwarded to the inner view when it is present. The content-bound getters report the inner
 * view's text area, shifting horizontal values by this view's own left edge. The index given at
 * construction is fixed for the view's life.
 */
package com.dorrotor.base_lib.dist;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 一键分享页的 tab 标题：包住一个内部标题 View，并把选中状态转给它。
 */
public class OneStepIndicatorTitleView extends FrameLayout implements IMeasurablePagerTitleView {

    private final int index;
    private IPagerTitleView innerPagerTitleView;
    /**
     * Starts true; this class only stores and returns it, so any badge behavior depends on callers
     * reading it.
     */
    private boolean autoCancelBadge = true;

    public OneStepIndicatorTitleView(Context context, int index) {
        super(context);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setInnerPagerTitleView(IPagerTitleView titleView) {
        // Same instance: returning early avoids removing and re-adding the child, which would
        // trigger a needless relayout.
        if (innerPagerTitleView == titleView) {
            return;
        }
        // Only View implementations can be children; a non-View title is still kept for the
        // callbacks but is never added to the layout here.
        if (innerPagerTitleView instanceof View) {
            removeView((View) innerPagerTitleView);
        }
        innerPagerTitleView = titleView;
        if (titleView instanceof View) {
            // The title wraps its width, fills the height and is centered. Passing null removes
            // the old child and leaves the field null, which turns every callback below into a
            // no-op.
            addView((View) titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    public IPagerTitleView getInnerPagerTitleView() {
        return innerPagerTitleView;
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    public boolean isAutoCancelBadge() {
        return autoCancelBadge;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The null check lets the tab exist and receive callbacks before an inner view is set.
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (innerPagerTitleView != null) {
            innerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    public int getContentLeft() {
        // Inner values are relative to this view, so adding getLeft() moves them into the parent's
        // coordinates; e.g. a tab at left 200 whose text starts 12 px in reports 212. Without a
        // measurable inner view, the whole tab's bounds are used.
        if (innerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return getLeft() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentLeft();
        }
        return getLeft();
    }

    @Override
    public int getContentTop() {
        // Vertical bounds are returned as the inner view reports them, with no getTop() offset
        // added.
        if (innerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return ((IMeasurablePagerTitleView) innerPagerTitleView).getContentTop();
        }
        return getTop();
    }

    @Override
    public int getContentRight() {
        // Same shift as getContentLeft: a tab at left 200 with an inner right of 88 reports 288.
        if (innerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return getLeft() + ((IMeasurablePagerTitleView) innerPagerTitleView).getContentRight();
        }
        return getRight();
    }

    @Override
    public int getContentBottom() {
        if (innerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return ((IMeasurablePagerTitleView) innerPagerTitleView).getContentBottom();
        }
        return getBottom();
    }
}
