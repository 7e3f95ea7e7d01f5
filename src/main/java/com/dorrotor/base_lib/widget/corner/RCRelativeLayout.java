/*
 * RelativeLayout that clips its children to a rounded-rect or circle path and strokes the path
 * after they are drawn, both in dispatchDraw. The background is clipped only when clipBackground
 * is on, in draw(). Setters update the shared RCHelper and invalidate.
 */
package com.dorrotor.base_lib.widget.corner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 圆角 RelativeLayout：裁剪子 View（clipBackground 时连背景一起裁剪），可带描边。
 */
public class RCRelativeLayout extends RelativeLayout {

    private final RCHelper helper = new RCHelper();

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clearing willNotDraw makes the framework call draw() for this ViewGroup instead of going
        // straight to dispatchDraw, which the clipBackground branch depends on.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // With clipBackground on, the background is clipped here, and super.draw then runs
        // dispatchDraw, which clips again with the same path; with it off, only the children and
        // stroke are clipped.
        if (helper.clipBackground) {
            int count = helper.clip(canvas, this);
            super.draw(canvas);
            canvas.restoreToCount(count);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn inside the clip, and the stroke goes on top of them before the
        // restore.
        int count = helper.clip(canvas, this);
        super.dispatchDraw(canvas);
        helper.drawStroke(canvas);
        canvas.restoreToCount(count);
    }

    public void setRadius(int radius) {
        helper.setAll(radius);
        invalidate();
    }

    /** 左上、右上、右下、左下 */
    public void setRadius2(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        helper.setCorner(0, topLeft);
        helper.setCorner(1, topRight);
        helper.setCorner(2, bottomRight);
        helper.setCorner(3, bottomLeft);
        invalidate();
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

    public void setClipBackground(boolean clipBackground) {
        helper.clipBackground = clipBackground;
        invalidate();
    }

    public void setStrokeWidth(int strokeWidth) {
        helper.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        helper.strokeColor = strokeColor;
        invalidate();
    }
}
