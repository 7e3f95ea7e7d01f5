/*
 * Declares the contract between a paged video list screen and its presenter. The presenter loads
 * the list and further pages, handles subscribe, share and like actions, and reports play
 * behaviour. Each outcome comes back to the view through a matching success or failure callback.
 */
package mall.dorrotor.com.content.nico60._2.list;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.res.nico60.NgmmLoreListRes;

public interface VideoListVideoContract {
    interface View  extends BaseView {
        /**
         * 视频类型
         */
        String getVideoType();
        void initVideoListView(NgmmLoreListRes res);
        void loadMoreSuccess(NgmmLoreListRes res);
        void loadMoreFail(Throwable throwable);
        void finishRefresh();
        void subscribeSuccess(boolean isSubscribe, Boolean isSub);
        void subscribeFail(Throwable throwable);
        void shareFail(Throwable throwable);
        void shareSuccess();
        void likeSuccess(NgmmLoreListRes.LoreListItem loreListItem, Boolean isLike);
        void likeFail(Throwable throwable);
    }

    interface Presenter {
        void initVideoListData(boolean isNeedOptimization, NgmmLoreListRes listResListRes,int position);
        /**
         * Play behaviour is reported as two event times, the current progress, the total duration
         * and the playback speed.
         */
        void updatePlayBehavior(long lastPlayEventTime, long currentPlayEventTime, long currentProgress, int duration, float speed);
        void subscribe(boolean isSub);
        void share(NgmmLoreListRes.LoreListItem loreListItem);
        void like(NgmmLoreListRes.LoreListItem loreListItem);
        void loadMore();
    }
}
