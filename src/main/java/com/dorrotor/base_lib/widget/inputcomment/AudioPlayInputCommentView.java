/*
 * A comment input bar that inflates an emoji-capable edit field and a send button, and hands
 * non-empty text to a listener. A tap on send is throttled by RxHelper with a 1000L window and
 * then goes through GuestNavigator.route, which is given trySubmit as the action. trySubmit drops
 * the send if no listener is set. Callers clear the field and move focus and the keyboard
 * themselves, using clearInput and setInputFocus.
 */
package com.dorrotor.base_lib.widget.inputcomment;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.guest.GuestNavigator;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.GradientDrawableFactory;
import com.dorrotor.base_lib.utils.SoftKeyboardHelper;
import com.ralvavan.niangaomama.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public class AudioPlayInputCommentView extends RelativeLayout {

    public final EmojiconEditText editText;
    public CommentListener listener;

    public AudioPlayInputCommentView(Context context) {
        this(context, null);
    }

    public AudioPlayInputCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AudioPlayInputCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Because the layout is inflated with a null parent, its root layout params are not
        // applied. addView then attaches it with RelativeLayout's default wrap-content params.
        View contentView = LayoutInflater.from(context).inflate(R.layout.base_audio_play_input_area, null);
        addView(contentView);
        editText = findViewById(R.id.et_base_input_edit);
        TextView sendView = findViewById(R.id.tv_base_input_send);
        View topBorderView = findViewById(R.id.view_base_input_top_border);

        topBorderView.setBackground(GradientDrawableFactory.createGradientDrawable(0x11000000, 8, 80));

        RxHelper.throttleClick(this::onSendClicked, 1000L, sendView);
    }

    private void trySubmit() {
        if (listener == null) {
            return;
        }
        submitComment();
    }

    /* 发送 */
    private void onSendClicked() {
        GuestNavigator.INSTANCE.route(3, this::trySubmit, true, null);
    }

    public void clearInput() {
        editText.setText("");
    }

    public boolean isInputVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * A listener must already be set; on the send path, trySubmit checks this first. Null or empty
     * text is dropped, so the listener never receives an empty string.
     */
    public final void submitComment() {
        String comment = getComment();
        if (!TextUtils.isEmpty(comment)) {
            listener.onCommentSubmitted(comment);
        }
    }

    /**
     * Returns null when the field has no Editable, and submitComment treats that as empty.
     */
    public String getComment() {
        Editable editable = editText.getText();
        return editable != null ? editable.toString() : null;
    }

    /**
     * Focus is changed before the keyboard call, so showing or hiding the keyboard acts on the
     * field's new focus state.
     */
    public void setInputFocus(Context context, boolean isFocus) {
        if (isFocus) {
            editText.requestFocus();
            SoftKeyboardHelper.showKeyboard(context, editText);
        } else {
            editText.clearFocus();
            SoftKeyboardHelper.hideKeyboard(context, editText);
        }
    }

    /**
     * 设置输入评论回调
     */
    public void setOnInputCommentListener(CommentListener listener) {
        this.listener = listener;
    }

    public static interface CommentListener {
        void onCommentSubmitted(String text);
    }
}
