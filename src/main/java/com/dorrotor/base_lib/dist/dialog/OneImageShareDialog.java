/*
 * A full-screen dialog that shows three share items over a background container. Every tap on an
 * item dismisses the dialog first and then calls the matching method of the registered
 * OnItemClickListener, if one is set. A tap on the background only dismisses. Every click, matched
 * or not, is then reported to SensorsDataAutoTrackHelper.
 */
package com.dorrotor.base_lib.dist.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class OneImageShareDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout container;
    private LinearLayout wxItem;
    private LinearLayout pyItem;
    private LinearLayout saveItem;
    /**
     * May stay null. Each callback checks for null, so without a listener the three items only
     * close the dialog.
     */
    private OnItemClickListener clickListener;

    public OneImageShareDialog(Context context) {
        super(context, R.style.BaseFullScreenDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_dialog_one_image_share);
        // Stretches the window to match parent both ways after the content is set, so the layout
        // gets the whole screen instead of the default dialog size.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
    }

    /**
     * Must run after setContentView, because findViewById searches the content view. All four
     * views share this dialog as their click listener.
     */
    private void initView() {
        container = findViewById(R.id.base_dialog_one_image_share_bg);
        wxItem = findViewById(R.id.base_dialog_one_image_share_wx);
        pyItem = findViewById(R.id.base_dialog_one_image_share_py);
        saveItem = findViewById(R.id.base_dialog_one_image_share_bc);
        container.setOnClickListener(this);
        wxItem.setOnClickListener(this);
        pyItem.setOnClickListener(this);
        saveItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The ids are checked in order. For an item, dismiss comes before the callback, so
        // whatever the listener opens starts after this dialog has closed.
        if (v.getId() == R.id.base_dialog_one_image_share_wx) {
            dismiss();
            if (clickListener != null) {
                clickListener.onWxClick();
            }
        } else if (v.getId() == R.id.base_dialog_one_image_share_py) {
            dismiss();
            if (clickListener != null) {
                clickListener.onPyClick();
            }
        } else if (v.getId() == R.id.base_dialog_one_image_share_bc) {
            dismiss();
            if (clickListener != null) {
                clickListener.onBcClick();
            }
        } else if (v.getId() == R.id.base_dialog_one_image_share_bg) {
            dismiss();
        }
        // Runs after any branch, including background taps and ids that match nothing.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The listener is read at click time, so it can be set before or after show.
     */
    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onWxClick();
        void onPyClick();
        void onBcClick();
    }
}
