/*
 * Inflates the text input layout, the same one TextMsgInputDialog uses, into itself. It keeps
 * references to the edit field, the outside area, the input container and the confirm button. No
 * listeners are set here, so callers wire behaviour through the public fields or getEdittextView.
 */
package com.ralvavan.live.message.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

public class TextInputView extends FrameLayout {
    public static final String TAG = TextMsgInputDialog.class.getSimpleName();

    public EditText inputEdit;
    public RelativeLayout outsideView;

    public int mode = 0;

    public boolean sendEnabled = false;
    public LinearLayout dialogView;
    public TextView confirmButton;

    public TextInputView(@NonNull Context context) {
        this(context, null, -1);
    }

    public TextInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TextInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflating with this view as root adds the layout's views as children of this frame.
        LayoutInflater.from(context).inflate(R.layout.live_dialog_input_text, this);
        inputEdit = findViewById(R.id.et_input_message);
        outsideView = findViewById(R.id.rl_outside_view);
        // Restricts input to single-line plain text.
        inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        dialogView = findViewById(R.id.rl_inputdlg_view);
        confirmButton = findViewById(R.id.confrim_btn);
    }

    /**
     * Returns the edit field typed as a plain View.
     */
    public View getEdittextView(){
        return inputEdit;
    }

}
