/*
 * Base for bottom-bar items that turns its own clicks into calls to a Runnable, dropping any click
 * that arrives less than clickProtectTime milliseconds after the last accepted one. Subclasses get
 * this behaviour through the three-argument constructor.
 */
package mall.dorrotor.com.content.detail.group.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;



public class BaseBottomItem extends RelativeLayout {
    /**
     * Minimum gap in milliseconds between accepted clicks.
     */
    public long clickProtectTime = 1000;
    /**
     * Starts at 0, so the first click always passes the check.
     */
    public long lastClickTime = 0;

    public Runnable clickListener;

    public BaseBottomItem(Context context) {
        this(context, null);
    }

    public BaseBottomItem(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BaseBottomItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Calling setOnClickListener on this view later replaces this listener and bypasses the
        // throttle.
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dispatchThrottledClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The gap is measured from the last accepted click: with 1000 ms, clicks at 0, 400 and 1000 ms
     * run the listener at 0 and 1000 only. The timestamp updates even if no listener is set.
     */
    public final void dispatchThrottledClick() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastClickTime >= clickProtectTime) {
            lastClickTime = nowTime;
            if (clickListener != null) {
                clickListener.run();
            }
        }
    }

    public void setBottomItemClickListener(Runnable clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A value of 0 lets every click through.
     */
    public void setClickProtectTime(long clickProtectTime) {
        this.clickProtectTime = clickProtectTime;
    }
}
