package app.comment2;

import app.action.Action2;

import app.exposure2.Tracker;

import app.guest.GuestNavigator;

import app.reading.contract.ReadingView;

import com.dorrotor.base_lib.bean.PostDetailBean;

import mall.dorrotor.com.home.post.article.comment.input.adapter.ArticleCommentInputDelegateAdapter;
import mall.dorrotor.com.home.post.article.index.model.ArticleDetailModel;

import ui.listeners.MessageSender;

public class ArticleCommentPresenter implements Action2, MessageSender {

    private final ReadingView presenter;
    public final ArticleDetailModel model;
    public ArticleCommentInputDelegateAdapter commentAdapter;

    public ArticleCommentPresenter(ReadingView presenter, ArticleDetailModel model) {
        this.presenter = presenter;
        this.model = model;
    }

    /**
     * Must run before refreshComments, which otherwise dereferences a null adapter.
     * refreshComments redraws only position 0.
     */
    public ArticleCommentInputDelegateAdapter createCommentAdapter() {
        commentAdapter = new ArticleCommentInputDelegateAdapter(presenter.getViewContext(), this);
        return commentAdapter;
    }

    public void refreshComments() {
        commentAdapter.setUserInfo(model.getUserInfo());
        commentAdapter.notifyItemChanged(0);
    }

    @Override
    public void send(String content) {
        presenter.setRefreshing(false);
        // getPostDetail() must be non-null here, because its id and type address the comment.
        // content is captured for the success callback.
        final PostDetailBean postDetail = model.getPostDetail();
        Tracker.EssayTracker.trackComment(postDetail, null);
        model.addComment(content, null, null, postDetail.getPostId(), postDetail.getPostType(), new ArticleDetailModel.CommentAddCallback() {
            @Override
            public void onSuccess(long commentId) {
                presenter.showError("评论成功~");
                presenter.showLoading();
                presenter.onEventTracked(content, commentId);
            }

            @Override
            public void doInFail(String msg) {
                presenter.showError(msg);
            }
        });
    }

    @Override
    public void execute() {
        // registerPresenter is handed over as a callback rather than called here. Binding and
        // refreshing happen only when the navigator runs it.
        GuestNavigator.INSTANCE.route(3, ArticleCommentPresenter.this::registerPresenter, true, null);
    }

    private void registerPresenter() {
        presenter.bindAuthor(this);
        presenter.setRefreshing(true);
    }
}
