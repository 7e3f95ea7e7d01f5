/*
 * Drives a comment detail screen. On init it asks the model for the first page of hot comments (10
 * items) and the first page of new comments (20 items). It puts each non-empty result into the
 * list adapters that the view got from the getters, then reloads the hot and new count headers
 * from the server. The model holds the comment lists and user info. Likes, replies, deletes and
 * top-level posts change those lists in place and then redraw the matching adapter. The view's
 * getters must run before any callback here, because the adapter fields are only set there.
 */
package mall.dorrotor.com.home.post.comment.presenter;

import com.dorrotor.base_lib.bean.CommentBean;
import com.dorrotor.base_lib.bean.CommentNumBean;
import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.bean.ReplyCommentBean;
import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.ThreadUtils;
import com.dorrotor.base_lib.utils.TimeFormatterUtils;
import com.dorrotor.base_lib.widget.ReplyCommentDialog;

import java.util.ArrayList;
import java.util.Date;

import mall.dorrotor.com.home.post.article.comment.detail.listener.SendCommentListener;
import mall.dorrotor.com.home.post.comment.adapter.CommentAmountDelegateAdapter;
import mall.dorrotor.com.home.post.comment.adapter.CommentArticleDelegateAdapter;
import mall.dorrotor.com.home.post.comment.adapter.CommentDetailDelegateAdapter;
import mall.dorrotor.com.home.post.comment.contract.CommentDetailContract;
import mall.dorrotor.com.home.post.comment.listener.CommentListener;
import mall.dorrotor.com.home.post.comment.model.CommentDetailModel;
import mall.dorrotor.com.home.post.comment.model.CommentType;

/**
 * Plays three roles at once: the contract's presenter, the CommentListener that comment rows call
 * back into, and the SendCommentListener that the view uses for top-level comments on the post.
 */
public class CommentDetailPresenter implements CommentDetailContract.Presenter, CommentListener, SendCommentListener {

    public final CommentDetailContract.View mView;
    public final CommentDetailModel mModel;

    /**
     * Next page number to request for new comments. init resets it to 1, and each non-empty page
     * sets it to the server's current page plus one. An empty page leaves it unchanged, so the
     * next load-more asks for the same page again.
     */
    public int newCommentPage;
    /**
     * Index of the row last picked for reply or delete, shared by the hot and new paths. It is
     * read later, when the user sends the reply or confirms the delete, not when the row is
     * tapped.
     */
    public int position;
    /**
     * Text of the comment being sent. The send paths set it before the request, and their success
     * callbacks and createPuppetCommentBean read it back to fill the locally built comment.
     */
    public String comment;
    /**
     * Copied into the new-list adapter only when getNewListAdapter builds it, so it must be set
     * before that call to have any effect.
     */
    private long authorId;

    /**
     * Each adapter field is assigned only by its getter and is null until the view calls that
     * getter.
     */
    public CommentDetailDelegateAdapter hotListAdapter;
    public CommentAmountDelegateAdapter hotTitleAdapter;

    public CommentAmountDelegateAdapter newTitleAdapter;
    public CommentDetailDelegateAdapter newListAdapter;

    public CommentDetailPresenter(CommentDetailContract.View view, CommentDetailModel model) {
        mView = view;
        mModel = model;
    }

    @Override
    public void init() {
        // The four steps run in this order: show the page, reset paging, issue both list requests,
        // then fetch user info. refreshFinish is called right after the requests are issued, not
        // from their callbacks.
        PostDetailBean postDetailBean = mModel.getPostDetailBean();
        mView.showContent();
        // Set before initNewCommentList, which reads this field as its page argument.
        newCommentPage = 1;
        initHotCommentList(postDetailBean);
        initNewCommentList(postDetailBean);
        initUserInfo();
        mView.refreshFinish();
    }

    /**
     * Runs after each list request succeeds, so init triggers it twice, and a hot reply triggers
     * it again. A header gets the server count only if its list is non-empty. Failures are ignored
     * and keep the old amounts.
     */
    public void initCommentNumber() {
        PostDetailBean postDetailBean = mModel.getPostDetailBean();
        mModel.getCommentNum(postDetailBean.getPostId(), postDetailBean.getPostType(), new CommentDetailModel.CommentNumListener() {
            @Override
            public void doInSuccess(CommentNumBean commentNumBean) {
                // The server's not-hot count feeds the new-comments header.
                int newCommentNum = commentNumBean.getNotHotCommentNum();
                int hotCommentNum = commentNumBean.getHotCommentNum();

                ArrayList<CommentBean> newCommentsList = mModel.getNewCommentsList();
                if (!CollectionUtils.isEmpty(newCommentsList)) {
                    newTitleAdapter.setCommentAmount(newCommentNum);
                    newTitleAdapter.notifyDataSetChanged();
                }

                ArrayList<CommentBean> hotCommentsList = mModel.getHotCommentsList();
                if (!CollectionUtils.isEmpty(hotCommentsList)) {
                    hotTitleAdapter.setCommentAmount(hotCommentNum);
                    hotTitleAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doInFail(String msg) {

            }
        });
    }

    @Override
    public void initUserInfo() {
        // The user info cached on the model supplies the name and avatar for comments built
        // locally after a post. If this call fails, those comments are built without name or
        // avatar because of the null checks.
        mModel.getUserInfo(new CommentDetailModel.GetUserInfoListener() {
            @Override
            public void doInSuccess(UserInfo userInfo) {
                mModel.setUserInfo(userInfo);
            }

            @Override
            public void doInFail(String msg) {

            }
        });
    }

    @Override
    public CommentDetailDelegateAdapter getHotListAdapter() {
        // Each call builds a fresh adapter and overwrites the field, so later callbacks update
        // only the adapter from the latest call.
        hotListAdapter = new CommentDetailDelegateAdapter(mView.getViewContext(), this, CommentType.HOT_COMMENT);
        return hotListAdapter;
    }

    @Override
    public CommentAmountDelegateAdapter getHotTitleAdapter() {
        // The heading passed here is a fixed string shown on the header; the count is set later by
        // initCommentNumber.
        hotTitleAdapter = new CommentAmountDelegateAdapter(mView.getViewContext(), "\u70ed\u95e8\u8bc4\u8bba");
        return hotTitleAdapter;
    }

    @Override
    public CommentAmountDelegateAdapter getNewTitleAdapter() {
        newTitleAdapter = new CommentAmountDelegateAdapter(mView.getViewContext(), "\u6700\u65b0\u8bc4\u8bba");
        return newTitleAdapter;
    }

    @Override
    public CommentDetailDelegateAdapter getNewListAdapter() {
        newListAdapter = new CommentDetailDelegateAdapter(mView.getViewContext(), this, CommentType.NEW_COMMENT);
        // authorId is copied now, so later calls to setAuthorId do not reach this adapter.
        newListAdapter.setAuthorId(authorId);
        return newListAdapter;
    }

    @Override
    public CommentArticleDelegateAdapter getArticleIntroAdapter() {
        // This adapter is not kept in a field, so nothing here updates it after creation. It
        // reports row events back to this presenter.
        return new CommentArticleDelegateAdapter(mView.getViewContext(),
                this, mModel.getPostDetailBean());
    }

    @Override
    public void loadMoreNewList() {
        PostDetailBean postDetailBean = mModel.getPostDetailBean();
        // Asks for the page held in newCommentPage, 20 items per page. Unlike the first load,
        // results are appended to the model's list, and the whole list is handed to the adapter
        // again.
        mModel.getNewCommentList(postDetailBean.getPostId(), postDetailBean.getPostType(), newCommentPage, 20, new CommentDetailModel.GetNewCommentListener() {
            @Override
            public void doInSuccess(BaseListResponse<CommentBean> baseListResponse) {
                ArrayList<CommentBean> commentsList = baseListResponse.getData();
                if (!CollectionUtils.isEmpty(commentsList)) {
                    // For example, if the server reports current page 2, the next load-more asks
                    // for page 3.
                    newCommentPage = baseListResponse.getCurrentPage() + 1;
                    mModel.addNewCommentsList(commentsList);
                    ArrayList<CommentBean> newCommentsList = mModel.getNewCommentsList();
                    newListAdapter.setCommentsData(newCommentsList);
                    newListAdapter.notifyDataSetChanged();
                }
                // Called whether or not the page had items, so the view's loading state always
                // ends on success as well as on failure.
                mView.loadMoreFinish();
            }

            @Override
            public void doInFail(String msg) {
                mView.showMsg(msg);
                mView.loadMoreFinish();
            }
        });
    }

    public void initHotCommentList(PostDetailBean postDetailBean) {
        // Hot comments are always page 1 with 10 items and have no paging. An empty result keeps
        // the previous list. initCommentNumber runs on success even when the list is empty, but
        // not on failure.
        mModel.getHotCommentList(postDetailBean.getPostId(), postDetailBean.getPostType(), 1, 10, new CommentDetailModel.GetHotCommentListener() {
            @Override
            public void doInSuccess(BaseListResponse<CommentBean> baseListResponse) {
                ArrayList<CommentBean> commentsList = baseListResponse.getData();
                if (!CollectionUtils.isEmpty(commentsList)) {
                    mModel.setHotCommentsList(commentsList);
                    hotListAdapter.setCommentsData(commentsList);
                    hotListAdapter.notifyDataSetChanged();
                }
                initCommentNumber();
            }

            @Override
            public void doInFail(String msg) {
            }
        });
    }

    public void initNewCommentList(PostDetailBean postDetailBean) {
        // Uses newCommentPage, which init has just set to 1. The model's list is replaced here,
        // not appended to as in loadMoreNewList.
        mModel.getNewCommentList(postDetailBean.getPostId(), postDetailBean.getPostType(), newCommentPage, 20, new CommentDetailModel.GetNewCommentListener() {
            @Override
            public void doInSuccess(BaseListResponse<CommentBean> baseListResponse) {
                ArrayList<CommentBean> commentBeans = baseListResponse.getData();
                if (!CollectionUtils.isEmpty(commentBeans)) {
                    newCommentPage = baseListResponse.getCurrentPage() + 1;
                    mModel.setNewCommentsList(commentBeans);
                    newListAdapter.setCommentsData(commentBeans);
                    newListAdapter.notifyDataSetChanged();
                }
                initCommentNumber();
            }

            @Override
            public void doInFail(String msg) {

            }
        });
    }

    @Override
    public void openArticleDetailPage() {
        mView.openArticleDetailPage();
    }

    @Override
    public void addHotCommentLike(int position) {
        // Model login check comes first. Without login the user is sent to the login page and no
        // request is made.
        if (!mModel.checkLogin()) {
            mView.openLoginPage();
            return;
        }
        ArrayList<CommentBean> hotCommentsList = mModel.getHotCommentsList();
        CommentBean commentBean = hotCommentsList.get(position);

        // Tracked only when the comment is not yet liked, so removing a like is not reported.
        if (!commentBean.isLike()) {
            Tracker.Article.likeComment(mModel.getPostDetailBean(), commentBean);
        }

        // The flag sent is the opposite of the current state. For example, isLike false sends
        // true. The local state is flipped only after the server reports success.
        mModel.addCommentLike(commentBean.getCommentId(), commentBean.getUserId(),
                !commentBean.isLike(), new CommentDetailModel.CommentLikeListener() {
                    @Override
                    public void doInSuccess(boolean isSuccess) {
                        if (isSuccess) {
                            // position here is this method's parameter captured at tap time, not
                            // the shared field.
                            mModel.reverseHotCommentLikeStatus(position);
                            hotListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void doInFail(String msg) {
                    }
                });
    }

    @Override
    public void addNewCommentLike(int position) {
        if (!mModel.checkLogin()) {
            mView.openLoginPage();
            return;
        }
        ArrayList<CommentBean> newCommentsList = mModel.getNewCommentsList();
        CommentBean commentBean = newCommentsList.get(position);

        if (!commentBean.isLike()) {
            Tracker.Article.likeComment(mModel.getPostDetailBean(), commentBean);
        }

        // Same toggle as the hot list, but applied to the new list and its adapter.
        mModel.addCommentLike(commentBean.getCommentId(), commentBean.getUserId(),
                !commentBean.isLike(), new CommentDetailModel.CommentLikeListener() {
                    @Override
                    public void doInSuccess(boolean isSuccess) {
                        if (isSuccess) {
                            mModel.reverseNewCommentLikeStatus(position);
                            newListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void doInFail(String msg) {

                    }
                });
    }

    @Override
    public void openPersonPageFromHotComment(int position) {
        ArrayList<CommentBean> hotCommentsList = mModel.getHotCommentsList();
        // The row index is used directly on the model's hot list, so it must be within the list's
        // bounds.
        long userId = hotCommentsList.get(position).getUserId();
        mView.openPersonPage(userId);
    }

    @Override
    public void openPersonPageFromNewComment(int position) {
        ArrayList<CommentBean> newCommentsList = mModel.getNewCommentsList();
        long userId = newCommentsList.get(position).getUserId();
        mView.openPersonPage(userId);
    }

    @Override
    public void replyCommentFromHotComment(int position) {
        // Stored for startReplyCommentFromHot, deleteCommentFromHot and the send callback, which
        // all read the field later.
        this.position = position;
        // The user's own comment opens a dialog offering reply or delete. Anyone else's comment
        // goes straight to the reply input.
        if (checkIsMyComment(mModel.getHotCommentsList(), position)) {
            new ReplyCommentDialog(mView.getViewContext(), new ReplyCommentDialog.DialogListener() {
                @Override
                public void doInReply() {
                    // The reply input opens 500 ms later on the main thread, after the dialog
                    // callback has returned.
                    ThreadUtils.getMainHandler().postDelayed(() -> startReplyCommentFromHot(), 500L);
                }

                @Override
                public void doInDelete() {
                    deleteCommentFromHot();
                }
            }).show();
        } else {
            startReplyCommentFromHot();
        }
    }

    public void startReplyCommentFromHot() {
        // This uses LoginUtils with the view context, not the model's checkLogin as the like paths
        // do.
        if (!LoginUtils.isLogin(mView.getViewContext())) {
            mView.openLoginPage();
            return;
        }

        // Replaces the view's send listener with one bound to this hot reply. It stays installed
        // until sendArticleComment puts the presenter back.
        mView.setSendCommentListener(new SendCommentListener() {
            @Override
            public void send(String content) {
                mView.showInputCommentArea(false);
                // The target is looked up by the shared position field when the user presses send.
                sendHotReplyComment(content, mModel.getHotCommentsList().get(position));
            }
        });
        mView.showInputCommentArea(true);
    }

    private void sendHotReplyComment(String content, final CommentBean originCommonBean) {
        comment = content;
        // The parent is read again from the hot list at position. userId falls back to 0 when that
        // entry is null.
        CommentBean commentBean = mModel.getHotCommentsList().get(position);
        long userId = commentBean == null ? 0 : commentBean.getUserId();
        // Tracking errors are caught and printed so they cannot stop the reply request below.
        try {
            Tracker.Article.comment(mModel.getPostDetailBean(), commentBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (commentBean != null) {
            // Arguments are the reply text, the parent comment id and author id, and the parent's
            // article id and type.
            mModel.addArticleComment(comment, commentBean.getCommentId(), userId, commentBean.getArticleId(), commentBean.getArticleType(), new CommentDetailModel.AddCommentListener() {
                @Override
                public void doInSuccess(long commentId) {
                    mView.clearSendDraft();
                    mView.showMsg("\u8bc4\u8bba\u6210\u529f~");

                    // The new reply goes to the top of the new list, not the hot list, because
                    // replies show up as new comments.
                    ArrayList<CommentBean> newCommentsList = mModel.getNewCommentsList();
                    final PostDetailBean postDetailBean = mModel.getPostDetailBean();
                    UserInfo userInfo = mModel.getUserInfo();
                    CommentBean newCommentBean = new CommentBean();
                    //填充一些默认的数据
                    if (userInfo != null) {
                        newCommentBean.setUserName(userInfo.getUserName());
                    }
                    newCommentBean.setComment(comment);
                    newCommentBean.setCommentId(commentId);
                    if (userInfo != null) {
                        newCommentBean.setUserAvatar(userInfo.getUserAvatar());
                    }
                    newCommentBean.setArticleType(postDetailBean.getPostType());
                    newCommentBean.setArticleId(postDetailBean.getPostId());
                    // Creation time comes from the device clock and is formatted locally, not
                    // returned by the server.
                    newCommentBean.setCreateTime(TimeFormatterUtils.convertToYYMMDDHHMMSS(new Date()));
                    newCommentBean.setUserId(mModel.getUserId());

                    ReplyCommentBean replyCommentBean = new ReplyCommentBean();
                    // Stores a copy of the parent's id, text, author and name so the row can quote
                    // the parent without another request.
                    replyCommentBean.setCommendId(originCommonBean.getCommentId());
                    replyCommentBean.setComment(originCommonBean.getComment());
                    replyCommentBean.setUserId(originCommonBean.getUserId());
                    replyCommentBean.setUserName(originCommonBean.getUserName());
                    newCommentBean.setReplyComment(replyCommentBean);
                    // Index 0 puts the just-posted reply first, matching a newest-first list.
                    newCommentsList.add(0, newCommentBean);

                    newListAdapter.setCommentsData(newCommentsList);
                    newListAdapter.notifyDataSetChanged();

                    // Counts are reloaded from the server here, while sendNewReplyComment adds one
                    // locally.
                    initCommentNumber();
                }

                @Override
                public void doInFail(String msg) {
                    mView.showMsg(msg);
                }
            });

        }
    }

    public void deleteCommentFromHot() {
        // position is read here once, and the callback removes that same comment.
        CommentBean commentBean = mModel.getHotCommentsList().get(position);
        mModel.deleteComment(commentBean.getCommentId(), new CommentDetailModel.DeleteCommentListener() {
            @Override
            public void doInSuccess(Boolean flag) {
                // Runs only after the server confirms the delete.
                ArrayList<CommentBean> hotCommentsList = mModel.getHotCommentsList();
                // deleteCommentBean keeps the captured comment, because the loop variable below
                // reuses the name commentBean inside this anonymous class and hides it.
                CommentBean deleteCommentBean = commentBean;
                // Removal is by object, not index, so rows shifting during the request do not
                // change which comment is removed.
                hotCommentsList.remove(deleteCommentBean);
                // Any remaining comment that quotes the deleted one has its quote cleared and its
                // status set to 2. For example, if B replied to A with id 7 and A is deleted, B's
                // quote becomes empty with status 2.
                for (CommentBean commentBean : hotCommentsList) {
                    ReplyCommentBean replyCommentBean = commentBean.getReplyComment();
                    if (replyCommentBean != null) {
                        if (deleteCommentBean.getCommentId() == replyCommentBean.getCommendId()) {
                            replyCommentBean.setComment("");
                            replyCommentBean.setStatus(2);
                        }
                    }
                }
                hotListAdapter.notifyDataSetChanged();
                // The hot header drops by one locally instead of reloading from the server.
                subHotOneCommentNum();
            }

            @Override
            public void doInFail(String msg) {
                mView.showMsg(msg);
            }
        });
    }

    @Override
    public void replyCommentFromNewComment(int position) {
        // Same flow as replyCommentFromHotComment, but it indexes the new list.
        this.position = position;
        if (checkIsMyComment(mModel.getNewCommentsList(), this.position)) {
            new ReplyCommentDialog(mView.getViewContext(), new ReplyCommentDialog.DialogListener() {
                @Override
                public void doInReply() {
                    // Same 500 ms main-thread delay before the reply input opens.
                    ThreadUtils.getMainHandler().postDelayed(() -> startReplyCommentFromNew(), 500L);
                }

                @Override
                public void doInDelete() {
                    deleteCommentFromNew();
                }
            }).show();
        } else {
            startReplyCommentFromNew();
        }
    }

    public void startReplyCommentFromNew() {
        // Without login the user is sent to the login page and no send listener is installed.
        if (!LoginUtils.isLogin(mView.getViewContext())) {
            mView.openLoginPage();
            return;
        }

        // Stays installed as the view's send listener until sendArticleComment restores the
        // presenter.
        mView.setSendCommentListener(new SendCommentListener() {
            @Override
            public void send(String content) {
                mView.showInputCommentArea(false);
                // The parent is read from the new list at the shared position when the user
                // presses send.
                sendNewReplyComment(content, mModel.getNewCommentsList().get(position));
            }
        });
        mView.showInputCommentArea(true);
    }

    private void sendNewReplyComment(String content, final CommentBean originCommentBean) {
        comment = content;
        // The parent is read again at position, and userId falls back to 0 when that entry is
        // null.
        CommentBean commentBean = mModel.getNewCommentsList().get(position);
        long userId = commentBean == null ? 0 : commentBean.getUserId();
        try {
            Tracker.Article.comment(mModel.getPostDetailBean(), commentBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (commentBean != null) {
            // Same request shape as the hot reply: text, parent id and author, and the parent's
            // article id and type.
            mModel.addArticleComment(comment, commentBean.getCommentId(), userId, commentBean.getArticleId(), commentBean.getArticleType(), new CommentDetailModel.AddCommentListener() {
                @Override
                public void doInSuccess(long commentId) {
                    mView.clearSendDraft();
                    mView.showMsg("\u8bc4\u8bba\u6210\u529f~");
                    // Builds the local row through the shared helper and then inserts it at the
                    // top of the new list.
                    CommentBean newCommentBean = createPuppetCommentBean(commentId, originCommentBean);
                    ArrayList<CommentBean> newCommentsList = mModel.getNewCommentsList();
                    newCommentsList.add(0, newCommentBean);
                    newListAdapter.setCommentsData(newCommentsList);
                    newListAdapter.notifyDataSetChanged();
                    // Adds one to the new header locally instead of reloading counts from the
                    // server.
                    plusNewOneCommentNum();
                }

                @Override
                public void doInFail(String msg) {
                    mView.showMsg(msg);
                }
            });
        }
    }

    public CommentBean createPuppetCommentBean(long commentId, CommentBean originCommentBean) {
        final PostDetailBean postDetailBean = mModel.getPostDetailBean();
        UserInfo userInfo = mModel.getUserInfo();
        CommentBean newCommentBean = new CommentBean();
        //填充一些默认的评论数据
        if (userInfo != null) {
            newCommentBean.setUserName(userInfo.getUserName());
        }
        newCommentBean.setComment(comment);
        newCommentBean.setCommentId(commentId);
        if (userInfo != null) {
            newCommentBean.setUserAvatar(userInfo.getUserAvatar());
        }
        newCommentBean.setCreateTime(TimeFormatterUtils.convertToYYMMDDHHMMSS(new Date()));
        newCommentBean.setUserId(mModel.getUserId());
        newCommentBean.setArticleType(postDetailBean.getPostType());
        newCommentBean.setArticleId(postDetailBean.getPostId());

        //当前的回复
        ReplyCommentBean replyCommentBean = new ReplyCommentBean();
        // Copies the parent's fields into the quote so the row can show what this reply answers.
        replyCommentBean.setCommendId(originCommentBean.getCommentId());
        replyCommentBean.setComment(originCommentBean.getComment());
        replyCommentBean.setUserId(originCommentBean.getUserId());
        replyCommentBean.setUserName(originCommentBean.getUserName());

        newCommentBean.setReplyComment(replyCommentBean);

        return newCommentBean;
    }

    public void deleteCommentFromNew() {
        // The comment is fixed when delete is chosen, so later changes to position do not affect
        // the callback.
        CommentBean commentBean = mModel.getNewCommentsList().get(position);
        mModel.deleteComment(commentBean.getCommentId(), new CommentDetailModel.DeleteCommentListener() {
            @Override
            public void doInSuccess(Boolean flag) {
                ArrayList<CommentBean> newCommentsList = mModel.getNewCommentsList();
                // Removal uses the comment chosen for delete, not the current position field.
                CommentBean deleteCommentBean = commentBean;
                newCommentsList.remove(deleteCommentBean);
                // Clears the quote on any remaining reply to the deleted comment and sets its
                // status to 2, the same as the hot path.
                for (CommentBean commentBean : newCommentsList) {
                    ReplyCommentBean replyCommentBean = commentBean.getReplyComment();
                    if (replyCommentBean != null) {
                        if (deleteCommentBean.getCommentId() == replyCommentBean.getCommendId()) {
                            replyCommentBean.setComment("");
                            replyCommentBean.setStatus(2);
                        }
                    }
                }
                newListAdapter.notifyDataSetChanged();
                // Drops the new header by one locally.
                subNewOneCommentNum();
            }

            @Override
            public void doInFail(String msg) {
                mView.showMsg(msg);
            }
        });
    }

    private boolean checkIsMyComment(ArrayList<CommentBean> commentList, int position) {
        // Compares the commenter with the logged-in user id from LoginUtils. position must be a
        // valid index into commentList.
        long userId = commentList.get(position).getUserId();
        return LoginUtils.getUserId(mView.getViewContext()) == userId;
    }

    @Override
    public void sendArticleComment() {
        // Puts the presenter back as the send listener, replacing any reply listener, so the next
        // send posts a top-level comment.
        mView.setSendCommentListener(this);
        mView.showInputCommentArea(true);
    }

    @Override
    public boolean checkLogin() {
        return mModel.checkLogin();
    }

    @Override
    public void send(String content) {
        // comment is stored first so the success callback can put the same text into the local
        // comment.
        comment = content;
        mView.showInputCommentArea(false);
        final PostDetailBean articleDetailBean = mModel.getPostDetailBean();
        // The null second argument marks a top-level comment. Unlike the reply paths, this call is
        // not wrapped in a try.
        Tracker.Article.comment(articleDetailBean, null);

        // The null parent id and parent user id mean the comment attaches to the post, not to
        // another comment.
        mModel.addArticleComment(comment, null, null, articleDetailBean.getPostId(), articleDetailBean.getPostType(), new CommentDetailModel.AddCommentListener() {
            @Override
            public void doInSuccess(long ret) {
                mView.showMsg("\u8bc4\u8bba\u6210\u529f~");
                mView.clearSendDraft();

                ArrayList<CommentBean> newCommentsList = mModel.getNewCommentsList();
                UserInfo userInfo = mModel.getUserInfo();
                CommentBean commentBean = new CommentBean();
                if (userInfo != null) {
                    commentBean.setUserName(userInfo.getUserName());
                }
                commentBean.setArticleType(articleDetailBean.getPostType());
                commentBean.setArticleId(articleDetailBean.getPostId());
                commentBean.setComment(comment);
                commentBean.setCommentId(ret);
                if (userInfo != null) {
                    commentBean.setUserAvatar(userInfo.getUserAvatar());
                    // Only this top-level path copies the talent flag from user info into the
                    // local comment.
                    commentBean.setTalent(userInfo.isTalent());
                }
                commentBean.setCreateTime(TimeFormatterUtils.convertToYYMMDDHHMMSS(new Date()));
                commentBean.setUserId(mModel.getUserId());

                // Inserted first so the user's own comment appears at the top of the new list.
                newCommentsList.add(0, commentBean);

                newListAdapter.setCommentsData(newCommentsList);
                newListAdapter.notifyDataSetChanged();
                plusNewOneCommentNum();

            }

            @Override
            public void doInFail(String msg) {
                mView.showMsg(msg);
            }
        });
    }

    public void plusNewOneCommentNum() {
        // Adds one to the shown amount and redraws only item 0, the header's single row.
        newTitleAdapter.setCommentAmount(newTitleAdapter.getCommentAmount() + 1);
        newTitleAdapter.notifyItemChanged(0);
    }

    public void subNewOneCommentNum() {
        // Subtracts one with no lower bound, so an amount of 0 becomes -1.
        newTitleAdapter.setCommentAmount(newTitleAdapter.getCommentAmount() - 1);
        newTitleAdapter.notifyItemChanged(0);
    }

    public void subHotOneCommentNum() {
        // Same local decrement for the hot header, with no lower bound.
        hotTitleAdapter.setCommentAmount(hotTitleAdapter.getCommentAmount() - 1);
        hotTitleAdapter.notifyItemChanged(0);
    }

    public void setAuthorId(long authorId) {
        // Only reaches new-list adapters built after this call, because getNewListAdapter copies
        // the value at creation.
        this.authorId = authorId;
    }

}
