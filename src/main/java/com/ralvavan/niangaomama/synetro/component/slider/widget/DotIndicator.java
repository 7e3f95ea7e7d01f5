/*
 * Draws a row of dot images at the bottom of the slider, driven by SliderViewPager through
 * IndicatorListener. onCountChanged rebuilds the row for a new image count. onIndexSelected then
 * moves the selected state between the existing dots, and that state sets how each dot looks. Both
 * calls touch views, so they must run on the UI thread.
 */
package com.ralvavan.niangaomama.synetro.component.slider.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvavan.niangaomama.R;

public class DotIndicator implements SliderViewPager.IndicatorListener {
    public final FrameLayout container;
    public LinearLayout dotContainer;
    public final Context context;

    public DotIndicator(Context context, FrameLayout container) {
        this.context = context;
        this.container = container;
    }

    /**
     * Index last applied to the dots, or -1 after a rebuild; it lets repeated calls for the same
     * page be skipped.
     */
    public int selectedIndex = -1;

    @Override
    public void onIndexSelected(int index) {
        // With one image or none, no row was built, so there is nothing to update.
        if (dotContainer == null) {
            return;
        }
        // Auto-scroll and onPageSelected can both report the same page, so the second call is
        // dropped here.
        if (selectedIndex == index) {
            return;
        }
        int childCount = dotContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImageView childAt = (ImageView) dotContainer.getChildAt(i);
            childAt.setSelected(index == i);
        }
        selectedIndex = index;
    }

    @Override
    public void onCountChanged(int count) {
        // Each bind hands the container to a new indicator, so rows left by an earlier one go
        // first.
        container.removeAllViews();
        dotContainer = null;
        selectedIndex = -1;
        // A slider with a single image gets no dots.
        if (count == 0 || count == 1) {
            return;
        }
        dotContainer = new LinearLayout(context);

        for (int i = 0; i < count; i++) {
            ImageView dotImageView = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int dp4 = context.getResources().getDimensionPixelSize(R.dimen.dimen_4dp);
            lp.leftMargin = dp4;
            lp.rightMargin = dp4;
            lp.gravity = Gravity.CENTER;
            dotImageView.setLayoutParams(lp);
            // Dot 0 starts selected while selectedIndex stays -1, so a later call for index 0
            // still runs the loop.
            dotImageView.setSelected(i == 0);
            dotImageView.setImageResource(R.drawable.library_selector_slider_indicator);
            dotContainer.addView(dotImageView);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The row sits centred at the bottom of the container, 10dp above its edge.
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        int dp10 = context.getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
        lp.bottomMargin = dp10;
        dotContainer.setLayoutParams(lp);
        container.addView(dotContainer);
    }
}
