/*
 * Supplies the tab titles and the underline indicator for a MagicIndicator common navigator on the
 * learn home screen. The navigator asks getCount for the number of tabs, then calls getTitleView
 * for each index and getIndicator once. Each title is a SimplePagerTitleView wrapped in a
 * LearnHomeIndicatorTitleView, and a tap on it reports its index through the public onItemClick
 * listener. The tab list is shared state that setTabs replaces, so its size and order decide both
 * the count and which title gets special sizing.
 */
package com.dorrotor.niangaomama.learn.index.helper;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class LearnHomeIndicatorAdapter extends CommonNavigatorAdapter {

    /**
     * Tab titles in display order. The list may be null, which getCount treats as having no tabs.
     */
    private List<String> tabs;
    public OnItemClickListener onItemClick;

    public interface OnItemClickListener{
        void onItemClick(int position);
    }



    public LearnHomeIndicatorAdapter(List<String> tabs){
        this.tabs=tabs;
    }

    @Override
    public int getCount() {
        return tabs == null ? 0: tabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // The wrapper is what gets returned, while colors, size, text and the click handler are
        // all set on the inner title view.
        LearnHomeIndicatorTitleView indicatorTitleView = new LearnHomeIndicatorTitleView(context, index);

        SimplePagerTitleView pagerTitleView = new SimplePagerTitleView(context);
        pagerTitleView.setNormalColor(ContextCompat.getColor(context,R.color.base_black999));
        pagerTitleView.setSelectedColor(ContextCompat.getColor(context,R.color.base_3FD8E9));
        pagerTitleView.setTextSize(15);
        indicatorTitleView.setInnerPagerTitleView(pagerTitleView);

        // The index must be below getCount, because the list is read directly with no bounds
        // check.
        CharSequence title =  tabs.get(index);
        // Only the fourth tab shrinks part of its text. Characters from position 3 to the end are
        // drawn at 0.8 of 15sp, so a six-character title shows three characters at 15sp and three
        // at 12sp. setSpan needs this title to have at least three characters.
        if (index == 3 && !TextUtils.isEmpty(title)){
            SpannableString spannableString = new SpannableString(title);
            spannableString.setSpan(new RelativeSizeSpan(0.8f), 3, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            pagerTitleView.setText(spannableString);
        }else {
            pagerTitleView.setText(title);
        }
        pagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and the click is tracked for analytics either way.
                if (null != onItemClick) {
                    onItemClick.onItemClick(index);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return indicatorTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed 24dp width instead of matching the title width.
        // The 1dp radius on the 2dp height rounds the ends fully.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setLineWidth(UIUtil.dip2px(context, 24));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1));
        // The two edges move under different interpolators, so during a swipe the line stretches
        // toward the next tab and then shrinks back.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        // Uses the same color as a selected title, so the line and the text match.
        indicator.setColors(ContextCompat.getColor(context,R.color.base_3FD8E9));
        return indicator;
    }

    public List<String> getTabs() {
        return tabs;
    }

    /**
     * Only the list reference is replaced. The navigator keeps the titles it already built until
     * the adapter's data set is reported as changed.
     */
    public void setTabs(List<String> tabs) {
        this.tabs = tabs;
    }

    public OnItemClickListener getOnItemClick() {
        return onItemClick;
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }
}
