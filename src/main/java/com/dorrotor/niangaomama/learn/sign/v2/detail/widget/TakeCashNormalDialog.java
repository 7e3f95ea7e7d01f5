/*
 * Shows a fixed notice layout whose single button closes the dialog and reports the click to
 * Sensors Analytics.
 */
package com.dorrotor.niangaomama.learn.sign.v2.detail.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class TakeCashNormalDialog extends Dialog {


    private TextView confirmBtn;

    public TakeCashNormalDialog(Context context) {
        super(context);
    }

    public TakeCashNormalDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_dialog_take_cash_normal);
        initView();
    }

    private void initView() {
        // The same id name is also looked up by TakeCashHuabeiDialog for its own button; each
        // lookup resolves inside its own dialog's layout.
        confirmBtn = findViewById(R.id.learn_dialog_take_cash_normal_btn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
