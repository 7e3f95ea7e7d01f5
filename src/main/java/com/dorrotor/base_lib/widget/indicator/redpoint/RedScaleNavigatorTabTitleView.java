/*
 * A tab title for a navigator that styles itself once at construction: 18dp side padding, two
 * resource colors and a 16sp base size. When selected it grows and turns bold, and when deselected
 * it shrinks back.
 */
package com.dorrotor.base_lib.widget.indicator.redpoint;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 缩放标题
 */
public class RedScaleNavigatorTabTitleView extends SimplePagerTitleView {
    public final float normalTextSize = 16.0f;

    public RedScaleNavigatorTabTitleView(Context context) {
        super(context);
        applyStyle();
    }

    /**
     * This method is final, so the call from the constructor always runs this body and not an
     * override.
     */
    public final void applyStyle() {
        int padding = ScreenUtils.intDpToPxWithContext(getContext(), 18);
        setPadding(padding, 0, padding, 0);
        setNormalColor(ContextCompat.getColor(getContext(), R.color.base_black999));
        setSelectedColor(ContextCompat.getColor(getContext(), R.color.base_blueGreen));
        setTextSize(normalTextSize);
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
     * With true, the size is 16 + 2 = 18 sp with fake bold; with false it goes back to 16 sp
     * without bold. The superclass calls just before this handle the color change.
     */
    public void setScale( boolean scale) {
        getPaint().setFakeBoldText(scale);
        setTextSize(scale ? normalTextSize + 2 : normalTextSize);
    }
}
