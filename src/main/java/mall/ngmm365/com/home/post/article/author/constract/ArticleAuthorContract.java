/*
 * Declares the author-card view, which opens profile and login pages and shows messages, and a
 * presenter that applies follow-status changes made elsewhere to the card.
 */
package mall.ngmm365.com.home.post.article.author.constract;

import android.content.Context;

import mall.ngmm365.com.home.post.article.base.BaseArticleView;

public interface ArticleAuthorContract {
    interface View extends BaseArticleView {

        void openPersonPage(long userId);

        void openLoginPage();

        void showMsg(String msg);

        android.content.Context getViewContext();
    }

    interface Presenter {
        void notifyFollowStatus(long authorId, int followStatus);
    }
}
