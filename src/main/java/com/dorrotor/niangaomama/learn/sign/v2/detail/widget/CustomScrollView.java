/*
 * A ScrollView that forwards each scroll-position change to one optional listener, passing the new
 * and old horizontal and vertical offsets in the same order the framework supplies them.
 */
package com.dorrotor.niangaomama.learn.sign.v2.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    public ScrollChangeListener scrollListener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call runs first, so the ScrollView's own handling is done before the listener
        // sees the offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scroll changes are simply not forwarded.
        if (scrollListener != null) {
            scrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    public void setScrollChangeListener(ScrollChangeListener listener) {
        // Only one listener is kept; a later call replaces the earlier one, and passing null stops
        // forwarding.
        this.scrollListener = listener;
    }

    public interface ScrollChangeListener {

        void onScroll(int l, int t, int oldl, int oldt);
    }
}
