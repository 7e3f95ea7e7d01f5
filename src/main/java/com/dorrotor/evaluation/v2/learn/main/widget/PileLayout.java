/*
 * Custom ViewGroup that places its children left to right in rows and wraps to a new row when the
 * next child would cross the right padding. setData fills it with circular images loaded from a
 * list of URLs. Within a row, each child is pulled left by horizontalSpace so that neighbours
 * overlap like a pile, and rows are separated by verticalSpace. onMeasure measures each child with
 * its margins and totals the row sizes, and onLayout then places the children from those measured
 * sizes.
 */
package com.dorrotor.evaluation.v2.learn.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class PileLayout extends ViewGroup {
    public float verticalSpace; //垂直方向间距
    public float horizontalSpace; //水平方向间距
    public final LayoutInflater inflater;

    public PileLayout(Context context) {
        this(context, null);
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params get wrap-content MarginLayoutParams. onMeasure and
        // onLayout cast every child's params to MarginLayoutParams, so these overrides keep those
        // casts valid.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        // Indices into the returned array follow this int array: index 0 (evaluation_pileWidth)
        // becomes horizontalSpace and index 1 (evaluation_vertivalSpace) becomes verticalSpace.
        // Missing attributes fall back to 12dp and 11dp.
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{R.attr.evaluation_pileWidth, R.attr.evaluation_vertivalSpace});
        verticalSpace = attributes.getDimension(1, ScreenUtils.intDpToPx(11));
        horizontalSpace = attributes.getDimension(0, ScreenUtils.intDpToPx(12));
        attributes.recycle();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Works only from measured sizes, so every visible child must have been measured by
        // onMeasure first.
        int viewGroupWidth = r - l;  //PileLayout的宽度
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();

        int childCount = getChildCount();
        int left = paddingLeft;
        int top = paddingTop;
        int maxHeightInLine = 0;
        int childEffectiveIndex = 0;  //子元素当前行从0开始的序号，处理Gone掉的元素

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int visibility = childView.getVisibility();
            if (visibility == View.GONE) {
                continue;
            }
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) childView.getLayoutParams();
            int itemWidth = childView.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;

            // Wraps when the child's width plus its margins would cross the right padding. The new
            // row starts at the left padding, below the previous row's tallest item plus
            // verticalSpace.
            if ((left + itemWidth + paddingRight) > viewGroupWidth) {
                left = paddingLeft;
                top = top + (int) (maxHeightInLine + verticalSpace);
                maxHeightInLine = 0;
                childEffectiveIndex = 0;
            }

            childView.layout(left + marginLayoutParams.leftMargin, top + marginLayoutParams.topMargin, left + marginLayoutParams.leftMargin + childView.getMeasuredWidth(), top + marginLayoutParams.topMargin + childView.getMeasuredHeight());
            left = left + itemWidth;//子view占位的宽度
            int itemHeight = marginLayoutParams.topMargin + childView.getMeasuredHeight() + marginLayoutParams.bottomMargin;   //子view占位的高度
            // Pulling the next x back by horizontalSpace is what makes children overlap. For
            // example, with 40px items and 12px spacing, children start at 0, 28 and 56 past the
            // left padding.
            if (childEffectiveIndex != childCount - 1) {
                left -= (int) horizontalSpace;
            }
            maxHeightInLine = Math.max(maxHeightInLine, itemHeight);
            childEffectiveIndex++;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        //实际的维度模式、尺寸
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        //记录ViewGroup的宽高
        int viewWidth = 0;
        int viewHeight = 0;

        //每一行的宽高
        int lineWidth = 0;
        int lineHeight = 0;

        int childCount = getChildCount();     //子元素的个数
        int childEffectiveIndex = 0;  //子元素当前行从0开始的序号，处理Gone掉的元素
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int visibility = childView.getVisibility();
            if (visibility == View.GONE) {
                // A GONE last child still closes the final row, because the last-child branch
                // below never runs for it.
                if (i == childCount - 1) {
                    viewHeight += lineHeight;
                    viewWidth = Math.max(viewWidth, lineWidth);
                }
                continue;
            }
            //测量子view
            measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) childView.getLayoutParams();
            //子View占据的宽度
            int childWidth = childView.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            int childHeight = childView.getMeasuredHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;

            // The overlap is subtracted only when the row already holds a child. Example: with 200
            // of usable width, 40px children and 12 spacing, the row width grows 40, 68, 96, 124,
            // 152, 180; a seventh child would make it 208, so it starts a new row, giving six per
            // row.
            if ((lineWidth + childWidth - (childEffectiveIndex > 0 ? horizontalSpace : 0)) > (widthSize - paddingLeft - paddingRight)) {
                //换行
                viewWidth = Math.max(viewWidth, lineWidth);
                // Closing a row adds its tallest child plus verticalSpace, while the last row's
                // height is added with no spacing below it.
                viewHeight += (int) (lineHeight + verticalSpace);
                lineWidth = childWidth;
                lineHeight = childHeight;
                childEffectiveIndex = 0;
            } else {
                //不换行
                if (childEffectiveIndex > 0) {
                    lineWidth = lineWidth + childWidth - (int) horizontalSpace;
                } else {
                    lineWidth = lineWidth + childWidth;
                }
                lineHeight = Math.max(lineHeight, childHeight);
            }

            // Only the last child moves the open row into the totals, so with no children both
            // totals stay 0.
            if (i == childCount - 1) {
                viewWidth = Math.max(lineWidth, viewWidth);
                viewHeight += lineHeight;
            }
            childEffectiveIndex++;
        }

        // In EXACTLY mode the given spec size is used; in any other mode the size is the content
        // size plus padding.
        int finalViewWidth = widthMode == MeasureSpec.EXACTLY ? widthSize : viewWidth + paddingLeft + paddingRight;   //如果布局指定具体的尺寸值，则根据测量结果的模式分别处理。具体尺寸模式直接使用指定的尺寸即可
        int finalViewHeight = heightMode == MeasureSpec.EXACTLY ? heightSize : viewHeight + paddingTop + paddingBottom;
        setMeasuredDimension(finalViewWidth, finalViewHeight);
    }

    // 设置数据
    public void setData(List<String> imgUrls) {
        // Clears the old images so that each call replaces the pile instead of adding to it. An
        // empty list leaves the layout empty, and a null list throws on size().
        removeAllViews();
        for (int i=0; i<imgUrls.size(); i++) {
            // Inflated with this layout as root but not attached, so its layout params come from
            // generateLayoutParams and are MarginLayoutParams before addView attaches it.
            CircleImageView circleImageView = (CircleImageView) inflater.inflate(R.layout.evaluation_circle_imageview, this, false);
            // Each URL is loaded with default options into its own view, and the views are added
            // in list order.
            ImageLoader.with(getContext()).load(imgUrls.get(i)).apply(ImageOptions.defaultOptions(getContext())).into(circleImageView);
            addView(circleImageView);
        }
    }
}
