package click;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.concurrent.TimeUnit;

public abstract class ThrottledClickListener implements View.OnClickListener {

    public static final long MIN_CLICK_INTERVAL = TimeUnit.SECONDS.toMillis(1);
    public long lastClickTime;
    public long clickInterval = MIN_CLICK_INTERVAL;

    /**
     * Constructs a ThrottledClickListener with a specified click interval.
     *
     * @param clickInterval The minimum time interval (in milliseconds) between click events.
     */
    public ThrottledClickListener(long clickInterval) {
        // Zero or negative intervals are ignored and the one-second default stays.
        if (clickInterval > 0) {
            this.clickInterval = clickInterval;
        }
    }

    /**
     * Default constructor with the default click interval.
     */
    public ThrottledClickListener() {
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();

        // lastClickTime starts at 0, so the first click always passes. Suppressed clicks are still
        // tracked.
        if ((currentTime - lastClickTime) < clickInterval) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Only accepted clicks reset the window. With 1s, clicks at 0.0s, 0.6s, 1.1s: 0.6 is
        // dropped and 1.1 is accepted.
        lastClickTime = currentTime;

        onThrottledClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Called for a click that comes after the click interval has passed.
     *
     * @param v The view that was clicked.
     */
    public abstract void onThrottledClick(View v);
}
