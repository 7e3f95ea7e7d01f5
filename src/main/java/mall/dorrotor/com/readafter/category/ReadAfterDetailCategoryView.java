/*
 * Callbacks that ReadAfterDetailCategoryPresenter drives. The other methods it calls, such as
 * getContext2, dismissDialog, showNetError and showContent, come from BabyInfoView or its
 * supertypes.
 */
package mall.dorrotor.com.readafter.category;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.CommonBuyRes;
import com.dorrotor.base_lib.net.res.FollowReadCategoryDetailRes;
import com.dorrotor.base_lib.net.res.FollowReadCategoryListRes;

public interface ReadAfterDetailCategoryView extends BabyInfoView {

    void showError(String msg);

    void showDetailAndList(FollowReadCategoryDetailRes followCategoryDetailRes, FollowReadCategoryListRes categoryListRes);

    /**
     * Called after showDetailAndList during refresh; the detail argument may be null.
     */
    void appendCategoryList(FollowReadCategoryDetailRes followCategoryDetailRes, FollowReadCategoryListRes categoryListRes);

    void onBuySuccess(CommonBuyRes commonBuyRes);
}
