/*
 * Callbacks for a dialog's left, center and right buttons; each defaults to doing nothing, so
 * implementers override only the buttons they use.
 */
package com.dorrotor.base_lib.widget;

import android.app.Dialog;
import android.view.View;

public interface DialogOnClickListener {

    default void clickLeftButton(Dialog dialog, View view) {
    }

    default void clickCenterButton(Dialog dialog, View view) {
    }

    default void clickRightButton(Dialog dialog, View view) {
    }

}
