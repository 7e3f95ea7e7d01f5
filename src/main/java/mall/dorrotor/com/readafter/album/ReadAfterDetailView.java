/*
 * Callback contract the detail presenter uses to push course data, category pages, errors and
 * purchase results to the screen.
 */
package mall.dorrotor.com.readafter.album;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.CommonBuyRes;
import com.dorrotor.base_lib.net.res.FollowReadCategoryListRes;
import com.dorrotor.base_lib.net.res.FollowReadCourseDetailBean;

/**
 * getContext2, dismissDialog, showNetError and showContent, which the presenter also calls, are
 * not declared here and are inherited through BabyInfoView.
 */
public interface ReadAfterDetailView extends BabyInfoView {

    void showCourseData(FollowReadCourseDetailBean courseDetail, FollowReadCategoryListRes categoryList);

    void showCategoryData(FollowReadCourseDetailBean courseDetail, FollowReadCategoryListRes categoryList);

    void showError(String errorMsg);

    void onBuySuccess(CommonBuyRes res);
}
