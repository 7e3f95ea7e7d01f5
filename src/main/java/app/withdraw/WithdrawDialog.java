/*
 * Dialog that collects a name and an account, or only shows an account already known. With no
 * account it shows the edit fields, and the button hands the trimmed name and account to the
 * ConfirmListener. With an account set it shows that account and the button only closes. Which
 * mode shows is decided when onCreate builds the views, so the account must be set before the
 * dialog is first shown; a later setAccount needs a call to updateVisibility.
 */
package app.withdraw;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.utils.ToastUtils;
import com.ralvavan.niangaomama.R;

public class WithdrawDialog extends Dialog {

    /**
     * Set through setKnowClickListener; if it stays null, a filled-in form just closes the dialog.
     */
    public ConfirmListener listener;

    public LinearLayout editContainer;

    public LinearLayout infoContainer;

    public EditText nameEdit;

    public EditText accountEdit;

    public TextView accountText;

    /**
     * Empty or null means no known account, which selects the edit form.
     */
    public String account = "";

    public TextView normalButton;

    public WithdrawDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only stores the value; views already built change only after updateVisibility.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only after setContentView, so initViews must run after it.
        setContentView(R.layout.learn_dialog_take_cash_huabei);

        initViews();
    }

    public final void initViews() {
        editContainer = findViewById(R.id.learn_dialog_take_cash_huabei_edit_container);
        nameEdit = findViewById(R.id.learn_dialog_take_cash_huabei_edit_name);
        accountEdit = findViewById(R.id.learn_dialog_take_cash_huabei_edit_account);

        infoContainer = findViewById(R.id.learn_dialog_take_cash_huabei_info_container);
        accountText = findViewById(R.id.learn_dialog_take_cash_huabei_account);


        normalButton = findViewById(R.id.learn_dialog_take_cash_normal_btn);
        normalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Form mode: both trimmed fields must be non-empty, so input of only spaces counts
                // as missing.
                if (TextUtils.isEmpty(account)) {
                    String name = nameEdit.getText().toString().trim();
                    String acc = accountEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(acc)) {
                        ToastUtils.showDefaultToast("填写完整的信息以便返现");
                        return;
                    } else if (listener != null) {
                        listener.onConfirm(name, acc);
                    }
                    // The dialog stays open after the missing-fields toast, so the user can
                    // try again.
                    dismiss();
                } else {
                    // Info mode: the button only closes and the listener is not called.
                    dismiss();
                }
            }
        });

        updateVisibility();
    }

    /**
     * Shows exactly one of the two containers; it needs the views found by initViews, so calling
     * it before onCreate fails.
     */
    public final void updateVisibility() {
        if (TextUtils.isEmpty(account)) {
            editContainer.setVisibility(View.VISIBLE);
            infoContainer.setVisibility(View.GONE);
        } else {
            editContainer.setVisibility(View.GONE);
            infoContainer.setVisibility(View.VISIBLE);
            accountText.setText(account);
        }
    }


    /**
     * Despite its name, this sets the ConfirmListener called from the form button.
     */
    public void setKnowClickListener(ConfirmListener listener) {
        this.listener = listener;
    }


    /**
     * Gets the trimmed name and account, and is called before the dialog closes.
     */
    public interface ConfirmListener {
        /**
         * @param name 姓名
         * @param account 账号
         */
        void onConfirm(String name,String account);
    }
}
