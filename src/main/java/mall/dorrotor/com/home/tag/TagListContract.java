/*
 * Contract for a list of posts under one tag, paged by sort order and tag id. The presenter also
 * supplies the staggered adapter and updates like states.
 */
package mall.dorrotor.com.home.tag;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerAdapter;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerContract;

public interface TagListContract {
    interface View extends BaseView, MultiStaggerContract.View {

        void refreshFinish();

    }

    interface Presenter {

        void init(int order, long tagId);

        void loadMoreData(int order, long tagId);

        MultiStaggerAdapter getListAdapter();

        void notifyLikeStatus(long chatId, boolean isSuccessLike);
    }
}
