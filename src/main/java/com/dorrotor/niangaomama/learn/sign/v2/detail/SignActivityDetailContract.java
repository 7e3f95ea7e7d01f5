/*
 * Defines the view/presenter pair for the activity detail screen. The presenter fetches activity
 * detail and flipper data, then pushes the results back through the view's update methods.
 */
package com.dorrotor.niangaomama.learn.sign.v2.detail;

import com.dorrotor.base_lib.bean.BarrageListItemBean;
import com.dorrotor.base_lib.net.res.learn.ActivityDetailRes;

import java.util.List;

public class SignActivityDetailContract {
    public interface IView {

        void updateView(ActivityDetailRes activityDetailRes);

        void refreshData();

        void updateFlipperView(List<BarrageListItemBean> flipperData);
    }

    public interface IPresenter {
        /**
         * The presenter treats -1 as a request for the user's current activity and any other value
         * as a specific subscription id.
         */
        void getUserActivityDetail(long subscriptionId);

        void getFlipperData();
    }
}
