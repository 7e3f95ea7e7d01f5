/*
 * Prompts the user to turn on notifications and records what they chose. Cancelling the dialog
 * (back key or outside touch) bumps a stored close counter with false. Tapping the button bumps it
 * with true and opens the message settings screen. Each path also sends a popup-click tracking
 * event, and showing the dialog sends a popup-view event with the same position and type labels.
 */
package com.ralvavan.niangaomama.message;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.util.FilterClickListener;

public class NotificationGuideDialog extends Dialog {
    private static final String POPUP_POSITION = "app首页";
    private static final String POPUP_TYPE = "推送开启弹窗";

    public NotificationGuideDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_notification_guide);
        setCanceledOnTouchOutside(true);

        // Fires on back key or outside touch but not on the button's dismiss(), so each visit is
        // counted and tracked exactly once.
        setOnCancelListener(dialog -> {
            SharePreferenceUtils.increaseMainHomeNotificationCloseTimes(false);
            popupClick(false);
        });

        findViewById(R.id.app_dialog_notification_guide_btn).setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                ARouterEx.Messages.skipToMessageSettingActivity().navigation(getContext());
                SharePreferenceUtils.increaseMainHomeNotificationCloseTimes(true);
                popupClick(true);
                dismiss();
            }
        });

        // Runs after setContentView so the window exists, and replaces its default background so
        // only the layout's own shape shows.
        initWindow();
    }

    public void popupClick(boolean isOpen) {
        Tracker.App.popupClick(new CommonPopupClickBean.Builder()
                .popupPosition(POPUP_POSITION)
                .popupType(POPUP_TYPE)
                .elementName(isOpen ? "去开启" : "关闭"));
    }

    private void initWindow() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void show() {
        super.show();
        Tracker.App.popupview(POPUP_POSITION, POPUP_TYPE);
    }
}
