/*
 * Supplies MagicIndicator's CommonNavigator with one text tab for each entry in the tag list and a
 * fixed-width rounded line under the selected tab. Tabs switch between a grey normal color and a
 * blue-green selected color. A click on a tab passes its index to the IndicatorListener given at
 * construction. The line width starts at 60dp and can be replaced with a pixel value before the
 * indicator is built.
 */
package com.dorrotor.base_lib.widget.indicator;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.base.BaseApplication;
import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.util.FilterClickListener;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class IndicatorAdapter extends CommonNavigatorAdapter {

    /**
     * Held by reference, so getCount and the tab texts follow the caller's list; the index the
     * navigator passes must stay below its size.
     */
    private final ArrayList<String> tagNameList;
    public final IndicatorListener tabListener;
    private int mIndicatorLineWidth;

    public IndicatorAdapter(ArrayList<String> tagNameList, IndicatorListener tabListener) {
        this.tagNameList = tagNameList;
        this.tabListener = tabListener;
        // Uses the application context because no view context is available yet; for example, 60dp
        // becomes 180px at density 3.0.
        mIndicatorLineWidth = UIUtil.dip2px(BaseApplication.get().getApplicationContext(), 60);
    }

    @Override
    public int getCount() {
        return tagNameList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int i) {
        return getIPagerTitleView(context, i);
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return getIPagerIndicator(context);
    }

    private IPagerIndicator getIPagerIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at mIndicatorLineWidth rather than at the tab's width, and
        // that field is read only here, so setIndicatorLineWidth takes effect only for indicators
        // built afterwards.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setLineWidth(mIndicatorLineWidth);
        indicator.setRoundRadius(UIUtil.dip2px(context, 1));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(getColor(context, R.color.base_blueGreen));
        return indicator;
    }

    private IPagerTitleView getIPagerTitleView(Context context, final int position) {
        SimplePagerTitleView view = new ColorFlipPagerTitleView(context);
        view.setText(tagNameList.get(position));
        view.setTextSize(16);
        // These are raw pixels, not dp, so the gap around each title changes with screen density.
        view.setPadding(50, 0, 50, 0);
        view.setNormalColor(getColor(context, R.color.base_black666));
        view.setSelectedColor(getColor(context, R.color.base_blueGreen));
        // Each tab captures its own position, so its click reports the index it was built with;
        // tabListener must be non-null when a tab is clicked.
        view.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                tabListener.clickTab(position);
            }
        });
        return view;

    }

    private int getColor(Context context, int redId) {
        return ContextCompat.getColor(context, redId);
    }

    public void setIndicatorLineWidth(int indicatorLineWidth) {
        this.mIndicatorLineWidth = indicatorLineWidth;
    }
}
