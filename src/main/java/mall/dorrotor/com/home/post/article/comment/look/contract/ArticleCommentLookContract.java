/*
 * Pairs the comment preview view, which opens the comment detail page with or without an input
 * area, with a presenter that supplies the list adapter and refreshes it.
 */
package mall.dorrotor.com.home.post.article.comment.look.contract;

import com.dorrotor.base_lib.bean.CommentBean;

import java.util.ArrayList;

import mall.ngmm365.com.home.post.article.base.BaseArticleView;
import mall.dorrotor.com.home.post.article.comment.look.ArticleCommentLookDelegateAdapter;

public interface ArticleCommentLookContract {
    interface View extends BaseArticleView{
        void openCommentDetailPage(Boolean showInput);
    }

    interface Presenter{
        void lookAllComment();

        ArticleCommentLookDelegateAdapter getAdapter();

        /**
         * Hands a full comment list to the adapter and refreshes it.
         */
        void notifyDataSetChange(ArrayList<CommentBean> items);
    }
}
