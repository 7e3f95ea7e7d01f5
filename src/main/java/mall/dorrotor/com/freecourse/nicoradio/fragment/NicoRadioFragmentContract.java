/*
 * Pairs a presenter that refreshes or pages a list with a view that receives a
 * ChildcareNodeListResponse for each of those two cases.
 */
package mall.dorrotor.com.freecourse.nicoradio.fragment;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeListResponse;

public interface NicoRadioFragmentContract {

    interface Presenter {

        void refreshData();

        void loadMoreData();
    }

    interface View extends BaseView {

        void onRefreshData(ChildcareNodeListResponse response);

        void onLoadMoreData(ChildcareNodeListResponse response);
    }
}
