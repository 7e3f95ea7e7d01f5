/*
 * Contract for a paged video list. The presenter loads the first page, loads more and sends likes.
 * The view gets the initial or updated list, ends its refresh or load-more state, and shows
 * messages.
 */
package mall.dorrotor.com.content.nico60._1.list;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.res.nico60.GetNgmmLoreListRes;

import java.util.ArrayList;

public interface VideoListContract {

    interface View extends BaseView {
        void init(ArrayList<GetNgmmLoreListRes> videoList);
        void update(ArrayList<GetNgmmLoreListRes> videoList);
        void finishLoadMore();
        void finishRefresh();
        void toast(String msg);
    }

    interface Presenter {
        void init();
        void loadMore();
        void like(long id, boolean isLike);
    }

}
