/*
 * Shows a select dialog with a title and three notice lines above the two base buttons. The
 * setters keep the strings, and onStart writes them after super.onCreate has inflated the content
 * that holds those views. Button clicks reach a SelectDialogListener through a forwarding
 * OnBaseClickListener that onCreate installs on the base class.
 */
package com.dorrotor.base_lib.widget.dialog.select;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;

/**
 * title + three notice + left and right button
 */

public class RowThreeSelectDialog extends BaseSelectDialog {

    private TextView mTitle;

    private TextView mNoticeOne;

    private TextView mNoticeTwo;

    private TextView mNoticeThree;

    private String mTitleString;

    private String mNoticeOneString;

    private String mNoticeTwoString;

    private String mNoticeThreeString;

    /**
     * This field is read at click time, so it can be set before or after the dialog is created.
     */
    public SelectDialogListener mSelectDialogListener;

    public RowThreeSelectDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle = findViewById(R.id.base_three_row_select_dialog_title);
        mNoticeOne = findViewById(R.id.base_three_row_select_dialog_notice_one);
        mNoticeTwo = findViewById(R.id.base_three_row_select_dialog_notice_two);
        mNoticeThree = findViewById(R.id.base_three_row_select_dialog_notice_three);

        // The forwarder is installed at creation and replaces any OnBaseClickListener passed to
        // setSelectClickListener before the first show; use setSelectDialogListener to receive
        // clicks.
        setSelectClickListener(new OnBaseClickListener() {
            @Override
            public void onLeftClick() {
                if (mSelectDialogListener != null) {
                    mSelectDialogListener.onLeftClick();
                }
            }

            @Override
            public void onRightClick() {
                if (mSelectDialogListener != null) {
                    mSelectDialogListener.onRightClick();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Strings that were never set are null, and TextView shows null as empty text.
        mTitle.setText(mTitleString);
        mNoticeOne.setText(mNoticeOneString);
        mNoticeTwo.setText(mNoticeTwoString);
        mNoticeThree.setText(mNoticeThreeString);
    }

    @Override
    public void setTitle(int resId){
        // Stores text for the content title; the window title is not changed.
        mTitleString = mContext.getString(resId);
    }

    public void setTitle(String title){
        mTitleString = title;
    }

    public void setNoticeOne(String noticeOne){
        mNoticeOneString = noticeOne;
    }

    public void setNoticeOne(int resId){
        mNoticeOneString = mContext.getString(resId);
    }

    public void setNoticeTwo(String noticeTwo){
        mNoticeTwoString = noticeTwo;
    }

    public void setNoticeTwo(int resId){
        mNoticeTwoString = mContext.getString(resId);
    }

    public void setNoticeThree(String noticeThree){
        mNoticeThreeString= noticeThree;
    }

    public void setNoticeThree(int resId){
        mNoticeThreeString= mContext.getString(resId);
    }

    public void setSelectDialogListener(SelectDialogListener dialogListener){
        this.mSelectDialogListener = dialogListener;
    }


    @Override
    protected int generateContentId() {
        return R.layout.base_three_row_select_dialog;
    }
}
