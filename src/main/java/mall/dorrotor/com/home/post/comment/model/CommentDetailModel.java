/*
 * Holds the server calls and in-memory comment state behind a post's comment screen. Each request
 * method builds a request object, usually stamped with the logged-in user id from LoginUtils, and
 * enqueues it through Retrofit. It then turns the result into a doInSuccess or doInFail call on
 * the listener passed in. Adding or deleting a comment also posts a PostCommentStatusEvent on
 * EventBusX for the post in articleDetailBean. The hot and new comment lists and the cached
 * UserInfo are plain fields the caller fills through setters. The like-toggle helpers edit those
 * lists in place, so a list must be loaded before they are used.
 */
package mall.dorrotor.com.home.post.comment.model;

import android.content.Context;

import com.dorrotor.base_lib.bean.CommentBean;
import com.dorrotor.base_lib.bean.CommentNumBean;
import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.event.status.PostCommentStatusEvent;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.CommentAddReq;
import com.dorrotor.base_lib.net.req.CommentDeleteReq;
import com.dorrotor.base_lib.net.req.CommentLikeReq;
import com.dorrotor.base_lib.net.req.CommentListReq;
import com.dorrotor.base_lib.net.req.CommentNumReq;
import com.dorrotor.base_lib.net.req.UserInfoReq;
import com.dorrotor.base_lib.utils.LoginUtils;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentDetailModel {

    private final Context context;
    /**
     * Source of the post id carried by the events sent after an add or delete, so those events use
     * this bean's id rather than the articleId argument given to addArticleComment.
     */
    public final PostDetailBean articleDetailBean;

    /**
     * Both lists stay null until a setter or addNewCommentsList stores one; the reverse like
     * helpers read them without a null check, so they need a loaded list.
     */
    private ArrayList<CommentBean> hotCommentsList;
    private ArrayList<CommentBean> newCommentsList;

    /**
     * Filled only through setUserInfo; the getUserInfo(listener) request hands its result to the
     * listener and does not store it here.
     */
    private UserInfo userInfo;

    public CommentDetailModel(Context context, PostDetailBean mArticleDetailBean) {
        this.context = context;
        this.articleDetailBean = mArticleDetailBean;
    }

    /**
     * Not cached, so every request reads the current login state again, and a logout between calls
     * is seen by the next request.
     */
    public long getUserId() {
        return LoginUtils.getUserId(context);
    }

    /**
     * Sends comment type 1 together with the paging values and the current user id; on success the
     * listener gets the whole page wrapper, not just the items.
     */
    public void getHotCommentList(long postId, int timeOffset, int pageNum, int pageSize, GetHotCommentListener listener) {
        // comment type 1: hot comments
        ServiceFactory.getServiceFactory().getCommentService().commentList(
                        new CommentListReq(postId, 1,
                                pageNum, pageSize, getUserId(), timeOffset))
                .enqueue(new Callback<BaseResponse<BaseListResponse<CommentBean>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<BaseListResponse<CommentBean>>> call, Response<BaseResponse<BaseListResponse<CommentBean>>> response) {
                        // A non-2xx HTTP reply reports the raw error body text, or null when the
                        // reply has none.
                        if (!response.isSuccessful()) {
                            String error = null;
                            try {
                                error = response.errorBody() != null ? response.errorBody().string() : null;
                                listener.doInFail(error);
                                return;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        BaseResponse<BaseListResponse<CommentBean>> body = response.body();
                        // The code check comes before the data check, so a reply whose code is
                        // anything but 10000 reports the server's own desc even when its data is
                        // empty.
                        if (body != null && 10000 != body.getCode()) {
                            listener.doInFail(body.getDesc());
                            return;
                        }

                        // A missing body or missing data falls back to the fixed generic message.
                        if (body == null || body.getData() == null) {
                            listener.doInFail("网络开小差,请稍后重试");
                            return;
                        }
                        listener.doInSuccess(body.getData());
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<BaseListResponse<CommentBean>>> call, Throwable t) {
                        // Transport failures such as timeouts report the same generic message; the
                        // Throwable itself is not passed on.
                        listener.doInFail("网络开小差,请稍后重试");
                    }
                });
    }



    /**
     * Same request and outcome handling as getHotCommentList; only the comment type sent differs.
     */
    public void getNewCommentList(long postId, int timeOffset, int pageNum, int pageSize, GetNewCommentListener listener) {
        // comment type 2: newest comments
        ServiceFactory.getServiceFactory().getCommentService().commentList(
                        new CommentListReq(postId, 2, pageNum, pageSize, getUserId(), timeOffset))
                .enqueue(new Callback<BaseResponse<BaseListResponse<CommentBean>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<BaseListResponse<CommentBean>>> call, Response<BaseResponse<BaseListResponse<CommentBean>>> response) {
                        if (!response.isSuccessful()) {
                            String error = null;
                            try {
                                error = response.errorBody() != null ? response.errorBody().string() : null;
                                listener.doInFail(error);
                                return;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        BaseResponse<BaseListResponse<CommentBean>> body = response.body();
                        if (body != null && 10000 != body.getCode()) {
                            listener.doInFail(body.getDesc());
                            return;
                        }

                        if (body == null || body.getData() == null) {
                            listener.doInFail("网络开小差,请稍后重试");
                            return;
                        }
                        listener.doInSuccess(body.getData());
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<BaseListResponse<CommentBean>>> call, Throwable t) {
                        listener.doInFail("网络开小差,请稍后重试");
                    }
                });
    }

    /**
     * Sends isLike as given and changes no local state; local counts are flipped separately
     * through reverseHotCommentLikeStatus or reverseNewCommentLikeStatus.
     */
    public void addCommentLike(long postId, long commentId, boolean isLike, CommentLikeListener listener) {
        long userId = LoginUtils.getUserId(context);
        ServiceFactory.getServiceFactory().getCommentService().commentLike(new CommentLikeReq(postId, commentId, userId, isLike))
                .enqueue(new Callback<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                        if (!response.isSuccessful()) {
                            String error = null;
                            try {
                                error = response.errorBody() != null ? response.errorBody().string() : null;
                                listener.doInFail(error);
                                return;
                            } catch (IOException e) {
                                // If reading the error body throws, the generic message is
                                // reported and the callback stops here.
                                e.printStackTrace();
                                listener.doInFail("网络开小差,请稍后重试");
                                return;
                            }
                        }
                        BaseResponse<Boolean> body = response.body();
                        if (body != null && 10000 != body.getCode()) {
                            listener.doInFail(body.getDesc());
                            return;
                        }

                        if (body == null || body.getData() == null) {
                            listener.doInFail("网络开小差,请稍后重试");
                            return;
                        }
                        // The Boolean data is unboxed for the listener, so a reply with code 10000
                        // and data false still reaches doInSuccess with false.
                        listener.doInSuccess(body.getData());
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                        listener.doInFail("网络开小差,请稍后重试");
                    }
                });
    }

    /**
     * parentId, replyUserId and type are boxed and go into CommentAddReq unchanged, null included;
     * articleId only feeds the request.
     */
    public void addArticleComment(String content, Long parentId, Long replyUserId, Long articleId, Integer type, AddCommentListener addCommentListener) {
        long userId = LoginUtils.getUserId(context);
        ServiceFactory.getServiceFactory().getCommentService().commentAdd(new CommentAddReq(userId, parentId, replyUserId, content, articleId, type))
                .enqueue(new Callback<BaseResponse<Long>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<Long>> call, Response<BaseResponse<Long>> response) {
                        if (!response.isSuccessful()) {
                            String error = null;
                            try {
                                error = response.errorBody() != null ? response.errorBody().string() : null;
                                addCommentListener.doInFail(error);
                                return;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        BaseResponse<Long> body = response.body();
                        if (body != null && 10000 != body.getCode()) {
                            addCommentListener.doInFail(body.getDesc());
                            return;
                        }

                        // Any missing body or data ends here, so the event below is sent only
                        // after a confirmed add.
                        if (body == null || body.getData() == null || body == null) {
                            addCommentListener.doInFail("网络开小差,请稍后重试");
                            return;
                        }

                        //发送消息通知
                        PostCommentStatusEvent postCommentStatusEvent = new PostCommentStatusEvent(1);
                        // The event is built with 1 after an add (delete uses 2) and is posted
                        // before the listener runs.
                        postCommentStatusEvent.setPostId(articleDetailBean.getPostId());
                        EventBusX.post(postCommentStatusEvent);
                        addCommentListener.doInSuccess(body.getData());
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<Long>> call, Throwable t) {
                        addCommentListener.doInFail("网络开小差,请稍后重试");
                    }
                });
    }

    /**
     * Goes through the post service, not the comment service, and sends the article type along
     * with the id.
     */
    public void getCommentNum(long articleId, int articleType, CommentNumListener listener) {
        ServiceFactory.getServiceFactory().getPostService().postCommentNum(new CommentNumReq(articleId, articleType)).enqueue(new Callback<BaseResponse<CommentNumBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<CommentNumBean>> call, Response<BaseResponse<CommentNumBean>> response) {
                if (!response.isSuccessful()) {
                    String error = null;
                    try {
                        error = response.errorBody() != null ? response.errorBody().string() : null;
                        listener.doInFail(error);
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                BaseResponse<CommentNumBean> body = response.body();
                if (body != null && 10000 != body.getCode()) {
                    listener.doInFail(body.getDesc());
                    return;
                }

                if (body == null || body.getData() == null) {
                    listener.doInFail("网络开小差,请稍后重试");
                    return;
                }
                listener.doInSuccess(body.getData());
            }

            @Override
            public void onFailure(Call<BaseResponse<CommentNumBean>> call, Throwable t) {
                listener.doInFail("网络开小差,请稍后重试");
            }
        });

    }

    public void getUserInfo(GetUserInfoListener getUserInfoListener) {
        // With no login the method returns without calling the listener, so the caller gets no
        // callback at all.
        if (!LoginUtils.isLogin(context)) {
            return;
        }
        ServiceFactory.getServiceFactory().getUserService().userInfo(new UserInfoReq()).enqueue(new Callback<BaseResponse<UserInfo>>() {
            @Override
            public void onResponse(Call<BaseResponse<UserInfo>> call, Response<BaseResponse<UserInfo>> response) {

                // There is no isSuccessful check here; for a non-2xx reply Retrofit leaves body()
                // null, so that case ends in the generic message below.
                BaseResponse<UserInfo> body = response.body();
                if (body != null && 10000 != body.getCode()) {
                    getUserInfoListener.doInFail(body.getDesc());
                    return;
                }

                if (body == null || body.getData() == null) {
                    getUserInfoListener.doInFail("网络开小差,请稍后重试");
                    return;
                }
                getUserInfoListener.doInSuccess(body.getData());
            }

            @Override
            public void onFailure(Call<BaseResponse<UserInfo>> call, Throwable t) {
                getUserInfoListener.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    public void deleteComment(long commentId, DeleteCommentListener deleteCommentListener) {
        long userId = LoginUtils.getUserId(context);
        // The request carries the comment id and the current user id.
        ServiceFactory.getServiceFactory().getCommentService().commentDelete(new CommentDeleteReq(commentId, userId)).enqueue(new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponse<Boolean>> call, Response<BaseResponse<Boolean>> response) {
                if (!response.isSuccessful()) {
                    String error = null;
                    try {
                        error = response.errorBody() != null ? response.errorBody().string() : null;
                        deleteCommentListener.doInFail(error);
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                BaseResponse<Boolean> body = response.body();
                if (body != null && 10000 != body.getCode()) {
                    deleteCommentListener.doInFail(body.getDesc());
                    return;
                }

                if (body == null || body.getData() == null) {
                    deleteCommentListener.doInFail("网络开小差,请稍后重试");
                    return;
                }

                //发送消息通知
                PostCommentStatusEvent postCommentStatusEvent = new PostCommentStatusEvent(2);
                // The event, built with 2 for a delete, is sent only after the code and data
                // checks pass; it takes its post id from articleDetailBean.
                postCommentStatusEvent.setPostId(articleDetailBean.getPostId());
                EventBusX.post(postCommentStatusEvent);
                // The server's Boolean is passed through as is, so a true or false answer both
                // arrive through doInSuccess.
                deleteCommentListener.doInSuccess(body.getData());
            }

            @Override
            public void onFailure(Call<BaseResponse<Boolean>> call, Throwable t) {
                deleteCommentListener.doInFail("网络开小差,请稍后重试");
            }
        });

    }

    public boolean checkLogin() {
        return LoginUtils.isLogin(context);
    }

    public PostDetailBean getPostDetailBean() {
        return articleDetailBean;
    }

    /**
     * Flips one comment's like state locally, with no request. Example: liked with likeNum 5
     * becomes not liked with 4; not liked with 5 becomes liked with 6. position must be a valid
     * index in the loaded new list.
     */
    public void reverseNewCommentLikeStatus(int position) {
        ArrayList<CommentBean> newCommentsList = this.getNewCommentsList();
        CommentBean commentBean = newCommentsList.get(position);
        int likeNum;
        boolean isLiked = commentBean.isLike();
        if (isLiked) {
            likeNum = commentBean.getLikeNum() - 1;
            commentBean.setLikeNum(likeNum);
        } else {
            likeNum = commentBean.getLikeNum() + 1;
            commentBean.setLikeNum(likeNum);
        }
        commentBean.setLike(!isLiked);

        // The CommentBean was already changed in place, so this stores the same list object back.
        this.setNewCommentsList(newCommentsList);
    }

    /**
     * 热评点赞
     */
    public void reverseHotCommentLikeStatus(int position) {
        // Same toggle as the new-list version, applied to the hot list; the hot list must be
        // loaded and position must be in range.
        ArrayList<CommentBean> hotCommentList = this.getHotCommentsList();
        CommentBean commentBean = hotCommentList.get(position);
        int likeNum;
        boolean isLiked = commentBean.isLike();
        if (isLiked) {
            likeNum = commentBean.getLikeNum() - 1;
            commentBean.setLikeNum(likeNum);
        } else {
            likeNum = commentBean.getLikeNum() + 1;
            commentBean.setLikeNum(likeNum);
        }
        commentBean.setLike(!isLiked);

        this.setHotCommentsList(hotCommentList);
    }

    /**
     * Appends a fetched page after the items already held, keeping server order. Example: 20
     * stored plus a page of 10 gives 30. A null list is replaced by a new one first, and items are
     * not checked for duplicates.
     */
    public void addNewCommentsList(ArrayList<CommentBean> newlist) {
        ArrayList<CommentBean> newCommentsList = this.getNewCommentsList();
        if (newCommentsList == null) {
            newCommentsList = new ArrayList<>();
        }
        newCommentsList.addAll(newlist);
        this.setNewCommentsList(newCommentsList);
    }

    /**
     * In every listener below, doInFail gets one of three things: the server's desc, the raw HTTP
     * error body text (possibly null), or the fixed generic message.
     */
    public interface GetHotCommentListener {
        void doInSuccess(BaseListResponse<CommentBean> baseListResponse);

        void doInFail(String message);
    }

    public interface GetNewCommentListener {
        void doInSuccess(BaseListResponse<CommentBean> baseListResponse);

        void doInFail(String message);
    }

    public interface CommentLikeListener {
        /**
         * Receives the server's data value, which can be false on an accepted reply.
         */
        void doInSuccess(boolean success);

        void doInFail(String message);
    }

    public interface AddCommentListener {
        /**
         * Receives the add reply's Long data, unboxed.
         */
        void doInSuccess(long commentId);

        void doInFail(String message);
    }

    public interface CommentNumListener {
        void doInSuccess(CommentNumBean commentNumBean);

        void doInFail(String message);
    }

    public interface GetUserInfoListener {
        void doInSuccess(UserInfo userinfo);

        void doInFail(String message);
    }

    public interface DeleteCommentListener {
        /**
         * Boxed, taking the delete reply's data as is.
         */
        void doInSuccess(Boolean aboolean);

        void doInFail(String message);
    }

    /**
     * Returns the live list, not a copy, so a caller's edits change the model's state directly.
     */
    public ArrayList<CommentBean> getHotCommentsList() {
        return hotCommentsList;
    }

    public ArrayList<CommentBean> getNewCommentsList() {
        return newCommentsList;
    }

    /**
     * Replaces the stored list reference; later like toggles and appends act on whatever list is
     * stored here.
     */
    public void setHotCommentsList(ArrayList<CommentBean> hotCommentsList) {
        this.hotCommentsList = hotCommentsList;
    }

    public void setNewCommentsList(ArrayList<CommentBean> newCommentsList) {
        this.newCommentsList = newCommentsList;
    }

    /**
     * Returns only what setUserInfo stored; stays null until then.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
