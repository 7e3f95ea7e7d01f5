/*
 * Draws a full-screen dimming overlay with a transparent rounded-rectangle window along the top,
 * used as a guide backdrop. onDraw builds two screen-sized bitmaps lazily: one holding only the
 * rounded rectangle, one filled entirely with the overlay color. Drawing the full rectangle with
 * SRC_OUT over the rounded one keeps the color everywhere except the window. needsRedraw tells
 * onDraw when to rebuild, and detaching frees both bitmaps.
 */
package com.dorrotor.base_lib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;

public class MaskGuideBgView extends View {
    public Path path;
    public RectF rect;
    public Paint paint;
    /**
     * Both defaults are raw pixels; setMarginHight converts its arguments from dp, e.g. (16, 60)
     * at density 3 gives 48px and 180px.
     */
    public int marginX = 24;
    public int maskHeight = 99;

    public MaskGuideBgView(Context context) {
        this(context, null);
    }

    public MaskGuideBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The screen size is read once from the display metrics and used for all later bitmaps.
        if (screenWidth == 0) {//初始化屏幕宽高
            DisplayMetrics dm = getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }
        path = new Path();
        paint = new Paint();
    }

    public Bitmap holeMaskBitmap;

    /**
     * 创建中间切割的图片
     *
     * @return bitmap with a hole
     */
    public final Bitmap createHoleBitmap() {
        // Each ARGB_8888 bitmap takes 4 bytes per pixel, about 10MB at 1080x2400, and both are
        // recycled on detach.
        Bitmap bitmap = Bitmap.createBitmap(
                screenWidth,
                screenHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.base_transparent_90));
        // The window spans marginX to screenWidth - marginX horizontally and 0 to maskHeight
        // vertically; its corner radius of 69 is in pixels.
        rect = new RectF(marginX, 0, screenWidth - marginX, maskHeight);
        //留空区域的圆角大小
        canvas.drawRoundRect(rect, 69, 69, paint);
        return bitmap;
    }

    public final Paint maskPaint = new Paint();
    public Bitmap rectMaskBitmap;

    /**
     * 创建全屏的矩形图片
     *
     * @return bitmap with a rect
     */
    public final Bitmap createRectBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(
                screenWidth,
                screenHeight,
                Bitmap.Config.ARGB_8888);
        //创建一个Canvas类，并在bitmap上绘制
        Canvas canvas = new Canvas(bitmap);
        //创建画笔
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //设置要画的颜色，和透明度
        paint.setColor(getResources().getColor(R.color.base_transparent_90));
        //画一个全屏幕的矩形
        RectF rect = new RectF(0, 0, screenWidth, screenHeight);
        //画到画布上
        canvas.drawRect(rect, paint);
        return bitmap;
    }

    public final void recycleBitmaps() {
        if (rectMaskBitmap != null && !rectMaskBitmap.isRecycled()) {
            rectMaskBitmap.recycle();
        }
        rectMaskBitmap = null;

        if (holeMaskBitmap != null && !holeMaskBitmap.isRecycled()) {
            holeMaskBitmap.recycle();
        }
        holeMaskBitmap = null;

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycleBitmaps();
        // Setting the flag makes the first draw after re-attaching rebuild the recycled bitmaps.
        needsRedraw = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until the screen size is known.
        if (screenWidth <= 0 || screenHeight <= 0) {
            return;
        }
        // Bitmaps are rebuilt only when needsRedraw is set: first draw, after setMarginHight, or
        // after detach from the window.
        if (needsRedraw) {
            recycleBitmaps();
            holeMaskBitmap = createHoleBitmap();
            rectMaskBitmap = createRectBitmap();
            needsRedraw = false;
        }

        if (holeMaskBitmap == null || rectMaskBitmap == null
                || holeMaskBitmap.isRecycled() || rectMaskBitmap.isRecycled()) {
            return;
        }

        // Clears the mode left by the previous draw so that the rounded bitmap is drawn normally.
        maskPaint.setXfermode(null);
        // The offscreen layer makes SRC_OUT combine only these two bitmaps instead of erasing what
        // lies under the view.
        canvas.saveLayer(0, 0, screenWidth, screenHeight, null, Canvas.ALL_SAVE_FLAG);

        // The rounded rectangle is the destination; SRC_OUT then keeps the full-screen color only
        // where that destination is transparent, which leaves the window clear.
        canvas.drawBitmap(holeMaskBitmap, 0, 0, maskPaint);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawBitmap(rectMaskBitmap, 0, 0, maskPaint);
        canvas.restore();
    }

    public int screenWidth, screenHeight;
    public boolean needsRedraw = true;//是否需要重新绘制

    /**
     * Takes marginX and maskHeight in dp; the next draw rebuilds both bitmaps around the new
     * window.
     */
    public void setMarginHight(int marginX, int maskHeight) {
        this.marginX = ScreenUtils.intDpToPx(marginX);
        this.maskHeight = ScreenUtils.intDpToPx(maskHeight);
        needsRedraw = true;
        invalidate();
    }
}
