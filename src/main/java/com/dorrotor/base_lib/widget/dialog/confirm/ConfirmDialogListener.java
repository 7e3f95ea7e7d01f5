/*
 * Single-method callback with no arguments, so the implementer holds any context it needs.
 */
package com.dorrotor.base_lib.widget.dialog.confirm;

/**
 * 确认弹窗的确认按钮点击。
 */
public interface ConfirmDialogListener {

    void onConfirmClick();
}
