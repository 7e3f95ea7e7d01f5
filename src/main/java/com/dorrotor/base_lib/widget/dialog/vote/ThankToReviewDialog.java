/*
 * Shows a thank-you dialog whose title and description switch between two string pairs according
 * to a type chosen through showStyle. Type 1, the default, picks the thank text, and any other
 * value picks the feedback text.
 */
package com.dorrotor.base_lib.widget.dialog.vote;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;

public class ThankToReviewDialog extends Dialog {
    private TextView mThankTitle;
    private TextView mThankDesc;
    private int mType = 1;

    public ThankToReviewDialog(Context context) {
        super(context, R.style.ReviewDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_dialog_thank);

        // Looked up once in onCreate, which runs before onStart on the first show, so onStart can
        // set their text.
        mThankTitle = findViewById(R.id.base_dialog_thank_top_text);
        mThankDesc = findViewById(R.id.base_dialog_thank_desc);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // mType is read on every show, so each showStyle shows the text of its own type.
        if (mType == 1) {
            mThankTitle.setText(R.string.base_thank);
            mThankDesc.setText(R.string.base_thank_desc);
        } else {
            mThankTitle.setText(R.string.base_feedback);
            mThankDesc.setText(R.string.base_feedback_desc);
        }

    }

    public void showStyle(int type) {
        // Set before show() so that onStart sees it; a plain show() reuses the last type.
        mType = type;
        show();
    }
}
