/*
 * Two no-argument callbacks, one for each of the two buttons.
 */
package com.dorrotor.base_lib.widget.dialog.select;

/**
 * 选择弹窗左右两个按钮的点击。
 */
public interface SelectDialogListener {

    void onLeftClick();

    void onRightClick();
}
