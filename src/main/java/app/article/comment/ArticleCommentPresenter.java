/*
 * Runs the comment list under an article. The adapter is built with this presenter as its
 * listeners, and its onMin, onMax and onIndexChanged callbacks become model requests (load, like,
 * delete, add) followed by view or adapter refreshes. ArticleDetailModel holds the comment list;
 * the adapter is handed the model's list and redrawn in full after each change. onMax records a
 * row in position, and both deleteComment and send act on that row, which is 0 until onMax first
 * runs. createAdapter must run before any callback that touches adapter, or adapter is still null
 * there.
 */
package app.article.comment;

import android.annotation.SuppressLint;

import app.comment.CommentView;
import app.dialog.ReplyCommentDialog;
import app.exposure2.Tracker;
import app.guest.GuestNavigator;

import com.dorrotor.base_lib.bean.CommentBean;
import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.utils.MainThreadUtils;
import com.dorrotor.base_lib.utils.UserPrefs;

import java.util.ArrayList;

import mall.dorrotor.com.home.post.article.comment.detail.adapter.ArticleCommentDelegateAdapter;
import mall.dorrotor.com.home.post.article.index.model.ArticleDetailModel;

import ui.listeners.IndexListener;
import ui.listeners.MessageSender;
import ui.listeners.RangeListener;

public class ArticleCommentPresenter implements RangeListener, IndexListener, MessageSender {

    public final ArticleDetailModel model;
    public final CommentView view;
    public ArticleCommentDelegateAdapter adapter;
    /**
     * Index of the row last passed to onMax; deleteComment and send read it rather than taking an
     * index of their own.
     */
    public int position;
    /**
     * Only read once, in createAdapter, so setSortType has to be called before createAdapter for
     * the value to reach the adapter.
     */
    public long sortType;

    public ArticleCommentPresenter(CommentView view, ArticleDetailModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void onMin(int index) {
        // No checks here: the index must be valid for the model's current list, and only the
        // author's user id is passed on.
        CommentBean comment = model.getComments().get(index);
        view.openCommentAuthor(comment.getUserId());
    }

    @Override
    public void onMax(int index) {
        // Stored before the branch so that the delete and reply paths below, and the later send,
        // all see the same row.
        this.position = index;
        CommentBean comment = model.getComments().get(index);
        // The dialog offering delete is shown only for the current user's own comment; anyone
        // else's comment goes straight to the input panel.
        if (comment.getUserId() == UserPrefs.getUserId(view.getContext2())) {
            ReplyCommentDialog.OnReplyActionListener listener = new ReplyCommentDialog.OnReplyActionListener() {
                @Override
                public void onDelete() {
                    deleteComment();
                }

                @Override
                public void onReply() {
                    // The input panel opens 500 ms after the dialog's reply action rather than at
                    // once.
                    MainThreadUtils.getMainHandler().postDelayed(this::openInput, 500L);
                }

                private void openInput() {
                    openInputPanelAsync();
                }
            };
            new ReplyCommentDialog(view.getContext2(), listener).show();
        } else {
            openInputPanelAsync();
        }
    }

    @Override
    public void onIndexChanged(int index) {
        // The like request is handed to runInBackground instead of running here, so it goes
        // through the same GuestNavigator.route call as the input panel.
        runInBackground(() -> likeComment(index));
    }

    public final void runInBackground(Runnable runnable) {
        // Passes the runnable to GuestNavigator.route with the fixed arguments 3, true and null;
        // whether and when it runs is decided there.
        GuestNavigator.INSTANCE.route(3, runnable, true, null);
    }

    public final void openInputPanelAsync() {
        runInBackground(this::openInputPanel);
    }

    private void likeComment(int index) {
        CommentBean comment = model.getComments().get(index);
        // Read before the request, so tracking fires only when going from unliked to liked, never
        // for an unlike.
        boolean shouldTrack = !comment.isLike();
        if (shouldTrack) {
            Tracker.EssayTracker.trackLikeComment(model.getPostDetail(), comment);
        }
        // The request asks for the opposite of the current state; the local flag changes only in
        // onSuccess, and only if the server reports isSigned as true.
        boolean targetState = !comment.isLike();
        model.likeComment(
            comment.getCommentId(),
            comment.getUserId(),
            targetState,
            new ArticleDetailModel.CommentLikeCallback() {
                @Override
                @SuppressLint("NotifyDataSetChanged")
                public void onSuccess(boolean isSigned) {
                    if (isSigned) {
                        model.toggleCommentLike(index);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void doInFail(String message) {
                    view.showError(message);
                }
            }
        );
    }

    @SuppressLint("NotifyDataSetChanged")
    public void onCommentAdded(String content, long timestamp) {
        // The model's list is updated first, and both the view and the adapter are then given that
        // same list so they show the new entry.
        model.addLocalComment(content, timestamp);
        view.showComments(model.getComments());
        view.showEmpty();
        adapter.setComments(model.getComments());
        adapter.notifyDataSetChanged();
    }

    public final void deleteComment() {
        // Uses position from the last onMax call, so deletion targets the row whose dialog offered
        // it.
        CommentBean comment = model.getComments().get(position);
        model.deleteComment(
            comment.getCommentId(),
            new ArticleDetailModel.CommentDeleteCallback() {
                @Override
                @SuppressLint("NotifyDataSetChanged")
                public void onSuccess(Boolean isSigned) {
                    view.hideLoading();
                    // Removes the captured object rather than the index, so the same comment is
                    // removed even if rows moved during the request; the Boolean argument is not
                    // checked.
                    model.getComments().remove(comment);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void doInFail(String message) {
                    view.showError(message);
                }
            }
        );
    }

    public ArticleCommentDelegateAdapter createAdapter() {
        // Both listener arguments are this presenter; the field is kept because every later
        // refresh goes through it.
        adapter = new ArticleCommentDelegateAdapter(view.getContext2(), this, this);
        adapter.setCurrentUserId(sortType);
        return adapter;
    }

    public void loadComments() {
        PostDetailBean detail = model.getPostDetail();
        // Loads the top comments for the post's id and type; on success the model's list is
        // replaced before the adapter is pointed at it.
        model.getTopComments(
            detail.getPostId(),
            detail.getPostType(),
            new ArticleDetailModel.CommentListCallback() {
                @Override
                @SuppressLint("NotifyDataSetChanged")
                public void onSuccess(ArrayList<CommentBean> comments) {
                    view.showComments(comments);
                    view.showEmpty();
                    model.setComments(comments);
                    adapter.setComments(model.getComments());
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void doInFail(String message) {
                    view.showError(message);
                }
            }
        );
    }

    public void setSortType(long sortType) {
        this.sortType = sortType;
    }

    private void openInputPanel() {
        // Binds this presenter as the MessageSender, so the panel's send comes back to send below;
        // send sets refreshing back to false.
        view.bindAuthor(this);
        view.setRefreshing(true);
    }

    @Override
    public void send(String content) {
        view.setRefreshing(false);

        PostDetailBean detail = model.getPostDetail();
        // The new comment is sent as a reply to the row in position, using its comment id and
        // author id.
        CommentBean targetComment = model.getComments().get(position);

        // These stay 0 when the row is null, and then 0 is sent as both the target comment id and
        // the target user id.
        long commentId = 0;
        long userId = 0;
        if (targetComment != null) {
            commentId = targetComment.getCommentId();
            userId = targetComment.getUserId();
        }

        // Tracked before the request, so a failed post is tracked as well.
        Tracker.EssayTracker.trackComment(detail, targetComment);
        model.addComment(
            content,
            commentId,
            userId,
            detail.getPostId(),
            detail.getPostType(),
            new ArticleDetailModel.CommentAddCallback() {
                @Override
                public void onSuccess(long timestamp) {
                    view.showLoading();
                    // The success text is shown through showError, the same call the failure paths
                    // use.
                    view.showError("评论成功~");
                    view.hideLoading();
                    // The server's timestamp is used for the local copy, so the list updates
                    // without a reload.
                    onCommentAdded(content, timestamp);
                }

                @Override
                public void doInFail(String message) {
                    view.showError(message);
                }
            }
        );
    }
}
