/*
 * Draws a row of dots centred at the bottom of the slider's FrameLayout, one per page, and marks
 * the current page's dot as selected. SliderViewPager calls onCountChanged to build the row and
 * onIndexSelected as pages change. The selected look comes from the selector drawable reacting to
 * each ImageView's selected state.
 */
package com.ralvavan.niangaomama.synetro.component.slider.widget;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvavan.niangaomama.R;

public class PointIndicator implements SliderViewPager.IndicatorListener {
    private final Context mContext;
    private final FrameLayout sliderLayout;
    private LinearLayout pointLayout;
    /**
     * Last position applied; it starts at -1 so that position 0 is still handled the first time.
     */
    private int prePos = -1;

    public PointIndicator(Context context, FrameLayout layout) {
        mContext = context;
        sliderLayout = layout;
    }

    @Override
    public void onCountChanged(int count) {
        // No dots for zero or one page; if no row was built before, pointLayout stays null and
        // onIndexSelected returns early.
        if (count == 0 || count == 1) {
            return;
        }
        pointLayout = new LinearLayout(mContext);
        for (int i = 0; i < count; i++) {
            ImageView pointImageView = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            // 4dp on each side puts 8dp between neighbouring dots.
            params.leftMargin = params.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_4dp);
            params.gravity = Gravity.CENTER;
            pointImageView.setLayoutParams(params);
            // The first dot starts selected to match the first page, while prePos stays -1, so a
            // later selection of 0 is applied again.
            if (i == 0) {
                pointImageView.setSelected(true);
            } else {
                pointImageView.setSelected(false);
            }
            pointImageView.setImageResource(R.drawable.library_selector_slider_indicator);
            pointLayout.addView(pointImageView);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        params.bottomMargin = mContext.getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
        pointLayout.setLayoutParams(params);
        sliderLayout.addView(pointLayout);
    }

    @Override
    public void onIndexSelected(int position) {
        // A repeated selection of the same page is skipped.
        if (pointLayout == null || prePos == position) {
            return;
        }
        int count = pointLayout.getChildCount();
        // Every dot is visited so that only the dot at position is selected; a position past the
        // last dot leaves none selected.
        for (int i = 0; i < count; i++) {
            ImageView pointImageView = (ImageView) pointLayout.getChildAt(i);
            if (position == i) {
                pointImageView.setSelected(true);
            } else {
                pointImageView.setSelected(false);
            }
        }
        prePos = position;
    }
}
