/*
 * Replaces its text with a label: a rounded rectangle in one color behind the text in another,
 * with the text scaled by relativeSize. getSize measures the scaled text plus padding and stores
 * the result in spanSize, which draw then uses as the rectangle width, so draw depends on getSize
 * having run first. Both methods put the paint's text size and color back, so text drawn after the
 * span is unaffected.
 */
package com.dorrotor.base_lib.widget.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class LabelSpan extends ReplacementSpan {

    private int backgroundColor;
    private int foregroundColor;
    private int radius;

    private float relativeSize;
    /**
     * Width from the last getSize call, in pixels. It stays 0 until getSize runs.
     */
    private int spanSize;

    int paddingLeft;
    int paddingRight;

    private int backgroundHeight;

    /**
     * 文字占用大背景的大小
     *
     * @param backgroundColor 背景颜色
     * @param radius          大背景的弧度
     * @param foregroundColor 文字字体颜色
     * @param relativeSize    文字的大小
     */
    public LabelSpan(
            int backgroundColor,
            int radius,
            int foregroundColor,
            float relativeSize,
            int paddingLeft,
            int paddingRight) {
        this.backgroundColor = backgroundColor;
        this.radius = radius;
        this.foregroundColor = foregroundColor;
        this.relativeSize = relativeSize;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    @Override
    public int getSize(
            Paint paint,
            CharSequence text,
            int start,
            int end,
            Paint.FontMetricsInt fm) {
        float originalTextSize = paint.getTextSize();
        // Example: a base size of 14px with relativeSize 0.8 is measured at 11.2px. fm is left
        // untouched, so the line height stays that of the surrounding text.
        paint.setTextSize(originalTextSize * relativeSize);
        spanSize = (int) (paint.measureText(text, start, end) + paddingLeft + paddingRight);
        paint.setTextSize(originalTextSize);
        return spanSize;
    }

    @Override
    public void draw(
            Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            Paint paint) {
        int originalColor = paint.getColor();
        float originalTextSize = paint.getTextSize();
        Paint.Align originalTextAlign = paint.getTextAlign();
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);

        paint.setTextSize(originalTextSize * relativeSize);
        // Raises the baseline by half of (1 - relativeSize) times the scaled text height. For
        // example, a scaled height of 20 with relativeSize 0.8 raises it by 2px.
        float new_y = y - (paint.descent() - paint.ascent()) * (1 - relativeSize) / 2;
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The rectangle runs from x to x + spanSize across, and from the scaled font's top to its
        // bottom with 10px added on each side.
        RectF backgroundRect =
                new RectF(
                        x,
                        new_y + fm.top - 10.0F,
                        x + spanSize,
                        new_y + fm.bottom + 10.0F);
        canvas.drawRoundRect(backgroundRect, radius, radius, paint);
        paint.setColor(foregroundColor);

        canvas.drawText(text, start, end, x + paddingLeft, new_y, paint);
        // Anti-aliasing, switched on above, is not reverted, so the paint keeps it after this
        // call.
        paint.setTextAlign(originalTextAlign);
        paint.setColor(originalColor);
        paint.setTextSize(originalTextSize);
    }
}
