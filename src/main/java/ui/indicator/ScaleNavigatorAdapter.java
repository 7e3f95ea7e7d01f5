/*
 * Supplies a tab strip of ScaleNavigatorTabTitleView titles over a rounded line indicator 24 dp
 * wide and 2 dp high. The title and indicator colors are resource ids read each time a view is
 * built, and scalable is passed to every title view. A tap reports the tab's index to the optional
 * listener, then to the analytics helper.
 */
package ui.indicator;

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

public class ScaleNavigatorAdapter extends CommonNavigatorAdapter {

    public List<String> titles;
    /**
     * Passed to setScalable on each title view. The two-argument constructor sets it to true.
     */
    public boolean scalable;
    /**
     * These are resource ids, not color values. getIndicator resolves indicatorColor through
     * ContextCompat, while titleColor is handed to the title view as it is.
     */
    @ColorRes
    public int indicatorColor = R.color.base_blueGreen;
    @ColorRes
    public int titleColor = R.color.base_blueGreen;
    public OnItemClickListener listener;

    public ScaleNavigatorAdapter(Context context, List<String> titles) {
        this(context, titles, true);
    }

    public List<String> getTitles() {
        return titles;
    }

    /**
     * titles is stored as given and must be non-null for getCount.
     */
    public ScaleNavigatorAdapter(Context context, List<String> titles, boolean scalable){
        this.titles = titles;
        this.scalable = scalable;
    }

    /**
     * The color setters affect only views built afterwards; views already created keep their old
     * colors.
     */
    public void setIndicatorColor(@ColorRes int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY fixes the line at 24 dp whatever the title width. At density 2, for
        // example, it is 48 px wide and 4 px high.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setLineWidth(UIUtil.dip2px(context, 24));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(ContextCompat.getColor(context, indicatorColor));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Each view captures its own index at creation, so its click reports the position it was
        // built for. A null listener means clicks are only tracked.
        ScaleNavigatorTabTitleView titleView = new ScaleNavigatorTabTitleView(context, titleColor);
        titleView.setScalable(scalable);
        titleView.setText(titles.get(index));
        titleView.setOnClickListener(new View.OnClickListener(){

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onItemClick(index);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return titleView;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
