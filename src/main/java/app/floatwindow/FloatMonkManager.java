/*
 * Starts and stops FloatMonkService for a given context, normally through the shared instance held
 * in the nested Holder class.
 */
package app.floatwindow;

import android.content.Context;
import android.content.Intent;

import com.ralvavan.live.float_lib.service.FloatMonkService;

public class FloatMonkManager {

    public void startFloatService(Context context) {
        // Each call builds a new explicit intent; starting a service that is already running
        // delivers another start request rather than creating a second service.
        Intent service = new Intent(context, FloatMonkService.class);
        context.startService(service);
    }

    public void stopFloatService(Context context) {
        Intent service = new Intent(context, FloatMonkService.class);
        context.stopService(service);
    }

    //单例持有类
    public static class Holder {
        /**
         * Created when Holder is first loaded, which gives lazy, thread-safe setup through JVM
         * class initialisation.
         */
        public static final FloatMonkManager INSTANCE = new FloatMonkManager();

        public static FloatMonkManager getInstance() {
            return INSTANCE;
        }
    }

    public FloatMonkManager() {
    }

    public static FloatMonkManager getInstance() {
        return Holder.getInstance();
    }
}
