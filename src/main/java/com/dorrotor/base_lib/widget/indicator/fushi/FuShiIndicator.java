/*
 * LinePagerIndicator preset to a 16dp-wide, 3dp-tall line with 2dp rounded ends in a single orange
 * color; MODE_EXACTLY makes it use that fixed width rather than the tab's width.
 */
package com.dorrotor.base_lib.widget.indicator.fushi;

import android.content.Context;

import com.dorrotor.base_lib.utils.ScreenUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 辅食 tab 的指示器：标题下方固定宽度的圆角短线。
 */
public class FuShiIndicator extends LinePagerIndicator {

    public FuShiIndicator(Context context) {
        super(context);
        setMode(MODE_EXACTLY);
        setLineWidth(ScreenUtils.intDpToPx(16));
        setLineHeight(ScreenUtils.intDpToPx(3));
        setRoundRadius(ScreenUtils.intDpToPx(2));
        setColors(0xFFFF8A00);
    }
}
