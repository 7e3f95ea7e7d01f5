/*
 * Shows a modal dialog for editing a name, pre-filled with a given value, and reports cancel or
 * confirm to a NameEditListener. newInstance stores the starting name; onCreateDialog inflates the
 * layout and calls initViews, which binds the three buttons and watches text changes to toggle the
 * clear button. Both dismiss paths hide the keyboard first. The cancel and confirm handlers only
 * call the listener and do not dismiss the dialog.
 */
package com.dorrotor.niangaomama.learn.utils.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.dorrotor.base_lib.base.rx.SimpleRxObserverAdapter;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.ralvavan.niangaomama.R;

public class LearnUpdateNameDialog extends DialogFragment {

    /**
     * Set only by newInstance and read once in initViews to seed the field and place the cursor.
     */
    public String initialName;
    public EditText nameEdit;
    public ImageView clearButton;
    public View rootView;
    public NameEditListener listener;

    public static LearnUpdateNameDialog newInstance(String name) {
        LearnUpdateNameDialog dialog = new LearnUpdateNameDialog();
        dialog.initialName = name;
        return dialog;
    }

    @Override
    public void dismiss() {
        // Hides the keyboard before the base dismissal, so it does not stay open over the screen
        // underneath.
        hideKeyboard();
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        hideKeyboard();
        super.dismissAllowingStateLoss();
    }

    @NonNull
    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Inflated with no parent, since the dialog window supplies the layout; initViews needs
        // rootView set before it can look up views.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.learn_widget_update_name_dialog, null);
        initViews();
        // 设置外层的 layout
        dialog.setContentView(rootView);
        // Outside taps do not close the dialog; it stays open until it is dismissed in code or by
        // back press.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(null);
        // Resize mode shrinks the window when the keyboard appears, keeping the field and buttons
        // visible.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return dialog;
    }

    /**
     * With no listener set, cancel and confirm clicks do nothing.
     */
    public void setOnClickListener(NameEditListener listener) {
        this.listener = listener;
    }

    private void clearName() {
        nameEdit.setText("");
    }

    /**
     * Returns early when the fragment has no context; otherwise asks the input method service to
     * hide any keyboard tied to the edit field's window.
     */
    public final void hideKeyboard() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
    }

    public final void initViews() {
        // Guards against calls made before onCreateDialog has inflated the layout.
        if (rootView == null) {
            return;
        }
        nameEdit = rootView.findViewById(R.id.et_name_learn_widget_update_name_dialog);
        clearButton = rootView.findViewById(R.id.iv_clear_learn_widget_update_name_dialog);
        TextView cancelButton = rootView.findViewById(R.id.tv_cancel_learn_widget_update_name_dialog);
        Button confirmButton = rootView.findViewById(R.id.btn_confirm_learn_widget_update_name_dialog);
        nameEdit.setText(initialName);
        // The cursor goes to the end of the name but never past index 10: a 6-character name puts
        // it at 6, a 14-character name at 10.
        nameEdit.setSelection(Math.min(initialName.length(), 10));
        RxHelper.bindClick(this::clearName, clearButton);
        RxHelper.bindClick(this::onCancel, cancelButton);
        RxHelper.bindClick(this::onConfirm, confirmButton);
        // show the clear button only while there is text
        RxTextView.afterTextChangeEvents(nameEdit)
                .map(LearnUpdateNameDialog::countChars)
                .subscribe(new SimpleRxObserverAdapter<Integer>(nameEdit.getContext(), this.toString() + nameEdit.getId()) {
                    @Override
                    public void onValue(Integer charCount) {
                        // Zero characters hides the button with GONE, so it takes no layout space.
                        clearButton.setVisibility(charCount > 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * A null editable counts as 0 characters, so the clear button is hidden.
     */
    public static Integer countChars(TextViewAfterTextChangeEvent event) throws Exception {
        Editable editable = event.editable();
        if (editable == null) {
            return 0;
        }
        return editable.toString().length();
    }

    private void onCancel() {
        if (this.listener != null) {
            this.listener.onCancelled();
        }
    }

    /**
     * Passes the raw text to the listener, untrimmed and possibly empty; no length check is made
     * here.
     */
    private void onConfirm() {
        if (this.listener != null) {
            this.listener.onConfirmed(nameEdit.getText().toString());
        }
    }

    /**
     * Receives the two button actions; onConfirmed gets the field's current text.
     */
    public interface NameEditListener {
        void onCancelled();
        void onConfirmed(String str);
    }

}
