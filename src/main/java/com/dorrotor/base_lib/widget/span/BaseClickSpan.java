/*
 * Draws a clickable span's text in one fixed colour with no underline, while onClick stays
 * abstract for each subclass to supply.
 */
package com.dorrotor.base_lib.widget.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

/**
 * 可点击的彩色文字（无下划线）；点击由子类处理。
 */
public abstract class BaseClickSpan extends ClickableSpan {

    private final int color;

    public BaseClickSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
