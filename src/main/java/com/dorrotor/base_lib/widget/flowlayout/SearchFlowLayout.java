/*
 * Lays out visible children as a wrapping flow, using the same row algorithm as
 * FoodMenuFlowLayout, with SearchRow in place of FoodMenuRow and no logging. onMeasure rebuilds
 * the rows from the visible children and sizes the view to their stacked heights. onLayout then
 * places each row starting from the padding corner, relying on the rows that measure produced.
 * Rows stretch their items toward the full width and center them vertically.
 */
package com.dorrotor.base_lib.widget.flowlayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SearchFlowLayout extends ViewGroup {

    public final List<SearchRow> rows = new ArrayList<SearchRow>();
    public int horizontalSpace = 10;
    public int verticalSpace = 6;

    public SearchFlowLayout(Context context) {
        super(context);
    }

    public SearchFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();

        for (int i = 0; i < rows.size(); i++) {
            SearchRow row = rows.get(i);
            row.layoutViews(left, top);
            // Rows stack with verticalSpace between them; the gap after the last row is never
            // used.
            top += SearchRow.getLineHeight(row) + verticalSpace;

        }
    }

    /**
     * Each measure pass allocates new SearchRow objects, which this lint check would otherwise
     * flag.
     */
    @SuppressLint("DrawAllocation")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        rows.clear();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxLineWidth = width - getPaddingLeft() - getPaddingRight();
        SearchRow currentRow = null;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // GONE children are neither measured nor placed, and keep whatever bounds they had
            // before.
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChild subtracts this view's padding from the spec before measuring the child.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Three branches: the first visible child opens a row, a child that fits joins the
            // current row, and one that overflows starts a fresh row.
            if (currentRow == null) {
                currentRow = new SearchRow(maxLineWidth, horizontalSpace);
                rows.add(currentRow);
                currentRow.addView(child);
            } else if (currentRow.canAddView(child)) {
                currentRow.addView(child);
            } else {
                currentRow = new SearchRow(maxLineWidth, horizontalSpace);
                rows.add(currentRow);
                currentRow.addView(child);
            }
        }

        // Example: a single row 36 tall with no padding gives 36.5, truncated to 36; the gap is
        // added only from the second row on.
        float height = 0;
        for (int i = 0; i < rows.size(); i++) {
            height += SearchRow.getLineHeight(rows.get(i));
            if (i != 0) {
                height += verticalSpace;
            }
        }
        height += getPaddingTop() + getPaddingBottom();
        height += 0.5f;
        setMeasuredDimension(width, (int) height);
    }

    public void setSpace(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    public static class SearchRow {
        public final List<View> views = new ArrayList<>();
        public final float itemSpacing;
        public final float maxWidth;
        public float usedWidth;
        public float lineHeight;

        public SearchRow(int maxWidth, int itemSpacing) {
            this.maxWidth = maxWidth;
            this.itemSpacing = itemSpacing;
        }

        public static float getLineHeight(SearchRow row) {
            return row.lineHeight;
        }

        public void addView(View v) {
            int size = views.size();
            int vWidth = v.getMeasuredWidth();
            int vHeight = v.getMeasuredHeight();
            if (size == 0) {
                // Only the first item's width is capped; later ones add their width plus spacing
                // uncapped, though canAddView keeps that total within maxWidth.
                usedWidth = vWidth > maxWidth ? maxWidth : vWidth;
                lineHeight = vHeight;
            } else {
                usedWidth += vWidth + itemSpacing;
                if (lineHeight < vHeight) {
                    lineHeight = vHeight;
                }
            }
            views.add(v);
        }

        public boolean canAddView(View v) {
            int size = views.size();
            if (size == 0) {
                return true;
            }
            int vWidth = v.getMeasuredWidth();
            // Example: with maxWidth 200, usedWidth 150 and spacing 10, a view 40 wide fits at
            // exactly 200, while one 41 wide goes to a new row.
            float usedWidthTmp = usedWidth + itemSpacing + vWidth;
            return !(usedWidthTmp > maxWidth);
        }

        public void layoutViews(int x, int y) {
            int size = views.size();
            float addWidth = 0f;
            // Nothing stretches when the row is full or within 3 px of full: maxWidth 200 and
            // usedWidth 198 give a negative stretch, so addWidth stays 0.
            if (maxWidth > usedWidth) {
                //剩余的空间可以化整的最大计算值（最多可以剩3px）
                float maxStretchWidth = (maxWidth - 3 - usedWidth);
                if (maxStretchWidth > 0) {
                    //每一个child剩余的空间
                    addWidth = maxStretchWidth / size;
                }
            }

            for (int i = 0; i < size; i++) {
                View item = views.get(i);
                int vWidth = item.getMeasuredWidth();
                int vHeight = item.getMeasuredHeight();
                // Example: four items sharing 100 px get addWidth 25, so each is re-measured with
                // AT_MOST at its width plus 25; sharing 300 px gives 75, over 60, so each gets
                // only 20 more.
                if (addWidth != 0 && addWidth <= 60) {//每个child分到的剩余空间不超过60，则每一个child均分
                    item.measure(
                            MeasureSpec.makeMeasureSpec((int) (vWidth + addWidth + 0.5f), MeasureSpec.AT_MOST),
                            MeasureSpec.makeMeasureSpec(vHeight, MeasureSpec.AT_MOST));
                    //重新获取width和height
                    vWidth = item.getMeasuredWidth();
                    vHeight = item.getMeasuredHeight();
                } else if (addWidth > 60) {
                    //每个child平均补20
                    vWidth = vWidth + 20;
                    item.measure(
                            MeasureSpec.makeMeasureSpec((int) (vWidth + 0.5f), MeasureSpec.AT_MOST),
                            MeasureSpec.makeMeasureSpec(vHeight, MeasureSpec.AT_MOST));
                    //重新获取width和height
                    vWidth = item.getMeasuredWidth();
                    vHeight = item.getMeasuredHeight();
                }
                // Rounds the centered top: lineHeight 41 and an item 30 tall give y + 6.
                int top = (int) (y + (lineHeight - vHeight) / 2f + 0.5f);
                item.layout(x, top, x + vWidth, top + vHeight);
                x += vWidth + itemSpacing;
            }
        }
    }

}
