/*
 * Declares the pair for writing a comment: the presenter only supplies the input adapter. The view
 * handles login, messages, the input area and draft, the send listener, and receiving a new
 * comment's text and id.
 */
package mall.dorrotor.com.home.post.article.comment.input.constract;

import android.content.Context;

import mall.ngmm365.com.home.post.article.base.BaseArticleView;
import mall.dorrotor.com.home.post.article.comment.detail.listener.SendCommentListener;
import mall.dorrotor.com.home.post.article.comment.input.adapter.ArticleCommentInputDelegateAdapter;

public interface ArticleCommentInputContract {
    interface Presenter{
        ArticleCommentInputDelegateAdapter getAdapter();
    }
    interface View extends BaseArticleView {
        Context getViewContext();
        boolean checkLogin();
        void openLoginPage();
        void showMsg(String massage);
        void showInputCommentArea(boolean isShow);
        void clearSendDraft();
        void setSendCommentListener(SendCommentListener sendCommentListener);
        /**
         * Takes the content and id of a new comment, the same arguments as the presenter method of
         * this name in ArticleCommentContract.
         */
        void createFalseCommentData(String content, long commentId);
    }
}
