/*
 * Draws a pager indicator made of a stroked baseline across the full width with an upward
 * triangular notch, a filled triangle inside the notch, and a white filled area above the line
 * whose lower edge follows the notch. The notch's horizontal centre, centerX, is the only state
 * that changes while scrolling. onPositionDataProvide stores the tab geometry, and onPageScrolled
 * interpolates centerX between the centres of the current and next tabs and invalidates. onDraw
 * then rebuilds all three paths from centerX, the triangle size and yOffset on every frame. Until
 * the first scroll event after data arrives, centerX stays 0, so the notch sits at the left edge.
 */
package com.dorrotor.niangaomama.learn.index.course.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class TriangularPagerIndicator extends View implements IPagerIndicator {
    public static String TAG = "TriangularPagerIndicator";
    public Path linePath;
    public Path trianglePath;
    public Path backgroundPath;
    public Paint linePaint;
    public Paint backgroundPaint;
    public Paint trianglePaint;
    /**
     * Distance in pixels that lifts the baseline above the view's bottom edge.
     */
    public float yOffset;
    public int triangleWidth;
    public int triangleHeight;
    /**
     * Maps the scroll fraction of the page to the fraction of distance the notch travels between
     * tab centres.
     */
    public Interpolator startInterpolator;
    public List<PositionData> positionDataList;
    public int lineColor;
    public float centerX;

    public TriangularPagerIndicator(Context context) {
        super(context);
        this.linePath = new Path();
        this.trianglePath = new Path();
        this.backgroundPath = new Path();
        this.startInterpolator = new LinearInterpolator();
        this.init(context);
    }

    public final void init(Context context) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. The line is a 2px stroke whose colour comes only from
        // setLineColor.
        this.linePaint = new Paint(1);
        this.linePaint.setStyle(Style.STROKE);
        this.linePaint.setStrokeWidth(2.0f);
        this.linePaint.setAntiAlias(true);
        this.trianglePaint = new Paint();
        this.trianglePaint.setStyle(Style.FILL);
        this.trianglePaint.setColor(ContextCompat.getColor(getContext(), R.color.base_00_000000));
        this.trianglePaint.setAntiAlias(true);
        // Default notch size is 14dp wide and 8dp high, converted to pixels for this density.
        this.triangleWidth = UIUtil.dip2px(context, 14.0D);
        this.triangleHeight = UIUtil.dip2px(context, 8.0D);

        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Style.FILL);
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.base_FFFFFF));
        backgroundPaint.setAntiAlias(true);
    }

    public int getLineColor() {
        return this.lineColor;
    }

    public Interpolator getStartInterpolator() {
        return this.startInterpolator;
    }

    public int getTriangleHeight() {
        return this.triangleHeight;
    }

    public int getTriangleWidth() {
        return this.triangleWidth;
    }

    public float getYOffset() {
        return this.yOffset;
    }

    @Override
    public void onDraw(Canvas canvas) {
        linePath.reset();
        // Baseline y is getHeight() - yOffset. For example, with height 100, yOffset 0, a notch 42
        // wide and 24 high, and centerX 200, the line runs (0,100) → (179,100) → (200,76) →
        // (221,100) → (width,100). triangleWidth / 2 is integer division.
        linePath.moveTo(0, getHeight() - yOffset);
        linePath.lineTo(centerX - triangleWidth / 2, getHeight() - yOffset);
        linePath.lineTo(centerX, getHeight() - triangleHeight - yOffset);
        linePath.lineTo(centerX + triangleWidth / 2, getHeight() - yOffset);
        linePath.lineTo(getWidth(), getHeight() - yOffset);
        canvas.drawPath(linePath, linePaint);

        // The filled triangle uses the same three points as the notch in the line, so it fills
        // exactly the notch.
        trianglePath.reset();
        trianglePath.moveTo(centerX - triangleWidth / 2, getHeight() - yOffset);
        trianglePath.lineTo(centerX, getHeight() - triangleHeight - yOffset);
        trianglePath.lineTo(centerX + triangleWidth / 2, getHeight() - yOffset);
        trianglePath.close();
        canvas.drawPath(trianglePath, trianglePaint);

        // The background is drawn last and stops 2px above the baseline, matching the stroke
        // width, so the flat parts of the line stay visible. Its notch edge rises to the same apex
        // as the triangle.
        backgroundPath.reset();
        backgroundPath.moveTo(0,0);
        backgroundPath.lineTo(getWidth(),0);
        backgroundPath.lineTo(getWidth(),getHeight()-yOffset-2);
        backgroundPath.lineTo(centerX+triangleWidth/2,getHeight()-yOffset-2);
        backgroundPath.lineTo(centerX,getHeight()-triangleHeight-yOffset);
        backgroundPath.lineTo(centerX-triangleWidth/2,getHeight()-yOffset-2);
        backgroundPath.lineTo(0,getHeight()-yOffset-2);
        backgroundPath.close();
        canvas.drawPath(backgroundPath, backgroundPaint);

    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        NLog.info(TAG, "position = " + position + ",positionOffset = " + positionOffset + ",positionOffsetPixels = " + positionOffsetPixels);
        // Nothing moves until position data has been provided; with a null or empty list the notch
        // keeps its last position.
        if (this.positionDataList != null && !this.positionDataList.isEmpty()) {
            PositionData current = FragmentContainerHelper.getImitativePositionData(this.positionDataList, position);
            // The library helper is used for both lookups because position + 1 runs past the last
            // tab when scrolling ends on it.
            PositionData next = FragmentContainerHelper.getImitativePositionData(this.positionDataList, position + 1);
            // Tab centres are taken from integer bounds. For example, current 0–100 and next
            // 100–260 give 50 and 180, and with a linear interpolator a positionOffset of 0.5 puts
            // centerX at 115.
            float startX = current.mLeft + (current.mRight - current.mLeft) / 2;
            float endX = next.mLeft + (next.mRight - next.mLeft) / 2;
            centerX = startX + (endX - startX) * this.startInterpolator.getInterpolation(positionOffset);
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void onPositionDataProvide(List<PositionData> dataList) {
        NLog.info(TAG, "list = " + dataList.toString());
        // Only stores the list; the notch moves on the next onPageScrolled call.
        this.positionDataList = dataList;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        this.linePaint.setColor(lineColor);
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
        // A null interpolator falls back to AccelerateInterpolator, while the constructor's
        // default is LinearInterpolator.
        if (this.startInterpolator == null) {
            this.startInterpolator = new AccelerateInterpolator();
        }

    }

    /**
     * This setter and the ones below only store values without invalidating, so changes show on
     * the next redraw.
     */
    public void setTriangleHeight(int triangleHeight) {
        this.triangleHeight = triangleHeight;
    }

    public void setTriangleWidth(int triangleWidth) {
        this.triangleWidth = triangleWidth;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }
}
