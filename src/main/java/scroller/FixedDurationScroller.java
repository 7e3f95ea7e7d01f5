/*
 * A Scroller that ignores any requested duration and always animates over scrollDuration, 2000 ms
 * by default. attachTo writes this instance into ViewPager's private "mScroller" field by
 * reflection, so the pager's page changes animate over that fixed time.
 */
package scroller;

import android.content.Context;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class FixedDurationScroller extends Scroller {

    public int scrollDuration = 2000;

    public FixedDurationScroller(Context context) {
        super(context);
    }

    public void attachTo(ViewPager viewPager) {
        Field mField;
        try {
            mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            mField.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setScrollDuration(int duration) {
        scrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int unused) {
        // The caller's duration in the last argument is discarded in favour of the fixed value.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }
}
