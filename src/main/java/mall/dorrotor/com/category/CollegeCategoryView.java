/*
 * Screen contract for the category list; its other calls come from BabyInfoView.
 */
package mall.dorrotor.com.category;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.CollegeCategoryListRes;

import java.util.ArrayList;

public interface CollegeCategoryView extends BabyInfoView {
    void showCategories(ArrayList<CollegeCategoryListRes> categoryResList);
}
