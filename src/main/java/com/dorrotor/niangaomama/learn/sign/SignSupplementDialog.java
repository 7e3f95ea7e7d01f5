/*
 * Asks the user to confirm or cancel a supplementary sign-in in a yellow two-button dialog that
 * shows a caller-supplied message. The dialog dismisses itself before reporting the choice through
 * Callback2. The message is stored in the constructor and written into the view in onCreate. It is
 * written again in onStart, so a setMessage call made before a later show is displayed.
 */
package com.dorrotor.niangaomama.learn.sign;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.widget.dialog.DialogYellowTwoView;
import com.ralvavan.niangaomama.R;

/**
 * 打卡缺卡弹框
 *   1.确认补签
 *   2.取消补签
 */
public class SignSupplementDialog extends Dialog {
    public Callback2 callback ;

    public DialogYellowTwoView dialogView ;
    public String message ;


    public SignSupplementDialog(@NonNull Context context, String message,Callback2 callback) {
        super(context, R.style.EvaPopDialog);
        // Touching outside cannot close it, so onConfirm or onCancel runs unless the dialog is
        // dismissed some other way, such as the back key.
        this.setCanceledOnTouchOutside(false);
        this.message = message;
        this.callback = callback ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.base_dialog_common_yellow_two_view);
        dialogView = findViewById(R.id.view_dialog_yellow_two_view);
        dialogView.setTitle(R.string.learn_sign_supplement_dialog_title);
        dialogView.setNoticeTextOne(message);
        dialogView.setNoticeTextTwoVisibility(View.GONE);
        dialogView.setBtnLeft(R.string.base_cancel_two);
        dialogView.setBtnRight(R.string.base_confirm_two);

        dialogView.setOnBtnClickListener(new DialogYellowTwoView.OnBtnClickListener() {
            @Override
            public void onSureClick() {
                // Dismissing first means a callback that opens another dialog or finishes the host
                // does not race with this one; a null callback just closes the dialog.
                dismiss();
                if(callback!=null){
                    callback.onConfirm();
                }
            }

            @Override
            public void onCancelClick() {
                dismiss();
                if(callback!=null){
                    callback.onCancel();
                }
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // onCreate runs only once per dialog instance, so reapplying here is what makes setMessage
        // visible when the same dialog is shown again.
        dialogView.setNoticeTextOne(message);
    }

    /**
     * Only stores the text; it reaches the view at the next onStart, so calling this while the
     * dialog is already showing changes nothing on screen.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public interface Callback2{
        void onConfirm();
        void onCancel();
    }
}
