/*
 * Dialog fragment for typing and sending a chat message. It forces the keyboard visible and puts
 * focus on the edit field on resume. It dismisses itself when the keyboard closes, when the
 * outside area or input container is tapped, or after a send. Sending, from the confirm button or
 * the keyboard's send action, rejects blank input. Otherwise it hands the text to
 * GuestNavigator.route, whose callback passes the text to the OnTextSendListener, clears the field
 * and dismisses.
 */
package com.ralvavan.live.message.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.live.base.BaseDialogFragment;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.guest.GuestNavigator;

public class TextMsgInputDialog extends BaseDialogFragment {

    public EditText inputEdit;
    /**
     * Text to set before the view exists; onViewCreated copies it into the field, so setting it
     * later has no effect on a dialog that is already open.
     */
    public String draftText;
    public OnTextSendListener sendListener;

    public Context context;
    /**
     * Last keyboard height seen in onLayoutChanged. A change from a positive value to zero or less
     * means the keyboard closed.
     */
    public int keyboardHeight = 0;
    public InputMethodManager inputMethodManager;

    public TextView confirmButton;
    public LinearLayout dialogContainer;
    public TextView noSpeakTip;


    public final boolean sendPending = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored here because onViewCreated, which runs after onCreate, uses it to get the input
        // method service.
        context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_dialog_input_text, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!inputEdit.hasFocus()) {
            inputEdit.requestFocus();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputEdit = view.findViewById(R.id.et_input_message);
        RelativeLayout outsideView = view.findViewById(R.id.rl_outside_view);
        inputEdit.setText(TextViewUtils.nullToEmpty(draftText));
        inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        inputEdit.setImeOptions(EditorInfo.IME_ACTION_SEND);
        dialogContainer = view.findViewById(R.id.rl_inputdlg_view);
        noSpeakTip = view.findViewById(R.id.tv_no_speak);
        confirmButton = view.findViewById(R.id.confrim_btn);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        confirmButton.setOnClickListener(this::onConfirmClick);
        inputEdit.setOnEditorActionListener(this::onEditorAction);
        outsideView.setOnClickListener(this::onOutsideClick);
        dialogContainer.addOnLayoutChangeListener(this::onLayoutChanged);
        dialogContainer.setOnClickListener(this::onContainerClick);
        Dialog dialog = getDialog();
        setCancelable(true);
        if (dialog != null) {
            // Asks the window to show the keyboard whenever it gains input focus.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    @SensorsDataInstrumented
    private void onOutsideClick(View v) {
        // This listener is set only on the outside area, so any tap there dismisses unless that
        // view has the container's id.
        if (v.getId() != R.id.rl_inputdlg_view) {
            dismissAllowingStateLoss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onLayoutChanged(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
        Rect rect = new Rect();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        }
        int screenHeight = dialog != null ? dialog.getWindow().getDecorView().getRootView().getHeight() : 0;
        // Keyboard height is the root height minus the bottom of the visible frame. A 2000-pixel
        // root with the frame ending at 1200 gives 800. With no dialog, both values are 0 and the
        // result is 0.
        final int keyHeight = screenHeight - rect.bottom;
        // Dismisses only on the step from a shown keyboard to none, such as 800 then 0. A run of 0
        // then 0 does not dismiss.
        if (keyHeight <= 0 && keyboardHeight > 0) { //键盘隐藏
            dismissAllowingStateLoss();
        }
        keyboardHeight = keyHeight;
    }

    @SensorsDataInstrumented
    private void onContainerClick(View view) {
        inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        // Resetting to 0 stops a height left over from an earlier showing from making the next
        // layout look like a keyboard close.
        keyboardHeight = 0;
    }

    public void setDraftText(String draft) {
        draftText = draft;
    }

    public void setOnTextSendListener(OnTextSendListener textSendListener) {
        sendListener = textSendListener;
    }

    /**
     * Shows the muted tip and disables the confirm button. It needs the view to exist, since both
     * fields are set in onViewCreated.
     */
    public void updateMuteState(boolean mute) {
        noSpeakTip.setVisibility(mute ? View.VISIBLE : View.GONE);
        confirmButton.setEnabled(!mute);
    }


    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        sendMessage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendMessage();
            return true;
        }
        return false;
    }

    public interface OnTextSendListener {
        /**
         * The second argument is always false from this dialog.
         */
        void onSend(String text, boolean pause);
    }

    private void sendText(String text) {
        sendListener.onSend(text, false);
        inputEdit.setText("");
        dismissAllowingStateLoss();
    }

    public void sendMessage() {
        try {
            String input = inputEdit.getText().toString();
            // Input made only of whitespace is rejected with a toast. Text that is sent keeps its
            // spaces, so " hi " goes out as " hi ".
            if (!TextUtils.isEmpty(input.trim())) {
                // The input string is captured now, so the callback sends the text typed at this
                // moment even if it runs later.
                GuestNavigator.INSTANCE.route(3, () -> TextMsgInputDialog.this.sendText(input), false, null);
            } else {
                ToastUtils.showDefaultToast("不能发送空白内容");
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }
}
