/*
 * Debounces clicks on one feed item: a click less than 1000 ms after the last accepted one is only
 * reported to analytics. An accepted click stores its time, notifies the shared feed helper, runs
 * the subclass hook, then reports to analytics, so tracking fires on both paths.
 */
package feedstream;

import android.view.View;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class DebouncedItemClickListener implements View.OnClickListener {

    /**
     * Starts at 0, so the first click is always accepted, since the current time minus 0 is far
     * above 1000.
     */
    public long lastClickTime;

    public final FeedStreamItemBean item;

    public DebouncedItemClickListener(FeedStreamItemBean item) {
        this.item = item;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        long curClickTime = System.currentTimeMillis();
        // Example: accepted at 5000 ms, a click at 5600 ms gives 600 < 1000 and is dropped, while
        // one at 6000 ms passes.
        if (curClickTime - lastClickTime < 1000) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        lastClickTime = curClickTime;

        MicroFeedStreamHelper.getInstance().onItemClick(item);
        onItemClick(v, item);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public abstract void onItemClick(View view, FeedStreamItemBean item);
}
