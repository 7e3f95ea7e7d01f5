/*
 * Shows a rating prompt dialog. Its confirm zone notifies an optional listener, opens the app
 * market and closes the dialog, while the cancel button notifies the listener and closes it. Every
 * dismissal, from either button or any other way, goes to the protected onCancel() hook that
 * subclasses can override, and each click is reported to the analytics helper.
 */
package com.dorrotor.base_lib.widget.dialog.vote;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorrotor.base_lib.utils.AppUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class LikeGuideDialog extends Dialog implements View.OnClickListener {
    protected boolean mIsCancel = false;

    private Context mContext;

    private FrameLayout mConfirmContainer;
    private TextView mConfirmBtn;
    private TextView mCancelBtn;
    private OnItemClickListener mClickListener;

    public LikeGuideDialog(Context context) {
        super(context, R.style.ReviewDialog);
        // Keeps the application context so that AppUtils.openMarket does not use the context the
        // dialog was built with.
        mContext = context.getApplicationContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_dialog_guide_rate);
        initView();
        // Set in onCreate, so it is in place from the first show. Both button paths end in
        // dismiss(), so it also runs after them.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                onCancel();
            }
        });
    }

    private void initView() {
        mConfirmContainer = findViewById(R.id.base_dialog_guide_rate_confirm_zone);
        mConfirmBtn = findViewById(R.id.base_dialog_guide_rate_confirm);
        mCancelBtn = findViewById(R.id.base_dialog_guide_rate_cancel);

        mConfirmContainer.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The listener is told before the market opens and before dismiss() triggers the
        // onCancel() hook.
        if (id == R.id.base_dialog_guide_rate_confirm_zone) {
            mIsCancel = true;
            if (mClickListener != null) {
                mClickListener.onConfirm();
            }

            AppUtils.openMarket(mContext);
            this.dismiss();
        } else if (id == R.id.base_dialog_guide_rate_cancel) {
            mIsCancel = true;
            if (mClickListener != null) {
                mClickListener.onCancel();
            }
            this.dismiss();

        }
        // Runs for every click, including a view id that matches neither branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    protected void onCancel() {
    }

    public void setClickListener(OnItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onCancel();

        void onConfirm();
    }
}
