package mall.dorrotor.com.home.recommend.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The tab strip navigator of the community home's recommend page.
 */
public class HomeCommonNavigator extends CommonNavigator {

    public HomeCommonNavigator(Context context) {
        super(context);
    }
}
