/*
 * Draws a faint full ring with a colored arc over it, whose sweep is progress/max of a full turn,
 * starting at 12 o'clock and running clockwise. The setters store their value and invalidate, so
 * the next onDraw reflects it.
 */
package com.dorrotor.base_lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorrotor.base_lib.utils.ScreenUtils;

/**
 * 环形进度条：灰色底环上从 12 点方向顺时针画出进度。
 */
public class RingProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;
    private final float ringWidth;

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 2dp stroke width is fixed at construction and reused in onDraw to inset the oval.
        ringWidth = ScreenUtils.intDpToPx(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centered on its path, so insetting the oval by half the stroke keeps the
        // ring from being cut off at the view edges.
        float half = ringWidth / 2f;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setColor(0x33000000);
        canvas.drawArc(oval, 0, 360, false, paint);
        // Skipped when max is zero or negative to avoid dividing by max; progress is capped at
        // max, so 150/100 draws a full 360° and 25/100 draws 90°.
        if (max > 0) {
            paint.setColor(0xFFFF6A5B);
            canvas.drawArc(oval, -90, 360f * Math.min(progress, max) / max, false, paint);
        }
    }
}
