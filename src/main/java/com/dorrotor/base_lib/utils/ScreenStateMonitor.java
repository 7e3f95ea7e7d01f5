/*
 * Reports screen on and screen off broadcasts to one listener. The receiver and the listener are
 * static, so every instance shares them, and setScreenListener replaces the listener for all of
 * them. registerReceiver must be matched by unregisterReceiver, which also clears the shared
 * listener.
 */
package com.dorrotor.base_lib.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dorrotor.base_lib.utils.nlog.NLog;

import compat.DeviceCompat;

public class ScreenStateMonitor {
    public final static String TAG = "k2";
    public final Context context;
    public final IntentFilter intentFilter;
    /**
     * Static, so the last listener set by any instance wins and the static receiver reads it at
     * delivery time.
     */
    public static ScreenListener screenListener;

    public interface ScreenListener {
        void onScreenOff();

        void onScreenOn();
    }

    public ScreenStateMonitor(Context context) {
        this.context = context;
        intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
    }

    public static String getTag() {
        return TAG;
    }

    public static ScreenListener getScreenListener() {
        return screenListener;
    }

    public void setScreenListener(ScreenListener listener) {
        screenListener = listener;
    }

    /**
     * Looks up the listener at each broadcast, so a listener cleared in between is simply skipped.
     */
    public static final BroadcastReceiver screenReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) { //开屏
                NLog.log(getTag(),"ACTION_SCREEN_ON");
                if(null!=getScreenListener()){
                    getScreenListener().onScreenOn();
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { //锁屏
                NLog.log(getTag(),"ACTION_SCREEN_OFF");
                if(null!=getScreenListener()){
                    getScreenListener().onScreenOff();
                }
            }
        }
    };

    //注册屏幕灭屏亮屏监听，务必在DESTORY的时候unregisterReceiver
    public void registerReceiver() {
        if (null != context) {
            // Registers with Context.RECEIVER_EXPORTED when
            // DeviceCompat.requiresReceiverExportFlag() is true, and with the two-argument
            // overload otherwise.
            if(DeviceCompat.requiresReceiverExportFlag()){
                context.registerReceiver(screenReceiver, intentFilter,Context.RECEIVER_EXPORTED);
            }else {
                context.registerReceiver(screenReceiver, intentFilter);
            }
        }
    }

    //反注册屏幕灭屏亮屏监听
    public void unregisterReceiver() {
        if (null != context) {
            // Android throws IllegalArgumentException if this receiver isn't currently registered
            // on the context.
            context.unregisterReceiver(screenReceiver);
        }
        // Clears the shared static listener, which affects every instance.
        setScreenListener(null);
    }
}
