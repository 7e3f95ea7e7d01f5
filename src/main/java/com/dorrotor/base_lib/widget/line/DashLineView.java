/*
 * Draws one horizontal dashed line across the full width, centered vertically, and forces its own
 * height to 1dp whatever the layout asks for. The paint is built once in the constructor.
 * setLineColor updates both the field and the paint and uses postInvalidate to schedule the
 * redraw, so it can be called from a non-UI thread.
 */
package com.dorrotor.base_lib.widget.line;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.utils.ScreenUtils;

public class DashLineView extends View {
    /**
     * Paint stroke width is in pixels, not dp, so the line is one pixel thick at every density.
     */
    public final float strokeWidth = 1;
    public int lineColor = Color.parseColor("#C9CCE1");
    public Paint paint;

    public DashLineView(Context context) {
        this(context, null);
    }

    public DashLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DashLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setColor(lineColor);
        // Dashes of 5 px on and 5 px off, repeating. Phase 0 starts with a dash at the left edge.
        PathEffect pathEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 0);
        paint.setPathEffect(pathEffect);
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line is drawn at half the measured height. With the 1dp height from onMeasure, for
        // example 3 px on a 3x screen, y is 1.5.
        canvas.drawLine(0, getMeasuredHeight() / (float) 2, 1 * getMeasuredWidth(), getMeasuredHeight() / (float) 2, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The width keeps what the parent's spec resolved to; only the height is replaced, so any
        // layout_height is ignored.
        setMeasuredDimension(getMeasuredWidth(), ScreenUtils.intDpToPx(1));
    }

    public void setLineColor(int color) {
        this.lineColor = color;
        paint.setColor(color);
        postInvalidate();
    }
}
