/*
 * Links the like preview view, which supplies a context, opens the full like list and shows a
 * count, with a presenter that builds its adapter and loads likes.
 */
package mall.dorrotor.com.home.post.article.like.constract;

import baby.profile.ContextProvider;
import mall.dorrotor.com.home.post.article.like.adapter.ArticleLikeDelegateAdapter;

public interface ArticleLikeContract {
    interface View extends ContextProvider {
        void openLikeListPage();

        void setPostLikeNumber(int likeCount);
    }

    interface Presenter {
        ArticleLikeDelegateAdapter getAdapter();

        void queryLikeList();
    }

}
