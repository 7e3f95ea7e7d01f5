/*
 * Keeps the comment state for one post (the post detail, the user's info and the hot and regular
 * comment lists) and sends comment requests through Retrofit services taken from ServiceManager.
 * Each request method builds a request object, enqueues it and answers through its own two-method
 * callback: onSuccess with the response data, or doInFail with a message. A response counts as
 * failed when HTTP is unsuccessful, when the body's code is not 10000, or when the body or its
 * data is null. Adding and deleting also post a CommentEvent with this post's id through
 * EventBusHelper, while like toggling and appending only change the cached lists.
 */
package app.comment4;

import android.content.Context;

import androidx.annotation.NonNull;

import app.ServiceManager;
import app.eventbus.EventBusHelper;

import com.dorrotor.base_lib.bean.CommentBean;
import com.dorrotor.base_lib.bean.CommentNumBean;
import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.CommentAddReq;
import com.dorrotor.base_lib.net.req.CommentDeleteReq;
import com.dorrotor.base_lib.net.req.CommentLikeReq;
import com.dorrotor.base_lib.net.req.CommentListReq;
import com.dorrotor.base_lib.net.req.CommentNumReq;
import com.dorrotor.base_lib.net.req.UserInfoReq;
import com.dorrotor.base_lib.utils.UserPrefs;

import event.CommentEvent;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentManager {
    /**
     * Fixed at construction; addComment and deleteComment read its id for the events they post,
     * whatever ids were passed in the request.
     */
    public final PostDetailBean post;

    /**
     * Null until setUserInfo is called; loadUserInfo only hands the fetched info to its callback
     * and does not store it here.
     */
    public UserInfo userInfo;

    /**
     * Both lists start null; the toggle methods need them set first, while appendComments creates
     * the regular list if it is missing.
     */
    public ArrayList<CommentBean> hotComments;
    public ArrayList<CommentBean> comments;
    public final Context context;

    public CommentManager(Context context, PostDetailBean post) {
        this.context = context;
        this.post = post;
    }

    /**
     * Read from UserPrefs on each call rather than cached, so it reflects whoever is logged in at
     * that moment.
     */
    public long getUserId() {
        return UserPrefs.getUserId(context);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public ArrayList<CommentBean> getComments() {
        return comments;
    }

    public void setComments(ArrayList<CommentBean> value) {
        comments = value;
    }

    public ArrayList<CommentBean> getHotComments() {
        return hotComments;
    }

    public void setHotComments(ArrayList<CommentBean> value) {
        hotComments = value;
    }

    public PostDetailBean getPostDetail() {
        return post;
    }

    /**
     * Each callback interface below pairs onSuccess with doInFail, and each request path calls one
     * of the two once Retrofit responds or fails.
     */
    public interface UserInfoCallback {
        void onSuccess(UserInfo userInfo);

        void doInFail(String msg);
    }

    public interface CommentLikeCallback {
        void onSuccess(boolean isLike);

        void doInFail(String msg);
    }

    public interface CommentDeleteCallback {
        void onSuccess(Boolean result);

        void doInFail(String msg);
    }

    public interface CommentAddCallback {
        void onSuccess(long commentId);

        void doInFail(String msg);
    }

    public interface CommentNumCallback {
        void onSuccess(CommentNumBean num);

        void doInFail(String msg);
    }

    /**
     * Load and refresh callbacks have the same shape; loadComments answers through this one and
     * loadReplies through CommentListRefreshCallback.
     */
    public interface CommentListLoadCallback {
        void onSuccess(BaseListResponse<CommentBean> response);

        void doInFail(String msg);
    }

    public interface CommentListRefreshCallback {
        void onSuccess(BaseListResponse<CommentBean> response);

        void doInFail(String msg);
    }

    /**
     * Returns at once when the user is not logged in, so in that case the callback is never
     * called.
     */
    public void loadUserInfo(UserInfoCallback callback) {
        if (!UserPrefs.isLogin(context)) return;
        ServiceManager.getInstance()
                .getProfileService()
                .getUserInfo(new UserInfoReq())
                .enqueue(new Callback<BaseResponse<UserInfo>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse<UserInfo>> call, @NonNull Response<BaseResponse<UserInfo>> response) {
                        // There is no isSuccessful check here; for an HTTP error Retrofit's body
                        // is null, which falls through to the generic failure message.
                        BaseResponse<UserInfo> userInfoBaseResponse = response.body();

                        // 10000 is the code every request in this class treats as success; any
                        // other code is reported with the server's desc text.
                        if (userInfoBaseResponse != null && 10000 != userInfoBaseResponse.getCode()) {
                            callback.doInFail(userInfoBaseResponse.getDesc());
                            return;
                        }

                        if (userInfoBaseResponse != null && userInfoBaseResponse.getData() != null) {
                            callback.onSuccess(userInfoBaseResponse.getData());
                        } else {
                            callback.doInFail("网络开小差,请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResponse<UserInfo>> call, @NonNull Throwable t) {
                        callback.doInFail("网络开小差,请稍后重试");
                    }
                });
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Flips the like flag of the hot comment at position and moves likeNum one step to match, so a
     * liked comment with 5 likes becomes unliked with 4. The bean is changed in place and
     * setHotComments stores the same list again. No request is sent, and a null list or an
     * out-of-range position throws.
     */
    public void toggleHotCommentLike(int position) {
        ArrayList<CommentBean> list = getHotComments();
        CommentBean bean = list.get(position);

        boolean isLike = bean.isLike();
        if (isLike) {
            bean.setLikeNum(bean.getLikeNum() - 1);
        } else {
            bean.setLikeNum(bean.getLikeNum() + 1);
        }

        bean.setLike(!isLike);

        setHotComments(list);
    }

    /**
     * Same local flip as toggleHotCommentLike, applied to the regular comment list.
     */
    public void toggleCommentLike(int position) {
        ArrayList<CommentBean> list = getComments();
        CommentBean bean = list.get(position);

        boolean isLike = bean.isLike();
        if (isLike) {
            bean.setLikeNum(bean.getLikeNum() - 1);
        } else {
            bean.setLikeNum(bean.getLikeNum() + 1);
        }

        bean.setLike(!isLike);
        setComments(list);
    }

    /**
     * Sends a like or unlike for one comment with the user id from UserPrefs; onSuccess gets the
     * Boolean the server returns as data, not the isLike that was sent.
     */
    public void likeComment(long commentId, long postId, boolean isLike, CommentLikeCallback callback) {
        long userId = UserPrefs.getUserId(context);

        CommentLikeReq req = new CommentLikeReq(commentId, postId, userId, isLike);
        ServiceManager.getInstance().getVideoService().likeComment(req)
                .enqueue(new Callback<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse<Boolean>> call, @NonNull Response<BaseResponse<Boolean>> response) {
                        // If reading the error body throws, the exception is printed and the
                        // callback gets the generic message.
                        if (!response.isSuccessful()) {
                            try {
                                // On an HTTP error the raw error body text is passed on, or null
                                // when the response has none.
                                String errorBody = null;
                                if (response.errorBody() != null) {
                                    errorBody = response.errorBody().string();
                                }
                                callback.doInFail(errorBody);
                            } catch (IOException e) {
                                e.printStackTrace();
                                callback.doInFail("网络开小差,请稍后重试");
                            }
                            return;
                        }

                        BaseResponse<Boolean> baseResponse = response.body();
                        if (baseResponse != null && 10000 != baseResponse.getCode()) {
                            callback.doInFail(baseResponse.getDesc());
                            return;
                        }

                        if (baseResponse != null && baseResponse.getData() != null) {
                            callback.onSuccess(baseResponse.getData());
                        } else {
                            callback.doInFail("网络开小差,请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResponse<Boolean>> call, @NonNull Throwable t) {
                        callback.doInFail("网络开小差,请稍后重试");
                    }
                });
    }

    /**
     * Deletes a comment as the current user; the request carries only the comment id and the user
     * id from UserPrefs.
     */
    public void deleteComment(long commentId, CommentDeleteCallback callback) {
        long userId = UserPrefs.getUserId(context);

        CommentDeleteReq req = new CommentDeleteReq(commentId, userId);

        ServiceManager.getInstance().getVideoService().deleteComment(req)
                .enqueue(new Callback<BaseResponse<Boolean>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse<Boolean>> call, @NonNull Response<BaseResponse<Boolean>> response) {
                        if (!response.isSuccessful()) {
                            try {
                                String errorBody = null;
                                if (response.errorBody() != null) {
                                    errorBody = response.errorBody().string();
                                }

                                callback.doInFail(errorBody);
                                return;
                            } catch (IOException e) {
                                e.printStackTrace();
                                callback.doInFail("网络开小差,请稍后重试");
                                return;
                            }
                        }

                        BaseResponse<Boolean> baseResponse = response.body();
                        if (baseResponse != null && 10000 != baseResponse.getCode()) {
                            callback.doInFail(baseResponse.getDesc());
                            return;
                        }

                        // Runs after the code check but before the data check, so a deletion event
                        // for this post is posted even when a null body or null data then leads to
                        // doInFail.
                        CommentEvent event = new CommentEvent(2);
                        event.setPostId(getPostDetail().getPostId());
                        EventBusHelper.post(event);

                        if (baseResponse != null && baseResponse.getData() != null) {
                            callback.onSuccess(baseResponse.getData());
                        } else {
                            callback.doInFail("网络开小差,请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResponse<Boolean>> call, @NonNull Throwable t) {
                        callback.doInFail("网络开小差,请稍后重试");
                    }
                });
    }

    /**
     * Fetches the comment counts for postId; needHot goes into the request unchanged.
     */
    public void loadCommentCount(long postId, int needHot, CommentNumCallback callback) {
        CommentNumReq req = new CommentNumReq(postId, needHot);
        ServiceManager.getInstance().getRankingService().getCommentNum(req)
                .enqueue(new Callback<BaseResponse<CommentNumBean>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse<CommentNumBean>> call, @NonNull Response<BaseResponse<CommentNumBean>> response) {
                        if (!response.isSuccessful()) {
                            try {
                                String errorBody = null;
                                if (response.errorBody() != null) {
                                    errorBody = response.errorBody().string();
                                }
                                callback.doInFail(errorBody);
                                return;
                            } catch (IOException e) {
                                // After the exception is printed, control falls through to body(),
                                // which is null for an error response, so the generic message is
                                // reported.
                                e.printStackTrace();
                            }
                        }

                        BaseResponse<CommentNumBean> baseResponse = response.body();
                        if (baseResponse != null && 10000 != baseResponse.getCode()) {
                            callback.doInFail(baseResponse.getDesc());
                            return;
                        }

                        if (baseResponse != null && baseResponse.getData() != null) {
                            callback.onSuccess(baseResponse.getData());
                        } else {
                            callback.doInFail("网络开小差,请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResponse<CommentNumBean>> call, @NonNull Throwable t) {
                        callback.doInFail("网络开小差,请稍后重试");
                    }
                });
    }

    public void loadComments(long postId, int sortType, int page, int pageSize, CommentListLoadCallback callback) {
        // Sends postId with type value 1 and the current user id; loadReplies uses the same
        // request with a comment id and 2, so this value is what separates the two listings.
        CommentListReq req = new CommentListReq(postId, 1, page, pageSize, getUserId(), sortType);

        ServiceManager.getInstance().getVideoService().getCommentList(req)
                .enqueue(new Callback<BaseResponse<BaseListResponse<CommentBean>>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse<BaseListResponse<CommentBean>>> call, @NonNull Response<BaseResponse<BaseListResponse<CommentBean>>> response) {
                        if (!response.isSuccessful()) {
                            try {
                                String errorBody = null;
                                if (response.errorBody() != null) {
                                    errorBody = response.errorBody().string();
                                }

                                callback.doInFail(errorBody);
                                return;
                            } catch (IOException e) {
                                // As in loadCommentCount, a failed read of the error body falls
                                // through to the null-body branch and its generic message.
                                e.printStackTrace();
                            }
                        }

                        BaseResponse<BaseListResponse<CommentBean>> baseResponse = response.body();
                        if (baseResponse != null && 10000 != baseResponse.getCode()) {
                            callback.doInFail(baseResponse.getDesc());
                            return;
                        }

                        if (baseResponse != null && baseResponse.getData() != null) {
                            callback.onSuccess(baseResponse.getData());
                        } else {
                            callback.doInFail("网络开小差,请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResponse<BaseListResponse<CommentBean>>> call, @NonNull Throwable t) {
                        callback.doInFail("网络开小差,请稍后重试");
                    }
                });
    }

    /**
     * Loads one page of replies under commentId through the same endpoint as loadComments, with 2
     * in place of 1; the response handling is the same.
     */
    public void loadReplies(long commentId, int sortType, int page, int pageSize, CommentListRefreshCallback callback) {
        CommentListReq req = new CommentListReq(commentId, 2, page, pageSize, getUserId(), sortType);
        ServiceManager.getInstance().getVideoService().getCommentList(req)
                .enqueue(new Callback<BaseResponse<BaseListResponse<CommentBean>>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse<BaseListResponse<CommentBean>>> call, @NonNull Response<BaseResponse<BaseListResponse<CommentBean>>> response) {
                        if (!response.isSuccessful()) {
                            try {
                                String errorBody = null;
                                if (response.errorBody() != null) {
                                    errorBody = response.errorBody().string();
                                }

                                callback.doInFail(errorBody);
                                return;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        BaseResponse<BaseListResponse<CommentBean>> baseResponse = response.body();
                        if (baseResponse != null && 10000 != baseResponse.getCode()) {
                            callback.doInFail(baseResponse.getDesc());
                            return;
                        }

                        if (baseResponse != null && baseResponse.getData() != null) {
                            callback.onSuccess(baseResponse.getData());
                        } else {
                            callback.doInFail("网络开小差,请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResponse<BaseListResponse<CommentBean>>> call, @NonNull Throwable t) {
                        callback.doInFail("网络开小差,请稍后重试");
                    }
                });
    }

    /**
     * Posts a new comment or reply as the current user. Arguments go into CommentAddReq in the
     * order userId, comId, replyUserId, content, vId, comType, which differs from this method's
     * parameter order.
     */
    public void addComment(String content, Long comId, Long replyUserId, Long vId, Integer comType, CommentAddCallback callback) {
        long userId = UserPrefs.getUserId(context);

        CommentAddReq req = new CommentAddReq(userId, comId, replyUserId, content, vId, comType);
        ServiceManager.getInstance().getVideoService().addComment(req)
                .enqueue(new Callback<BaseResponse<Long>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse<Long>> call, @NonNull Response<BaseResponse<Long>> response) {
                        if (!response.isSuccessful()) {
                            try {
                                String errorBody = null;
                                if (response.errorBody() != null) {
                                    errorBody = response.errorBody().string();
                                }
                                callback.doInFail(errorBody);
                                return;
                            } catch (IOException e) {
                                e.printStackTrace();
                                callback.doInFail("网络开小差,请稍后重试");
                                return;
                            }
                        }

                        BaseResponse<Long> baseResponse = response.body();
                        if (baseResponse != null && 10000 != baseResponse.getCode()) {
                            callback.doInFail(baseResponse.getDesc());
                            return;
                        }

                        // A type 1 event for this post, posted before the data check as in
                        // deleteComment; onSuccess receives the new comment id the server returns.
                        CommentEvent event = new CommentEvent(1);
                        event.setPostId(getPostDetail().getPostId());
                        EventBusHelper.post(event);

                        if (baseResponse != null && baseResponse.getData() != null) {
                            callback.onSuccess(baseResponse.getData());
                        } else {
                            callback.doInFail("网络开小差,请稍后重试");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResponse<Long>> call, @NonNull Throwable t) {
                        callback.doInFail("网络开小差,请稍后重试");
                    }
                });
    }

    /**
     * Appends list to the regular comments and creates the list when none is set yet. The existing
     * list is extended in place, so holders of it see the new items, and a null argument throws
     * from addAll.
     */
    public void appendComments(ArrayList<CommentBean> list) {
        ArrayList<CommentBean> values = getComments();
        if (values == null) {
            values = new ArrayList<>();
        }

        values.addAll(list);

        setComments(values);
    }
}
