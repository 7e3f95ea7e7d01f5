/*
 * Shows a full-width dialog holding one image. Tapping the image copies one of two fixed strings
 * to the clipboard, shows a custom centred toast, records a popup-click event and closes the
 * dialog. The constructor picks the variant once, from whether pageId equals 9495, and that choice
 * sets the image, copied text, toast text and popup type. Tapping the outer container only closes
 * the dialog. Each call to show records a popup-view event.
 */
package com.ralvavan.niangaomama.synetro.fulishe;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.didiglobal.booster.instrument.ShadowToast;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean;
import com.dorrotor.base_lib.utils.ClipboardMgr;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import dyp.com.library.nico.util.FilterClickListener;

public class FuLiSheDialog extends Dialog {

    private final long pageId;
    /**
     * Fixed at construction; every variant choice in the dialog reads this flag.
     */
    public final boolean isFuLiShe;

    public FuLiSheDialog(@NonNull Context context, long pageId) {
        super(context, R.style.BasicDialog);
        this.pageId = pageId;
        isFuLiShe = pageId == 9495L;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.library_micro_fulishe_dialog);
        // The dialog can be dismissed by touching outside it or by pressing back.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initWindow();
        initView();
    }

    private void initWindow() {
        Window window = getWindow();
        // Without a window the default size and flags are kept.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams wp = window.getAttributes();

        wp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The fullscreen flag hides the status bar while the dialog is up.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Changes to the copied attributes take effect only once they are set back on the window.
        window.setAttributes(wp);
    }

    private void initView() {
        ImageView addWeixinIv = findViewById(R.id.iv);
        addWeixinIv.setImageResource(isFuLiShe ? R.drawable.library_micro_image_fulishe : R.drawable.library_micro_image_sc);
        addWeixinIv.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                ClipboardMgr.getInstance().copyInfoToClipboard(getContext(), isFuLiShe ? "Don_zcwl" : "Ngmamasc");
                // The toast is shown before dismiss and is built on the application context, so it
                // stays on screen after the dialog closes.
                toastSuccess();
                trackPopupClick();
                dismiss();
            }
        });

        findViewById(R.id.ll_container).setOnClickListener(v -> {
            // Closing this way records no popup-click event; only the SensorsData view-click
            // helper is notified.
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void show() {
        super.show();
        // Recorded after super.show, so a view event is logged on every show call, including
        // repeated ones on the same instance.
        trackPopupView();
    }

    private void trackPopupView() {
        // Sends the same element name, position, page id and popup type as the click event, so
        // view and click records for one dialog match.
        Tracker.App.popupView(new CommonPopupViewBean.Builder()
                .elementName("添加好友/关闭")
                .popupPosition("微页面")
                .syneTroId(String.valueOf(pageId))
                .popupType(isFuLiShe ? "引导关注福利社弹窗" : "引导关注商城弹窗")
        );
    }

    public void trackPopupClick() {
        Tracker.App.popupClick(new CommonPopupClickBean.Builder()
                .elementName("添加好友/关闭")
                .popupPosition("微页面")
                .syneTroId(String.valueOf(pageId))
                .popupType(isFuLiShe ? "引导关注福利社弹窗" : "引导关注商城弹窗")
        );
    }

    public void toastSuccess() {
        Toast toast = new Toast(BaseApplication.get().getApplicationContext());//获取Toast实例
        toast.setGravity(Gravity.CENTER, 0, 0);//设置居中
        View layout = getLayoutInflater().inflate(R.layout.library_micro_fulishe_toast, null);//获取布局
        TextView tvToast = layout.findViewById(R.id.tv_dialog_use);
        // The toast's text follows the same variant as the image and the copied string.
        tvToast.setText(isFuLiShe ? "快去添加社长吧～" : "快去添加吧～");//设置text
        toast.setView(layout);//将布局给toast
        toast.setDuration(Toast.LENGTH_SHORT);
        ShadowToast.show(toast);//显示Toast
    }

}
