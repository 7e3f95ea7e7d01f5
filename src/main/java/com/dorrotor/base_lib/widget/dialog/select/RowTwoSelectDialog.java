/*
 * Shows a select dialog with a title and two notice lines above the base buttons; the second line
 * can be recolored, resized or hidden. The first notice is held as a CharSequence so that a
 * Spanned value keeps its styling. onStart applies every value, including the optional color and
 * size for the second line, after super.onCreate has inflated the content layout.
 */
package com.dorrotor.base_lib.widget.dialog.select;

import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;

/**
 * title + two notice + left and right button
 */

public class RowTwoSelectDialog extends BaseSelectDialog {

    private TextView mTitle;

    private TextView mNoticeOne;

    private TextView mNoticeTwo;

    private String mTitleString;

    private CharSequence mNoticeOneString;

    private String mNoticeTwoString;

    /**
     * -1 marks an unset size. Only sizes above zero are applied in onStart; the color is applied once set.
     */
    private int desc2Color = -1;
    /**
     * A separate flag is needed because every int is a valid ARGB color; -1 is opaque white, so it
     * cannot mean unset.
     */
    private boolean desc2ColorSet;
    private int text2Size = -1;

    public RowTwoSelectDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle = findViewById(R.id.base_two_row_select_dialog_title);
        mNoticeOne = findViewById(R.id.base_two_row_select_dialog_notice_one);
        mNoticeTwo = findViewById(R.id.base_two_row_select_dialog_notice_two);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mTitle.setText(mTitleString);
        mNoticeOne.setText(mNoticeOneString);
        mNoticeTwo.setText(mNoticeTwoString);
        if (desc2ColorSet) {
            mNoticeTwo.setTextColor(desc2Color);
        }
        if (text2Size > 0) {
            // The one-argument TextView.setTextSize treats the value as sp, so 14 means 14sp.
            mNoticeTwo.setTextSize(text2Size);
        }
        // A null or empty second notice hides the line entirely: "" sets GONE, which also frees
        // its space.
        if (TextUtils.isEmpty(mNoticeTwoString)) {
            mNoticeTwo.setVisibility(View.GONE);
        } else {
            mNoticeTwo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(int resId) {
        mTitleString = mContext.getString(resId);
    }

    public void setTitle(String title) {
        mTitleString = title;
    }

    public void setNoticeOne(String noticeOne) {
        mNoticeOneString = noticeOne;
    }

    public void setNoticeOne(Spanned noticeOne) {
        mNoticeOneString = noticeOne;
    }

    public void setNoticeOne(int resId) {
        // getString returns a plain String, so styling from the resource is dropped; use the
        // Spanned overload for styled text.
        mNoticeOneString = mContext.getString(resId);
    }

    public void setNoticeTwo(String noticeTwo) {
        mNoticeTwoString = noticeTwo;
    }

    public void setNoticeTwo(int resId) {
        mNoticeTwoString = mContext.getString(resId);
    }

    public void setNoticeTwoColor(int colo) {
        this.desc2Color = colo;
        this.desc2ColorSet = true;
    }

    public void setNoticeTwoSize(int dialog_desc2_size) {
        this.text2Size = dialog_desc2_size;
    }

    @Override
    protected int generateContentId() {
        return R.layout.base_two_row_select_dialog;
    }
}
