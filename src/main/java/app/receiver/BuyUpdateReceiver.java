/*
 * A broadcast receiver base class that calls onActivityBuyUpdate only for intents whose action
 * equals "intent_acton_activity_buy_update". Subclasses supply the reaction, and a null intent is
 * only logged.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrotor.base_lib.utils.nlog.NLog;

public abstract class BuyUpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NLog.info("ActivityWillStartReceiver", "onReceive()......");
        if (intent != null) {
            if (intent.getAction().equals("intent_acton_activity_buy_update")) {
                onActivityBuyUpdate();
            }
        }
    }

    public abstract void onActivityBuyUpdate();
}
