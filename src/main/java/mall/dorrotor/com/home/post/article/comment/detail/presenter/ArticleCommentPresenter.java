/*
 * Drives the article comment list. init loads comments through ArticleDetailModel, stores them in
 * the model and the adapter, and asks the view to redraw the summary and count. The presenter is
 * its own like, reply and send listener, so taps from the adapter and text from the input area
 * come back here. The model's comment list is the shared state, indexed by list position.
 * replyComment stores that position, and deleteComment and send later read it, so both act on the
 * comment last passed to replyComment, or index 0 if none was.
 */
package mall.dorrotor.com.home.post.article.comment.detail.presenter;

import com.dorrotor.base_lib.bean.CommentBean;
import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.ThreadUtils;
import com.dorrotor.base_lib.widget.ReplyCommentDialog;

import java.util.ArrayList;

import mall.dorrotor.com.home.post.article.comment.detail.adapter.ArticleCommentDelegateAdapter;
import mall.dorrotor.com.home.post.article.comment.detail.contract.ArticleCommentContract;
import mall.dorrotor.com.home.post.article.comment.detail.listener.ArticleCommentLikeListener;
import mall.dorrotor.com.home.post.article.comment.detail.listener.ArticleCommentReplyListener;
import mall.dorrotor.com.home.post.article.comment.detail.listener.SendCommentListener;
import mall.dorrotor.com.home.post.article.index.model.ArticleDetailModel;

public class ArticleCommentPresenter implements ArticleCommentContract.Presenter , ArticleCommentReplyListener, ArticleCommentLikeListener, SendCommentListener {

    public final ArticleCommentContract.View mView;
    public final ArticleDetailModel mModel;
    /**
     * Set only by getAdapter, yet used by init's success callback, createFalseCommentData and
     * likeComment's callback, so getAdapter must run before any of them.
     */
    public ArticleCommentDelegateAdapter mCommentAdapter;
    /**
     * Copied into the adapter only when getAdapter creates it, so setAuthorId must be called
     * before getAdapter to take effect.
     */
    private long authorId;
    /**
     * Index of the comment last passed to replyComment; deleteComment and send use it as their
     * target.
     */
    private int position;

    public ArticleCommentPresenter(ArticleCommentContract.View view, ArticleDetailModel model) {
        mView = view;
        mModel = model;
    }


    @Override
    public void init() {

        PostDetailBean postDetailBean = mModel.getPostDetailBean();
        // The view receives the fetched list directly, while the adapter reads it back from the
        // model after setComments, so both show the same entries.
        mModel.getCommentList(postDetailBean.getPostId(),postDetailBean.getPostType(),new ArticleDetailModel.GetCommentListListener() {
            @Override
            public void doInSuccess(ArrayList<CommentBean> commentBeanArrayList) {
                mView.showLookAllComment(commentBeanArrayList);
                mView.refreshCommentNumber();
                mModel.setComments(commentBeanArrayList);
                mCommentAdapter.setCommentData(mModel.getComments());
                mCommentAdapter.notifyDataSetChanged();
            }

            @Override
            public void doInFail(String msg) {
                mView.showMsg(msg);
            }
        });
    }

    @Override
    public void createFalseCommentData(String content, long commentId) {
        // After the model updates its list from content and commentId, the summary, count and
        // adapter are refreshed from that list, the same steps init takes after loading.
        mModel.createFalseCommentListData(content,commentId);

        mView.showLookAllComment(mModel.getComments());
        mView.refreshCommentNumber();
        mCommentAdapter.setCommentData(mModel.getComments());
        mCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public ArticleCommentDelegateAdapter getAdapter() {
        // Builds a new adapter on each call and replaces the stored one, passing this presenter as
        // both listener arguments.
        mCommentAdapter = new ArticleCommentDelegateAdapter(mView.getContext(),this,this);
        mCommentAdapter.setAuthorId(authorId);
        return mCommentAdapter;
    }

    @Override
    public void replyComment(int position) {
        // Saved before the branch so that a later send or deleteComment, reached through the
        // dialog or the input area, targets this comment.
        this.position = position;
        // Only the current user's own comment offers a choice between replying and deleting; any
        // other comment goes straight to the reply input.
        if(mModel.getComments().get(position).getUserId() == LoginUtils.getUserId(mView.getContext()) ){
            ReplyCommentDialog replyCommentDialog = new ReplyCommentDialog(mView.getContext(), new ReplyCommentDialog.DialogListener() {
                @Override
                public void doInReply() {
                    //延迟 500ms 后再打开输入框
                    ThreadUtils.getMainHandler().postDelayed(() -> startReplyComment(), 500);
                }

                @Override
                public void doInDelete() {
                    deleteComment();
                }
            });
            replyCommentDialog.show();
        }else{
            startReplyComment();
        }
    }

    @Override
    public void openPersonPage(int position) {
        CommentBean model =  mModel.getComments().get(position);
        mView.openPersonPage(model.getUserId());
    }

    public void startReplyComment(){
        // Signed-out users are sent to login and no input opens; otherwise this presenter is
        // registered so the submitted text arrives in send.
        if(!mView.checkLogin()){
            mView.openLoginPage();
        }else{
            mView.setSendCommentListener(this);
            mView.showInputCommentArea(true);
        }
    }

    public void deleteComment(){
        // Reads position when the delete is confirmed, not when the dialog opened; on success the
        // view reloads comments instead of removing the row locally.
        CommentBean commentBean = mModel.getComments().get(position);
        mModel.deleteComment(commentBean.getCommentId(), new ArticleDetailModel.DeleteCommentListener() {
            @Override
            public void doInSuccess(Boolean aBoolean) {
                mView.refreshComment();
            }

            @Override
            public void doInFail(String msg) {
                mView.showMsg(msg);
            }
        });
    }


    @Override
    public void likeComment(int position) {
        if(!mView.checkLogin()){
            mView.openLoginPage();
        }else{
            CommentBean commentBean = mModel.getComments().get(position);
            // Tracked only when the comment is not yet liked, so a like is tracked and an unlike
            // is not.
            if(!commentBean.isLike()){
                Tracker.Article.likeComment(mModel.getPostDetailBean(),commentBean);
            }

            // Requests the opposite of the current state: a comment with isLike false is sent as
            // true. The local flag flips only when the callback reports true, so a failure or
            // false result leaves the list unchanged.
            mModel.addCommentLike(commentBean.getCommentId(), commentBean.getUserId(), !commentBean.isLike(), new ArticleDetailModel.CommentLikeListener() {
                @Override
                public void doInSuccess(boolean isSuccess) {
                    if(isSuccess){
                        // Flips the flag at the tapped index, taken from the method parameter
                        // rather than the shared position field.
                        mModel.reverseCommentListLikeStatus(position);
                        mCommentAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void doInFail(String msg) {
                    mView.showMsg(msg);
                }
            });
        }
    }

    @Override
    public void send(String content) {
        // The input area closes before the request, whatever its result.
        mView.showInputCommentArea(false);

        PostDetailBean postDetailBean = mModel.getPostDetailBean();
        // The stored position picks the comment being replied to: its id becomes the root comment
        // id and its author the target user. Both stay 0 if that list entry is null.
        CommentBean  commentBean = mModel.getComments().get(position);
        long rootCommentId = 0;
        long toUserId = 0;
        if(commentBean!= null){
            rootCommentId = commentBean.getCommentId();
            toUserId = commentBean.getUserId();
        }

        Tracker.Article.comment(postDetailBean,commentBean);
        mModel.addArticleComment(content, rootCommentId, toUserId, postDetailBean.getPostId(), postDetailBean.getPostType(), new ArticleDetailModel.AddCommentListener() {
            @Override
            public void doInSuccess(long commentId) {
                mView.clearSendDraft();
                mView.showMsg("评论成功~");
                // clearSendDraft is called only on success, so after a failure the view is not
                // told to clear the draft.
                mView.refreshComment();
            }

            @Override
            public void doInFail(String msg) {
                mView.showMsg(msg);
            }
        });
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }
}
