/*
 * Declares the contract for a childcare node list fragment that loads an initial page and further
 * pages. The view receives each response and is told when to end a load-more.
 */
package mall.dorrotor.com.freecourse.childcare.fragment;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeListResponse;

public interface ChildcareFragmentContract {
    interface Presenter {
        void init();

        void loadMoreData();
    }

    interface View extends BaseView {
        void updateResponse(ChildcareNodeListResponse response);

        void finishLoadMore();
    }
}
