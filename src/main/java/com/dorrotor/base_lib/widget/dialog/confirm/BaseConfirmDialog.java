/*
 * Builds a dialog with a content area above a single confirm button. Subclasses supply a layout id
 * through generateContentId, and onCreate inflates that layout into the container after wiring the
 * button. The setConfirmText overloads only store the button text, and onStart copies it into the
 * view, so set the text before the dialog is shown. A click calls the registered
 * OnBaseConfirmClickListener, if there is one, and then records the click with the Sensors
 * analytics helper; the dialog does not dismiss itself.
 */
package com.dorrotor.base_lib.widget.dialog.confirm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * title + content + one button
 */

public abstract class BaseConfirmDialog extends Dialog {

    protected Context mContext;

    /**
     * 内容容器
     */
    private FrameLayout mContentContainer;

    /**
     * 确定按钮
     */
    private TextView mConfirmText;

    public OnBaseConfirmClickListener mConfirmClickListener;

    private String mConfirmString;

    public BaseConfirmDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 生成内容ID
     */
    protected abstract int generateContentId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_confirm_dialog);

        mContentContainer = findViewById(R.id.base_confirm_dialog_content);
        mConfirmText = findViewById(R.id.base_confirm_dialog_btn);
        // The listener field is read at click time, so it can be set or replaced at any point
        // before the user taps.
        mConfirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfirmClickListener != null) {
                    mConfirmClickListener.onConfirmClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        addContentView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mConfirmText.setText(mConfirmString);

    }

    public void setConfirmText(int resId){
        // getString resolves the text right away with the stored context and throws for an unknown
        // resource id.
        mConfirmString = mContext.getString(resId);
    }

    public void setConfirmText(String confirmText){
        mConfirmString = confirmText;
    }

    /**
     * 添加内容view
     */
    private void addContentView() {
        // A return of -1 leaves the container empty; any other value must be a valid layout
        // resource or inflation fails.
        int contentId = generateContentId();
        if (contentId != -1) {
            // The view is inflated without attaching so that it is added only once below, with
            // params that stretch it to the container width and wrap its height.
            View view = LayoutInflater.from(mContext).inflate(contentId, mContentContainer, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            mContentContainer.addView(view, params);
        }
    }

    public void setConfirmClickListener(OnBaseConfirmClickListener listener) {
        this.mConfirmClickListener = listener;
    }

    /**
     * on base confirm click listener
     */
    protected interface OnBaseConfirmClickListener {
        void onConfirmClick();
    }
}
