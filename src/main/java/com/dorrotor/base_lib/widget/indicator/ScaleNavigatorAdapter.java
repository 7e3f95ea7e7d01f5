/*
 * Supplies MagicIndicator's CommonNavigator with one title view per title and a 24dp rounded line
 * under the selected tab. Title and indicator colors are color resource ids that are resolved when
 * each view is built, so the color setters affect only views created afterwards. A click reports
 * the tab index to an optional listener and is always sent to the analytics helper.
 */
package com.dorrotor.base_lib.widget.indicator;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class ScaleNavigatorAdapter extends CommonNavigatorAdapter {
    private List<String> titles;
    boolean scalable;
    public OnItemClickListener itemClickListener;
    /**
     * Both fields hold resource ids, not color values. ContextCompat.getColor resolves
     * indicatorColor in getIndicator, and titleColor is passed unchanged to
     * ScaleNavigatorTabTitleView.
     */
    private int indicatorColor =R.color.base_blueGreen;
    private int titleColor =R.color.base_blueGreen;

    public ScaleNavigatorAdapter(Context context, List<String> titles) {
        // Defaults scalable to true, so titles use the title view's scaling unless the
        // three-argument constructor passes false.
        this(context, titles, true);
    }

    public ScaleNavigatorAdapter(Context context, List<String> titles, boolean scalable) {
        this.titles = titles;
        this.scalable = scalable;
    }

    @Override
    public int getCount() {
        // Reads the size of the current list, so a list swapped in by setTitles changes the count
        // the next time the navigator asks.
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int i) {
        ScaleNavigatorTabTitleView titleView = new ScaleNavigatorTabTitleView(context,titleColor);
        titleView.setScalable(scalable);
        titleView.setText(titles.get(i));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the tabs were built still
                // receives clicks.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(i);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return titleView;
    }


    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        // The line width is fixed at 24dp whatever the title width; for example, 24dp is 72px at
        // density 3.0.
        indicator.setLineWidth(UIUtil.dip2px(context, 24));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(ContextCompat.getColor(context,indicatorColor));
        return indicator;
    }


    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public List<String> getTitles() {
        return titles;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
