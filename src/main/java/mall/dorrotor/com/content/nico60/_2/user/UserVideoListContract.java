/*
 * Declares the contract for a user's video list. The presenter's init and loadMore each answer
 * through a success or error callback on the view, and subscribe answers through subscribeSuccess
 * or subscribeFail.
 */
package mall.dorrotor.com.content.nico60._2.user;

import com.dorrotor.base_lib.base.BaseContextView;
import com.dorrotor.base_lib.net.res.nico60.NgmmLoreListRes;

public interface UserVideoListContract {
    interface View extends BaseContextView {
        /**
         * @return 视频类型
         */
        String getVideoType();
        /**
         * The final on initPosition binds no implementer, since final on an interface parameter is
         * not part of the method signature.
         */
        void initSuccess(NgmmLoreListRes res,final int initPosition);
        void initError(Throwable e);

        void loadMoreSuccess(NgmmLoreListRes res,final int initPosition);
        void loadMoreFail(Throwable e);

        /**
         * 收藏结果
         */
        void subscribeSuccess(boolean isSuccess,Boolean model);
        void subscribeFail(Throwable throwable);
    }

    interface Presenter {
        void init();
        void loadMore();
        void subscribe(boolean isSubscribe);
    }
}
