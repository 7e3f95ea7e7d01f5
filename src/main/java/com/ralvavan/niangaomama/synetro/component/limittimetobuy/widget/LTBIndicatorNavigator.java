package com.ralvavan.niangaomama.synetro.component.limittimetobuy.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Navigator of the limit-time-buy session strip: scrolls to keep the selected session centred
 * and does not follow the finger.
 */
public class LTBIndicatorNavigator extends CommonNavigator {

    public LTBIndicatorNavigator(Context context) {
        super(context);
        setEnablePivotScroll(true);
        setFollowTouch(false);
    }
}
