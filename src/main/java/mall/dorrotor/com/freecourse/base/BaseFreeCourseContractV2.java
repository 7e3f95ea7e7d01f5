/*
 * Declares a shared contract for free course screens. The presenter loads a banner and changes a
 * subscription, and the view shows a single banner image and a resource placeholder built from an
 * ad popup paired with its detail.
 */
package mall.dorrotor.com.freecourse.base;

import androidx.core.util.Pair;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;
import com.dorrotor.base_lib.net.res.banner.FreeCourseBannerBean;

public interface BaseFreeCourseContractV2 {
    interface Presenter {

        void loadBanner();

        void changeSubscribe(boolean isLiked);
    }

    interface View extends BaseView {
        void showBanner(FreeCourseBannerBean.ImageBean bannerModel);

        void showResourcePlaceholder(Pair<AdPopupHo, AdPopupDetailHo> resourceInfo);
    }
}
