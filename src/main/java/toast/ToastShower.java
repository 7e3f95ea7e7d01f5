package toast;

import android.util.Log;
import android.widget.Toast;

/**
 * Shows a toast where toast.show() would be called, without letting a failure of the toast
 * window (the BadTokenException Android 7.1 raises when the window token has gone) crash the app.
 */
public final class ToastShower {
    private static final String TAG = "ToastShower";

    private ToastShower() {
    }

    public static void show(Toast toast) {
        if (toast == null) {
            return;
        }
        try {
            toast.show();
        } catch (RuntimeException e) {
            Log.w(TAG, "toast not shown", e);
        }
    }
}
