package com.dorrotor.base_lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ralvavan.niangaomama.R;

public class MessageView extends FrameLayout {
    public ImageView iconView;
    public TextView  badgeText;
    public TextView  messageText;


    public MessageView(@NonNull Context context) {
        this(context, null);
    }

    public MessageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.base_message_layout, this);
        initViews(context);
    }

    public final void initViews(Context context) {
        iconView = findViewById(R.id.iv_message);
        badgeText = findViewById(R.id.msg_num);
        messageText = findViewById(R.id.tv_message);
    }

    /**
     * Zero or negative hides the badge and leaves its text and size unchanged. Above 99 shows
     * "99+" in the big dot; 1 to 99 shows the number in the small dot.
     */
    public void setMessageCount(int count) {
        badgeText.setVisibility(count > 0 ? VISIBLE : GONE);
        if (count > 99) {
            ViewGroup.LayoutParams lp = badgeText.getLayoutParams();
            lp.width = getContext().getResources().getDimensionPixelOffset(R.dimen.message_dot_big_size);
            lp.height = getContext().getResources().getDimensionPixelOffset(R.dimen.message_dot_big_size);
            badgeText.setText("99+");
        } else if (count > 0) {
            ViewGroup.LayoutParams lp = badgeText.getLayoutParams();
            lp.width = getContext().getResources().getDimensionPixelOffset(R.dimen.message_dot_small_size);
            lp.height = getContext().getResources().getDimensionPixelOffset(R.dimen.message_dot_small_size);
            badgeText.setText(String.valueOf(count));
        }
    }

    /**
     * Black style suits light backgrounds; white style uses the white icon and text colour.
     */
    public void setMessageViewStyle(boolean isBlackStyle){
        iconView.setImageResource(isBlackStyle ? R.drawable.base_home_message_black : R.drawable.base_home_message_white);
        messageText.setTextColor(ContextCompat.getColor(getContext(), isBlackStyle ? R.color.base_333333 : R.color.base_whiteFFF));
    }
}
