/*
 * Builds rectangle drawables filled with a linear gradient for laying over images, where the alpha
 * rises along a cubic curve from fully transparent to the base color's alpha. The public method
 * first checks a small LRU cache keyed on its three arguments. It then computes the stop colors
 * and picks the gradient's start and end corners from the gravity bits. Building the shader waits
 * until the drawable knows its size.
 */
package com.dorrotor.base_lib.utils;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;
import android.view.Gravity;

/**
 * A class to handle creating the gradients that are shown when scrolling/on top of background
 * images.
 */
public class ScrimUtil {
    /**
     * Holds up to ten drawables, so a repeat call with the same arguments returns the same
     * drawable instance.
     */
    private static final LruCache<Integer, Drawable> cubicGradientScrimCache = new LruCache<>(10);

    private ScrimUtil() {
    }

    public static Drawable makeCubicGradientScrimDrawable(int baseColor, int numStops,
                                                          int direction) {
        // The three arguments are mixed with the multiplier 31 before numStops is clamped, so a
        // request for 0 or 1 stops gets its own cache entry.
        final int key = ((baseColor * 31 + numStops) * 31) + direction;
        Drawable cached = cubicGradientScrimCache.get(key);
        if (cached != null) {
            return cached;
        }

        // LinearGradient needs at least two colors, and with one stop the division by numStops - 1
        // below would be by zero.
        numStops = Math.max(numStops, 2);

        PaintDrawable paintDrawable = new PaintDrawable();
        paintDrawable.setShape(new RectShape());

        final int[] stopColors = new int[numStops];

        int red = Color.red(baseColor);
        int green = Color.green(baseColor);
        int blue = Color.blue(baseColor);
        int alpha = Color.alpha(baseColor);

        for (int i = 0; i < numStops; i++) {
            // x steps evenly from 0 to 1; with 3 stops x is 0, 0.5, 1, opacity is 0, 0.125, 1, and
            // alpha 255 becomes 0, 31, 255.
            float x = i * 1f / (numStops - 1);
            float opacity = MathUtil.constrain(0, 1, (float) Math.pow(x, 3));
            stopColors[i] = Color.argb((int) (alpha * opacity), red, green, blue);
        }

        float x0 = 0f, x1 = 0f, y0 = 0f, y1 = 0f;

        // The gradient runs from (x0, y0) transparent to (x1, y1) opaque, so LEFT puts the start
        // at the right edge and the opaque end on the left; with no horizontal bit both stay 0.
        switch (direction & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                x0 = 1f;
                break;
            case Gravity.RIGHT:
                x1 = 1f;
                break;
        }

        switch (direction & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                y0 = 1f;
                break;
            case Gravity.BOTTOM:
                y1 = 1f;
                break;
        }

        final float finalX0 = x0;
        final float finalX1 = x1;
        final float finalY0 = y0;
        final float finalY1 = y1;

        // ShapeDrawable calls this factory when its bounds change, so the fractional endpoints are
        // scaled to the real width and height.
        paintDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                return new LinearGradient(width * finalX0, height * finalY0,
                        width * finalX1, height * finalY1, stopColors, null, Shader.TileMode.CLAMP);
            }
        });

        cubicGradientScrimCache.put(key, paintDrawable);

        return paintDrawable;
    }

}
