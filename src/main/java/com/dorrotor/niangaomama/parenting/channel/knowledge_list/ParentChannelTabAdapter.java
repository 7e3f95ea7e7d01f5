/*
 * Gives MagicIndicator's CommonNavigator one ScaleNavigatorTabTitleView per title, with a
 * fixed-size line indicator under the selected tab. The tab count equals the size of the titles
 * list. Tapping tab i calls the registered listener with i, if one is set, then reports the click
 * to analytics. The scalable flag, false in the two-argument constructor, is applied to every
 * title view.
 */
package com.dorrotor.niangaomama.parenting.channel.knowledge_list;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.widget.indicator.ScaleNavigatorTabTitleView;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import ui.indicator.ScaleNavigatorAdapter;

public class ParentChannelTabAdapter extends CommonNavigatorAdapter {
    public List<String> titles;
    public boolean scalable;
    public ScaleNavigatorAdapter.OnItemClickListener itemClickListener;

    /**
     * Neither constructor keeps the context; views use the context passed to getIndicator and
     * getTitleView.
     */
    public ParentChannelTabAdapter(Context context, List<String> titles) {
        this(context, titles, false);
    }

    public ParentChannelTabAdapter(Context context, List<String> titles, boolean scalable) {
        this.titles = titles;
        this.scalable = scalable;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    /**
     * Color resource ids that are resolved against the supplied context. The indicator uses
     * selectedColor, and the title view receives unselectedColor.
     */
    @ColorRes
    public int selectedColor = R.color.base_3ACDDE;

    @ColorRes
    public int unselectedColor = R.color.base_3ACDDE;

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed 24 dp width below, 2 dp tall with 1 dp corners.
        // For example, at density 3 that is 72 by 6 px with a 3 px radius.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setLineWidth(UIUtil.dip2px(context, 24));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1));
        // Different curves for the line's start and end edges make it stretch and then catch up
        // while the pager scrolls between tabs.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(ContextCompat.getColor(context, selectedColor));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        ScaleNavigatorTabTitleView titleView = new ScaleNavigatorTabTitleView(context, unselectedColor);
        titleView.setScalable(scalable);
        // position comes from the navigator and indexes titles directly, so it stays below
        // getCount.
        titleView.setText(titles.get(position));
        titleView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Without a listener the tap is still tracked but selects nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return titleView;
    }

    /**
     * Replaces any earlier listener. Title views built before this call still use the new
     * listener, since the click handler reads the field at click time.
     */
    public void setItemClickListener(ScaleNavigatorAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
