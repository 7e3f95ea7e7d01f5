/*
 * Contract for one category page: the presenter loads the first page of courses for a category id
 * and tab name, pages further by the same id, fetches a banner and builds recommendations. The
 * view receives grouped course lists with titles, appended pages, or a content, error or empty
 * state.
 */
package mall.dorrotor.com.category.fragment;

import com.dorrotor.base_lib.base.BaseContextView;
import com.dorrotor.base_lib.net.res.CollegeCategoryCourseListRes;
import com.dorrotor.base_lib.net.res.banner.BannerBean;

import java.util.ArrayList;

public interface CollegeCategoryFragmentContract {

    interface Presenter {
        void init(long categoryId, String tabName);
        void loadMoreData(long categoryId);
        boolean noMoreData();
        void obtainBanner();
        void initRecommend(ArrayList<Long> courseIds, ArrayList<String> sampleResourceGroup);
    }

    interface View extends BaseContextView {
        /**
         * Each inner list is one group of courses, apparently paired by index with the titles
         * list; isFall is passed through as given.
         */
        void showFragmentView(ArrayList<ArrayList<CollegeCategoryCourseListRes>> courses, ArrayList<String> title, boolean isFall);
        void showMoreFragmentView(ArrayList<CollegeCategoryCourseListRes> courses);
        void showContent();
        void showError();
        void showEmpty();
        void showBanner(BannerBean banners);
    }
}
