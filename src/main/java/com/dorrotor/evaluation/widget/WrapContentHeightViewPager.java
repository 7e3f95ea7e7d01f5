/*
 * Measures itself to the height of the page view registered for currentPosition, or falls back to
 * the normal ViewPager measure when no page is registered there. resetHeight picks that position
 * and requests layout. Pages are kept in a map by position, so registering a position again
 * replaces its view.
 */
package com.dorrotor.evaluation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPager as tall as its current page. The adapter registers each page with
 * setObjectForPosition; resetHeight switches the measured page and lays the pager out again.
 */
public class WrapContentHeightViewPager extends ViewPager {

    private final Map<Integer, View> pages = new HashMap<>();
    private int currentPosition;

    public WrapContentHeightViewPager(@NonNull Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        pages.put(position, view);
    }

    public void resetHeight(int position) {
        currentPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pages.get(currentPosition);
        if (page != null) {
            // The page is measured with unlimited height to get its natural size, then the pager
            // is fixed at exactly that height plus its own padding.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = page.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
