/*
 * Base broadcast receiver that reports each broadcast to Sensors analytics, logs it, and runs the
 * subclass hook only for one specific action string.
 */
package mall.dorrotor.com.content.detail.widget.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrotor.base_lib.utils.nlog.NLog;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 活动即将开始广播
 */
public abstract class ActivityWillStartReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        NLog.info("ActivityWillStartReceiver", "onReceive()......");
        // Any other action, or a null intent, is ignored after tracking and logging.
        if (intent != null && intent.getAction().equals("intent_acton_activity_buy_update")) {
            doOnReceive();
        }
    }

    /**
     * Subclasses put their reaction here; it receives neither the context nor the intent.
     */
    public abstract void doOnReceive();
}
