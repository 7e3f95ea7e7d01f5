/*
 * A lazily created singleton that starts and stops FloatMonkService through whatever Context the
 * caller passes in.
 */
package com.ralvavan.live.float_lib;

import android.content.Context;
import android.content.Intent;

import com.ralvavan.live.float_lib.service.FloatMonkService;

public class FloatActionController {


    private FloatActionController() {
    }

    public static FloatActionController getInstance() {
        return LittleMonkProviderHolder.sInstance;
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and with it the instance, only on the
     * first getInstance call, which makes creation thread-safe without locking.
     */
    private static class LittleMonkProviderHolder {
        public static final FloatActionController sInstance = new FloatActionController();
    }

    /**
     * 启动Server
     *
     * @param context
     */
    public void startMonkServer(Context context) {
        // Starting a service that is already running does not create a second instance; Android
        // just delivers another start request to it.
        context.startService(new Intent(context, FloatMonkService.class));
    }

    /**
     * 终止Server
     *
     * @param context
     */
    public void stopMonkServer(Context context) {
        context.stopService(new Intent(context, FloatMonkService.class));
    }
}
