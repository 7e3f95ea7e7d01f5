/*
 * Holds corner radii, circle mode and stroke settings for a view, and clips a canvas to the
 * matching path. clip() rebuilds the path from the view's current size on each call, and
 * drawStroke() reuses that path. drawStroke must therefore follow clip within the same draw pass.
 */
package com.dorrotor.base_lib.widget.corner;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * 圆角/圆形裁剪与描边的共用逻辑（RCImageView、RCRelativeLayout）。
 */
class RCHelper {

    /** 左上、右上、右下、左下 */
    final float[] radii = new float[8];
    boolean roundAsCircle;
    boolean clipBackground;
    int strokeWidth;
    int strokeColor = Color.WHITE;

    private final Path clipPath = new Path();
    private final RectF layer = new RectF();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Each corner takes two floats (x and y radius) in the layout Path.addRoundRect expects; for
     * example, index 2 writes radii[4] and radii[5].
     */
    void setCorner(int index, int radius) {
        radii[index * 2] = radius;
        radii[index * 2 + 1] = radius;
    }

    void setAll(int radius) {
        for (int i = 0; i < 4; i++) {
            setCorner(i, radius);
        }
    }

    private void buildPath(View view) {
        layer.set(0, 0, view.getWidth(), view.getHeight());
        clipPath.reset();
        if (roundAsCircle) {
            // Circle mode uses half the shorter side, centered in the view, so a 200×120 view gets
            // radius 60 and ignores the corner radii.
            float r = Math.min(layer.width(), layer.height()) / 2f;
            clipPath.addCircle(layer.centerX(), layer.centerY(), r, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(layer, radii, Path.Direction.CW);
        }
    }

    /** 裁剪画布，返回 save 计数 */
    int clip(Canvas canvas, View view) {
        // The canvas is saved before clipping so the caller can undo the clip with the returned
        // count.
        int count = canvas.save();
        buildPath(view);
        canvas.clipPath(clipPath);
        return count;
    }

    void drawStroke(Canvas canvas) {
        if (strokeWidth > 0) {
            strokePaint.setStyle(Paint.Style.STROKE);
            // The stroke is doubled because it is centered on the clip path and the outer half
            // falls outside the still-active clip, leaving a visible width of strokeWidth.
            strokePaint.setStrokeWidth(strokeWidth * 2);
            strokePaint.setColor(strokeColor);
            canvas.drawPath(clipPath, strokePaint);
        }
    }
}
