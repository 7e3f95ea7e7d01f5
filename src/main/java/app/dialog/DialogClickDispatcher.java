/*
 * Static entry points for positive, negative and neutral clicks; every body is empty, so calling
 * them has no effect on the listener, dialog or view.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * DialogActionListener 各回调的默认空实现
 */
public final class DialogClickDispatcher {
    public static void dispatchPositiveClick(DialogActionListener listener, Dialog dialog, View view) {
    }

    public static void dispatchNegativeClick(DialogActionListener listener, Dialog dialog, View view) {
    }

    public static void dispatchNeutralClick(DialogActionListener listener, Dialog dialog, View view) {
    }
}
