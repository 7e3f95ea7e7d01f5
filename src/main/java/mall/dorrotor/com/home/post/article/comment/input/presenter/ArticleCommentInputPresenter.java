/*
 * Posts a top-level comment on the article. execute, once the guest check lets it through, hands
 * this presenter to the view and calls setRefreshing(true). send then calls setRefreshing(false),
 * tracks the event and posts the text through ArticleDetailModel with no parent comment or target
 * user. On success the view gets a message, showLoading, and the content with the new comment id.
 * getAdapter must run before notifyDataSetChange, which reuses the adapter it stored.
 */
package mall.dorrotor.com.home.post.article.comment.input.presenter;

import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.tracker.Tracker;

import app.action.Action2;
import app.guest.GuestNavigator;
import app.reading.contract.ReadingView;
import ui.listeners.MessageSender;

import mall.dorrotor.com.home.post.article.comment.input.adapter.ArticleCommentInputDelegateAdapter;
import mall.dorrotor.com.home.post.article.comment.input.constract.ArticleCommentInputContract;
import mall.dorrotor.com.home.post.article.index.model.ArticleDetailModel;

public class ArticleCommentInputPresenter implements ArticleCommentInputContract.Presenter , Action2, MessageSender {
    private ArticleCommentInputDelegateAdapter adapter;
    private final ArticleDetailModel mModel;
    public final ReadingView mView;

    public ArticleCommentInputPresenter(ReadingView view, ArticleDetailModel model) {
        mView = view;
        mModel = model;
    }

    @Override
    public ArticleCommentInputDelegateAdapter getAdapter() {

        // Passes this presenter as the adapter's second argument and keeps the instance for
        // notifyDataSetChange.
        adapter =new  ArticleCommentInputDelegateAdapter(mView.getContext2(),this);
        return adapter;
    }

    @Override
    public void execute() {
        // GuestNavigator opens the login page when signed out and runs this only when signed in.
        GuestNavigator.INSTANCE.route(3, () -> {
            mView.bindAuthor(ArticleCommentInputPresenter.this);
            mView.setRefreshing(true);
        }, true, null);
    }

    @Override
    public void send(String content) {
        mView.setRefreshing(false);

        PostDetailBean postDetailBean = mModel.getPostDetail();
        // A null comment for tracking, and null root and target ids, make this a comment on the
        // article itself, unlike replies in ArticleCommentPresenter.
        Tracker.Article.comment(postDetailBean,null);
        mModel.addComment(content, null, null, postDetailBean.getPostId(), postDetailBean.getPostType(), new ArticleDetailModel.CommentAddCallback() {
            @Override
            public void onSuccess(long commentId) {
                mView.showError("评论成功~");
                mView.showLoading();
                // Passes the entered text and the id returned by the model on to the view.
                mView.onEventTracked(content,commentId);

            }

            @Override
            public void doInFail(String msg) {
                mView.showError(msg);
            }
        });
    }

    public void notifyDataSetChange(){
        adapter.setUserInfo(mModel.getUserInfo());
        // Only row 0 is redrawn, after the adapter receives the model's current user info.
        adapter.notifyItemChanged(0);
    }
}
