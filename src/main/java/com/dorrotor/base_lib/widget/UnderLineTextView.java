/*
 * Extends a text view with a line drawn over its text, either along the bottom edge or across 55%
 * of the height. The colour and position come from XML attributes or from setters. initAttributes
 * builds the line paint in every constructor, and onDraw paints the line after the text.
 * setTextWithoutVerticalPadding attaches a LineHeightSpan whose callback trims each line's font
 * metrics toward the measured glyph bounds, removing the blank space above and below the text.
 */
package com.dorrotor.base_lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.LineHeightSpan;
import android.util.AttributeSet;

import com.dorrotor.base_lib.exposure.view.ExTextView;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;

public class UnderLineTextView extends ExTextView {

    /**
     * 下划线颜色
     */
    public int underLineColor = 0xb4ffffff;

    public Paint linePaint;

    public int lineWidth;

    /**
     * 下划线位置
     */
    public int linePosition = 0;

    public UnderLineTextView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public UnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public UnderLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }


    public final void initAttributes(Context context, AttributeSet attrs) {
        // Without an AttributeSet the field defaults stay and only the paint is built.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.linePosition, R.attr.underlineColor});
            if (typedArray != null) {
                underLineColor = typedArray.getColor(1, 0xb4ffffff);
                linePosition = typedArray.getColor(0, 0);
                typedArray.recycle();
            }
        }

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(underLineColor);
        // Stroke width is 0.9dp in pixels; onDraw offsets the bottom line by the same amount so
        // the stroke, centred on its y, stays inside the view.
        lineWidth = ScreenUtils.dpToPxWithContext(context, 0.9);
        linePaint.setStrokeWidth(lineWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Text is drawn first, so the line lies on top of it.
        super.onDraw(canvas);

        if (this.linePosition == 0) {
            //下
            canvas.drawLine(0, getHeight() - lineWidth, getWidth(), getHeight() - lineWidth, linePaint);
        } else if (this.linePosition == 1) {
            //中
            canvas.drawLine(0, getHeight() * 0.55f, getWidth(), getHeight() * 0.55f, linePaint);
        }
    }

    public void setLinePosition(int linePosition) {
        this.linePosition = linePosition;
        invalidate();
    }

    public void setTextWithoutVerticalPadding(String text) {
        // Null or empty text leaves the current text untouched.
        if (!TextUtils.isEmpty(text)) {
            // Font padding is switched off so that the span's metrics alone decide the line
            // height.
            setIncludeFontPadding(false);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
            spannableString.setSpan(new LineHeightSpan() {

                @Override
                public void chooseHeight(CharSequence charSequence,
                                         int start,
                                         int end,
                                         int spanstartv,
                                         int lineHeight,
                                         Paint.FontMetricsInt fm) {

                    // Bounds are measured on the whole string, not the start..end slice, so every
                    // line is trimmed by the bounds of the full text.
                    adjustLineMetrics(text, charSequence, start, end, spanstartv, lineHeight, fm);
                }
            }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            setText(spannableString);
        }


    }

    /**
     * 去掉文字上下的字体留白
     *
     */
    private void adjustLineMetrics(String text, CharSequence textSource, int paintTop, int paintBottom, int spanStartV, int layoutHeight, Paint.FontMetricsInt fm) {
        Rect bounds = new Rect();
        TextPaint paint = getPaint();

        //取得text的bounds
        paint.getTextBounds(text, 0, text.length(), bounds);

        int fontHeight = fm.descent - fm.ascent;

        int maxTextSize = Math.max((int) this.getTextSize(), bounds.bottom - bounds.top);

        int ascentAbs = Math.abs(fm.ascent - bounds.top);

        int descentAbs = fm.descent - bounds.bottom;

        int absTextSize = Math.min(ascentAbs, descentAbs);

        // Example: ascent -30, descent 8, text size 28, bounds top -21, bottom 6 give fontHeight
        // 38, maxTextSize 28, ascentAbs 9, descentAbs 2 and sizeOver 5. Since 5 is not below 2,
        // the else branch runs: descent becomes 6 and ascent becomes 6 - 28 = -22, a 28px line.
        int sizeOver = (fontHeight - maxTextSize) / 2;
        // When an even trim fits inside both gaps, ascent and descent each move inward by
        // sizeOver. Otherwise the side with the smaller gap is pinned to the glyph bound and the
        // other side is placed maxTextSize away.
        if (sizeOver < absTextSize) {
            fm.ascent = fm.ascent + sizeOver;
            fm.descent = fm.descent - sizeOver;
        } else {
            if (ascentAbs < descentAbs) {
                fm.ascent = bounds.top;
                fm.descent = fm.ascent + maxTextSize;
            } else {
                fm.descent = bounds.bottom;
                fm.ascent = fm.descent - maxTextSize;
            }
        }
    }

    public void setUnderLineColor(int underLineColor) {
        this.underLineColor = underLineColor;
        // Guards against a call made before the paint exists; the colour field is still stored and
        // picked up when initAttributes builds the paint.
        if (linePaint != null) {
            linePaint.setColor(underLineColor);
        }
        invalidate();
    }
}
