/*
 * Runs the comment section of a post. It builds the list adapters and loads hot comments, pages of
 * newest comments, comment counts and the current user through CommentManager. It turns row clicks
 * into like, reply, delete and profile actions. Loaded lists are stored in the model, and the
 * adapters are given those lists and told to redraw, while the two amount adapters show the
 * counts. The clicked position, the text being sent and the next page are kept in fields that
 * later callbacks read. So the create*Adapter methods must run before any load or click reaches a
 * callback, and setFocusCommentId must come before createNewCommentAdapter for its value to reach
 * that adapter.
 */
package comment.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import app.comment4.CommentManager;
import app.dialog.ReplyCommentDialog;
import app.exposure2.Tracker;
import app.guest.GuestNavigator;
import app.videoplayer.VideoPlayerView;

import com.dorrotor.base_lib.bean.CommentBean;
import com.dorrotor.base_lib.bean.CommentNumBean;
import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.bean.ReplyCommentBean;
import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.MainThreadUtils;
import com.dorrotor.base_lib.utils.UserPrefs;

import sr.CommentActionListener;

import ui.listeners.MessageSender;

import java.util.ArrayList;
import java.util.Date;

import mall.dorrotor.com.home.post.comment.adapter.CommentAmountDelegateAdapter;
import mall.dorrotor.com.home.post.comment.adapter.CommentArticleDelegateAdapter;
import mall.dorrotor.com.home.post.comment.adapter.CommentDetailDelegateAdapter;
import mall.dorrotor.com.home.post.comment.model.CommentType;

/**
 * Serves both as the click listener passed to the detail and article adapters and as the default
 * sender for the comment input, where send posts a top-level comment.
 */
public class CommentPresenter implements CommentActionListener, MessageSender {

    /**
     * Supplies the Context for adapters and dialogs, and also controls the input area, toast
     * messages, navigation and refresh or load-more indicators.
     */
    public final VideoPlayerView view;

    /**
     * Holds the post detail, the hot and newest comment lists, and the user info that callbacks
     * read back and change.
     */
    public final CommentManager model;
    /**
     * The four adapter fields are assigned only by the create methods and stay null until then,
     * yet load, like, send and delete callbacks dereference them without checks.
     */
    private CommentDetailDelegateAdapter hotCommentAdapter;
    private CommentDetailDelegateAdapter newCommentAdapter;
    private CommentAmountDelegateAdapter hotAmountAdapter;
    private CommentAmountDelegateAdapter newAmountAdapter;

    /**
     * Stays zero unless setFocusCommentId is called, and it is read only once, when the
     * newest-comments adapter is created.
     */
    private long focusCommentId;
    /**
     * Next page of newest comments to request. loadAll resets it to 1, and each non-empty page
     * load moves it to the returned page plus one.
     */
    private int page;
    /**
     * Text of the comment being sent. The add callbacks and buildReplyComment read this field
     * instead of a parameter, so a second send before the first callback returns overwrites it.
     */
    private String commentText;
    /**
     * Index of the last clicked row, shared by the reply, submit and delete paths. It indexes the
     * hot list or the newest list depending on which click set it.
     */
    private int position;

    public CommentPresenter(VideoPlayerView view, CommentManager model) {
        this.view = view;
        this.model = model;
    }

    public CommentArticleDelegateAdapter createArticleAdapter() {
        // The post detail is read once here, so the article adapter keeps whatever detail the
        // model held at creation time.
        return new CommentArticleDelegateAdapter(view.getContext2(), this, model.getPostDetail());
    }

    public CommentDetailDelegateAdapter createHotCommentAdapter() {
        return hotCommentAdapter = new CommentDetailDelegateAdapter(view.getContext2(), this, CommentType.HOT_COMMENT);
    }

    public CommentAmountDelegateAdapter createHotAmountAdapter() {
        return hotAmountAdapter = new CommentAmountDelegateAdapter(view.getContext2(), "热门评论");
    }

    public CommentDetailDelegateAdapter createNewCommentAdapter() {
        newCommentAdapter = new CommentDetailDelegateAdapter(view.getContext2(), this, CommentType.NEW_COMMENT);
        // The value is copied at creation, so a later setFocusCommentId call does not reach an
        // adapter that already exists.
        newCommentAdapter.setCurrentUserId(focusCommentId);
        return newCommentAdapter;
    }

    public CommentAmountDelegateAdapter createNewAmountAdapter() {
        return newAmountAdapter = new CommentAmountDelegateAdapter(view.getContext2(), "最新评论");
    }

    public void loadAll() {
        PostDetailBean detailBean = model.getPostDetail();
        view.showContent();
        // page must be reset before loadNewComments, because that method requests whatever page
        // currently holds.
        page = 1;
        loadHotComments(detailBean);
        loadNewComments(detailBean);
        loadUserInfo();
        // Called right after the requests are issued, not from their callbacks, so it does not
        // wait for any result.
        view.refreshFinish();
    }

    public void loadHotComments(PostDetailBean detailBean) {
        // Always asks for page 1 with size 10. An empty result leaves the previous hot list and
        // adapter as they were, but counts are still reloaded. A failure is ignored and reloads
        // nothing.
        model.loadComments(detailBean.getPostId(),
                detailBean.getPostType(),
                1, 10,
                new CommentManager.CommentListLoadCallback() {
                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public void onSuccess(BaseListResponse<CommentBean> listResponse) {
                        final ArrayList<CommentBean> beans = listResponse.getData();
                        if (!CollectionUtils.isCollectionEmpty(beans)) {
                            model.setHotComments(beans);
                            hotCommentAdapter.setComments(beans);
                            hotCommentAdapter.notifyDataSetChanged();
                        }
                        loadCommentCounts();
                    }

                    @Override
                    public void doInFail(String errMsg) {
                    }
                });
    }

    public void loadNewComments(PostDetailBean detailBean) {
        model.loadReplies(detailBean.getPostId(),
                detailBean.getPostType(),
                page, 20,
                new CommentManager.CommentListRefreshCallback() {
                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public void onSuccess(BaseListResponse<CommentBean> listResponse) {
                        final ArrayList<CommentBean> beans = listResponse.getData();
                        if (!CollectionUtils.isCollectionEmpty(beans)) {
                            // For example, a reply reporting current page 1 sets page to 2 for the
                            // next loadMoreComments. An empty page leaves page unchanged.
                            page = listResponse.getCurrentPage() + 1;
                            // setComments replaces the model's newest list, unlike appendComments
                            // in loadMoreComments.
                            model.setComments(beans);
                            newCommentAdapter.setComments(beans);
                            newCommentAdapter.notifyDataSetChanged();
                        }
                        loadCommentCounts();
                    }

                    @Override
                    public void doInFail(String errMsg) {

                    }
                });
    }

    public void loadUserInfo() {
        // The stored user info supplies the name and avatar for locally inserted comments. If this
        // fails, those fields are left unset on new beans.
        model.loadUserInfo(new CommentManager.UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                model.setUserInfo(userInfo);
            }

            @Override
            public void doInFail(String errMsg) {
            }
        });
    }

    /**
     * Called from both list callbacks and after a hot-reply post. Each amount header is updated
     * only when its list in the model is non-empty, so the call that runs after both lists have
     * loaded is the one that fills both headers.
     */
    private void loadCommentCounts() {
        PostDetailBean detailBean = model.getPostDetail();
        model.loadCommentCount(detailBean.getPostId(), detailBean.getPostType(),
                new CommentManager.CommentNumCallback() {
                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public void onSuccess(CommentNumBean commentNumBean) {
                        int notHotAmount = commentNumBean.getNotHotCommentNum();
                        int hotAmount = commentNumBean.getHotCommentNum();
                        if (!CollectionUtils.isCollectionEmpty(model.getComments())) {
                            newAmountAdapter.setAmount(notHotAmount);
                            newAmountAdapter.notifyDataSetChanged();
                        }
                        if (!CollectionUtils.isCollectionEmpty(model.getHotComments())) {
                            hotAmountAdapter.setAmount(hotAmount);
                            hotAmountAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void doInFail(String errMsg) {
                    }
                });
    }

    @Override
    public void onHotCommentClick(int position) {
        // Stored before the dialog opens so that the reply and delete paths later read the same
        // index.
        this.position = position;
        // Only the author of a comment gets the reply-or-delete dialog. Comments by other users go
        // straight to the reply input.
        if (isOwnComment(model.getHotComments(), this.position)) {
            ReplyCommentDialog.OnReplyActionListener listener = new ReplyCommentDialog.OnReplyActionListener() {
                @Override
                public void onReply() {
                    // Posts startReply to the main handler with a 500 ms delay instead of opening
                    // the input at once.
                    MainThreadUtils.getMainHandler().postDelayed(this::startReply, 500);
                }

                private void startReply() {
                    openHotCommentInput();
                }

                @Override
                public void onDelete() {
                    deleteHotComment();
                }

            };
            new ReplyCommentDialog(view.getContext2(), listener).show();
        } else {
            openHotCommentInput();
        }
    }


    @Override
    public void onNewCommentClick(int position) {
        // Same flow as onHotCommentClick, but against the newest list, so position now indexes
        // model.getComments().
        this.position = position;
        if (isOwnComment(model.getComments(), this.position)) {
            ReplyCommentDialog.OnReplyActionListener listener = new ReplyCommentDialog.OnReplyActionListener() {
                @Override
                public void onReply() {
                    MainThreadUtils.getMainHandler().postDelayed(this::startReply, 500);
                }

                private void startReply() {
                    openNewCommentInput();
                }

                @Override
                public void onDelete() {
                    deleteNewComment();
                }
            };
            new ReplyCommentDialog(view.getContext2(), listener).show();
        } else {
            openNewCommentInput();
        }
    }

    @Override
    public void onNewCommentAvatarClick(int position) {
        // position must index the model's newest list, which the adapter was given, so the rows
        // and the list stay aligned.
        long uid = model.getComments().get(position).getUserId();
        view.openPersonPage(uid);
    }

    @Override
    public void onHotCommentLike(final int position) {
        // The like runs only if and when GuestNavigator invokes the action, and the position is
        // captured at click time.
        runInBackground(() -> likeHotComment(position));
    }

    @Override
    public void onNewCommentLike(final int position) {
        runInBackground(() -> likeNewComment(position));
    }

    @Override
    public void onHotCommentAvatarClick(int position) {
        long uid = model.getHotComments().get(position).getUserId();
        view.openPersonPage(uid);
    }

    private void likeHotComment(int position) {
        CommentBean bean = model.getHotComments().get(position);
        // targetFlag is the state being requested. The tracker records only a like, never an
        // unlike.
        boolean targetFlag = !bean.isLike();
        if (!bean.isLike()) {
            Tracker.EssayTracker.trackLikeComment(model.getPostDetail(), bean);
        }
        model.likeComment(bean.getCommentId(), bean.getUserId(), targetFlag, new CommentManager.CommentLikeCallback() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onSuccess(boolean likeFlag) {
                // The local state flips only when the callback reports true. toggleHotCommentLike
                // inverts the flag rather than setting it to targetFlag, and a false result or a
                // failure leaves the row unchanged.
                if (likeFlag) {
                    model.toggleHotCommentLike(position);
                    hotCommentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doInFail(String errMsg) {
            }
        });
    }

    private void likeNewComment(int position) {
        CommentBean bean = model.getComments().get(position);
        // Same as likeHotComment, but it reads and toggles the newest list.
        boolean targetFlag = !bean.isLike();
        if (!bean.isLike()) {
            Tracker.EssayTracker.trackLikeComment(model.getPostDetail(), bean);
        }
        model.likeComment(bean.getCommentId(), bean.getUserId(), targetFlag, new CommentManager.CommentLikeCallback() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onSuccess(boolean likeFlag) {
                if (likeFlag) {
                    model.toggleCommentLike(position);
                    newCommentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doInFail(String errMsg) {
            }
        });
    }

    public void requestCommentInput() {
        // Opens the plain input through the same GuestNavigator route used for likes and replies.
        runInBackground(this::showCommentInput);
    }

    private void showCommentInput() {
        // With this class as sender, text submitted from the input goes to send and becomes a
        // top-level comment.
        view.setCommentSender(this);
        // Showing the input here pairs with showInputCommentArea(false) in send and in the submit
        // methods once text is submitted.
        view.showInputCommentArea(true);
    }


    private void openHotCommentInput() {
        runInBackground(this::requestHotCommentInput);
    }

    private void requestHotCommentInput() {
        // Replaces the sender so that the next submitted text becomes a reply to the hot comment
        // at position.
        view.setCommentSender(this::submitHotComment);
        view.showInputCommentArea(true);
    }

    private void submitHotComment(String content) {
        view.showInputCommentArea(false);
        // The target is read at submit time, so a click on another row between opening the input
        // and submitting changes which comment is replied to.
        CommentBean replyComment = model.getHotComments().get(position);
        postHotComment(content, replyComment);
    }

    private void openNewCommentInput() {
        runInBackground(this::requestNewCommentInput);
    }

    private void requestNewCommentInput() {
        // Replaces the sender so that submitted text becomes a reply to the newest-list comment at
        // position.
        view.setCommentSender(this::submitNewComment);
        view.showInputCommentArea(true);
    }

    private void submitNewComment(String content) {
        view.showInputCommentArea(false);
        CommentBean replyComment = model.getComments().get(position);
        postNewComment(content, replyComment);
    }

    private boolean isOwnComment(ArrayList<CommentBean> commentBeans, int position) {
        // Compares the user id stored in UserPrefs with the comment author's id. The position must
        // be within the given list.
        CommentBean commentBean = commentBeans.get(position);
        long commentUid = commentBean.getUserId();
        Context context = view.getContext2();
        long uid = UserPrefs.getUserId(context);
        return uid == commentUid;
    }

    private void runInBackground(Runnable action) {
        // Passes the action to GuestNavigator.route with fixed arguments; whether and when the
        // action runs is decided there.
        GuestNavigator.INSTANCE.route(3, action, true, null);
    }

    private void postHotComment(String comment, CommentBean replyComment) {
        commentText = comment;
        // The reply target is read again from the hot list at position. The replyComment parameter
        // is used only for the quoted ReplyCommentBean built in the callback.
        CommentBean replyCommentBean = model.getHotComments().get(position);
        // toUid is 0 for a null target, and in that case nothing is sent because of the check
        // below.
        long toUid = replyCommentBean == null ? 0 : replyCommentBean.getUserId();
        try {
            // Tracking errors are caught and printed so that they never stop the comment from
            // being posted.
            Tracker.EssayTracker.trackComment(model.getPostDetail(), replyCommentBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (replyCommentBean != null) {
            model.addComment(commentText, replyCommentBean.getCommentId(),
                    toUid,
                    replyCommentBean.getArticleId(),
                    replyCommentBean.getArticleType(),
                    new CommentManager.CommentAddCallback() {
                        @Override
                        @SuppressLint("NotifyDataSetChanged")
                        public void onSuccess(long commentId) {
                            view.clearSendDraft();
                            view.showMsg("评论成功~");
                            // A reply to a hot comment is inserted at the head of the newest list,
                            // not the hot list, and the new bean is built from the stored user
                            // info and post detail.
                            ArrayList<CommentBean> comments = model.getComments();
                            PostDetailBean detailBean = model.getPostDetail();
                            UserInfo userInfo = model.getUserInfo();
                            CommentBean bean = new CommentBean();
                            if (userInfo != null)
                                bean.setUserName(userInfo.getUserName());
                            bean.setComment(commentText);
                            bean.setCommentId(commentId);
                            if (userInfo != null)
                                bean.setUserAvatar(userInfo.getUserAvatar());
                            bean.setArticleType(detailBean.getPostType());
                            bean.setArticleId(detailBean.getPostId());
                            // The creation time is the device's current time, formatted locally
                            // until the list is reloaded.
                            bean.setCreateTime(DateTimeUtils.formatDateTimeFromDate(new Date()));
                            bean.setUserId(model.getUserId());
                            ReplyCommentBean replyCommentBean = new ReplyCommentBean();
                            replyCommentBean.setCommendId(replyComment.getCommentId());
                            replyCommentBean.setComment(replyComment.getComment());
                            replyCommentBean.setUserId(replyComment.getUserId());
                            replyCommentBean.setUserName(replyComment.getUserName());
                            bean.setReplyComment(replyCommentBean);
                            comments.add(0, bean);
                            newCommentAdapter.setComments(comments);
                            newCommentAdapter.notifyDataSetChanged();
                            // The counts are fetched again here, while send and postNewComment
                            // bump the newest count locally instead.
                            loadCommentCounts();
                        }

                        @Override
                        public void doInFail(String errMsg) {
                            view.showMsg(errMsg);
                        }
                    });
        }
    }

    @Override
    public void send(String comment) {
        // Stored in the field because the callback below builds the local bean from commentText.
        commentText = comment;
        view.showInputCommentArea(false);
        final PostDetailBean post = model.getPostDetail();

        Tracker.EssayTracker.trackComment(post, null);
        // A null reply id and a null target user make this a top-level comment on the post itself.
        model.addComment(commentText, null,
                null,
                post.getPostId(),
                post.getPostType(),
                new CommentManager.CommentAddCallback() {
                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public void onSuccess(long commentId) {
                        view.showMsg("评论成功~");
                        view.clearSendDraft();
                        ArrayList<CommentBean> comments = model.getComments();
                        UserInfo userInfo = model.getUserInfo();
                        CommentBean comment1 = new CommentBean();
                        if (userInfo != null)
                            comment1.setUserName(userInfo.getUserName());
                        comment1.setArticleType(post.getPostType());
                        comment1.setArticleId(post.getPostId());
                        comment1.setComment(commentText);
                        comment1.setCommentId(commentId);
                        if (userInfo != null) {
                            comment1.setUserAvatar(userInfo.getUserAvatar());
                            // The talent flag is copied only on this path; the reply beans built
                            // elsewhere do not set it.
                            comment1.setTalent(userInfo.isTalent());
                        }
                        comment1.setCreateTime(DateTimeUtils.formatDateTimeFromDate(new Date()));
                        comment1.setUserId(model.getUserId());
                        // Prepends the new comment to the model's list and hands that same list to
                        // the adapter.
                        comments.add(0, comment1);
                        newCommentAdapter.setComments(comments);
                        newCommentAdapter.notifyDataSetChanged();
                        incrementNewCount();
                    }

                    @Override
                    public void doInFail(String errMsg) {
                        view.showMsg(errMsg);
                    }
                });
    }

    private void deleteHotComment() {
        // The bean is captured now, so the delete acts on this comment even if position changes
        // before the callback.
        CommentBean bean = model.getHotComments().get(position);
        model.deleteComment(bean.getCommentId(), new CommentManager.CommentDeleteCallback() {

            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onSuccess(Boolean aBoolean) {
                ArrayList<CommentBean> comments = model.getHotComments();
                // Removes the comment chosen for delete, not the current position field.
                CommentBean comment = bean;
                comments.remove(comment);
                // Replies quoting the deleted comment show it as removed
                for (CommentBean c : comments) {
                    ReplyCommentBean rc = c.getReplyComment();
                    if (rc != null && comment.getCommentId() == rc.getCommendId()) {
                        rc.setComment("");
                        rc.setStatus(2);
                    }
                }
                hotCommentAdapter.notifyDataSetChanged();
                // The hot header drops by one locally, with no reload from the server.
                decrementHotCount();
            }

            @Override
            public void doInFail(String errMsg) {
                view.showMsg(errMsg);
            }
        });
    }


    private void postNewComment(String comment, CommentBean replyComment) {
        commentText = comment;
        // Mirrors postHotComment but reads the target from the newest list. Its callback builds
        // the bean through buildReplyComment and adjusts the count locally.
        CommentBean replyCommentBean = model.getComments().get(position);
        long toUid = replyCommentBean == null ? 0 : replyCommentBean.getUserId();
        try {
            Tracker.EssayTracker.trackComment(model.getPostDetail(), replyCommentBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (replyCommentBean != null) {
            model.addComment(commentText, replyCommentBean.getCommentId(),
                    toUid,
                    replyCommentBean.getArticleId(),
                    replyCommentBean.getArticleType(),
                    new CommentManager.CommentAddCallback() {
                        @Override
                        @SuppressLint("NotifyDataSetChanged")
                        public void onSuccess(long commentId) {
                            view.clearSendDraft();
                            view.showMsg("评论成功~");
                            // buildReplyComment reads commentText, which was set at the top of
                            // this method.
                            CommentBean comment = buildReplyComment(commentId, replyComment);
                            ArrayList<CommentBean> comments = model.getComments();
                            comments.add(0, comment);
                            newCommentAdapter.setComments(comments);
                            newCommentAdapter.notifyDataSetChanged();
                            incrementNewCount();
                        }

                        @Override
                        public void doInFail(String errMsg) {
                            view.showMsg(errMsg);
                        }
                    });
        }
    }

    /**
     * Builds a local bean for a reply just posted by the current user. Its text comes from the
     * commentText field, and the quoted part is copied from replyComment. replyComment must be
     * non-null, and commentText must already hold the sent text.
     */
    public CommentBean buildReplyComment(long commentId, CommentBean replyComment) {
        PostDetailBean detailBean = model.getPostDetail();
        UserInfo userInfo = model.getUserInfo();
        CommentBean bean = new CommentBean();
        if (userInfo != null)
            bean.setUserName(userInfo.getUserName());
        bean.setComment(commentText);
        bean.setCommentId(commentId);
        if (userInfo != null)
            bean.setUserAvatar(userInfo.getUserAvatar());
        bean.setCreateTime(DateTimeUtils.formatDateTimeFromDate(new Date()));
        bean.setUserId(model.getUserId());
        bean.setArticleType(detailBean.getPostType());
        bean.setArticleId(detailBean.getPostId());
        ReplyCommentBean replyCommentBean = new ReplyCommentBean();
        // Uses the setter spelled setCommendId on ReplyCommentBean, the same field that delete
        // compares against.
        replyCommentBean.setCommendId(replyComment.getCommentId());
        replyCommentBean.setComment(replyComment.getComment());
        replyCommentBean.setUserId(replyComment.getUserId());
        replyCommentBean.setUserName(replyComment.getUserName());
        bean.setReplyComment(replyCommentBean);
        return bean;
    }

    private void deleteNewComment() {
        // Captured before the async delete, as in deleteHotComment.
        CommentBean bean = model.getComments().get(position);
        model.deleteComment(bean.getCommentId(), new CommentManager.CommentDeleteCallback() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onSuccess(Boolean aBoolean) {
                ArrayList<CommentBean> comments = model.getComments();
                CommentBean comment = bean;
                comments.remove(comment);
                // Replies quoting the deleted comment show it as removed
                for (CommentBean c : comments) {
                    ReplyCommentBean rc = c.getReplyComment();
                    if (rc != null && comment.getCommentId() == rc.getCommendId()) {
                        rc.setComment("");
                        rc.setStatus(2);
                    }
                }
                newCommentAdapter.notifyDataSetChanged();
                // The newest-comments header drops by one without a server reload.
                decrementNewCount();
            }

            @Override
            public void doInFail(String errMsg) {
                view.showMsg(errMsg);
            }
        });

    }

    /**
     * Requests the page held in page with size 20. An empty result leaves page unchanged, so the
     * next call asks for the same page again. loadMoreFinish is called on success and on failure
     * so the indicator always stops.
     */
    public void loadMoreComments() {
        PostDetailBean detailBean = model.getPostDetail();
        model.loadReplies(detailBean.getPostId(), detailBean.getPostType(), page,
                20, new CommentManager.CommentListRefreshCallback() {
                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public void onSuccess(BaseListResponse<CommentBean> listResponse) {
                        final ArrayList<CommentBean> beans = listResponse.getData();
                        if (!CollectionUtils.isCollectionEmpty(beans)) {
                            page = listResponse.getCurrentPage() + 1;
                            // Appends to the model's list instead of replacing it, and the adapter
                            // is then given the combined list.
                            model.appendComments(beans);
                            final ArrayList<CommentBean> comments = model.getComments();
                            newCommentAdapter.setComments(comments);
                            newCommentAdapter.notifyDataSetChanged();
                        }
                        view.loadMoreFinish();
                    }

                    @Override
                    public void doInFail(String errMsg) {
                        view.showMsg(errMsg);
                        view.loadMoreFinish();
                    }
                });
    }

    @Override
    public void onArticleClick() {
        // Clicking the article row closes the page instead of opening anything.
        view.closePage();
    }

    private void incrementNewCount() {
        // Adjusts the shown count locally and redraws only item 0, the single header row, instead
        // of the whole adapter.
        newAmountAdapter.setAmount(newAmountAdapter.getAmount() + 1);
        newAmountAdapter.notifyItemChanged(0);
    }

    private void decrementNewCount() {
        // There is no lower bound, so a count of 0 becomes -1.
        newAmountAdapter.setAmount(newAmountAdapter.getAmount() - 1);
        newAmountAdapter.notifyItemChanged(0);
    }

    private void decrementHotCount() {
        hotAmountAdapter.setAmount(hotAmountAdapter.getAmount() - 1);
        hotAmountAdapter.notifyItemChanged(0);
    }

    /**
     * Must be called before createNewCommentAdapter, which copies this value into the adapter when
     * it is created.
     */
    public void setFocusCommentId(long focusCommentId) {
        this.focusCommentId = focusCommentId;
    }
}
