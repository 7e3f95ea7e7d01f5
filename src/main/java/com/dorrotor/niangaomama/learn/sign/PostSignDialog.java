/*
 * Shows a confirm popup with a fixed title, the reminder text passed to the constructor, and a
 * single button. Pressing the button runs the caller's callback, if there is one, and then closes
 * the dialog.
 */
package com.dorrotor.niangaomama.learn.sign;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.dorrotor.base_lib.widget.dialog.CommonConfirmPopView;
import com.ralvavan.niangaomama.R;

public class PostSignDialog extends Dialog {

    private String mInfo;

    private CommonConfirmPopView mCommonConfirmPopView;

    public OnFunClickListener mOnFunClickListener;

    public PostSignDialog(Context context, String reminderInfo, OnFunClickListener onFunClickListener) {
        super(context, R.style.EvaPopDialog);

        // A touch outside the popup does not close it, so the button is the way that runs the
        // callback.
        setCanceledOnTouchOutside(false);
        mOnFunClickListener = onFunClickListener;
        this.mInfo = reminderInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_evaluation_confirm_pop_view);
        mCommonConfirmPopView = findViewById(R.id.base_evaluation_confirm_pop_view);
        mCommonConfirmPopView.setTitleText(R.string.learn_post_sign_dialog_title);
        mCommonConfirmPopView.setContentText(mInfo);
        mCommonConfirmPopView.setBtnText(R.string.base_no_notice);
        mCommonConfirmPopView.setOnBtnClickListener(new CommonConfirmPopView.OnButtonClickListener() {
            @Override
            public void onClick() {
                if (null != mOnFunClickListener) {
                    mOnFunClickListener.onFunClick();
                }

                // Dismiss runs after the callback, so the callback still sees the dialog open, and
                // the dialog closes even when no listener was given.
                dismiss();
            }
        });
    }

    public interface OnFunClickListener {
        void onFunClick();
    }
}
