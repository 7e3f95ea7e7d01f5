/*
 * Draws three dots that grow and shrink in turn. startAnimator records a start time, and onDraw
 * then derives each dot's scale from the elapsed time and invalidates itself for the next frame
 * while animating stays true. stopAnimator clears the flag, and the next draw shows all dots at
 * full size in the normal color. The two color setters recolor the paint only when they match the
 * current mode.
 */
package com.dorrotor.base_lib.widget;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.ColorInt;

import com.dorrotor.base_lib.utils.ScreenUtils;

/**
 * 三个依次缩放的圆点；startAnimator 后持续重绘，stopAnimator 后停在当前帧并换回普通颜色。
 */
public class BallPulseView extends View {

    /**
     * Color used while the dots pulse; it replaces normalColor in startAnimator.
     */
    private int animatingColor = 0xFFE75946;
    private int normalColor = 0xFFEEEEEE;
    private final float spacing;
    private long startTime;
    private boolean animating;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();

    public BallPulseView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(normalColor);
        spacing = ScreenUtils.intDpToPx(4);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default size is 50dp by 16dp. resolveSize keeps it unless the parent's spec requires
        // otherwise.
        int defaultWidth = ScreenUtils.intDpToPx(50);
        int defaultHeight = ScreenUtils.intDpToPx(16);
        setMeasuredDimension(resolveSize(defaultWidth, widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    public void setAnimatingColor(@ColorInt int color) {
        animatingColor = color;
        if (animating) {
            paint.setColor(color);
        }
    }

    public void setNormalColor(@ColorInt int color) {
        normalColor = color;
        if (!animating) {
            paint.setColor(color);
        }
    }

    public void startAnimator() {
        startTime = System.currentTimeMillis();
        animating = true;
        paint.setColor(animatingColor);
        invalidate();
    }

    public void stopAnimator() {
        animating = false;
        paint.setColor(normalColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float size = Math.min(width, height);
        // Three diameters plus two gaps fill the shorter side. At the 50x16dp default with 4dp
        // gaps, the radius is (16 - 8) / 6, about 1.33dp.
        float radius = (size - spacing * 2) / 6;
        float diameter = radius * 2;
        // Left dot centre, chosen so the middle dot sits at the view's horizontal centre. At the
        // default size the centres fall at about 18.3, 25 and 31.7dp.
        float x = width / 2f - (spacing + diameter);
        float y = height / 2f;
        long time = System.currentTimeMillis();
        for (int i = 0; i < 3; i++) {
            // Each dot lags by a further 120ms, so dots 0, 1 and 2 start 120, 240 and 360ms after
            // startTime.
            long t = time - startTime - 120L * (i + 1);
            // A 750ms cycle. When idle, or before a dot's delay has passed, the fraction is 0 and
            // that dot is drawn at scale 1.
            float fraction = animating && t > 0 ? (t % 750) / 750f : 0;
            float value = interpolator.getInterpolation(fraction);
            // The eased value first shrinks the dot from 1 to 0.3 at the midpoint and then grows
            // it back to 1.0 at the cycle's end.
            float scale = value < 0.5f ? 1 - value * 2 * 0.7f : value * 2 * 0.7f - 0.4f;
            canvas.save();
            canvas.translate(x + diameter * i + spacing * i, y);
            canvas.scale(scale, scale);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
        // Requesting another frame here is what keeps the animation running; no animator object is
        // involved.
        if (animating) {
            invalidate();
        }
    }
}
