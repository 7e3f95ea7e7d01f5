/*
 * View and presenter contract for a daily-new screen. The presenter is started with a Long deptId
 * and can load further pages. The view shows a banner, receives list batches, ends refresh or
 * load-more, and exposes its Context.
 */
package mall.dorrotor.com.mall.dailynew;

import android.content.Context;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.res.DailyNewListBean;
import com.dorrotor.base_lib.net.res.banner.BannerBean;

import java.util.ArrayList;

public interface DailyNewContract {

    interface View extends BaseView {

        void showBanner(BannerBean banner);

        void updateDailyNewData(ArrayList<DailyNewListBean> dailyNewListBeans);

        void refreshFinish();

        void finishLoadMore();

        Context getViewContext();
    }

    interface Presenter {

        void init(Long deptId);

        void loadMore();
    }
}
