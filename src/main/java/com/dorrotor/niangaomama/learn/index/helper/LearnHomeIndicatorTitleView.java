/*
 * Hosts one inner title view and relays the indicator's four callbacks to it unchanged, with the
 * same index, count, percent and direction, so the frame itself draws nothing of the selection.
 */
package com.dorrotor.niangaomama.learn.index.helper;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title of the early-education home: a frame around the real title view, to which it
 * passes the selection changes, so the tab's text keeps its own look inside.
 */
public class LearnHomeIndicatorTitleView extends FrameLayout implements IPagerTitleView {

    /** The tab's position. */
    public final int index;

    /**
     * Null until setInnerPagerTitleView is called; until then every callback below does nothing.
     */
    private View innerPagerTitleView;

    public LearnHomeIndicatorTitleView(Context context, int index) {
        super(context);
        this.index = index;
    }

    /**
     * Passing the same view again returns at once, so it is not removed and re-added. A different
     * view replaces the old one, and null only removes the old one.
     */
    public void setInnerPagerTitleView(View innerPagerTitleView) {
        if (this.innerPagerTitleView == innerPagerTitleView) {
            return;
        }
        if (this.innerPagerTitleView != null) {
            removeView(this.innerPagerTitleView);
        }
        this.innerPagerTitleView = innerPagerTitleView;
        if (innerPagerTitleView != null) {
            // The inner view takes its own width and the full tab height, centred in the frame.
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            addView(innerPagerTitleView, params);
        }
    }


    @Override
    public void onSelected(int index, int totalCount) {
        // The call is forwarded only when the inner view is itself a pager title view. Any other
        // view, or none, just sits in the frame, and the same check guards the three callbacks
        // below.
        if (innerPagerTitleView instanceof IPagerTitleView) {
            ((IPagerTitleView) innerPagerTitleView).onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView instanceof IPagerTitleView) {
            ((IPagerTitleView) innerPagerTitleView).onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (innerPagerTitleView instanceof IPagerTitleView) {
            ((IPagerTitleView) innerPagerTitleView).onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (innerPagerTitleView instanceof IPagerTitleView) {
            ((IPagerTitleView) innerPagerTitleView).onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }
}
