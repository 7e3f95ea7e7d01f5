/*
 * Callbacks the presenter uses to hand a page an app-bar banner image or a popup resource pair, on
 * top of the inherited BabyInfoView contract.
 */
package mall.dorrotor.com.freecourse.base;

import androidx.core.util.Pair;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;
import com.dorrotor.base_lib.net.res.banner.FreeCourseBannerBean;

public interface FreeCourseView extends BabyInfoView {
    void updateAppBarBanner(FreeCourseBannerBean.ImageBean banner);

    void showPopupBanner(Pair<AdPopupHo, AdPopupDetailHo> pair);
}
