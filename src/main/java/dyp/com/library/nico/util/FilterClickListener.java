/*
 * Click listener that passes a click to onFilterClick only if it arrives at least the interval
 * after the last accepted click. Every click, dropped or not, is still reported to the auto-track
 * helper.
 */
package dyp.com.library.nico.util;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.concurrent.TimeUnit;

public abstract class FilterClickListener implements View.OnClickListener {
    private static final long CLICK_GAP = TimeUnit.SECONDS.toMillis(1L);
    private long lastClickTime;
    private long clickInterval = CLICK_GAP;

    public FilterClickListener() {
    }

    public FilterClickListener(long filterTimeOut) {
        // Zero or negative timeouts keep the one-second default.
        if(filterTimeOut > 0) {
            clickInterval = filterTimeOut;
        }
    }

    public void onClick(View viewIn) {
        long clickTime = System.currentTimeMillis();

        // Example with 1000 ms: accepted at 5000, a click at 5600 is dropped without moving
        // lastClickTime, so one at 6000 passes.
        if(clickTime - lastClickTime < clickInterval) {
//            too close
            SensorsDataAutoTrackHelper.trackViewOnClick(viewIn);
            return;
        }

        lastClickTime = clickTime;

        onFilterClick(viewIn);
        SensorsDataAutoTrackHelper.trackViewOnClick(viewIn);
    }

    public abstract void onFilterClick(View viewIn);
}
