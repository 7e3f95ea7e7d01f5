/*
 * Started service that shows the floating window when created. On destruction it posts an
 * IntHolder(-1) event, then removes the window views; onBind returns null, so it cannot be bound.
 */
package com.ralvavan.live.float_lib.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.eventbus.EventBusHelper;
import app.floatwindow.FloatWindowHelper;
import app.live.IntHolder;

public class FloatMonkService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        FloatWindowHelper.show(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.post(new IntHolder(-1));
        FloatWindowHelper.clearViews();
    }
}
