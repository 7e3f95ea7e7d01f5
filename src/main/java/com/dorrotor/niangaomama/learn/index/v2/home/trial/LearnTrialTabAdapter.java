/*
 * Builds the tab strip for a MagicIndicator CommonNavigator: one title view per entry in titles, a
 * fixed-width line indicator, and clicks passed to a TitleClickListener by index. The tab at index
 * 2 is special: it shows a point and, when a count is set, the count appended to its title in
 * smaller text. setTitles and setCounts change state and call notifyDataSetChanged, so the
 * navigator rebuilds its views from the new data.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.dorrotor.base_lib.utils.NumberUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class LearnTrialTabAdapter extends CommonNavigatorAdapter {

    public Context context;

    /**
     * The adapter's own copy of the tab titles. Its size sets how many tabs exist.
     */
    public List<String> titles = new ArrayList<>();
    public TitleClickListener titleClickListener;
    /**
     * Figures shown after the third tab's title. A non-empty countText takes priority over count.
     */
    public int count = 0;
    public String countText = "";

    public LearnTrialTabAdapter(Context context){
        this.context = context;
    }

    public void setCounts(int count, String showText){
        this.count = count;
        this.countText = showText;
        notifyDataSetChanged();
    }

    public void setTitles(List<String> ts) {
        titles.clear();
        // Null or empty input leaves no tabs, because the list was cleared first.
        if (null != ts && ts.size() > 0) {
            titles.addAll(ts);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // MODE_EXACTLY keeps the line at the set 24 dp width instead of matching the title width.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
        linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 24));
        linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 1));
        linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
        linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        linePagerIndicator.setYOffset(UIUtil.dip2px(context, 4));
        // Colours come from the adapter's own context, while sizes use the context the navigator
        // passes in.
        linePagerIndicator.setColors(this.context.getResources().getColor(R.color.base_FFC700));
        return linePagerIndicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        LearnTrialPagerTitleView simplePagerTitleView = new LearnTrialPagerTitleView(context);
        // Index 2 is fixed as the tab that shows the point and the count.
        simplePagerTitleView.setPointVisible(index == 2);
        String title = titles.get(index);

        // This branch runs only for a non-empty title with a positive count or a non-empty
        // countText. For example, a two-character title with countText "1.5" gives the title, a
        // space and "1.5万", seven characters in all. Offsets 3 to 7 are drawn at 0.8 size, so the
        // figure looks smaller than the title.
        if(index == 2 && !TextUtils.isEmpty(title) && (count>0 || !TextUtils.isEmpty(countText))){
            if(!TextUtils.isEmpty(countText)) {
                String title2 = title + " " + countText + "万";
                SpannableString spannableString = new SpannableString(title2);
                spannableString.setSpan(new RelativeSizeSpan(0.8f), 3, title2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                simplePagerTitleView.setText(spannableString);
            }else {
                // Without countText, the raw count is formatted by
                // NumberUtils.formatTenThousandCompact, and no unit is appended here.
                String title2 = title + " " + NumberUtils.formatTenThousandCompact(count);
                SpannableString spannableString = new SpannableString(title2);
                spannableString.setSpan(new RelativeSizeSpan(0.8f), 3, title2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                simplePagerTitleView.setText(spannableString);
            }
        }else {
            simplePagerTitleView.setText(title);
        }
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (null != titleClickListener) {
                    titleClickListener.onTitleClick(index);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The selected title colour is the same resource as the indicator line.
        simplePagerTitleView.setNormalColor(this.context.getResources().getColor(R.color.base_666666));
        simplePagerTitleView.setSelectedColor(this.context.getResources().getColor(R.color.base_FFC700));
        return simplePagerTitleView;
    }

    public void setOnTitleClickListener(TitleClickListener listener) {
        this.titleClickListener = listener;
    }

    public interface TitleClickListener {
        void onTitleClick(int position);
    }

}
