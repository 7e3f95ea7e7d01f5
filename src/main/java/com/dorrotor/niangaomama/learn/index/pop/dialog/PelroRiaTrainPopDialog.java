/*
 * Shows a floating promotional image dialog whose picture and tap action come from an
 * EarlyTrainSettingBean passed to setTrainSettingBean. onCreate builds the view, makes the window
 * background transparent and pins the dialog near the top of the screen. Tapping the image opens a
 * mini-program link built from the bean's lite URL and app id. When either of those is empty, it
 * copies the bean's WeChat id to the clipboard instead, and the dialog then closes.
 */
package com.dorrotor.niangaomama.learn.index.pop.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.res.evalucation.EarlyTrainSettingBean;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.microprogram.MicroProgramUtil;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class PelroRiaTrainPopDialog extends Dialog implements View.OnClickListener {

    /**
     * Read in onCreate and onClick, so it must be set before the dialog is first shown: onCreate
     * runs only then, and it skips image loading while this is null.
     */
    private EarlyTrainSettingBean trainSettingBean;

    public PelroRiaTrainPopDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_train_popup);
        setCanceledOnTouchOutside(true);
        initView();
        initWindow();
        initLocation();
    }

    private void initView() {
        ImageView ivPic = (ImageView) findViewById(R.id.iv_pic);
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        TextView tvCopyWx = (TextView) findViewById(R.id.tv_copy_weixinid);
        tvCopyWx.getPaint().setFakeBoldText(true);
        ivPic.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        // The destroyed-context check keeps Glide from being started on an Activity that has
        // already been torn down.
        if (trainSettingBean != null && !ActivityUtils.isDestroy(getContext())) {
            String imageUrl = trainSettingBean.getPopImgae();
            // The WeChat image replaces the default only when all three values are non-empty; for
            // example, a bean with a lite URL and app id but no WeChat image still shows
            // getPopImgae().
            if (!TextUtils.isEmpty(trainSettingBean.getLiteUrl()) && !TextUtils.isEmpty(trainSettingBean.getWxAppId()) && !TextUtils.isEmpty(trainSettingBean.getPopWxImage())) {
                imageUrl = trainSettingBean.getPopWxImage();
            }
            Glide.with(getContext()).load(imageUrl).into(ivPic);
        }
    }

    private void initWindow() {
        // Color 0 is fully transparent ARGB, so only the layout's own drawing shows and the
        // default dialog frame does not.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * 设置Dialog距屏幕顶部的位置
     */
    protected void initLocation() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Example: a screen height of 2000 px gives about 449.78, which the int cast below
        // truncates to 449.
        double h = ScreenUtils.getScreenHeight() * 0.22488755622188905;

        layoutParams.y = (int) (h);
        // With TOP gravity, the y value is an offset from the top edge rather than from the
        // centre.
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        window.setAttributes(layoutParams);
    }

    /**
     * Returns this so the call can be chained with show().
     */
    public PelroRiaTrainPopDialog setTrainSettingBean(EarlyTrainSettingBean trainSettingBean) {
        this.trainSettingBean = trainSettingBean;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_pic) {
            if (trainSettingBean != null) {
                // Same test as the image choice in initView without the WeChat image check, so the
                // copy branch runs whenever the lite URL or app id is empty.
                if (!TextUtils.isEmpty(trainSettingBean.getLiteUrl()) && !TextUtils.isEmpty(trainSettingBean.getWxAppId())) {
                    H5LinkSkipper.newInstance().skip(MicroProgramUtil.generateMicroUrl(trainSettingBean.getLiteUrl(), trainSettingBean.getWxAppId()));
                } else { //复制
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("text", trainSettingBean.getWeixinId()));
                }
            }
            // Runs even when the bean is null, so a tap on the image always closes the dialog.
            dismiss();
        } else if (id == R.id.iv_close) {
            dismiss();
        }
        // Reached for every click, after any dismiss.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
