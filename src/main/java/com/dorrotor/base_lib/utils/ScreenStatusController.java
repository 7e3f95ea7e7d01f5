/*
 * Registers one broadcast receiver for screen-on and screen-off on the given context and forwards
 * each event to a listener. The receiver and listener are static, so all instances share them, and
 * setting a listener on any instance replaces it for all. Call startListener before stopListener,
 * which unregisters the receiver and clears the listener.
 */
package com.dorrotor.base_lib.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dorrotor.base_lib.utils.nlog.NLog;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import dyp.com.library.utils.Utils;

public class ScreenStatusController {
    public static final String TAG = "ScreenStatusController";

    private final Context mContext;
    private final IntentFilter mScreenStatusFilter;

    public ScreenStatusController(Context context) {
        this.mContext = context;

        mScreenStatusFilter = new IntentFilter();
        mScreenStatusFilter.addAction(Intent.ACTION_SCREEN_ON);
        mScreenStatusFilter.addAction(Intent.ACTION_SCREEN_OFF);
    }


    /**
     * Static and shared by every instance. It is read inside the static receiver, so an event
     * arriving after stopListener finds null and is dropped.
     */
    public static ScreenStatusListener mScreenStatusListener;
    public void setScreenStatusListener(ScreenStatusListener screenStatusListener){
        mScreenStatusListener = screenStatusListener;
    }

    private static final BroadcastReceiver mScreenStatusReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            // Hands each broadcast to the analytics tracking helper before dispatching it.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            if(Intent.ACTION_SCREEN_ON.equals(action)){
                NLog.log(TAG, "ACTION_SCREEN_ON");
                if(mScreenStatusListener != null){
                    mScreenStatusListener.onScreenOn();
                }
            }else if(Intent.ACTION_SCREEN_OFF.equals(action)){
                NLog.log(TAG, "ACTION_SCREEN_OFF");
                if(mScreenStatusListener != null){
                    mScreenStatusListener.onScreenOff();
                }
            }
        }
    };

    public void startListener(){
        if(mContext != null){
            // The three-argument registerReceiver with an export flag exists only on API 33 and
            // later, so older versions use the two-argument form.
            if(Utils.isTiramisuOrAbove()){
                mContext.registerReceiver(mScreenStatusReceiver, mScreenStatusFilter, Context.RECEIVER_EXPORTED);
            }else {
                mContext.registerReceiver(mScreenStatusReceiver, mScreenStatusFilter);
            }
        }
    }

    public void stopListener(){
        if(mContext != null){
            // unregisterReceiver throws IllegalArgumentException if the receiver is not registered
            // on this context, so this must follow a matching startListener.
            mContext.unregisterReceiver(mScreenStatusReceiver);
        }

        setScreenStatusListener(null);
    }

    public interface ScreenStatusListener{
        void onScreenOn();
        void onScreenOff();
    }
}
