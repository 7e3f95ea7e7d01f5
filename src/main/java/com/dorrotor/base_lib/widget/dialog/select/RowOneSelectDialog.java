/*
 * Shows a select dialog with a title and a notice above the two base buttons. Its content layout
 * comes from generateContentId. super.onCreate must run before the lookups because the title and
 * notice views live in that inflated content. The setters store the texts and onStart writes them
 * to the views, so set them before showing.
 */
package com.dorrotor.base_lib.widget.dialog.select;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;

/**
 * title + notice + left and right button
 */

public class RowOneSelectDialog extends BaseSelectDialog {

    private TextView mTitle;

    private TextView mNotice;

    private String mTitleString;

    private String mNoticeString;

    private SelectDialogListener mSelectDialogListener;

    public RowOneSelectDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle = findViewById(R.id.base_one_row_select_dialog_title);
        mNotice = findViewById(R.id.base_one_row_select_dialog_notice);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mTitle.setText(mTitleString);
        mNotice.setText(mNoticeString);
    }

    @Override
    public void setTitle(int resId){
        // Overrides Dialog.setTitle to store the text for the content title instead of changing
        // the window title.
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


    @Override
    protected int generateContentId() {
        return R.layout.base_one_row_select_dialog;
    }
}
