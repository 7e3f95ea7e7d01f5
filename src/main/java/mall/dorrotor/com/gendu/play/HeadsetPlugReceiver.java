/*
 * Turns headset plug broadcasts into a plugged or unplugged callback. onReceive ignores other
 * actions and intents with no "state" extra. It maps state 0 to false and state 1 to true. The
 * listener is given at construction and may be null, in which case broadcasts are only logged.
 */
package mall.dorrotor.com.gendu.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

/**
 * 耳机广播接收
 *
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {

    private static final String TAG = "HeadsetPlugReceiver";

    public PlugListener listener;

    public interface PlugListener {
        /**
         * 插头变化
         *
         * @param in true:插入耳机
         */
        void onPlugChanged(boolean in);
    }

    public HeadsetPlugReceiver(PlugListener l) {
        listener = l;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i(TAG, "action = " + action);
        if (TextUtils.equals(action, Intent.ACTION_HEADSET_PLUG)) {
            boolean hasExtra = intent.hasExtra("state");
            Log.i(TAG, "hasExtra = " + hasExtra);
            if (hasExtra) {
                // The default 0 never applies here because the extra was checked above. Values
                // other than 0 or 1 fall through with no callback.
                int state = intent.getIntExtra("state", 0);
                Log.i(TAG, "state = " + state);
                if (state == 0) {
                    if (listener != null) {
                        listener.onPlugChanged(false);
                    }
                } else if (state == 1) {
                    if (listener != null) {
                        listener.onPlugChanged(true);
                    }
                }
            }
        }
    }

}
