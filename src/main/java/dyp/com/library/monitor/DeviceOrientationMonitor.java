/*
 * Turns the raw angle from an OrientationEventListener into portrait or landscape callbacks on the
 * OnOrientationListener. Sensor updates start only after enable and stop on disable. The listener
 * may be set at any time, and callbacks are skipped while it is null.
 */
package dyp.com.library.monitor;

import android.content.Context;
import android.view.OrientationEventListener;

public class DeviceOrientationMonitor {

    private OrientationEventListener orientationEventListener;
    public OnOrientationListener onOrientationListener;

    public DeviceOrientationMonitor(Context context) {
        init(context);
    }

    private void init(Context context) {
        this.orientationEventListener = new OrientationEventListener(context) {
            // Only three bands report: 340 and above is portrait, 260–280 is reversed landscape,
            // and 70–90 is normal landscape. Other angles report nothing, so an upright reading of
            // 10 or a reading of 180 fires no callback. ORIENTATION_UNKNOWN (-1), sent when the
            // device lies flat, also falls through. Every sample inside a band fires again, so the
            // same callback repeats while the device stays there.
            @Override
            public void onOrientationChanged(int orientation) {  //值的范围是0-360
                //竖屏
                if (orientation >= 340) {
                    if (onOrientationListener != null) {
                        onOrientationListener.portrait();
                    }
                    //横屏（反向）
                } else if (orientation >= 260 && orientation <= 280) {
                    if (onOrientationListener != null) {
                        onOrientationListener.landscape(true);
                    }
                    //横屏（正向）
                } else if (orientation >= 70 && orientation <= 90) {
                    if (onOrientationListener != null) {
                        onOrientationListener.landscape(false);
                    }
                }
            }
        };
    }

    public void enable() {
        if (orientationEventListener != null) {
            orientationEventListener.enable();
        }
    }

    public void disable() {
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        this.onOrientationListener = onOrientationListener;
    }

    public interface OnOrientationListener {
        void portrait();

        void landscape(boolean reverse);
    }

}
