/*
 * Shows a dialog built from a fixed layout in the EvaPopDialog style; tapping either the content
 * image or the close icon dismisses it and then passes the tapped view to the Sensors analytics
 * auto-track helper.
 */
package com.dorrotor.niangaomama.learn.sign.v2.list.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * @describe 宝宝年龄为6以下的弹窗
 */
public class AgeBelow6Dialog extends Dialog {

    private RCImageView mContent;
    private ImageView mClose;

    public AgeBelow6Dialog(Context context) {
        super(context, R.style.EvaPopDialog);
        // Taps outside the window are ignored, but setCancelable is left at its default, so the
        // back key can still close the dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_sign_age_below_6);
        // The views exist only after setContentView, so these lookups must stay below it or they
        // return null and the listener setup throws.
        mContent = findViewById(R.id.learn_sign_age_below_6_content);
        mClose = findViewById(R.id.learn_sign_age_below_6_close);
        mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
