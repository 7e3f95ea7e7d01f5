/*
 * Declares the view and presenter pair for an article's comment list. The view handles profile and
 * login navigation, messages, the input area and its draft, the send listener, and redrawing the
 * comment count and summary. The presenter supplies the list adapter, handles likes and replies,
 * loads comments in init, and adds a comment from given text and id.
 */
package mall.dorrotor.com.home.post.article.comment.detail.contract;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.bean.CommentBean;

import java.util.ArrayList;

import mall.ngmm365.com.home.post.article.base.BaseArticleView;
import mall.dorrotor.com.home.post.article.comment.detail.listener.SendCommentListener;

public interface ArticleCommentContract {
    interface View extends BaseArticleView{
        void openPersonPage(long userId);
        boolean checkLogin();
        void openLoginPage();
        void showMsg(String msg);
        Context getViewContext();
        void showInputCommentArea(boolean isShow);
        void clearSendDraft();
        void setSendCommentListener(SendCommentListener sendCommentListener);
        void refreshCommentNumber();
        void refreshComment();
        void showLookAllComment(ArrayList<CommentBean> commentBeanArrayList);
    }
    interface Presenter{
        RecyclerView.Adapter getAdapter();
        void likeComment(int position);
        void replyComment(int position);
        void init();
        void createFalseCommentData(String content, long commentId);
    }
}
