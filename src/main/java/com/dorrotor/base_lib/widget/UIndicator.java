/*
 * Draws a page indicator: one rounded rectangle for the selected item and filled circles for the
 * others, laid out left to right. Attributes read in the constructor fix the sizes and colours,
 * and initPaints builds the two paints from them. onMeasure stores the height that onDraw uses to
 * centre the shapes vertically. setItemCount and setSelection change the public state, and the
 * count also decides visibility, so a single item or none hides the view.
 */
package com.dorrotor.base_lib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;

public class UIndicator extends View {
    //选中项尺寸，宽度，高度
    public int rectItemWidth;
    public int rectItemHeight;
    //选中项圆角参数
    public int rectCorner;
    //圆点半径
    public int circleRadius;
    //总个数
    public int itemCount;
    //当前选中索引
    public int selectedIndex;

    /**
     * Allocated once in initPaints and reset on every draw of the selected item, so drawing
     * allocates no RectF.
     */
    public RectF rect;
    public int spacing;
    /**
     * Set only in onMeasure, so it stays zero until the first measure pass.
     */
    public int height;
    public Paint normalPaint;
    public Paint selectedPaint;
    public ColorStateList selectedColor;
    public ColorStateList normalColor;
    public final Context context;

    public UIndicator(Context context) {
        this(context, null);
    }

    public UIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.rectItemWidth = 0;
        this.rectItemHeight = 0;
        this.rectCorner = 0;
        this.circleRadius = 0;
        this.itemCount = 0;
        this.selectedIndex = 0;
        this.context = context;

        readAttributes(attrs);
        initPaints();
        updateVisibility();
    }

    /**
     * Clamps the selection into 0..itemCount-1 and hides the view when there is at most one item.
     * With itemCount 0 the first check leaves selectedIndex at -1, because the second check needs
     * a positive count.
     */
    public final void updateVisibility() {
        if (selectedIndex >= itemCount) selectedIndex = itemCount - 1;
        if (selectedIndex < 0 && itemCount > 0) selectedIndex = 0;
        setVisibility(itemCount <= 1 ? GONE : VISIBLE);
    }

    /**
     * Rounds to the nearest pixel: 3dp at density 2.75 gives 8.25 + 0.5 = 8.75, truncated to 8.
     */
    public int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public final void readAttributes(AttributeSet attrs) {

        // The indices passed to the getters below are positions in this array literal, so
        // reordering the entries means updating every index.
        TypedArray ar =
                context.obtainStyledAttributes(attrs, new int[] {
                        R.attr.circle_circle_radius,
                        R.attr.circle_rect_corner,
                        R.attr.circle_rect_itemHeight,
                        R.attr.circle_rect_itemWidth,
                        R.attr.circle_rect_radius,
                        R.attr.normal_color,
                        R.attr.rect_rect_corner,
                        R.attr.rect_rect_itemHeight,
                        R.attr.rect_rect_itemWidth,
                        R.attr.selected_color,
                        R.attr.spacing
                });
        // 下标对应上面数组中的位置
        selectedColor = ar.getColorStateList(9);
        normalColor = ar.getColorStateList(5);
        // Unset dimensions fall back to dp defaults: 6dp spacing, 3dp radius, 3dp rectangle height
        // and 15dp rectangle width, while the corner defaults to 0.
        spacing = ar.getDimensionPixelSize(10, dpToPx(6f));
        rectCorner = ar.getDimensionPixelSize(1, 0);
        circleRadius = ar.getDimensionPixelSize(4, dpToPx(3f));
        rectItemHeight = ar.getDimensionPixelSize(2, dpToPx(3f));
        rectItemWidth = ar.getDimensionPixelSize(3, dpToPx(15f));

        // Recycled only after every value has been copied out, since the array must not be read
        // afterwards.
        ar.recycle();
    }

    public final void initPaints() {
        normalPaint = new Paint();
        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setAntiAlias(true);
        // A missing colour attribute leaves the ColorStateList null, so grey and red are the
        // fallbacks; only the default colour is used, never a state-specific one.
        normalPaint.setColor(normalColor == null ?
                Color.GRAY : normalColor.getDefaultColor());

        selectedPaint = new Paint();
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(selectedColor == null ?
                Color.RED : selectedColor.getDefaultColor());
        rect = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Circles before the selection sit at i * (2r + spacing), the rectangle starts where a
        // circle at its index would, and circles after it are shifted by the rectangle width. With
        // r=3, spacing=6, width=15 and selection 1: the first circle is centred at 3, the
        // rectangle spans 12..27, and the next circle is centred at 1*6 + 2*6 + 15 + 3 = 36, so
        // its left edge 33 is one gap after 27.
        for (int i = 0; i < itemCount; i++) {
            int selectItemPosition = selectedIndex;
            int componentNowEnd;
            if (selectItemPosition == i) {
                int selectDrawX = selectedIndex * (circleRadius * 2 + spacing);
                int selectDrawY = (height - rectItemHeight) / 2;
                rect.set(selectDrawX, selectDrawY, selectDrawX + rectItemWidth, selectDrawY + rectItemHeight);
                canvas.drawRoundRect(rect, rectCorner, rectCorner, selectedPaint);
            } else {
                // The bracket uses integer division, so for an odd leftover the centre rounds
                // down: height 9 and r=3 give 3 + 1 = 4 rather than 4.5.
                float drawY = circleRadius + (height - circleRadius * 2) / 2;
                if (selectItemPosition < i) {
                    componentNowEnd = i - 1;
                    int itemMeasuredWidth = circleRadius * 2;
                    int spaceMeasuredWidth = spacing;

                    canvas.drawCircle(
                            componentNowEnd * itemMeasuredWidth + (componentNowEnd + 1) * spaceMeasuredWidth + rectItemWidth + circleRadius,
                            drawY, circleRadius, normalPaint);
                } else {
                    componentNowEnd = 0;
                    int itemMeasuredWidth = i * circleRadius * 2;
                    int spaceMeasuredWidth = i * spacing;
                    canvas.drawCircle(
                            componentNowEnd + itemMeasuredWidth + spaceMeasuredWidth + circleRadius,
                            drawY, circleRadius, normalPaint);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        heightMeasureSpec = MeasureSpec.getSize(heightMeasureSpec);
        // The spec's mode is ignored, and the height is the larger of the offered size and the
        // tallest shape.
        height = Math.max(heightMeasureSpec, Math.max(rectItemHeight, circleRadius * 2));
        // Width ignores widthMeasureSpec and is n-1 circles, one rectangle and n-1 gaps: 3 items
        // with the sizes above give 12 + 15 + 12 = 39, the right edge of the last circle.
        setMeasuredDimension((itemCount - 1) * (circleRadius * 2) + rectItemWidth + (itemCount - 1) * spacing, height);
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        updateVisibility();
    }

    public void setSelection(int selectedIndex) {
        try {
            // Out-of-range indices are dropped silently; postInvalidate lets this be called off
            // the UI thread.
            if (selectedIndex >= 0 && selectedIndex < itemCount) {
                this.selectedIndex = selectedIndex;
                postInvalidate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
