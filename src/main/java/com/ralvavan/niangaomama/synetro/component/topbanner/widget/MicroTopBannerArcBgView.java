/*
 * Paints a band whose lower edge is the curve of a circle much wider than the view. A pie sector
 * of that circle is drawn into an offscreen layer, then a view-sized rectangle is drawn with
 * SRC_IN, so color remains only where the two overlap. onSizeChanged builds both rectangles from
 * the measured size, and onDraw reads them. setHeadColor changes the shared paint color and
 * redraws.
 */
package com.ralvavan.niangaomama.synetro.component.topbanner.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public class MicroTopBannerArcBgView extends View {

    private static final int arcRadius = 1500;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    public RectF arcRect;
    public RectF fillRect;

    public MicroTopBannerArcBgView(Context context) {
        this(context, null);
    }

    public MicroTopBannerArcBgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicroTopBannerArcBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try {
            // Half-angle of the sector whose two rays reach the view's top corners. Example: width
            // 1080 and height 300 give atan(540 / 1740), about 17.2 degrees, so the arc runs from
            // about 72.8 to 107.2 degrees, centered straight down.
            double angleRadian = Math.atan(getMeasuredWidth() * 1.0D / 2 / (getMeasuredWidth() / 2F + arcRadius - getMeasuredHeight()));
            double angleDegree = Math.toDegrees(angleRadian);

            // The offscreen layer makes SRC_IN combine only with the sector, not with whatever is
            // already drawn beneath this view.
            int count = canvas.saveLayer(arcRect, paint, Canvas.ALL_SAVE_FLAG);

            canvas.drawArc(arcRect, (float) (90 - angleDegree), (float) (angleDegree * 2), true, paint);

            //绘制填充矩形
            paint.setXfermode(xfermode);
            canvas.drawRect(fillRect, paint);
            // Clears the mode so that the next frame's sector is drawn normally into the empty
            // layer.
            paint.setXfermode(null);

            canvas.restoreToCount(count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The arc rectangle is a square of side width + 3000, centered horizontally on the view
        // with its bottom at getBottom(). It bounds a circle of radius width/2 + 1500 whose lowest
        // point is at that bottom.
        arcRect = new RectF();
        arcRect.left = -arcRadius;
        arcRect.top = getMeasuredHeight() - (getMeasuredWidth() + arcRadius * 2);
        arcRect.right = getMeasuredWidth() + arcRadius;
        arcRect.bottom = getBottom();

        fillRect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }


    /**
     * 设置头部颜色
     */
    public void setHeadColor(@ColorInt int color) {
        paint.setColor(color);
        invalidate();
    }

}
