/*
 * Contract for a detail screen. The presenter loads an item by relation id and item id, loads a
 * hot video list, and sends likes and subscribe changes. The view shows the loaded data, the list,
 * an unsubscribe confirmation, the follow state and toasts.
 */
package mall.dorrotor.com.content.nico60._1.detail;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.res.QueryNgmmLoreRes;
import com.dorrotor.base_lib.net.res.nico60.GetNgmmLoreListRes;

import java.util.ArrayList;

public interface Nico60DetailContract {

    interface View extends BaseView {
        void init(QueryNgmmLoreRes data);

        void initHotVideoList(ArrayList<GetNgmmLoreListRes> hotVideoList);

        void confirmUnsubscribe(QueryNgmmLoreRes data);

        void updateFollowStatus(boolean isSubscibe, Boolean isAutoSubscribe);

        void toast(String msg);
    }

    interface Presenter {
        void init(long relaId, long nico60Id);

        void initVideoList();

        void praise(long nico60Id, boolean isLike);

        void subscribe(QueryNgmmLoreRes currentUser, boolean isSubscibe);
    }

}
