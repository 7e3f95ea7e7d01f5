/*
 * Tab title in fixed 14 sp text that is bold when selected and when not. Its normal and selected
 * colors come from two color resources, resolved through the view's context during construction.
 */
package com.dorrotor.base_lib.widget.indicator;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.ralvavan.niangaomama.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 *
 * desc   :导航tab标题
 */

public class NavigatorCollectTabTitleView extends SimplePagerTitleView {

    public float textSize = 14f;
    @ColorRes
    public int selectedColorRes = R.color.base_3ACDDE;
    @ColorRes
    public int normalColorRes = R.color.base_222222;

    public NavigatorCollectTabTitleView(Context context) {
        super(context);
        applyStyle();
        getPaint().setFakeBoldText(true);
    }

    /**
     * Reads the fields at call time, so changed resource ids or size only take effect if
     * applyStyle runs again.
     */
    public final void applyStyle() {
        setNormalColor(ContextCompat.getColor(getContext(), normalColorRes));
        setSelectedColor(ContextCompat.getColor(getContext(), selectedColorRes));
        setTextSize(textSize);
    }

}
