/*
 * Defines the view and presenter roles for a category detail screen. The presenter starts loading
 * with init and purchases by sku id. The view receives category detail and list data together, and
 * purchase responses through startPay.
 */
package mall.dorrotor.com.readafter.category;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.res.CommonBuyRes;
import com.dorrotor.base_lib.net.res.FollowReadCategoryDetailRes;
import com.dorrotor.base_lib.net.res.FollowReadCategoryListRes;

public interface ReadAfterDetailCategoryContract {
    interface View extends BaseView {
        void toast(String msg);

        void showView(FollowReadCategoryDetailRes res, FollowReadCategoryListRes listRes);
        
        /**
         * Takes the same pair of results as showView, so both can be driven from one load.
         */
        void initIndicatorAndVPView(FollowReadCategoryDetailRes res, FollowReadCategoryListRes listRes);

        void refreshPage();

        void startPay(CommonBuyRes res);

    }

    interface Presenter {
        void init();

        void buyCourse(String skuId);

        void onFreeBuyClick(String skuId);

    }
}
