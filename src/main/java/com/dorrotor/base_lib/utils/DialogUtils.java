/*
 * Shows a confirm dialog that sends the user to the system permission settings. The left button
 * only dismisses it; the right one dismisses it and then navigates through ARouterEx.Person using
 * the given Activity. Title and content come from the caller, while texts, colors and sizes are
 * fixed here.
 */
package com.dorrotor.base_lib.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.dorrotor.base_lib.widget.DialogOnClickListener;
import com.dorrotor.base_lib.widget.NormalAlertDialog;
import com.ralvavan.niangaomama.R;

public class DialogUtils {
    /**
     * 引导用户去系统设置开启权限的AlertDialog
     *
     * @param title   标题
     * @param content 正文
     */
    public static void showDialogToSetting(final Activity context, String title, String content) {
        // setCanceledOnTouchOutside(false) stops taps outside the dialog from closing it, so the
        // user has to choose one of the buttons.
        new NormalAlertDialog.Builder(context)
                .setHeight(0.24f)
                .setWidth(0.8f)
                .setTitleText(title)
                .setTitleVisible(true)
                .setTitleTextColor(R.color.base_black000)
                .setContentText(content)
                .setContentTextColor(R.color.base_black000)
                .setContentTextSize(16)
                .setSingleMode(false)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.base_222222)
                .setRightButtonText("去开启")
                .setRightButtonTextColor(R.color.base_FF2266)
                .setCanceledOnTouchOutside(false)
                .setOnclickListener(new DialogOnClickListener() {
                    @Override
                    public void clickLeftButton(Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(Dialog dialog, View view) {
                        // The dialog is dismissed first so it is no longer showing when the user
                        // comes back from the settings page.
                        dialog.dismiss();
                        //跳转系统权限设置界面
                        ARouterEx.Person.skipToSystemPermissionPage().navigation(context);
                    }
                })
                .build()
                .show();
    }
}
