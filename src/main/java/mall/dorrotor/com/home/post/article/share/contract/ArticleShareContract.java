/*
 * Defines the contract between the article share-and-like presenter and its view: the presenter
 * supplies the row adapter and handles like and share, and the view shows the results.
 */
package mall.dorrotor.com.home.post.article.share.contract;

import androidx.recyclerview.widget.RecyclerView;

import mall.ngmm365.com.home.post.article.base.BaseArticleView;

public interface ArticleShareContract {

    interface Presenter {

        RecyclerView.Adapter getAdapter();

        void likeArticle();

        void shareArticle();

        void refreshShareAndLikeStatus();
    }

    interface View extends BaseArticleView {
        void openMenuPage();

        void showLikeToast();

        void openLoginPage();

        void refreshLikeStatus(boolean isLike);
    }
}
