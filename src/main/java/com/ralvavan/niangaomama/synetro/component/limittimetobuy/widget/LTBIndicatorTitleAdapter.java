/*
 * Feeds MagicIndicator's CommonNavigator one LTBIndicatorTitleView per LTBIndicatorTitleInfo and a
 * single fixed-width line under the selected title. Title clicks go to onTitleClick, an empty hook
 * for subclasses to override, which gets both the tab position and the session index held by the
 * info. findPosition maps a session index back to a tab position.
 */
package com.ralvavan.niangaomama.synetro.component.limittimetobuy.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.dorrotor.base_lib.utils.CollectionUtils;

import dyp.com.library.nico.util.FilterClickListener;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class LTBIndicatorTitleAdapter extends CommonNavigatorAdapter {
    private final List<LTBIndicatorTitleInfo> titleInfoList;

    /**
     * Empty by default; index is the tab position, while sessionIndex and title come from the
     * clicked tab's info, so tabs and sessions may be numbered differently.
     */
    public void onTitleClick(int index, int sessionIndex, String title) {
    }

    public LTBIndicatorTitleAdapter(List<LTBIndicatorTitleInfo> titleInfoList) {
        this.titleInfoList = titleInfoList;
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(titleInfoList);
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        return getIPagerTitleView(context, index);
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY makes the line use the fixed 52dp width set below instead of the title
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setLineWidth(UIUtil.dip2px(context, 52));
        indicator.setRoundRadius(UIUtil.dip2px(context, 0));
        // The two interpolators move the line's leading and trailing edges at different speeds
        // while it slides between tabs.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(Color.parseColor("#ffffffff"));
        return indicator;
    }

    private IPagerTitleView getIPagerTitleView(Context context, int index) {
        LTBIndicatorTitleView titleView = new LTBIndicatorTitleView(context);
        LTBIndicatorTitleInfo titleInfo = titleInfoList.get(index);
        titleView.setTitleInfo(titleInfo);
        // index and titleInfo are captured per view, so each tab reports its own values.
        titleView.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                onTitleClick(index, titleInfo.sessionIndex, titleInfo.title);
            }
        });

        return titleView;
    }

    /**
     * Linear scan for the first tab whose sessionIndex matches; on no match it falls back to 0,
     * which callers cannot tell from a match on the first tab. Example: sessionIndex values 2, 5,
     * 7 and a query of 5 give 1; a query of 4 gives 0.
     */
    public int findPosition(int sessionIndex) {
        int size = titleInfoList.size();
        for (int i = 0; i < size; i++) {
            if (sessionIndex == titleInfoList.get(i).sessionIndex) {
                return i;
            }
        }
        return 0;
    }
}
