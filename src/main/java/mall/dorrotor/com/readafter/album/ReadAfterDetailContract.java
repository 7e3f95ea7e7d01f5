/*
 * Defines the view and presenter roles for a course detail screen. The presenter loads data
 * through init and handles paid and free purchases by sku id. The view receives course detail and
 * category list data together and gets purchase responses through startPay.
 */
package mall.dorrotor.com.readafter.album;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.res.CommonBuyRes;
import com.dorrotor.base_lib.net.res.FollowReadCategoryListRes;
import com.dorrotor.base_lib.net.res.FollowReadCourseDetailBean;

public interface ReadAfterDetailContract {
    interface View extends BaseView {
        void toast(String msg);

        void showView(FollowReadCourseDetailBean bean, FollowReadCategoryListRes categoryListResBean);

        void initIndicatorView(FollowReadCourseDetailBean bean, FollowReadCategoryListRes categoryListResBean);

        void refreshPage();

        void startPay(CommonBuyRes commonBuyRes);
    }

    interface Presenter {

        void init();

        void buyCourse(String skuId);

        void onFreeBuyClick(String skuId);
    }
}
