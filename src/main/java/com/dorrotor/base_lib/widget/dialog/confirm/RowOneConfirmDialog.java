/*
 * Shows a confirm dialog with a title and a notice above the single base button, using its own
 * layout as the base content. The setters store the title and notice strings. onStart copies them
 * into views that exist only after super.onCreate has inflated that content. Confirm clicks reach
 * a ConfirmDialogListener through a forwarding base listener installed in the constructor.
 */
package com.dorrotor.base_lib.widget.dialog.confirm;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;

/**
 * title + notice + one button
 *
 */

public class RowOneConfirmDialog extends BaseConfirmDialog {

    /**
     * 标题
     */
    private TextView mTitle;

    /**
     * 提示
     */
    private TextView mNotice;

    /**
     * Inside this class this name refers to this field, not the base field of the same name, and
     * setConfirmClickListener(ConfirmDialogListener) is what fills it.
     */
    public ConfirmDialogListener mConfirmClickListener;

    private String mTitleString;

    private String mNoticeString;

    public RowOneConfirmDialog(Context context) {
        super(context);
        setConfirmClickListener(new OnBaseConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // The field is checked at click time, so the listener can be attached before or
                // after the dialog is created.
                if (mConfirmClickListener != null)
                {
                    mConfirmClickListener.onConfirmClick();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle = findViewById(R.id.base_row_one_confirm_dialog_title);
        mNotice = findViewById(R.id.base_row_one_confirm_dialog_notice);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mTitle.setText(mTitleString);
        mNotice.setText(mNoticeString);
    }

    @Override
    public void setTitle(int resId){
        // Overrides Dialog.setTitle only to store text for the content title; the window title is
        // not set.
        mTitleString = mContext.getString(resId);
    }

    public void setTitle(String title){
        mTitleString = title;
    }

    public void setNotice(int resId){
        mNoticeString = mContext.getString(resId);
    }

    public void setNotice(String notice){
        mNoticeString = notice;
    }

    public void setConfirmClickListener(ConfirmDialogListener listener) {
        this.mConfirmClickListener = listener;
    }

    @Override
    protected int generateContentId() {
        return R.layout.base_row_one_confirm_dialog;
    }
}
