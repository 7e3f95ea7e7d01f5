/*
 * Turns raw orientation-sensor angles into portrait and landscape callbacks. The constructor
 * builds an OrientationEventListener that stays idle until enableListening is called, and
 * disableListening stops it again. Each reading inside one of three angle bands calls the current
 * OrientationCallback. The callback therefore fires repeatedly while the device stays in a band,
 * not only when the band changes.
 */
package app.device;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationHelper {

    private OrientationEventListener sensorListener;
    private OrientationCallback callback;

    public OrientationHelper(Context context) {
        createListener(context);
    }

    public void disableListening() {
        if (sensorListener != null) {
            sensorListener.disable();
        }
    }

    public void enableListening() {
        if (sensorListener != null) {
            sensorListener.enable();
        }
    }

    public final void createListener(Context context) {
        sensorListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Bands: 340–359 gives onPortrait, 260–280 gives onLandscapeChanged(true), and
                // 70–90 gives onLandscapeChanged(false). A reading of 300 or 10, or the unknown
                // value -1, falls in no band and produces nothing.
                if (orientation >= 340) {// 屏幕底部靠近地面
                    if (callback != null) {
                        callback.onPortrait();
                    }
                } else if (orientation >= 260 && orientation <= 280) {// 屏幕左边靠近地面
                    if (callback != null) {
                        callback.onLandscapeChanged(true);
                    }
                } else if (orientation >= 70 && orientation <= 90) {// 屏幕右边靠近地面
                    if (callback != null) {
                        callback.onLandscapeChanged(false);
                    }
                }
            }
        };
    }

    /**
     * 设置监听器
     *
     * @param callback OrientationCallback
     */
    public void setOnOrientationListener(OrientationCallback callback) {
        // The callback is read on every sensor event, so it can be set or swapped after listening
        // is enabled.
        this.callback = callback;
    }

    public interface OrientationCallback {
        void onPortrait();

        void onLandscapeChanged(boolean isLandscapeLeft);
    }
}
