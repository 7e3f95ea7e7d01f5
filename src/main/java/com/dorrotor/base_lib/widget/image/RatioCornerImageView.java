/*
 * Rounded-corner image view, built on RCImageView, that derives one side from the other using a
 * width-to-height ratio. The ratio and the leading side are read from XML attributes at
 * construction. onMeasure then replaces the dependent side's spec with an EXACTLY spec before
 * passing both specs to the superclass. A ratio of 0, or ratioEnabled set to false, leaves
 * measuring unchanged.
 */
package com.dorrotor.base_lib.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.dorrotor.base_lib.widget.corner.RCImageView;
import com.ralvavan.niangaomama.R;

/**
 * @description 按比例设置宽或高的圆角ImageView
 */
public class RatioCornerImageView extends RCImageView {

    /**
     * 是否基于宽度(既宽度 = 测量宽度, 高度 = 宽度 / 比例)
     */
    public boolean baseWidth = true;
    /**
     * 比例 (既宽 / 高的比例)
     */
    public float ratio;

    /**
     * When false, onMeasure passes the incoming specs through unchanged even if a ratio is set.
     */
    public boolean ratioEnabled = true;

    public RatioCornerImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RatioCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RatioCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * The two indices are positions in attrSet, so reordering the array means updating them too.
     * If the attributes are missing, ratio is 0 (no resizing) and baseWidth is true.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        int baseWidthIndex = 0;
        int ratioIndex = 1;
        int[] attrSet = new int[]{
                R.attr.baseWidth,
                R.attr.ratio
        };
        TypedArray ta = context.obtainStyledAttributes(attrs, attrSet);
        // 获取比例
        ratio = ta.getFloat(ratioIndex, 0);
        baseWidth = ta.getBoolean(baseWidthIndex, true);
        ta.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpec = widthMeasureSpec;
        int heightSpec = heightMeasureSpec;
        // Example: a width size of 300 px with ratio 1.5 and baseWidth true gives a height spec of
        // EXACTLY 200. With baseWidth false and a height of 200, the width becomes EXACTLY 300.
        // The int cast drops fractional pixels.
        if (ratio != 0 && ratioEnabled) {
            if (baseWidth) {
                //基于宽度计算
                heightSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) / ratio),
                        MeasureSpec.EXACTLY);
            } else {
                // 基于高度计算
                widthSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(heightMeasureSpec) * ratio),
                        MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * Zero, negative and unchanged values are ignored, so this setter cannot turn the ratio back
     * off. A new value calls requestLayout so that onMeasure recomputes the size.
     */
    public void setRatio(float ratio) {
        if (ratio > 0 && this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }

}
