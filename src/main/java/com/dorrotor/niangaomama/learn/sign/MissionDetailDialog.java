/*
 * Centred, full-width dialog showing a title and a description passed to the constructor, with one
 * OK button that closes it. The text is only stored in the constructor and written into the views
 * in onCreate, where null text becomes empty. Each OK click is also reported to Sensors analytics.
 */
package com.dorrotor.niangaomama.learn.sign;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MissionDetailDialog extends Dialog {
    /**
     * Kept from the constructor and written to descView in onCreate; a null value is shown as
     * empty text.
     */
    public String descText;
    public String titleText;

    /**
     * These views are found in onCreate, so they stay null until the dialog has been created.
     */
    public TextView  titleView;
    public TextView descView;
    public TextView okButton;


    public MissionDetailDialog(@NonNull Context context, String titleText, String descText) {
        super(context, R.style.EvaPopDialog);

        this.descText = descText;
        this.titleText = titleText;
    }

    public final void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Full width with wrapped height, so the dialog spans the screen and grows with the length
        // of the description.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.learn_dialog_mission_detail);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        okButton = findViewById(R.id.tv_ok);


        // nullToEmpty keeps a null title or description from reaching setText.
        descView.setText(TextViewUtils.nullToEmpty(descText));
        titleView.setText(TextViewUtils.nullToEmpty(titleText));

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                // The click is reported after dismiss, and the report still receives the clicked
                // view.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        setupWindow();
    }
}
