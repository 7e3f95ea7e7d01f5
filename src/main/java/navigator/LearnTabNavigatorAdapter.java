/*
 * Supplies a MagicIndicator CommonNavigator with one text title per string and a line indicator
 * under the selected one. The navigator asks getCount for the number of tabs, builds each tab with
 * getTitleView and builds the line with getIndicator. A tap only passes the tab's index to
 * onItemClick; the adapter does not change the selected tab itself.
 */
package navigator;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab titles of the bought early-education home's indicator; a click reports the tab's position.
 */
public class LearnTabNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * A copy made at construction, so later changes to the caller's list are not seen here; a null
     * list gives zero tabs.
     */
    public final List<String> titles = new ArrayList<>();
    /**
     * Read when a tap happens, not when the title is built, so it can be set or replaced after the
     * tabs exist; while it is null, taps do nothing.
     */
    public OnItemClick onItemClick;

    public LearnTabNavigatorAdapter(List<String> titles) {
        if (titles != null) {
            this.titles.addAll(titles);
        }
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        // The index must be below getCount, or the list lookup throws.
        titleView.setText(titles.get(index));
        titleView.setNormalColor(context.getResources().getColor(R.color.base_666666));
        titleView.setSelectedColor(context.getResources().getColor(R.color.base_FFC700));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(index);
                }
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // In exact mode the line keeps the fixed 24dp width set below instead of following the
        // title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setLineWidth(UIUtil.dip2px(context, 24));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1));
        // The leading edge accelerates and the trailing edge decelerates, so during a swipe the
        // line stretches and then shrinks back as it moves.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(context.getResources().getColor(R.color.base_FFC700));
        return indicator;
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }
}
