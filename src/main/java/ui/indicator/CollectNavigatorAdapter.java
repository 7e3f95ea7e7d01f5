/*
 * Supplies a tab strip with one NavigatorCollectTabTitleView per title and a
 * NavigatorCollectIndicator under them. A tap on a tab reports its index to the optional listener,
 * then to the analytics helper.
 */
package ui.indicator;

import android.content.Context;
import android.view.View;

import com.dorrotor.base_lib.widget.indicator.NavigatorCollectIndicator;
import com.dorrotor.base_lib.widget.indicator.NavigatorCollectTabTitleView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CollectNavigatorAdapter extends CommonNavigatorAdapter {

    public List<String> titles;
    public OnItemClickListener listener;

    /**
     * titles is stored as given and must be non-null, since getCount reads its size.
     */
    public CollectNavigatorAdapter(Context context, List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return new NavigatorCollectIndicator(context);
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Each tab view captures its own index when it is created, so a click reports the position
        // that view was built for.
        NavigatorCollectTabTitleView titleView = new NavigatorCollectTabTitleView(context);
        titleView.setText(titles.get(index));

        titleView.setOnClickListener(new View.OnClickListener(){

            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The listener can be set at any time through setItemClickListener. Until then,
                // clicks are only tracked.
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
