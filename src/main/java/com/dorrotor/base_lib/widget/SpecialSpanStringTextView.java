/*
 * Emoji-capable text view that styles each ASCII digit and percent sign in a string, giving each
 * one a 1.2x size span and a fixed foreground color.
 */
package com.dorrotor.base_lib.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.regex.Pattern;

public class SpecialSpanStringTextView extends EmojiconTextView {

    public SpecialSpanStringTextView(Context context) {
        this(context, null);
    }

    public SpecialSpanStringTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialSpanStringTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 检查C是否为数字或百分号"%"
     */
    public final boolean isNumericOrPercent(CharSequence C) {
        // Each pattern must match the whole input. For one character, the first accepts only 0 to
        // 9 and the second only '%'. An empty input also passes the first.
        return Pattern.matches("^[0-9]*$",  C) || Pattern.matches("%", C);
    }

    public void setSpecialText(CharSequence s) {
        // Null or empty text returns early and leaves the current text in place.
        if(TextUtils.isEmpty(s)) {
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s);
        // Example: for "save 50%", the '5', '0' and '%' each get their own pair of spans, and the
        // letters and space are left plain.
        for (int i = 0; i < s.length(); i++) {
            if(isNumericOrPercent(s.subSequence(i, i + 1))) {
                spannableStringBuilder.setSpan(new RelativeSizeSpan(1.2f), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff4f58")), i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        setText(spannableStringBuilder);
    }
}
