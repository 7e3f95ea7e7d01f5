/*
 * ImageView that wraps its entire draw in RCHelper: it clips to a rounded-rect or circle path,
 * draws normally, then strokes the same path before restoring the canvas. Each setter writes into
 * the helper and invalidates so the next draw uses the new shape.
 */
package com.dorrotor.base_lib.widget.corner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角 / 圆形 ImageView，可带描边。
 */
public class RCImageView extends AppCompatImageView {

    private final RCHelper helper = new RCHelper();

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping before super.draw covers both background and image; the stroke is drawn before
        // the restore so it is clipped too, and the restore returns the canvas to its earlier
        // state.
        int count = helper.clip(canvas, this);
        super.draw(canvas);
        helper.drawStroke(canvas);
        canvas.restoreToCount(count);
    }

    /**
     * Sets all four corners to the same radius.
     */
    public void setRadius(int radius) {
        helper.setAll(radius);
        invalidate();
    }

    /**
     * Returns only the top-left x radius, which may differ from the other corners after per-corner
     * setters.
     */
    public int getRadius() {
        return (int) helper.radii[0];
    }

    public void setTopLeftRadius(int radius) {
        helper.setCorner(0, radius);
        invalidate();
    }

    public void setTopRightRadius(int radius) {
        helper.setCorner(1, radius);
        invalidate();
    }

    public void setBottomRightRadius(int radius) {
        helper.setCorner(2, radius);
        invalidate();
    }

    public void setBottomLeftRadius(int radius) {
        helper.setCorner(3, radius);
        invalidate();
    }

    public void setRoundAsCircle(boolean roundAsCircle) {
        helper.roundAsCircle = roundAsCircle;
        invalidate();
    }

    public boolean isRoundAsCircle() {
        return helper.roundAsCircle;
    }

    public void setStrokeWidth(int strokeWidth) {
        helper.strokeWidth = strokeWidth;
        invalidate();
    }

    public int getStrokeWidth() {
        return helper.strokeWidth;
    }

    public void setStrokeColor(int strokeColor) {
        helper.strokeColor = strokeColor;
        invalidate();
    }

    public int getStrokeColor() {
        return helper.strokeColor;
    }
}
