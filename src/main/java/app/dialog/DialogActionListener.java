/*
 * Three dialog button callbacks, each defaulting to a no-op so implementers override only those
 * they need.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public interface DialogActionListener {
    default void onPositiveClick(Dialog dialog, View view) {
    }

    default void onNegativeClick(Dialog dialog, View view) {
    }

    default void onNeutralClick(Dialog dialog, View view) {
    }
}
