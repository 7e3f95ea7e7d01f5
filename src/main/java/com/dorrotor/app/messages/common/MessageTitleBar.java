/*
 * A RelativeLayout that is the root of messages_common_title and forwards taps on its back and
 * setting views to one listener. Its children are bound in onFinishInflate, which runs only when
 * the bar is inflated from XML. A bar created with new therefore keeps binding null, and setTitle,
 * settingText and setRightVisibility would throw. The click handlers read the listener when a tap
 * happens, so it can be set before or after inflation.
 */
package com.dorrotor.app.messages.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorrotor.app.messages.databinding.MessagesCommonTitleBinding;

/**
 * The title bar of the message screens (layout messages_common_title, whose root it is): a back
 * button, a title and a right-hand setting text.
 */
public class MessageTitleBar extends RelativeLayout {

    public MessagesCommonTitleBinding binding;

    private MessageTitleBarListener listener;

    public MessageTitleBar(Context context) {
        super(context);
    }

    public MessageTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only once inflation has finished, so binding cannot happen in the
        // constructors.
        binding = MessagesCommonTitleBinding.bind(this);
        binding.back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set.
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });
        binding.setting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightClick();
                }
            }
        });
    }

    /**
     * Despite the name, one listener receives both back and right taps, and it replaces any
     * earlier one.
     */
    public void setBackClickListener(MessageTitleBarListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        binding.content.setText(title);
    }

    public void settingText(String text) {
        binding.setting.setText(text);
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setRightVisibility(int visibility) {
        binding.setting.setVisibility(visibility);
    }

    public interface MessageTitleBarListener {
        void onBackClick();

        void onRightClick();
    }
}
