/*
 * Shows a centered popup built from a DistPopUpRes response: it displays the popup amount, passed
 * through AmountUtils.changeF2Y, as a line of text. It offers two buttons that both open the
 * response's app popup URL in a web page, plus a close icon. onCreate runs its steps in a fixed
 * order: layout, window, view lookup, data, listeners. initData and initListener rely on the
 * fields that initView fills. A view event is tracked once per creation, and each handled click is
 * throttled, reported to Tracker with its label and the same URL, then dismisses the dialog.
 */
package com.ralvavan.niangaomama.dist;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jakewharton.rxbinding2.view.RxView;
import com.dorrotor.base_lib.net.res.DistPopUpRes;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.tracker.bean.freecourse.PopupViewBean;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.ralvavan.niangaomama.R;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class DistFissPopDialog extends Dialog {
    private TextView tvDesc;
    private TextView tvDesc2;
    private TextView tvRemember;
    private TextView tvForget;
    private ImageView ivClose;

    private DistPopUpRes distPopUpRes;


    public DistFissPopDialog(@NonNull Context context, DistPopUpRes distPopUpRes) {
        super(context);
        this.distPopUpRes = distPopUpRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_dist_fiss_popup);
        // Dismissing by an outside touch skips the click handlers, so no click event is tracked
        // for it.
        setCanceledOnTouchOutside(true);
        initWindow();
        initView();
        initData();
        initListener();

        trackerPopView();
    }

    private void initData() {
        try {
            // Any exception from parsing or converting the amount is caught and printed. This
            // includes a null distPopUpRes. In that case tvDesc2 keeps whatever text the layout
            // gave it.
            tvDesc2.setText("\"邀好友 得" + AmountUtils.changeF2Y(Long.valueOf(distPopUpRes.getPopUpAmount())) + "元\"");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void initListener() {
        // throttleFirst lets the first click through and drops further clicks for the next 1000
        // ms, so a double tap opens the web page only once. The empty error consumer keeps any
        // stream error from reaching RxJava's global error handler.
        RxView.clicks(tvRemember).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // The click is tracked before navigating and dismissing, while
                        // distPopUpRes is still available for the ad link.
                        trackerPopClick("继续邀请");
                        goDistFissCenter();
                        dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
        RxView.clicks(tvForget).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        trackerPopClick("查看进度");
                        goDistFissCenter();
                        dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
        RxView.clicks(ivClose).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        trackerPopClick("关闭");
                        dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    /**
     * Navigates to the URL that trackerPopClick also reports as adLink, so the tracked link
     * matches the page opened.
     */
    private void goDistFissCenter() {
        ARouterEx.Base.skipToNormalWebPage(distPopUpRes.getAppPopUrl()).navigation();
    }

    private void initView() {
        tvDesc = findViewById(R.id.tv_desc);
        tvDesc2 = findViewById(R.id.tv_desc_2);
        tvRemember = findViewById(R.id.tv_remember);
        tvForget = findViewById(R.id.tv_forget);
        ivClose = findViewById(R.id.iv_close);
    }

    /**
     * WRAP_CONTENT plus a transparent background makes only the layout's own shape visible,
     * centered on screen. With no window, the default window settings stay.
     */
    private void initWindow() {
        Window window = getWindow();
        if (null == window) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
    }

    /**
     * Reports a click with the given label, fixed position and type strings, and the popup URL.
     */
    public void trackerPopClick(String elementName) {
        Tracker.App.popupClick(new CommonPopupClickBean.Builder()
                .elementName(elementName)
                .popupPosition("APP首页")
                .popupType("分销老客任务提醒弹窗")
                .adLink(distPopUpRes.getAppPopUrl())
        );
    }
    /**
     * Uses the same position and type strings as trackerPopClick, so views and clicks of this
     * popup can be matched.
     */
    public void trackerPopView() {
        Tracker.App.popupview(new PopupViewBean.Builder()
                .popup_position("APP首页")
                .popup_type("分销老客任务提醒弹窗")
                .build());
    }
}
