/*
 * Supplies the tab titles for a MagicIndicator CommonNavigator, building one HomeTabTitleView per
 * name in tagNameList. Tab switching is not handled here. Each title forwards its position to the
 * TabListener, which decides what to show. No indicator view is supplied.
 */
package mall.dorrotor.com.home.recommend.adapter;

import android.content.Context;
import android.view.View;

import com.dorrotor.base_lib.utils.ScreenUtils;

import dyp.com.library.nico.util.FilterClickListener;

import java.util.ArrayList;

import mall.dorrotor.com.home.recommend.listener.TabListener;
import mall.dorrotor.com.home.recommend.view.HomeTabTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class TabNavigateAdapter extends CommonNavigatorAdapter {

    public static final String tag = "TabNavigateAdapter";

    /**
     * Held by reference, so getCount and getTitleView read the caller's list as it is when the
     * navigator asks.
     */
    private final ArrayList<String> tagNameList;
    public final TabListener tabListener;

    public TabNavigateAdapter(ArrayList<String> tagNameList, TabListener tabListener){
        this.tagNameList = tagNameList;
        this.tabListener=tabListener;
    }

    @Override
    public int getCount() {
        // The tab count equals the number of names; an empty list yields no tabs.
        return tagNameList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        //得到pagertitleview
        return getIPagerTitleView(context, position);
    }

    /**
     * 自定义navigator
     * @param context
     * @param position
     * @return
     */
    private IPagerTitleView getIPagerTitleView(Context context, final int position) {
        HomeTabTitleView simplePagerTitleView = new HomeTabTitleView(context);

        // Only the first tab gets an 11dp left inset; later tabs keep HomeTabTitleView's own
        // padding.
        if (position == 0) {
            //如果是第一个，就给它设置pading
            simplePagerTitleView.setPadding(ScreenUtils.dp2px(context, 11), 0, 0, 0);
        }
        simplePagerTitleView.setTitle(tagNameList.get(position));
        simplePagerTitleView.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                // position is captured per view, so each title reports its own index; for example,
                // the third tab reports 2.
                tabListener.clickTab(position);
            }
        });

        return simplePagerTitleView;
    }


    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null means the navigator is given no indicator object.
        return null;
    }

}
