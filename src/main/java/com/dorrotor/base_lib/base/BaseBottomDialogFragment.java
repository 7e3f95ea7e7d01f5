/*
 * Dialog base that drops the title and makes the window transparent and full width. It places the
 * window at a gravity that subclasses choose. getDialogGravity defaults to getGravity, which
 * defaults to BOTTOM. Overriding either one changes where onStart places the window.
 */
package com.dorrotor.base_lib.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * 从底部弹出的 DialogFragment：无标题、透明背景、宽度铺满；位置由 getDialogGravity / getGravity 决定（默认底部）。
 */
public class BaseBottomDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 keeps the default dialog theme and only removes the title area.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    /** 弹窗位置，默认底部 */
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * onStart reads this one. Subclasses can override it directly, or override getGravity and let
     * this delegate.
     */
    public int getDialogGravity() {
        return getGravity();
    }

    @Override
    public void onStart() {
        // Window attributes are applied after super.onStart, so every start of the dialog
        // re-applies width, height and gravity.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Replaces the theme's window background, so only the content layout's own background is
        // drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // Width fills the screen while height follows the content, which gives the sheet shape at
        // the chosen gravity.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = getDialogGravity();
        window.setAttributes(params);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
