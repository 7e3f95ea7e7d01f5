/*
 * Collects or shows the account used to pay out a cashback. When accountName is empty, name and
 * account fields are shown, and the button forwards both trimmed values to the listener only if
 * neither is empty. When accountName is set, the account is shown read-only and the button only
 * closes the dialog. updateView runs once from onCreate, so updateAccount must be called before
 * the dialog is first shown.
 */
package com.dorrotor.niangaomama.learn.sign.v2.detail.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrotor.base_lib.utils.ToastUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class TakeCashHuabeiDialog extends Dialog {

    private LinearLayout editContainer;
    public EditText nameEditer;
    public EditText accountEditer;

    private LinearLayout accountContainer;
    private TextView accountText;

    private TextView knowBtn;

    /**
     * An empty string selects edit mode, and any non-empty value selects read-only display; the
     * field is never null unless set so.
     */
    public String accountName = "";
    public OnKnowClickListener knowClickListener;

    public TakeCashHuabeiDialog(Context context) {
        super(context);
    }

    public TakeCashHuabeiDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_dialog_take_cash_huabei);
        initView();
    }

    private void initView() {
        editContainer = findViewById(R.id.learn_dialog_take_cash_huabei_edit_container);
        nameEditer = findViewById(R.id.learn_dialog_take_cash_huabei_edit_name);
        accountEditer = findViewById(R.id.learn_dialog_take_cash_huabei_edit_account);

        accountContainer = findViewById(R.id.learn_dialog_take_cash_huabei_info_container);
        accountText = findViewById(R.id.learn_dialog_take_cash_huabei_account);


        knowBtn = findViewById(R.id.learn_dialog_take_cash_normal_btn);
        knowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the dialog is dismissed whether or not the input was complete.
                // Incomplete input only gets a toast, so the entered values are dropped.
                if (TextUtils.isEmpty(accountName)) {
                    String name = nameEditer.getText().toString().trim();
                    String account = accountEditer.getText().toString().trim();
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(account)) {
                        // Toast asking the user to fill in complete information so the cashback
                        // can be paid.
                        ToastUtils.toast("填写完整的信息以便返现");
                    } else {
                        if (null != knowClickListener) {
                            knowClickListener.onClick(name, account);
                        }
                    }
                    dismiss();
                } else {
                    dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        updateView();
    }

    /**
     * Only stores the value and does not refresh the views; it changes the shown mode only if
     * called before onCreate.
     */
    public void updateAccount(String account) {
        this.accountName = account;
    }

    public void setKnowClickListener(OnKnowClickListener listener) {
        this.knowClickListener = listener;
    }

    private void updateView() {
        if (TextUtils.isEmpty(accountName)) {
            editContainer.setVisibility(View.VISIBLE);
            accountContainer.setVisibility(View.GONE);
        } else {
            editContainer.setVisibility(View.GONE);
            accountContainer.setVisibility(View.VISIBLE);
            accountText.setText(accountName);
        }
    }

    /**
     * Receives a name and an account that are both trimmed and non-empty.
     */
    public interface OnKnowClickListener {
        public void onClick(String name, String account);
    }
}
