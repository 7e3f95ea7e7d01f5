/*
 * Supplies a MagicIndicator CommonNavigator with one HomeTabTitleView per title and reports
 * throttled taps as the tapped index through IntCallback.
 */
package ui.tabs;

import android.content.Context;
import android.view.View;

import com.dorrotor.base_lib.utils.ScreenUtils;

import callbacks.IntCallback;

import click.ThrottledClickListener;

import java.util.ArrayList;

import mall.dorrotor.com.home.recommend.view.HomeTabTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class TabAdapter extends CommonNavigatorAdapter {
    /**
     * Held by reference, not copied, so getCount and titles.get see the caller's list as it is
     * when the navigator asks.
     */
    public final ArrayList<String> titles;
    public final IntCallback listener;

    public TabAdapter(ArrayList<String> titles, IntCallback listener) {
        this.titles = titles;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        return createTitleView(context, index);
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returns null, so the navigator gets no indicator view, only title views.
        return null;
    }

    public final IPagerTitleView createTitleView(Context ctx, int index) {
        HomeTabTitleView titleView = new HomeTabTitleView(ctx);
        if (0 == index) {
            // Only the first tab gets 11dp of left padding, converted to pixels for this context;
            // the other tabs keep the view's default padding.
            titleView.setPadding(ScreenUtils.intDpToPxWithContext(ctx, 11), 0, 0, 0);
        }
        titleView.setTitle(titles.get(index));
        titleView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // index is captured per view, so each tab reports its own position.
                listener.onResult(index);
            }
        });
        return titleView;
    }
}
