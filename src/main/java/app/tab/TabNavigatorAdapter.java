/*
 * Supplies the tab strip of a MagicIndicator navigator from a list of title strings: one titled
 * tab view per entry, each with the same red-point state, plus a single line indicator. A tab
 * click reports its index to an optional listener and always reports the click to Sensors Data
 * auto tracking.
 */
package app.tab;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.widget.indicator.redpoint.RedTabTitleView;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TabNavigatorAdapter extends CommonNavigatorAdapter {

    public Context context;

    public List<String> titles;

    /**
     * Read at click time, so a listener set after the tabs are built still receives clicks; while
     * it is null, clicks are only tracked.
     */
    public OnTabClickListener listener;

    /**
     * Applied when each title view is created, so changing it does not alter tab views already
     * built.
     */
    public boolean highlighted;

    public TabNavigatorAdapter(Context context, List<String> titles) {
        super();
        this.context = context;
        this.titles = titles;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public int getCount() {
        // The tab count follows the list's current size; a null list throws here.
        return titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed 24dp width instead of the title's width. A 2dp
        // height with a 1dp radius gives the line fully rounded ends.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setLineWidth(UIUtil.dip2px(context, 24));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(ContextCompat.getColor(context, R.color.base_blueGreen));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        RedTabTitleView colorTransitionPagerTitleView = new RedTabTitleView(context);
        colorTransitionPagerTitleView.setTitle(titles.get(position));
        colorTransitionPagerTitleView.updatePointVisibility(highlighted);
        colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    // position is the index captured when this view was built, so each tab keeps
                    // reporting the same index.
                    listener.onTabClick(position);
                }
                // Runs on every click, whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return colorTransitionPagerTitleView;
    }

    public void setItemClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }
}
