/*
 * Supplies tab titles and an underline indicator to a CommonNavigator for the knowledge list. Each
 * position gets a new ScaleNavigatorTabTitleView built from the titles list. Clicks on a tab go to
 * itemClickListener and are reported to Sensors analytics. Colors, the titles list and the
 * scalable flag are read only when views are built, so setters affect only views created
 * afterwards.
 */
package com.dorrotor.niangaomama.parenting.channel.knowledge_list;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.widget.indicator.ScaleNavigatorAdapter;
import com.dorrotor.base_lib.widget.indicator.ScaleNavigatorTabTitleView;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class ParentChannelListNavigatorAdapter extends CommonNavigatorAdapter {
    private List<String> titles;
    /**
     * Passed to every title view so they scale, or not, together.
     */
    boolean scalable;
    /**
     * Uses ScaleNavigatorAdapter's listener type, not the nested OnItemClickListener declared
     * below.
     */
    public ScaleNavigatorAdapter.OnItemClickListener itemClickListener;

    /**
     * Both fields hold color resource ids, not color ints; indicatorColor is resolved through
     * ContextCompat.getColor in getIndicator.
     */
    private int indicatorColor = R.color.base_3ACDDE;
    private int titleColor = R.color.base_3ACDDE;

    /**
     * Defaults to title views that do not scale.
     */
    public ParentChannelListNavigatorAdapter(Context context, List<String> titles) {
        this(context, titles, false);
    }

    public ParentChannelListNavigatorAdapter(Context context, List<String> titles, boolean scalable) {
        // The list is kept by reference, so later changes to it change getCount and the titles
        // built afterwards.
        this.titles = titles;
        this.scalable = scalable;
    }

    @Override
    public int getCount() {
        // One tab per title; an empty list gives no tabs.
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int position) {
        // A fresh title view is made on each call, using the titleColor and scalable values
        // current at that moment.
        ScaleNavigatorTabTitleView scaleNavigatorTabTitleView = new ScaleNavigatorTabTitleView(context,titleColor);
        scaleNavigatorTabTitleView.setScalable(scalable);
        scaleNavigatorTabTitleView.setText(titles.get(position));
        // The click reports the position this view was built for. The listener field is read at
        // click time, so a listener set after the tabs exist still receives clicks.
        scaleNavigatorTabTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
                // Tracking runs on every click, whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return scaleNavigatorTabTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY keeps the line at the fixed 24dp width below instead of the tab width. The
        // 2dp height with a 1dp radius gives fully rounded ends.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setLineWidth(UIUtil.dip2px(context, 24));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1));
        // The line's two edges follow different curves, so it stretches and shrinks during a
        // swipe.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(ContextCompat.getColor(context,indicatorColor));
        return indicator;
    }

    /**
     * Takes effect for tabs already built, because the click handler reads the field each time.
     */
    public void setItemClickListener(ScaleNavigatorAdapter.OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public List<String> getTitles() {
        return titles;
    }

    /**
     * Replaces the list reference; tabs already built keep their old text until the navigator
     * rebuilds them.
     */
    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    /**
     * Expects a color resource id, because getIndicator passes it to ContextCompat.getColor.
     */
    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    /**
     * Used only for title views created after this call.
     */
    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
