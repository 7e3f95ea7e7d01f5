package mall.dorrotor.com.home.post.article.like.constract;

import mall.ngmm365.com.home.post.article.base.BaseArticleView;
import mall.dorrotor.com.home.post.article.like.adapter.ArticleLikeDelegateAdapter;

/**
 * View and presenter pair for the like block of an article page.
 */
public interface ArticleLikeContract {
    interface View extends BaseArticleView {
        void openLikeListPage();

        void setPostLikeNumber(int likeCount);
    }

    interface Presenter {
        ArticleLikeDelegateAdapter getAdapter();

        /**
         * The result is written into the adapter from getAdapter, so getAdapter must be called
         * first.
         */
        void queryLikeList();
    }

}
