/*
 * Contract for the recommended-reading section: the view shows recommended posts, and the
 * presenter exposes the staggered grid's adapter and applies like changes by post id.
 */
package mall.dorrotor.com.home.post.article.recommend.contract;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerAdapter;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerView;

import java.util.ArrayList;

public interface ArticleRecommendContract {
    /**
     * Extends MultiStaggerView so the same view can be handed to MultiStaggerPresenter.
     */
    interface View extends MultiStaggerView {
        void showRecommendReadArea(ArrayList<PostItemBean> postItemBeanList);
    }

    interface Presenter {
        MultiStaggerAdapter getAdapter();

        /**
         * Updates the like state of the post with this id inside the grid.
         */
        void notifyLikeStatus(long postId, boolean isLike);
    }
}
