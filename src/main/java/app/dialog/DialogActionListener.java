package app.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Callbacks for a dialog's positive, negative and neutral clicks, each given the dialog and the
 * clicked view.
 */
public interface DialogActionListener {
    void onPositiveClick(Dialog dialog, View view);

    void onNegativeClick(Dialog dialog, View view);

    void onNeutralClick(Dialog dialog, View view);
}
