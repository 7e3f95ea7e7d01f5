/*
 * Tab title that turns bold when selected and, if scalable is on, also switches from the normal
 * text size to a larger selected size. Colors come from two color resources, which can be set
 * through the constructors. applyStyle resolves them and adds 18 dp horizontal padding. Selection
 * callbacks go through setScale.
 */
package com.dorrotor.base_lib.widget.indicator;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 *
 * desc   :导航tab标题 会缩放的标题
 */

public class ScaleNavigatorTabTitleView extends SimplePagerTitleView {

    public float normalTextSize = 16f;
    public float selectedTextSize = 18f;

    @ColorRes
    public int titleColor = R.color.base_blueGreen;
    @ColorRes
    public int normalColorRes = R.color.base_black999;

    /**
     * Defaults to false, so unless setScalable(true) is called, selection changes only boldness
     * and color.
     */
    public boolean scalable;

    public ScaleNavigatorTabTitleView(Context context) {
        super(context);
        applyStyle();
    }

    /**
     * The field is assigned before applyStyle runs, so applyStyle resolves the passed color
     * resource rather than the default.
     */
    public ScaleNavigatorTabTitleView(Context context, @ColorRes int titleColor) {
        super(context);
        this.titleColor = titleColor;
        applyStyle();
    }

    public ScaleNavigatorTabTitleView(Context context, @ColorRes int titleColor, @ColorRes int normalColor) {
        super(context);
        this.titleColor = titleColor;
        this.normalColorRes = normalColor;
        applyStyle();
    }

    public final void applyStyle() {
        int padding = ScreenUtils.intDpToPxWithContext(getContext(),18);
        setPadding(padding, 0, padding, 0);
        setNormalColor(ContextCompat.getColor(getContext(), normalColorRes));
        setSelectedColor(ContextCompat.getColor(getContext(), titleColor));
        setTextSize(normalTextSize);
    }

    public int getTitleColor() {
        return titleColor;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScale(false);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScale(true);
    }

    /**
     * Stores the sizes only when both are positive. The current text is not resized until the next
     * select or deselect calls setScale.
     */
    public void setPageTitleTextSize(int normalTextSize, int selectTextSize) {
        if (normalTextSize > 0 && selectTextSize > 0) {
            this.normalTextSize = normalTextSize;
            this.selectedTextSize = selectTextSize;
        }
    }

    public void setScalable(boolean scalable) {
        this.scalable = scalable;
    }

    public void setScale(boolean isSelected) {
        getPaint().setFakeBoldText(isSelected);
        setTextSize(isSelected && scalable ? selectedTextSize : normalTextSize);
    }

    /**
     * Changes only the field. The selected color was already resolved in applyStyle, so it needs
     * another applyStyle call to appear.
     */
    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

}
