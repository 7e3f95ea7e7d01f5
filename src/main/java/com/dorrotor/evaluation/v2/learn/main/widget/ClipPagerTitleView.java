/*
 * Tab title that draws its text twice: fully in the text colour, then in the clip colour under a
 * clip rectangle covering fraction e of the width from the left or right edge. onEnter and onLeave
 * set e and the direction from the pager's scroll percentage, so the colour sweeps across the
 * title. Its size comes from the text bounds plus padding, limited by the measure spec.
 */
package com.dorrotor.evaluation.v2.learn.main.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Tab title whose text changes colour progressively: the part of the text covered by the clip
 * (a fraction {@link #e} of the width, from the left or from the right) is drawn in the clip
 * colour, the rest in the text colour. onEnter/onLeave move the clip with the pager scroll.
 */
public class ClipPagerTitleView extends View {

    private String text;
    private int textColor;
    private int clipColor;
    /**
     * When true the clip rectangle grows from the left edge, otherwise from the right.
     */
    private boolean leftToRight;
    /**
     * Clip fraction, 0 (all text colour) to 1 (all clip colour).
     */
    public float e;

    private final Paint paint;
    private final Rect textBounds = new Rect();

    public ClipPagerTitleView(Context context) {
        this(context, null);
    }

    public ClipPagerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Default text is 16sp with 10dp horizontal padding on each side.
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureTextBounds();
        setMeasuredDimension(measure(widthMeasureSpec, true), measure(heightMeasureSpec, false));
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST caps the text-plus-padding size at it, and
     * UNSPECIFIED uses it unchanged: text 80 px wide with 20 px padding under AT_MOST 60 gives 60.
     */
    private int measure(int measureSpec, boolean width) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int wanted = width
                ? textBounds.width() + getPaddingLeft() + getPaddingRight()
                : textBounds.height() + getPaddingTop() + getPaddingBottom();
        if (mode == MeasureSpec.EXACTLY) {
            return size;
        } else if (mode == MeasureSpec.AT_MOST) {
            return Math.min(wanted, size);
        }
        return wanted;
    }

    private void measureTextBounds() {
        // A null text is measured as empty, giving zero bounds.
        String t = text == null ? "" : text;
        paint.getTextBounds(t, 0, t.length(), textBounds);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (text == null) {
            return;
        }
        // Centres the text horizontally using its measured bounds.
        float x = (getWidth() - textBounds.width()) / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // top is negative, so height 40, top -20 and bottom 5 give a baseline of (40 - 5 + 20) / 2
        // = 27.5, placing the font box in the middle.
        float y = (getHeight() - metrics.bottom - metrics.top) / 2f;

        paint.setColor(textColor);
        canvas.drawText(text, x, y, paint);

        canvas.save();
        if (leftToRight) {
            // With e 0.3 and width 100, the left 30 px are redrawn in the clip colour.
            canvas.clipRect(0, 0, getWidth() * e, getHeight());
        } else {
            // From the right, e 0.3 and width 100 clip the band from 70 to 100.
            canvas.clipRect(getWidth() * (1 - e), 0, getWidth(), getHeight());
        }
        paint.setColor(clipColor);
        canvas.drawText(text, x, y, paint);
        canvas.restore();
    }

    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        this.leftToRight = leftToRight;
        e = enterPercent;
        invalidate();
    }

    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The leaving tab is cleared from the side opposite to its entering direction, and its
        // coloured part shrinks as leavePercent grows: 0.25 leaves e at 0.75.
        this.leftToRight = !leftToRight;
        e = 1.0f - leavePercent;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        requestLayout();
        invalidate();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public int getClipColor() {
        return clipColor;
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }
}
