/*
 * Bold text view for numeric text that can also draw a strike line through the middle. The line
 * color is stored by setUnderLineColor, and onDraw draws the line after the normal text only when
 * that color has non-zero alpha and the text layout exists.
 */
package com.dorrotor.base_lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 数字类文本使用的粗体 TextView（DIN Bold 风格）；可画一条穿过文字中部的划线（划线价），
 * 颜色由 {@link #setUnderLineColor(int)} 设定，透明时不画。
 */
public class DinBoldTextView extends AppCompatTextView {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int underLineColor = Color.TRANSPARENT;

    public DinBoldTextView(Context context) {
        this(context, null);
    }

    public DinBoldTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DinBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Bold style on the default typeface; no custom font file is loaded.
        setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setUnderLineColor(int color) {
        underLineColor = color;
        invalidate();
    }

    public int getUnderLineColor() {
        return underLineColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A fully transparent color turns the line off. Before the first layout there is no text
        // width to measure.
        if (Color.alpha(underLineColor) == 0 || getLayout() == null) {
            return;
        }
        linePaint.setColor(underLineColor);
        // Only the first line's width is used, so the line spans the first line of text, starting
        // after the left compound padding at half the view height.
        float textWidth = getLayout().getLineWidth(0);
        float left = getCompoundPaddingLeft();
        float y = getHeight() / 2f;
        canvas.drawLine(left, y, left + textWidth, y, linePaint);
    }
}
