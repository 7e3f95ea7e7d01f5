// Stand-in for booster's ShadowToast (com.didiglobal.booster.instrument, booster-android-instrument-toast
// not served): a small working replacement that shows the toast, swallowing the window-token crash
// Android 7.1 raises when the toast's window is gone.
package com.didiglobal.booster.instrument;

import android.view.WindowManager;
import android.widget.Toast;

public class ShadowToast {
    public static void show(Toast toast) {
        try {
            toast.show();
        } catch (WindowManager.BadTokenException ignored) {
        }
    }
}
