/*
 * Draws a row of short rounded bars in the bottom-right corner of a FrameLayout to show which
 * slider page is current, driven by the slider through the IndicatorListener callbacks.
 * onCountChanged builds one DashIndicatorView the first time it is called, places it in the
 * container, rebuilds its bars and then selects bar 0. onIndexSelected widens and brightens the
 * bar at the given index and animates the layout change. It does nothing until onCountChanged has
 * created the view.
 */
package com.ralvavan.niangaomama.synetro.component.slider.widget.dash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.synetro.component.slider.widget.SliderViewPager;

/**
 * 短线指示器
 */
public class DashIndicator implements SliderViewPager.IndicatorListener {

    private final Context context;
    private final FrameLayout container;
    private DashIndicatorView indicatorView;

    @Override
    public void onIndexSelected(int index) {
        // Before the first onCountChanged there is no view, so selections that arrive earlier are
        // dropped.
        if (indicatorView != null) {
            // The delayed transition records the bars' current bounds, so the width changes
            // setSelectedIndex makes in this frame animate instead of jumping.
            TransitionManager.beginDelayedTransition(indicatorView, new AutoTransition());
            indicatorView.setSelectedIndex(index);
        }
    }

    @Override
    @SuppressLint("RtlHardcoded")
    public void onCountChanged(int count) {
        // The view is created once. Later count changes rebuild the dashes inside the same view
        // rather than adding another view to container. Each bind hands the container to a new
        // indicator, so a view left by an earlier one goes first.
        if (indicatorView == null) {
            container.removeAllViews();
            indicatorView = new DashIndicatorView(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            layoutParams.bottomMargin = ScreenUtils.intDpToPx(10);
            layoutParams.rightMargin = ScreenUtils.intDpToPx(21);
            indicatorView.setLayoutParams(layoutParams);
            container.addView(indicatorView);
        }

        indicatorView.setDashCount(count);
        // With zero pages the row stays empty and nothing is selected. Otherwise the first page is
        // highlighted, which also gives the fresh bars their proper widths and colours.
        if (count > 0) {
            onIndexSelected(0);
        }
    }

    /**
     * A horizontal LinearLayout of rounded image views, one per page. Only the width and colour of
     * each child mark which one is selected.
     */
    public static class DashIndicatorView extends LinearLayout {
        private final int selectedWidth = ScreenUtils.intDpToPx(18);
        private final int normalWidth = ScreenUtils.intDpToPx(6);
        /**
         * Color.parseColor reads these as ARGB: opaque white for the selected bar and a partly
         * transparent white for the others.
         */
        private final String selectedColor = "#FFFFFFFF";
        private final String dashColor = "#88FFFFFF";

        public DashIndicatorView(Context context) {
            this(context, null);
        }

        public DashIndicatorView(Context context, AttributeSet attrs) {
            this(context, attrs, -1);
        }

        public DashIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            setVerticalGravity(Gravity.NO_GRAVITY);
        }

        /**
         * Discards all bars and adds count new ones, each 6dp wide and 4dp tall, with a 4dp corner
         * radius and a 5dp gap on the right. A count of zero or less leaves the row empty. Until
         * setSelectedIndex runs, every new bar has the selected colour.
         */
        public void setDashCount(int count) {
            removeAllViews();
            for (int i = 0; i < count; i++) {
                RCImageView view = new RCImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LayoutParams(normalWidth, ScreenUtils.intDpToPx(4));
                layoutParams.rightMargin = ScreenUtils.intDpToPx(5);
                view.setRadius(ScreenUtils.intDpToPx(4));
                view.setImageDrawable(new ColorDrawable(Color.parseColor(selectedColor)));
                view.setLayoutParams(layoutParams);
                addView(view);
            }
        }

        /**
         * Visits every child, giving the bar at index the 18dp width and opaque colour and
         * resetting all others to 6dp and the faded colour. With 3 bars and index 1 the widths
         * become 6, 18, 6 dp. An index outside 0..count-1 leaves every bar in the normal state.
         */
        public void setSelectedIndex(int index) {
            int count = getChildCount();

            for (int i = 0; i < count; i++) {
                RCImageView view = (RCImageView) getChildAt(i);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (index == i) {
                    params.width = selectedWidth;
                    view.setImageDrawable(new ColorDrawable(Color.parseColor(selectedColor)));
                } else {
                    params.width = normalWidth;
                    view.setImageDrawable(new ColorDrawable(Color.parseColor(dashColor)));
                }
                // Setting the params again requests a new layout, so the changed width takes
                // effect.
                view.setLayoutParams(params);
            }
        }
    }

    public DashIndicator(Context context, FrameLayout container) {
        this.context = context;
        this.container = container;
    }
}
