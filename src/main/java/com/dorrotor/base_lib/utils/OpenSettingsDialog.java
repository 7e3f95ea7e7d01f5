/*
 * Shows a modal two-button dialog, built with NormalDialog, that points the user to system
 * permission settings. Outside taps do not cancel it. One handler only closes the dialog, and the
 * other closes it and navigates to the system permission route.
 */
package com.dorrotor.base_lib.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.ralvavan.niangaomama.R;

import app.dialog.DialogActionListener;
import app.dialog.NormalDialog;

public class OpenSettingsDialog {

    /**
     * 打开系统权限弹窗
     */
    public static void showDialog(Activity activity, String title, String content) {
        // Title and content come from the caller. Colours and labels are fixed: "取消" on the left
        // and "去开启" on the right.
        new NormalDialog.NormalDialogBuilder(activity).
                setDimAmount(0.24f).    //设置灰色背景的浓度
                setWidthRatio(0.8F).    //设置宽度宽度比列
                setTitle(title).             //设置Title
                setTitleVisible(true).  //设置Title是否显示
                setTitleColor(R.color.base_black000). //设置Title显示的颜色
                setContent(content). //设置Content显示的内容
                setContentColor(R.color.base_black000).   //设置内容部分的字体颜色
                setContentSize(16).      //设置内容部分的字体大小
                setMidButtonOnly(false).//设置是否只显示中间的按钮
                setLeftText("取消").          //设置最左边按钮的内容
                setLeftColor(R.color.base_222222). //设置最左边按钮的字体颜色
                setRightText("去开启").        //设置最右边按钮的内容
                setRightColor(R.color.base_FF2266). //设置最右边按钮的字体颜色
                setCancelOnTouchOutside(false).    //设置点击外面是否可以取消
                setListener(new DialogActionListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    // This is the handler that navigates. It dismisses first, then routes through
                    // PersonRouter using the activity passed to showDialog.
                    @Override
                    public void onNegativeClick(Dialog dialog, View view) {
                        dialog.dismiss();
                        PersonRouter.systemPermissionRoute().navigation(activity);
                    }

                }).
                build().show();
    }

}
