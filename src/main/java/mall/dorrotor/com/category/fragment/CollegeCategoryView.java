/*
 * The contract the presenter uses to push course lists, appended pages and the banner into the
 * fragment, and to switch the empty and error panels. getContext2, inherited from ContextProvider,
 * supplies the presenter's Context.
 */
package mall.dorrotor.com.category.fragment;

import baby.profile.ContextProvider;

import com.dorrotor.base_lib.net.res.CollegeCategoryCourseListRes;
import com.dorrotor.base_lib.net.res.banner.BannerBean;

import java.util.ArrayList;

public interface CollegeCategoryView extends ContextProvider {

    /**
     * recommendMode is true for the sorted multi-category result and false for single-category
     * pages.
     */
    void showCourseList(ArrayList<ArrayList<CollegeCategoryCourseListRes>> courseList, ArrayList<String> categoryNames, boolean recommendMode);

    void appendCourses(ArrayList<CollegeCategoryCourseListRes> courses);

    void showBanner(BannerBean banner);

    void showEmpty();

    void showError();

    void hideStatusViews();
}
