/*
 * A comment input bar that inflates an emoji-capable edit field and a send button directly into
 * itself and reports the typed text to a listener. A tap on send, handled by a
 * ThrottledClickListener, goes through GuestNavigator.route with submitComment as the action.
 * submitComment returns quietly when no listener is set. Otherwise it passes the text on
 * unfiltered, so the listener decides whether to ignore empty input.
 */
package com.dorrotor.base_lib.widget.inputcomment;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.guest.GuestNavigator;

import com.dorrotor.base_lib.utils.GradientDrawableFactory;
import com.dorrotor.base_lib.utils.SoftKeyboardHelper;
import com.ralvavan.niangaomama.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import click.ThrottledClickListener;

public class InputCommentView extends RelativeLayout {
    public final EmojiconEditText editText;
    public CommentListener listener;

    public InputCommentView(Context context) {
        this(context, null);
    }

    public InputCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public InputCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the layout's children directly under this view. That
        // is why the findViewById calls below can reach them.
        inflate(context, R.layout.base_input_area, this);
        editText = findViewById(R.id.et_base_input_edit);
        TextView sendView = findViewById(R.id.tv_base_input_send);
        View topBorderView = findViewById(R.id.view_base_input_top_border);
        sendView.setOnClickListener(new ThrottledClickListener(){
            @Override
            public void onThrottledClick(View v) {
                // submitComment is handed over as the action to run, not called here; whether and
                // when it runs is up to route.
                GuestNavigator.INSTANCE.route(3, InputCommentView.this::submitComment, true, null);
            }
        });
        topBorderView.setBackground(GradientDrawableFactory.createGradientDrawable(0x11000000, 8, 80));
        this.setBackgroundColor(ContextCompat.getColor(context,R.color.base_00_000000));
    }

    public void clearInput() {
        editText.setText("");
    }

    public boolean isInputVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * A missing Editable becomes an empty string, and there is no emptiness check, so the listener
     * can receive "".
     */
    public final void submitComment() {
        if (listener == null) {
            return;
        }
        Editable editable = editText.getText();
        String text = editable != null ? editable.toString() : "";
        listener.onCommentSubmitted(text);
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

    public CommentListener getOnInputCommentListener() {
        return listener;
    }

    /**
     * 设置输入评论回调
     */
    public void setOnInputCommentListener(CommentListener listener) {
        this.listener = listener;
    }

    public static interface CommentListener{
        void onCommentSubmitted(String text);
    }


}
