/*
 * Builds a tab strip where each title is a ColorFlipPagerTitleView that switches between the
 * base_black666 and base_blueGreen colors, with a fixed-width rounded line sliding under the
 * selected tab. Title clicks are throttled and forwarded with the tab's index to the
 * OnTabClickListener given at construction. The line width starts at 60 dp and can be changed with
 * setLineWidth.
 */
package ui.indicator;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.widget.indicator.ColorFlipPagerTitleView;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import click.ThrottledClickListener;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class LineNavigatorAdapter extends CommonNavigatorAdapter {
    public final ArrayList<String> titles;
    /**
     * Called on every throttled click without a null check, so it must be non-null.
     */
    public final OnTabClickListener listener;
    public int lineWidth;

    public LineNavigatorAdapter(ArrayList<String> titles, OnTabClickListener listener) {
        this.titles = titles;
        this.listener = listener;
        // The constructor has no context parameter, so the 60 dp conversion uses the application
        // context. At density 3, for example, this gives 180 px.
        lineWidth = UIUtil.dip2px(BaseApplication.getInstance().getApplicationContext(), 60);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        return createTitleView(context, index);
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return createIndicator(context);
    }

    public final int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
    public final IPagerTitleView createTitleView(Context context, final int index) {
        ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
        colorFlipPagerTitleView.setText(titles.get(index));
        colorFlipPagerTitleView.setTextSize(16);
        // The padding of 50 is in raw pixels, not dp, so the gap between titles changes with
        // screen density.
        colorFlipPagerTitleView.setPadding(50, 0, 50, 0);
        colorFlipPagerTitleView.setNormalColor(getColor(context, R.color.base_black666));
        colorFlipPagerTitleView.setSelectedColor(getColor(context, R.color.base_blueGreen));

        // The view captures its own index, so a click reports the tab it was built for. Rapid
        // repeats are filtered by ThrottledClickListener before the listener is reached.
        colorFlipPagerTitleView.setOnClickListener(new ThrottledClickListener(){
            @Override
            public void onThrottledClick(View v) {
                listener.onTitleClick(index);
            }
        });
        return colorFlipPagerTitleView;
    }

    public final IPagerIndicator createIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at lineWidth whatever the title width. The start and end
        // interpolators make the line's leading edge accelerate and its trailing edge decelerate
        // as it moves between tabs.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
        linePagerIndicator.setLineWidth(lineWidth);
        linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 1));
        linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
        linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        linePagerIndicator.setColors(getColor(context, R.color.base_blueGreen));
        return linePagerIndicator;
    }

    /**
     * Only indicators created after this call use the new width, because createIndicator reads the
     * field each time it builds one.
     */
    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }
}
