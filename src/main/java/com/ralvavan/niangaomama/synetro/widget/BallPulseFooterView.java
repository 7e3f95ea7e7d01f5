/*
 * Draws three dots across the middle of the layout that shrink and grow one after another while
 * loading. Each dot's phase comes from the time elapsed since startLoading, and dispatchDraw
 * invalidates itself for as long as animating is true. Dots use normalColor when idle and
 * animatingColor while loading. The colors come from XML attributes, the setters, or
 * setPrimaryColors, which fills only colors that have not been set explicitly.
 */
package com.ralvavan.niangaomama.synetro.widget;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;

public class BallPulseFooterView extends RelativeLayout {

    /**
     * These flags mark colors set through the setters, so that setPrimaryColors does not overwrite
     * them.
     */
    public boolean normalColorSet;
    public boolean animatingColorSet;
    public int animatingColor = 0xFFE75946;
    public int normalColor = 0xffEEEEEE;
    public float spacing;
    /**
     * Start time of the pulse, used to compute each dot's phase in dispatchDraw.
     */
    public long startTime = 0L;
    public boolean animating = false;
    public Paint paint;
    public TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();

    public BallPulseFooterView(Context context) {
        this(context, null);
    }

    public BallPulseFooterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        // Sets a minimum height of 50 dp.
        setMinimumHeight(ScreenUtils.intDpToPx(50));

        // 0: srlAnimatingColor, 2: srlNormalColor
        final TypedArray array = context.obtainStyledAttributes(attrs,
                new int[]{R.attr.srlAnimatingColor, R.attr.srlClassicsSpinnerStyle, R.attr.srlNormalColor});
        paint = new Paint();
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        if (array.hasValue(2)) {
            setNormalColor(array.getColor(2, 0));
        }
        if (array.hasValue(0)) {
            setAnimatingColor(array.getColor(0, 0));
        }
        array.recycle();
        spacing = ScreenUtils.intDpToPx(4);
    }

    public BallPulseFooterView setAnimatingColor(@ColorInt int animatingColor) {
        this.animatingColor = animatingColor;
        animatingColorSet = true;
        if (animating) {
            paint.setColor(animatingColor);
        }
        return this;
    }

    public BallPulseFooterView setNormalColor(@ColorInt int normalColor) {
        this.normalColor = normalColor;
        this.normalColorSet = true;
        if (!animating) {
            paint.setColor(normalColor);
        }
        return this;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        final float size = Math.min(width, height);
        // For example, in a 150×50 view with a spacing of 4, the radius is 7 and the diameter 14.
        // The dot centres then fall at 57, 75 and 93, so the middle dot sits exactly at the
        // centre.
        float radius = (size - spacing * 2) / 6;
        float diameter = radius * 2;
        float x = width / 2f - (spacing + diameter);
        float y = height / 2f;
        long time = System.currentTimeMillis();
        for (int i = 0; i < 3; i++) {
            float fraction;
            // Dot i starts 120·(i+1) ms after startTime and repeats every 750 ms. Before its delay
            // has passed it holds fraction 0.
            long t = time - startTime - 120 * (i + 1);
            if (t > 0) {
                fraction = (t % 750) / 750f;
            } else {
                fraction = 0;
            }
            float value = interpolator.getInterpolation(fraction);
            canvas.save();
            canvas.translate(x + diameter * i + spacing * i, y);
            // The scale drops from 1 at value 0 to 0.3 at value 0.5, then climbs back to 1.0 at
            // value 1, giving one shrink-and-grow pulse per cycle.
            if (value < 0.5) {
                float s = 1 - value * 2 * 0.7f;
                canvas.scale(s, s);
            } else {
                float s = value * 2 * 0.7f - 0.4f;
                canvas.scale(s, s);
            }
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
        super.dispatchDraw(canvas);
        // Invalidating on every frame keeps the dots moving without any animator.
        if (animating) {
            invalidate();
        }
    }

    /**
     * Starts the pulse: the dots take the animating color and dispatchDraw keeps redrawing.
     */
    public void startLoading() {
        // A repeated call returns early, so the running pulse keeps its startTime and does not
        // jump.
        if (animating) {
            return;
        }
        animating = true;
        startTime = System.currentTimeMillis();
        paint.setColor(animatingColor);
        invalidate();
    }

    /**
     * With two or more colors, the first becomes the animating color and the second the normal
     * color. With one color, the normal color is 0x99FFFFFF composited over it.
     */
    public void setPrimaryColors(@ColorInt int... colors) {
        if (!animatingColorSet && colors.length > 1) {
            setAnimatingColor(colors[0]);
            // The flag is reset so that theme colors do not count as explicit, and a later
            // setAnimatingColor or setPrimaryColors call can still replace them.
            animatingColorSet = false;
        }
        if (!normalColorSet) {
            if (colors.length > 1) {
                setNormalColor(colors[1]);
            } else if (colors.length > 0) {
                setNormalColor(ColorUtils.compositeColors(0x99FFFFFF, colors[0]));
            }
            normalColorSet = false;
        }
    }
}
