/*
 * Horizontal scroller with its scroll bar turned off; the one-argument constructor passes null
 * attributes on to the two-argument one, so both paths hide the bar.
 */
package com.ralvavan.niangaomama.synetro.component.limittimetobuy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller holding the session tabs of the limit-time-buy component.
 */
public class LTBIndicatorScrollView extends HorizontalScrollView {

    public LTBIndicatorScrollView(Context context) {
        this(context, null);
    }

    public LTBIndicatorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }
}
