/*
 * Builds a rectangular drawable that fades one colour from transparent to full alpha along a
 * gravity direction. Up to ten results are kept in a shared LruCache keyed by a hash of colour,
 * step count and gravity. The gradient itself is a LinearGradient that a shader factory creates
 * each time the drawable is resized.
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

public class GradientDrawableFactory {

    // 只缓存10个
    public static final LruCache<Integer, Drawable> drawableCache = new LruCache<>(10);

    public static Drawable createGradientDrawable(int color, int nSteps, int gravity) {
        // Example: color 0, nSteps 2, gravity 48 gives 31 * 2 + 48 = 110. Callers with an equal key
        // get their own copy of the cached drawable, so bounds and callbacks are not shared.
        int cacheKey = 31 * (31 * color + nSteps) + gravity;
        Drawable cached = drawableCache.get(cacheKey);
        if (cached != null) {
            return cached.getConstantState().newDrawable().mutate();
        }

        // The more steps we have, the smoother (less linear) the gradient looks
        final int steps = Math.max(nSteps, 2);
        final PaintDrawable baseDrawable = new PaintDrawable();
        baseDrawable.setShape(new RectShape());
        final int[] colors = new int[steps];
        final int r = Color.red(color);
        final int g = Color.green(color);
        final int b = Color.blue(color);
        final int a = Color.alpha(color);
        final float exp = 3;
        // steps is at least 2, so this divisor is at least 1 and the last position is exactly 1.
        float stepNormalizer = (steps - 1) * 1f;
        for (int i = 0; i < steps; i++) {
            float position = i * 1.0f / stepNormalizer;
            // Opacity is position cubed; with 3 steps and alpha 255, the positions 0, 0.5 and 1
            // give alphas 0, 31 and 255.
            float opacity = PriceUtils.clamp(0, 1, (float) Math.pow(position, exp));
            colors[i] = Color.argb((int) (a * opacity), r, g, b);
        }

        float startX = 0.0f;
        float startY = 0.0f;
        float endX = 0.0f;
        float endY = 0.0f;

        // Colours run from index 0 (transparent) at the start point to full alpha at the end
        // point. LEFT therefore puts the start at the right edge and the solid colour on the left,
        // and TOP likewise ends solid at the top. Without horizontal or vertical gravity, that
        // axis stays at 0.
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                startX = 1.0f;
                break;
            case Gravity.RIGHT:
                endX = 1.0f;
                break;
        }
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                startY = 1.0f;
                break;
            case Gravity.BOTTOM:
                endY = 1.0f;
                break;
        }

        final float fStartX = startX;
        final float fStartY = startY;
        final float fEndX = endX;
        final float fEndY = endY;

        baseDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                return new LinearGradient(width * fStartX, height * fStartY,
                        width * fEndX, height * fEndY, colors, null,
                        Shader.TileMode.CLAMP);
            }
        });
        // The instance stored here is also the one returned to this first caller; later hits get
        // new drawables from its constant state.
        drawableCache.put(cacheKey, baseDrawable);
        return baseDrawable;
    }
}
