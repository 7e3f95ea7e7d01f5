/*
 * Shows a new-user image popup on the home screen. The caller sets the image bean and the dismiss
 * flag before show(). onCreate then loads the image, wires the close and image clicks, clears the
 * window background and places the dialog near the top. Both clicks log a tracking event and a
 * popup record through tracker, and the image click also opens the bean's link. Each dismiss,
 * however it is triggered, can be followed by a credit dialog when the flag is set and the stored
 * credit value is positive.
 */
package com.ralvavan.niangaomama.newuser;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.res.banner.AppNewUserPopBean;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.freecourse.PopupClickBean;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.widget.GainIntegralDialogUtil;
import com.dorrotor.base_lib.lansanor.node_build.YNPopWindowResult;
import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.util.FilterClickListener;

/**
 * 弹框-app新用户
 *
 */
public class AppNewUserPopDialog extends Dialog {
    /**
     * Fraction of the screen height used as the top offset in initLocation. For example, a
     * 1000-pixel-tall screen gives 224.88, which the int cast truncates to 224.
     */
    private static final double POSITIONY_RATIO = 0.22488755622188905;
    private boolean showGainIntegral;
    /**
     * Read in onCreate, so it must be set before show() for the image and the click tracking to
     * work. When it is null the image stays empty and tracker does nothing.
     */
    public AppNewUserPopBean.ImageBean imageBean;

    public AppNewUserPopDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_mainhome_ad_popup);

        setCanceledOnTouchOutside(true);
        initView();
        initWindow();
        initLocation();
    }

    private void initView() {
        ImageView imgAd = findViewById(R.id.iv_pic);
        ImageView imgClose = findViewById(R.id.iv_close);
        imgClose.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                tracker("关闭");
                dismiss();
            }
        });
        imgAd.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                tracker("跳转链接");
                // Without a bean the image click only dismisses.
                if (imageBean != null) {
                    H5LinkSkipper.newInstance().skip(imageBean.getLink());
                }
                dismiss();
            }
        });

        if (imageBean != null && !TextUtils.isEmpty(imageBean.getImage())) {
            Glide.with(getContext()).load(imageBean.getImage()).into(imgAd);
        }
    }

    /**
     * Logs a click under the given element name, using the image URL as the element id when there
     * is one. It also records the popup node as clicked with the bean's id, and does nothing when
     * there is no bean.
     */
    public void tracker(String elementName) {
        if (imageBean == null) {
            return;
        }
        PopupClickBean.Builder builder = new PopupClickBean.Builder();
        if (!TextUtils.isEmpty(imageBean.getImage())) {
            builder.element_id(imageBean.getImage());
        }
        builder.element_name(elementName)
                .popup_position("app首页")
                .popup_type("app新人弹窗");
        Tracker.App.popupClick(builder.build());

        YNPopWindowResult.INSTANCE.recordPopWindowNode("app首页",
                "app新人弹窗",
                imageBean.getId(),
                true
        );
    }

    private void initWindow() {
        // Colour 0 is fully transparent, so only the layout's own drawing shows around the image.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * 设置Dialog显示位置
     */
    protected void initLocation() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        //topMargin
        lp.y = (int) (ScreenUtils.getScreenHeight() * POSITIONY_RATIO);
        // With TOP gravity, lp.y counts down from the top edge, so the ratio-based offset places
        // the dialog below the top rather than shifting it from the centre.
        window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        window.setAttributes(lp);
    }

    public AppNewUserPopDialog setImageBean(AppNewUserPopBean.ImageBean imageBean) {
        this.imageBean = imageBean;
        return this;
    }

    public AppNewUserPopDialog setDismissShowGainIntegral(boolean showGainIntegral) {
        this.showGainIntegral = showGainIntegral;
        return this;
    }

    @Override
    public void dismiss() {
        // Close, image click, outside touch and back all end here, so the credit dialog can follow
        // any way of closing.
        super.dismiss();
        if (showGainIntegral) {
            showGainIntegralView();
        }
    }

    /**
     * 显示积分弹框
     */
    private void showGainIntegralView() {
        int creditValue = LoginUtils.getLoginCreditValue();
        if (creditValue > 0) {
            // Zeroed before showing so that a later dismiss or chain check does not show the same
            // credit again.
            LoginUtils.setLoginCreditValue(0);
            //弹出积分
            GainIntegralDialogUtil.showGainIntegralDialog(ActivityUtils.getActivity(getContext()), 1, creditValue);
        }
    }
}
