/*
 * Supplies a MagicIndicator CommonNavigator with tab title views and a line indicator. Each title
 * view is built from one text and integer pair in the titles list, and a throttled click reports
 * that tab's position to an optional listener. The list given to the constructor is kept by
 * reference, so getCount and getTitleView reflect whatever it holds when they are called.
 */
package app.tabs;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import click.ThrottledClickListener;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.widget.indicator.span.ScaleNavigatorSpanTitleView;
import com.ralvavan.niangaomama.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TabTitleAdapter extends CommonNavigatorAdapter {
    /**
     * Each pair is handed as a whole to ScaleNavigatorSpanTitleView; the count of pairs is the tab
     * count.
     */
    public List<Pair<String, Integer>> titles;
    public OnItemClickListener itemClickListener;

    public TabTitleAdapter(List<Pair<String, Integer>> datas) {
        titles = datas;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the set width, here 12dp long and 2dp high with 1dp
        // rounded ends, eased by accelerate and decelerate interpolators.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setLineWidth(UIUtil.dip2px(context, 12));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));

        indicator.setColors(ContextCompat.getColor(context, R.color.base_blueGreen));

        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        ScaleNavigatorSpanTitleView titleView = new ScaleNavigatorSpanTitleView(context, titles.get(position));
        // Horizontal padding is 16.5dp converted to pixels, while the bottom padding is a raw 4
        // pixels, not converted from dp.
        int padding = ScreenUtils.dpToPxWithContext(context, 16.5);
        titleView.setPadding(padding, 0, padding, 4);
        titleView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                // Clicks are ignored until setItemClickListener is called; each title view keeps
                // its own final position.
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(position);
                }
            }
        });
        return titleView;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemSelected(int index);
    }
}
