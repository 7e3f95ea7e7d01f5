/*
 * Declares the view and presenter contract for the article comment detail page. The presenter
 * exposes five adapters for the page's sections: the article intro, then a title and a list for
 * hot comments and another title and list for new comments, with both titles using the same
 * adapter type. Only the new list has a load-more call, and the view learns that it has ended
 * through loadMoreFinish.
 */
package mall.dorrotor.com.home.post.comment.contract;

import com.dorrotor.base_lib.base.BaseView;

import mall.dorrotor.com.home.post.article.comment.detail.listener.SendCommentListener;
import mall.dorrotor.com.home.post.comment.adapter.CommentAmountDelegateAdapter;
import mall.dorrotor.com.home.post.comment.adapter.CommentArticleDelegateAdapter;
import mall.dorrotor.com.home.post.comment.adapter.CommentDetailDelegateAdapter;

/**
 * @ClassName CommentDetailContract
 * @Description 文章评论详情
 */
public interface CommentDetailContract {

    interface View extends BaseView {

        void showMsg(String message);

        void openLoginPage();

        void openArticleDetailPage();

        void loadMoreFinish();

        void refreshFinish();

        void openPersonPage(long commentUserId);

        void clearSendDraft();

        void setSendCommentListener(SendCommentListener commentListener);

        void showInputCommentArea(boolean isShow);

    }

    interface Presenter {

        void init();

        void initUserInfo();

        boolean checkLogin();

        CommentArticleDelegateAdapter getArticleIntroAdapter();

        CommentAmountDelegateAdapter getHotTitleAdapter();

        CommentDetailDelegateAdapter getHotListAdapter();

        CommentAmountDelegateAdapter getNewTitleAdapter();

        CommentDetailDelegateAdapter getNewListAdapter();

        void loadMoreNewList();

        void sendArticleComment();
    }

}
