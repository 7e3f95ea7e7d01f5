/*
 * Builds a two-button dialog shell using the BaseSelectDialog style. Subclasses give a content
 * layout id, and onCreate inflates it into the container after binding both buttons. A click on
 * either button is dispatched by view id to the matching method of one OnBaseClickListener and
 * then recorded by the Sensors analytics helper; neither button dismisses the dialog. The setters
 * only store the button texts, and show writes them to the views after the framework has created
 * and started the dialog.
 */
package com.dorrotor.base_lib.widget.dialog.select;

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
 * title + left and right button
 */

public abstract class BaseSelectDialog extends Dialog implements View.OnClickListener {

    protected Context mContext;

    /**
     * 内容容器
     */
    private FrameLayout mContentContainer;

    /**
     * 左按钮
     */
    private TextView mLeftText;

    /**
     * 右按钮
     */
    private TextView mRightText;

    private OnBaseClickListener mSelectClickListener;

    private String mLeftString;

    private String mRightString;

    public BaseSelectDialog(Context context) {
        super(context, R.style.BaseSelectDialog);
        mContext = context;
    }

    /**
     * 生成内容ID
     */
    protected abstract int generateContentId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_select_dialog);

        mContentContainer = findViewById(R.id.base_select_dialog_content);
        mLeftText = findViewById(R.id.base_select_dialog_select_item_left);
        mRightText = findViewById(R.id.base_select_dialog_select_item_right);
        mLeftText.setOnClickListener(this);
        mRightText.setOnClickListener(this);
        addContentView();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.base_select_dialog_select_item_left) {
            if (mSelectClickListener != null) {
                mSelectClickListener.onLeftClick();
            }
        } else if (viewId == R.id.base_select_dialog_select_item_right) {
            if (mSelectClickListener != null) {
                mSelectClickListener.onRightClick();
            }
        }
        // Tracking runs on every button click, even when no listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void show() {
        // On the first display super.show runs onCreate, so the button views exist before
        // updateView touches them. Text set while the dialog is visible appears only after the
        // next call to show.
        super.show();
        updateView();
    }

    private void updateView(){
        mLeftText.setText(mLeftString);
        mRightText.setText(mRightString);
    }

    /**
     * 添加内容view
     */
    private void addContentView() {
        // A return of -1 skips inflation and leaves the container empty.
        int contentId = generateContentId();
        if (contentId != -1) {
            // The view is not attached on inflate, so the params below decide its size: match the
            // container width and wrap the content height.
            View view = LayoutInflater.from(mContext).inflate(contentId, mContentContainer, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            mContentContainer.addView(view, params);
        }
    }

    /**
     * 设置选择监听器
     */
    public void setSelectClickListener(OnBaseClickListener selectClickListener) {
        this.mSelectClickListener = selectClickListener;
    }

    public void setLeftTextResId(int resId){
        // The text is resolved at once with the stored context, and an unknown resource id throws.
        mLeftString = mContext.getString(resId);
    }

    public void setRightTextResId(int resId){
        mRightString = mContext.getString(resId);
    }

    public void setLeftText(String leftText){
        mLeftString = leftText;
    }

    public void setRightText(String rightText){
        mRightString = rightText;
    }


    /**
     * on base click lister
     */
    public interface OnBaseClickListener {

        /**
         * left click
         */
        void onLeftClick();

        /**
         * right click
         */
        void onRightClick();
    }
}
