package mall.dorrotor.com.home.post.article.comment.input.presenter;

import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.tracker.Tracker;

import mall.dorrotor.com.home.post.article.comment.detail.listener.SendCommentListener;
import mall.dorrotor.com.home.post.article.comment.input.adapter.ArticleCommentInputDelegateAdapter;
import mall.dorrotor.com.home.post.article.comment.input.constract.ArticleCommentInputContract;
import mall.dorrotor.com.home.post.article.comment.input.listener.ArticleCommentListener;
import mall.dorrotor.com.home.post.article.index.model.ArticleDetailModel;

/**
 * Handles top-level comments only. Replies go through ArticleCommentPresenter.
 */
public class ArticleCommentInputPresenter implements ArticleCommentInputContract.Presenter , ArticleCommentListener, SendCommentListener {
    private ArticleCommentInputDelegateAdapter adapter;
    private final ArticleDetailModel mModel;
    public final ArticleCommentInputContract.View mView;

    public ArticleCommentInputPresenter(ArticleCommentInputContract.View view, ArticleDetailModel model) {
        mView = view;
        mModel = model;
    }

    @Override
    public ArticleCommentInputDelegateAdapter getAdapter() {

        adapter =new  ArticleCommentInputDelegateAdapter(mView.getContext(),this);
        return adapter;
    }

    @Override
    public void commentArticle() {
        if(!mView.checkLogin()){
            mView.openLoginPage();
        }else {
            // Takes over the shared input area, so the next send posts a top-level comment.
            mView.setSendCommentListener(ArticleCommentInputPresenter.this);
            mView.showInputCommentArea(true);
        }
    }

    @Override
    public void send(String content) {
        mView.showInputCommentArea(false);

        PostDetailBean postDetailBean = mModel.getPostDetailBean();
        Tracker.Article.comment(postDetailBean,null);
        // Null root comment and target user make this a top-level comment on the article.
        mModel.addArticleComment(content, null, null, postDetailBean.getPostId(), postDetailBean.getPostType(), new ArticleDetailModel.AddCommentListener() {
            @Override
            public void doInSuccess(long commentId) {
                mView.showMsg("评论成功~");
                mView.clearSendDraft();
                // The id returned by the server becomes the id of the locally inserted comment.
                mView.createFalseCommentData(content,commentId);

            }

            @Override
            public void doInFail(String msg) {
                mView.showMsg(msg);
            }
        });
    }

    /**
     * getAdapter must have run first. Only the first row is redrawn with the current user info.
     */
    public void notifyDataSetChange(){
        adapter.setUserBean(mModel.getUserInfo());
        adapter.notifyItemChanged(0);
    }
}
