/*
 * Paints a full-width fill in the head color whose bottom edge is a shallow circular arc, lowest
 * at the horizontal center. The constructor fixes the geometry once from the display width and the
 * view's layout height. onDraw draws a pie wedge of a 1500 px radius circle into an offscreen
 * layer, then keeps the view rectangle only where the wedge was drawn. setHeadColor and
 * clearHeadColor change the paint and request a redraw.
 */
package com.dorrotor.base_lib.widget.micro;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;

public class MicroRadianBackgroundView extends View {

    /* 绘制区域 */
    public final RectF arcBounds;

    /**
     * A start of 90 minus the half angle, with twice the half angle as the sweep, centers the
     * wedge on straight down, which is 90 degrees in Android's clockwise-from-right convention.
     */
    public final float startAngle;
    public final float sweepAngle;

    public final Paint paint;
    public final RectF rectBounds;
    public final PorterDuffXfermode xfermode;

    public MicroRadianBackgroundView(Context context) {
        this(context, null);
    }

    public MicroRadianBackgroundView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicroRadianBackgroundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only layout_height is read from the attributes, so index 0 in the TypedArray refers to
        // it.
        final int[] attributes = new int[]{
                android.R.attr.layout_height
        };
        // If no layout_height is given, the height is the status bar height plus 218dp.
        int defHeight = ScreenUtils.getStatusBarHeightFromContext(context) + ScreenUtils.intDpToPxWithContext(context, 218);
        final TypedArray ta = context.obtainStyledAttributes(attrs, attributes);
        int height = ta.getLayoutDimension(0, defHeight);
        ta.recycle();
        // The width is the full display width from system resources, not the measured view width,
        // so the shape assumes a view as wide as the screen.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;

        // The bounds describe a circle with a radius of 1500 px, centered at width/2 and at height
        // − 1500 vertically, so its lowest point touches the view bottom. With width 1080 and
        // height 800 the bounds are (−960, −2200, 2040, 800) and the center y is −700.
        float radiusA = 1500 * 1f;
        arcBounds = new RectF();
        arcBounds.left = -(radiusA - width * 1f / 2);
        arcBounds.top = -(radiusA + (radiusA - height));
        arcBounds.right = radiusA + width * 1f / 2;
        arcBounds.bottom = height * 1f;
        // This is the half angle from straight down to the view's top corners. For the example it
        // is atan(540 / 700) ≈ 37.6°, which gives a start ≈ 52.4° and a sweep ≈ 75.3°. The formula
        // relies on the height being below 1500 px.
        double angle = Math.toDegrees(Math.atan(width * 1.0 / 2 / (radiusA - height)));
        startAngle = (float) (90 - angle);
        sweepAngle = (float) (2 * angle);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectBounds = new RectF(0, 0, width * 1f, height * 1f);
        // SRC_IN keeps the rectangle's pixels only where the arc already drew, so the arc acts as
        // a mask clipped to the view rectangle.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        updateDrawableBounds();
    }

    public final void updateDrawableBounds() {
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.parenting_fragment_h5_pareting_home_bg);
        if (drawable != null) {
            drawable.setBounds(0,
                    0,
                    ScreenUtils.intDpToPxWithContext(getContext(), 147),
                    ScreenUtils.intDpToPxWithContext(getContext(), 152));
        }
    }

    public void clearHeadColor() {
        // This color is fully transparent, so nothing visible is painted afterward.
        paint.setColor(Color.parseColor(("#00FFFFFF")));
        invalidate();
    }

    public void setHeadColor(@ColorInt int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // The offscreen layer makes SRC_IN blend only with the arc, not with what is already
            // on the canvas. The xfermode is cleared before the restore so the next arc draw is
            // normal. At 1080×800 the fill's bottom edge runs from about y 699 at the sides down
            // to 800 in the middle.
            int saveCount = canvas.saveLayer(arcBounds, paint, Canvas.ALL_SAVE_FLAG);
            canvas.drawArc(arcBounds, startAngle, sweepAngle, true, paint);
            paint.setXfermode(xfermode);
            canvas.drawRect(rectBounds, paint);
            paint.setXfermode(null);
            canvas.restoreToCount(saveCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
