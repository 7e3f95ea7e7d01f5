/*
 * Shows a two-button confirmation dialog in the shared yellow layout with a message from the
 * caller, and forwards button taps to a listener. The message is stored when the dialog is built
 * and can be replaced with setSupplementStr. Each button closes the dialog first and then calls
 * the listener. With a null listener the buttons only close the dialog.
 */
package com.dorrotor.niangaomama.learn.sign;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dorrotor.base_lib.widget.dialog.DialogYellowTwoView;
import com.ralvavan.niangaomama.R;

public class SupplementDialog extends Dialog {
    private DialogYellowTwoView mNewUserDialogView;
    private String mSupplementStr;
    public OnFunClickListener mOnFunClickListener;

    public SupplementDialog(Context context, String supplementStr, OnFunClickListener listener) {
        super(context, R.style.EvaPopDialog);
        // A touch outside the dialog does not close it, but the back key still can, because Dialog
        // stays cancelable by default.
        setCanceledOnTouchOutside(false);
        this.mSupplementStr = supplementStr;
        this.mOnFunClickListener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_dialog_common_yellow_two_view);
        // The view exists only after setContentView, so the setup calls below must stay after it.
        mNewUserDialogView = findViewById(R.id.view_dialog_yellow_two_view);
        mNewUserDialogView.setTitle(R.string.learn_sign_supplement_dialog_title);
        mNewUserDialogView.setNoticeTextOne(mSupplementStr);
        mNewUserDialogView.setNoticeTextTwoVisibility(View.GONE);
        mNewUserDialogView.setBtnLeft(R.string.base_cancel_two);
        mNewUserDialogView.setBtnRight(R.string.base_confirm_two);
        mNewUserDialogView.setOnBtnClickListener(new DialogYellowTwoView.OnBtnClickListener() {
            @Override
            public void onCancelClick() {
                // The dialog is closed before the listener runs.
                dismiss();
                if (mOnFunClickListener != null) {
                    mOnFunClickListener.onLeftClick();
                }
            }

            @Override
            public void onSureClick() {
                dismiss();
                if (mOnFunClickListener != null) {
                    mOnFunClickListener.onRightClick();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate runs only once but onStart runs on every show, so a string set with
        // setSupplementStr after the first show appears the next time the dialog opens.
        mNewUserDialogView.setNoticeTextOne(mSupplementStr);
    }

    /**
     * This only stores the string; a dialog already on screen keeps its old text until it is shown
     * again.
     */
    public void setSupplementStr(String supplementStr) {
        this.mSupplementStr = supplementStr;
    }

    /**
     * onLeftClick belongs to the cancel button and onRightClick to the confirm button.
     */
    public interface OnFunClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
