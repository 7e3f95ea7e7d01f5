/*
 * Follow button whose look depends on an integer status. setFollowStatus sets the text, text color
 * and a new rounded background: 0 shows the filled "+ 关注" style, 2 shows "互相关注", and any other
 * value shows "已关注" with a grey outline. Clicks only notify the listener; the status changes only
 * when the caller sets it again.
 */
package com.dorrotor.base_lib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorrotor.base_lib.utils.ScreenUtils;

/**
 * 关注按钮：followStatus 0 未关注（“+ 关注”），1 已关注，2 互相关注；点击回调 {@link OnFollowListener}。
 */
public class FollowButton extends AppCompatTextView implements View.OnClickListener {

    /** Click on the button; callers override the one name they use. */
    public interface OnFollowListener {
        default void onFollow() {
        }

        default void click() {
        }

        default void onFollowChanged() {
        }
    }

    private OnFollowListener onFollowListener;
    /**
     * 0 means not followed; every other value, not just 1 and 2, is treated as followed.
     */
    private int followStatus;

    public FollowButton(Context context) {
        this(context, null);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FollowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int padding = ScreenUtils.intDpToPx(10);
        setPadding(padding, 0, padding, 0);
        setOnClickListener(this);
        // Starts in the not-followed look.
        setFollowStatus(0);
    }

    public void setOnFollowListener(OnFollowListener listener) {
        this.onFollowListener = listener;
    }

    /** Whether the shown status is followed (1 followed, 2 mutual). */
    public boolean isFollowed() {
        return followStatus != 0;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
        GradientDrawable background = new GradientDrawable();
        // Rounded corners of 14dp. A new drawable is built on every call, so one button's
        // background is never shared with another.
        background.setCornerRadius(ScreenUtils.intDpToPx(14));
        if (followStatus == 0) {
            setText("+ 关注");
            setTextColor(Color.WHITE);
            background.setColor(0xFFFF6A5B);
        } else {
            setText(followStatus == 2 ? "互相关注" : "已关注");
            setTextColor(0xFF999999);
            background.setColor(Color.TRANSPARENT);
            background.setStroke(ScreenUtils.intDpToPx(1), 0xFFDDDDDD);
        }
        setBackground(background);
    }

    @Override
    public void onClick(View v) {
        if (onFollowListener != null) {
            // All three callbacks run on each click in this order. Each is empty by default, so
            // only the one the listener overrides does anything.
            onFollowListener.onFollow();
            onFollowListener.click();
            onFollowListener.onFollowChanged();
        }
    }
}
