/*
 * Page indicator that draws a bitmap scaled to triangleWidth wide, keeping its aspect ratio,
 * centered under the selected tab. onPositionDataProvide supplies the tab positions.
 * onPageScrolled slides indicatorX between the current and next tab centers according to the
 * scroll offset. onPageSelected snaps indicatorX to the selected tab's center, and both methods
 * then redraw. onDraw places the bitmap's vertical center at bitmapHeightBaseline times the view
 * height.
 */
package com.dorrotor.base_lib.widget.indicator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.ralvavan.niangaomama.R;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import util.ScreenUtil2;

public class SearchIndicator extends View implements IPagerIndicator {
    public float indicatorX;
    public final Interpolator interpolator = new LinearInterpolator();
    public List<PositionData> positionDataList;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Bitmap bitmap;
    public RectF bitmapRect;
    /**
     * Fraction of the view height where the bitmap's vertical center sits; 0.8 means four fifths
     * of the way down.
     */
    public float bitmapHeightBaseline = 0.8f;
    public int triangleWidth;
    public int scaledHeight;

    public SearchIndicator(Context context) {
        this(context, R.drawable.base_indicator_search);
    }

    public SearchIndicator(Context context, int resId) {
        super(context);
        initBitmap(context, resId);
    }

    /**
     * Creates bitmapRect after decoding the bitmap. It must exist before the first onDraw.
     */
    public final void initBitmap(Context context, int resId) {
        triangleWidth = ScreenUtil2.dpToPx(context, 22d);
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
        updateScaledHeight();
        bitmapRect = new RectF();
    }

    /**
     * Keeps the bitmap's aspect ratio: a 44×20 px bitmap with triangleWidth 66 gives 20 / 44 × 66
     * = 30. The leading 1f keeps the division in float. If the width is not positive or there is
     * no bitmap, the previous height is kept.
     */
    public final void updateScaledHeight() {
        if (triangleWidth > 0 && bitmap != null) {
            scaledHeight = (int) (1f * bitmap.getHeight() / bitmap.getWidth() * triangleWidth);
        }
    }

    public float getBitmapHeightBaseline() {
        return bitmapHeightBaseline;
    }

    /**
     * Requests no redraw, so the new value appears at the next invalidate.
     */
    public void setBitmapHeightBaseline(float bitmapHeightBaseline) {
        this.bitmapHeightBaseline = bitmapHeightBaseline;
    }

    public int getTriangleWidth() {
        return triangleWidth;
    }

    /**
     * Recomputes scaledHeight so the bitmap keeps its aspect ratio at the new width. No redraw is
     * requested.
     */
    public void setTriangleWidth(int triangleWidth) {
        this.triangleWidth = triangleWidth;
        this.updateScaledHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float halfTriangleWidth = triangleWidth * 0.5f;
        float halfScaledHeight = scaledHeight * 0.5f;

        // Example: indicatorX 100, triangleWidth 44, scaledHeight 20, view height 50 and baseline
        // 0.8 give left 78, right 122, top 30 and bottom 50.
        bitmapRect.left = indicatorX - halfTriangleWidth;
        bitmapRect.top = getHeight() * bitmapHeightBaseline - halfScaledHeight;
        bitmapRect.right = indicatorX + halfTriangleWidth;
        bitmapRect.bottom = getHeight() * bitmapHeightBaseline + halfScaledHeight;
        // With a null source rect, the whole bitmap is scaled into bitmapRect.
        canvas.drawBitmap(bitmap, null, bitmapRect, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }

        PositionData current = FragmentContainerHelper.getImitativePositionData(positionDataList, position);
        PositionData next = FragmentContainerHelper.getImitativePositionData(positionDataList, position + 1);
        float leftX = current.mLeft + (current.mRight - current.mLeft) / 2;
        float rightX = next.mLeft + (next.mRight - next.mLeft) / 2;
        // Example: tab centers at 50 and 150 with offset 0.5 give 100.
        indicatorX = leftX + (rightX - leftX) * interpolator.getInterpolation(positionOffset);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        // Jumps straight to the tab center, so a selection without a scroll still moves the
        // bitmap.
        PositionData current = FragmentContainerHelper.getImitativePositionData(positionDataList, position);
        indicatorX = current.mLeft + (current.mRight - current.mLeft) / 2;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
    }
}
