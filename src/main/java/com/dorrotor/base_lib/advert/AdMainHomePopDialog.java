/*
 * Shows a home-page ad popup with one picture and a close button for an AdInfoBean. The bean,
 * tracker and credit flag are supplied through chained setters before show(). onCreate wires the
 * clicks and loads the picture, the tracker is told about show, click and close, and dismiss can
 * follow up with the GainIntegralDialogUtil dialog. Public fields let other code read or replace
 * the bean, tracker and resolved jumpUrl directly.
 */
package com.dorrotor.base_lib.advert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.res.ad.AdInfoBean;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.microprogram.MicroProgramUtil;
import com.dorrotor.base_lib.widget.GainIntegralDialogUtil;
import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.util.FilterClickListener;

public class AdMainHomePopDialog extends Dialog {

    public IAdPopTracker adPopTracker;
    public AdInfoBean adInfoBean;
    public String jumpUrl;
    private boolean showGainIntegral;

    public AdMainHomePopDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_mainhome_ad_popup);
        setCanceledOnTouchOutside(true);
        initView();
        initWindow();
    }

    private void initWindow() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initView() {

        ImageView ivPic = findViewById(R.id.iv_pic);
        ImageView ivClose = findViewById(R.id.iv_close);

        // Listeners are attached before the bean check below, so the popup can still be closed
        // when no bean was set.
        ivClose.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                dismiss();
                if (adPopTracker != null && adInfoBean != null) {
                    // Writes the resolved jumpUrl into the bean's url, so the tracker reports the
                    // link actually used, such as a generated mini-program link.
                    adInfoBean.setUrl(jumpUrl);
                    adPopTracker.onCloseTrack(adInfoBean);
                }
            }
        });

        ivPic.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                if (adInfoBean != null) {
                    H5LinkSkipper.newInstance().skip(jumpUrl);
                    if (adPopTracker != null) {
                        adInfoBean.setUrl(jumpUrl);
                        adPopTracker.onClickTrack(adInfoBean);
                    }
                }
                dismiss();
            }
        });

        // The bean is read when onCreate runs on the first show(), so it must be set before then.
        // Nothing is loaded if the activity is already destroyed.
        if (adInfoBean == null || ActivityUtils.isDestroy(getContext())) return;
        Glide.with(getContext()).load(adInfoBean.getPicture())
                .into(ivPic);
    }

    public AdMainHomePopDialog setAdInfoBean(AdInfoBean adInfoBean) {
        this.adInfoBean = adInfoBean;
        initJumpUrl();
        return this;
    }

    private void initJumpUrl() {
        if (adInfoBean != null) {
            jumpUrl = MicroProgramUtil.generateMicroUrl(adInfoBean.getLiteUrl(), adInfoBean.getWxAppId());
            if (TextUtils.isEmpty(jumpUrl)) {
                jumpUrl = adInfoBean.getUrl();
            }
        }
    }

    public AdMainHomePopDialog setAdPopTracker(IAdPopTracker adPopTracker) {
        this.adPopTracker = adPopTracker;
        return this;
    }

    public AdMainHomePopDialog setDismissShowGainIntegral(boolean showGainIntegral) {
        this.showGainIntegral = showGainIntegral;
        return this;
    }

    @Override
    public void show() {
        // Tracking happens only after super.show() returns, so a show that throws is not reported.
        super.show();
        if (adPopTracker != null && adInfoBean != null) {
            adPopTracker.onShowTrack(adInfoBean);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Close, picture tap, touches outside and cancel all end in dismiss, so the credit check
        // follows any way of closing while the flag is on.
        if (showGainIntegral) {
            showGainIntegralView();
        }
    }

    private void showGainIntegralView() {
        int creditValue = LoginUtils.getLoginCreditValue();
        // The stored value is reset to 0 before the dialog opens, so a later dismiss finds 0 and
        // shows nothing. For example, a value of 5 shows the dialog with 5 once.
        if (creditValue > 0) {
            LoginUtils.setLoginCreditValue(0);
            GainIntegralDialogUtil.showGainIntegralDialog(ActivityUtils.getActivity(getContext()),
                    1, creditValue);
        }
    }

    /**
     * Callbacks the popups call with the bean: show on display, click after the link is opened,
     * and close when dismissed by the close control.
     */
    public interface IAdPopTracker {
        void onShowTrack(AdInfoBean adInfoBean);

        void onClickTrack(AdInfoBean adInfoBean);

        void onCloseTrack(AdInfoBean adInfoBean);
    }
}
