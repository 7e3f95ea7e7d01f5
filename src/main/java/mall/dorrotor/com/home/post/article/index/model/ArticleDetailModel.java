/*
 * Holds the state of an article detail screen (the current post, its comment list and the current
 * user) and makes the network requests that screen needs. Most requests go through
 * ServiceManager's Retrofit services with enqueue and report back through a small per-request
 * callback interface with onSuccess and doInFail; fetchPostDetail and likePost use RxJava instead.
 * In the Retrofit callbacks, a body code other than 10000 (and, in follow, other than 2) goes to
 * doInFail with the body's desc, while a missing body or a transport failure gets a fixed message.
 * The network methods never write the model's fields, so callers store results through the
 * setters. The local mutators change the held objects in place, so postDetail and comments must be
 * set before they run, and addComment and deleteComment also post a CommentEvent carrying the post
 * id through EventBusHelper.
 */
package mall.dorrotor.com.home.post.article.index.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.CommentBean;
import com.dorrotor.base_lib.bean.CommentNumBean;
import com.dorrotor.base_lib.bean.LikeItemBean;
import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.CommentAddReq;
import com.dorrotor.base_lib.net.req.CommentDeleteReq;
import com.dorrotor.base_lib.net.req.CommentLikeReq;
import com.dorrotor.base_lib.net.req.CommentListTop;
import com.dorrotor.base_lib.net.req.CommentNumReq;
import com.dorrotor.base_lib.net.req.FollowReqParams;
import com.dorrotor.base_lib.net.req.PostCollectReq;
import com.dorrotor.base_lib.net.req.PostDeleteReq;
import com.dorrotor.base_lib.net.req.PostDetailReq;
import com.dorrotor.base_lib.net.req.PostLikeReq;
import com.dorrotor.base_lib.net.req.PostListReviewReq;
import com.dorrotor.base_lib.net.req.PostListUserReq;
import com.dorrotor.base_lib.net.req.UnfollowReqParams;
import com.dorrotor.base_lib.net.req.UserInfoReq;
import com.dorrotor.base_lib.net.res.VoidResponse;
import com.dorrotor.base_lib.utils.TimeUtils;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.base_lib.utils.SessionHelper;

import app.ServiceManager;

import event.CommentEvent;

import app.eventbus.EventBusHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleDetailModel {

    /**
     * 当前帖子
     */
    public PostDetailBean postDetail;

    /**
     * 帖子评论
     */
    public ArrayList<CommentBean> comments;

    /**
     * 当前用户
     */
    public UserInfo userInfo;

    /**
     * Used only to read the session's login state and user id through SessionHelper, in getUserId,
     * fetchUserInfo and addComment.
     */
    public final Context context;

    public ArticleDetailModel(Context context) {
        this.context = context;
    }

    public ArrayList<CommentBean> getComments() {
        return comments;
    }

    public PostDetailBean getPostDetail() {
        return postDetail;
    }

    /**
     * Reads the session on every call instead of caching it, so each request built afterwards uses
     * whatever user id the session holds at that moment.
     */
    public final long getUserId() {
        return SessionHelper.getUserId(this.context);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setComments(ArrayList<CommentBean> comments) {
        this.comments = comments;
    }

    public void setPostDetail(PostDetailBean postDetail) {
        this.postDetail = postDetail;
    }

    /**
     * Changes the held post bean in place and sends nothing to the server; postDetail must already
     * be set or this throws NullPointerException.
     */
    public void setPostLike(boolean like) {
        this.postDetail.setLike(like);
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Writes into the held post bean, and the setPostDetail call stores that same object again;
     * postDetail must be non-null beforehand.
     */
    public void setCommentNum(int commentNum) {
        PostDetailBean postDetail = getPostDetail();
        postDetail.setCommentNum(commentNum);
        setPostDetail(postDetail);
    }

    // Pads a leading or trailing "#" tag with a space.
    public static PostDetailBean normalizeContent(PostDetailBean postDetail) throws Exception {
        // Null or empty content skips both checks and is written back as is. For example "#tag hi"
        // becomes " #tag hi" and then gets no trailing pad, because its last space (index 5) comes
        // after its last # (index 1).
        String content = postDetail.getContentBak();
        if (!TextUtils.isEmpty(content)) {
            String prefix = content.substring(0, 1);
            if ("#".equals(prefix)) {
                content = " " + content;
            }

            // With no space at all this is -1, so any # forces the trailing pad: "ab#c" has last
            // space -1 and last # 2, so it becomes "ab#c ". With neither character, -1 < -1 is
            // false and nothing is added.
            int lastSpaceIndex = content.lastIndexOf(" ");
            int lastPoundIndex = content.lastIndexOf("#");
            if (lastSpaceIndex < lastPoundIndex) {
                content = content + " ";
            }
        }

        postDetail.setContentBak(content);
        return postDetail;
    }

    public Observable<PostDetailBean> fetchPostDetail(long id) {
        PostDetailReq param = new PostDetailReq(id);
        // normalizeContent runs on each bean after handleResult. Its throws clause compiles inside
        // map because RxJava 2's Function.apply may throw, and such an exception reaches the
        // subscriber as onError. The result is not stored in postDetail; callers do that through
        // setPostDetail.
        return ServiceManager.getInstance()
                .getPostService()
                .fetchPostDetail(param)
                .compose(RxHelper.handleResult())
                .map(postDetail -> normalizeContent(postDetail));
    }

    /**
     * The fetched user is handed to the callback only and not stored in userInfo. Callers must
     * call setUserInfo for addLocalComment to fill in author name, avatar and talent.
     */
    public void fetchUserInfo(UserInfoCallback callback) {
        // When the session is not logged in, this fails at once on the caller's thread with a
        // fixed message, and no request is made.
        if (!SessionHelper.isLoggedIn(this.context)) {
            callback.doInFail("\u672a\u767b\u5f55");
            return;
        }

        // The request is asynchronous: this method returns right away, and the callback runs later
        // from Retrofit's enqueue.
        ServiceManager.getInstance().getUserService().fetchUserInfo(new UserInfoReq()).enqueue(new Callback<BaseResponse<UserInfo>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<UserInfo>> call, @NonNull Response<BaseResponse<UserInfo>> response) {
                // Retrofit leaves body null for non-2xx responses, so an HTTP error lands in the
                // first branch with the same fixed message as a transport failure.
                BaseResponse<UserInfo> body = response.body();
                if (null == body) {
                    callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                } else if (10000 != body.getCode()) {
                    callback.doInFail(body.getDesc());
                } else {
                    callback.onSuccess(body.getData());
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<UserInfo>> call, @NonNull Throwable t) {
                callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }
        });
    }

    /**
     * Receives the outcome of fetchUserInfo: the user on success, or a message that is either
     * fixed or the server's desc.
     */
    public interface UserInfoCallback {
        void onSuccess(UserInfo userInfo);

        void doInFail(String msg);
    }

    /**
     * Builds the request from the post id, the post type, the constant 6 and the session user id.
     * The returned list goes to the callback and is not stored in comments.
     */
    public void getTopComments(long postId, int postType, CommentListCallback callback) {
        CommentListTop param = new CommentListTop(postId, postType, 6, getUserId());
        ServiceManager.getInstance().getCommentService().getTopComments(param).enqueue(new Callback<BaseResponse<ArrayList<CommentBean>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<ArrayList<CommentBean>>> call, @NonNull Response<BaseResponse<ArrayList<CommentBean>>> response) {
                // For a non-2xx status, the error body text (or null when there is none) is passed
                // to doInFail, and the method returns before the body checks. Most methods below
                // repeat this pattern.
                if (!response.isSuccessful()) {
                    String errMsg = null;
                    try {
                        if (response.errorBody() != null) {
                            // OkHttp's ResponseBody.string() consumes the stream, so the error
                            // body can be read only this once.
                            errMsg = response.errorBody().string();
                        }
                        callback.doInFail(errMsg);
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // A body with code 10000 and null data is passed to onSuccess as null here, unlike
                // getCommentNum and most other requests, which report that case as a failure.
                BaseResponse<ArrayList<CommentBean>> data = response.body();
                if (data != null && 10000 != data.getCode()) {
                    callback.doInFail(data.getDesc());
                } else {
                    if(null != data) {
                        callback.onSuccess(data.getData());
                    }else {
                        callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<ArrayList<CommentBean>>> call, @NonNull Throwable t) {
                callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }
        });
    }

    /**
     * Flips the comment's like flag locally and moves likeNum by one to match: a liked comment
     * with 4 likes becomes unliked with 3, and an unliked one with 0 becomes liked with 1.
     * Comments must be set and position must be a valid index, or get throws. Nothing is sent to
     * the server; likeComment makes that request separately.
     */
    public void toggleCommentLike(int position) {
        ArrayList<CommentBean> list = getComments();
        CommentBean element = list.get(position);
        boolean isBefore = element.isLike();
        if (isBefore) {
            element.setLikeNum(element.getLikeNum() - 1);
        } else {
            element.setLikeNum(element.getLikeNum() + 1);
        }
        element.setLike(!isBefore);

        setComments(list);
    }

    /**
     * Receives the outcome of getTopComments: the list (possibly null) or a failure message.
     */
    public interface CommentListCallback {
        void onSuccess(ArrayList<CommentBean> list);

        void doInFail(String msg);
    }

    /**
     * The count object goes to the callback only; it is not written into postDetail, which callers
     * can update through setCommentNum.
     */
    public void getCommentNum(long postId, int postType, CommentNumCallback callback) {
        CommentNumReq param = new CommentNumReq(postId, postType);
        ServiceManager.getInstance().getPostService().getCommentNum(param).enqueue(new Callback<BaseResponse<CommentNumBean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<CommentNumBean>> call, @NonNull Response<BaseResponse<CommentNumBean>> response) {
                if (!response.isSuccessful()) {
                    String errMsg = null;
                    try {
                        if (response.errorBody() != null) {
                            errMsg = response.errorBody().string();
                        }
                        callback.doInFail(errMsg);
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                BaseResponse<CommentNumBean> data = response.body();
                if (data != null && 10000 != data.getCode()) {
                    callback.doInFail(data.getDesc());
                } else {
                    // Both a null body and a 10000 body without data count as failure here and get
                    // the fixed message.
                    if(null != data && data.getData() != null) {
                        callback.onSuccess(data.getData());
                    }else {
                        callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<CommentNumBean>> call, @NonNull Throwable t) {
                callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }
        });
    }

    public interface CommentNumCallback {
        void onSuccess(CommentNumBean comment);

        void doInFail(String msg);
    }

    /**
     * year, month and the list of post ids are passed to PostListReviewReq as given. Nothing is
     * checked locally, and the resulting posts are not kept in the model.
     */
    public void getReviewPosts(long postId, int year, int month, ArrayList<Long> postIds, PostListCallback callback) {
        PostListReviewReq param = new PostListReviewReq(postId, year, month, postIds);
        ServiceManager.getInstance().getPostService().getReviewPosts(param).enqueue(new Callback<BaseResponse<ArrayList<PostItemBean>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<ArrayList<PostItemBean>>> call, @NonNull Response<BaseResponse<ArrayList<PostItemBean>>> response) {
                if (!response.isSuccessful()) {
                    String errMsg = null;
                    try {
                        if (response.errorBody() != null) {
                            errMsg = response.errorBody().string();
                        }
                        callback.doInFail(errMsg);
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                BaseResponse<ArrayList<PostItemBean>> data = response.body();
                if (data != null && 10000 != data.getCode()) {
                    callback.doInFail(data.getDesc());
                } else {
                    if(null != data && data.getData() != null) {
                        callback.onSuccess(data.getData());
                    }else {
                        callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<ArrayList<PostItemBean>>> call, @NonNull Throwable t) {
                callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }
        });
    }

    public interface PostListCallback {
        void onSuccess(ArrayList<PostItemBean> posts);

        void doInFail(String msg);
    }

    /**
     * The Integer handed to onSuccess is the body's data, which is not null-checked in either
     * success branch.
     */
    public void follow(long userId, FollowCallback callback) {
        FollowReqParams param = new FollowReqParams(userId);
        ServiceManager.getInstance().getToolService().followCall(param).enqueue(new Callback<BaseResponse<Integer>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<Integer>> call, @NonNull Response<BaseResponse<Integer>> response) {
                if (!response.isSuccessful()) {
                    String errMsg = null;
                    try {
                        if (response.errorBody() != null) {
                            errMsg = response.errorBody().string();
                        }
                        callback.doInFail(errMsg);
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                BaseResponse<Integer> result = response.body();
                // code 2 is passed on as success as well
                if (null != result && result.getCode() == 2) {
                    // This check runs before the 10000 test below, so a code-2 body reaches
                    // onSuccess and its desc is never used.
                    callback.onSuccess(result.getData());
                } else if (null != result) {
                    // Any code other than 2 and 10000 ends here with the server's desc.
                    if (10000 != result.getCode()) {
                        callback.doInFail(result.getDesc());
                    } else {
                        callback.onSuccess(result.getData());
                    }
                } else {
                    callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<Integer>> call, @NonNull Throwable t) {
                callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }
        });
    }

    public interface FollowCallback {
        void onSuccess(Integer followType);

        void doInFail(String msg);
    }

    /**
     * VoidResponse carries no data, so success is judged by the code alone and onSuccess takes no
     * argument.
     */
    public void unfollow(long userId, UnfollowUserCallback callback) {
        UnfollowReqParams param = new UnfollowReqParams(userId);
        ServiceManager.getInstance().getToolService().unfollow(param).enqueue(new Callback<VoidResponse>() {
            @Override
            public void onResponse(@NonNull Call<VoidResponse> call, @NonNull Response<VoidResponse> response) {
                if (!response.isSuccessful()) {
                    String errMsg = null;
                    try {
                        if (response.errorBody() != null) {
                            errMsg = response.errorBody().string();
                        }
                        callback.doInFail(errMsg);
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                VoidResponse data = response.body();
                if (null != data) {
                    if (10000 != data.getCode()) {
                        callback.doInFail(data.getDesc());
                    } else {
                        callback.onSuccess();
                    }
                } else {
                    callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }
            }

            @Override
            public void onFailure(@NonNull Call<VoidResponse> call, @NonNull Throwable t) {
                callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }
        });
    }

    public interface UnfollowUserCallback {
        void onSuccess();

        void doInFail(String msg);
    }

    public void deletePost(long postId, PostDeleteCallback callback) {
        PostDeleteReq param = new PostDeleteReq(postId);

        ServiceManager.getInstance().getPostService().deletePost(param).enqueue(new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<Boolean>> call, @NonNull Response<BaseResponse<Boolean>> response) {
                // A null callback makes onResponse return at once, before the status is looked at.
                if (null == callback) return;
                if (!response.isSuccessful()) {
                    // A non-2xx status gets a fixed message here, instead of the error body text
                    // that the other requests pass on.
                    callback.doInFail("\u670d\u52a1\u5668\u5f02\u5e38");
                    return;
                }

                BaseResponse<Boolean> data = response.body();
                if (data != null && 10000 != data.getCode()) {
                    callback.doInFail(data.getDesc());
                } else {
                    // The Boolean from the server goes to onSuccess, which unboxes it to a
                    // primitive, so null data has to be routed to doInFail.
                    if(null != data && data.getData() != null) {
                        callback.onSuccess(data.getData());
                    }else {
                        callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<Boolean>> call, @NonNull Throwable t) {
                callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }
        });
    }

    public interface PostDeleteCallback {
        void onSuccess(boolean delete);

        void doInFail(String msg);
    }

    public void addLocalComment(String comment, long commentId) {
        // A null or empty list is replaced with a new one, so a local comment can be added before
        // any comments were fetched. The list is then stored back through setComments.
        ArrayList<CommentBean> data = getComments();
        if (ListUtils.isCollectionEmpty(data)) {
            data = new ArrayList<>();
        }

        UserInfo userInfo = getUserInfo();

        // currentUnixTime holds the string that TimeUtils.formatDateTime makes from the current
        // time in millis, and it becomes the comment's createTime.
        String currentUnixTime = TimeUtils.formatDateTime(new Date().getTime());

        CommentBean newItem = new CommentBean();
        newItem.setComment(comment);
        newItem.setCommentId(commentId);
        newItem.setCreateTime(currentUnixTime);
        newItem.setUserId(getUserId());

        // Without a loaded userInfo, the item gets a fixed placeholder name and no avatar or
        // talent flag.
        if (null == userInfo) {
            newItem.setUserName("\u672a\u77e5");
        } else {
            newItem.setUserName(userInfo.getUserName());
            newItem.setUserAvatar(userInfo.getUserAvatar());
            newItem.setTalent(userInfo.isTalent());
        }
        newItem.setLike(false);

        // Index 0 puts the newest comment first, ahead of the fetched ones.
        data.add(0, newItem);
        setComments(data);

        // The count rises by one per call, for example from 12 to 13. No request is made, and
        // postDetail must be set or this throws NullPointerException.
        PostDetailBean postDetail = getPostDetail();
        postDetail.setCommentNum(postDetail.getCommentNum() + 1);
    }

    /**
     * pageNum and pageSize are sent as given. No paging state is kept here, so the caller tracks
     * which page comes next.
     */
    public void getLikeList(long postId, int postType, int pageNum, int pageSize, LikeListCallback callback) {
        PostListUserReq param = new PostListUserReq(postId, postType, pageNum, pageSize);
        ServiceManager.getInstance().getPostService().getLikeList(param).enqueue(new Callback<BaseResponse<ArrayList<LikeItemBean>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<ArrayList<LikeItemBean>>> call, @NonNull Response<BaseResponse<ArrayList<LikeItemBean>>> response) {
                if (!response.isSuccessful()) {
                    String errMsg = null;
                    try {
                        if (response.errorBody() != null) {
                            errMsg = response.errorBody().string();
                        }
                        callback.doInFail(errMsg);
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                BaseResponse<ArrayList<LikeItemBean>> data = response.body();
                if (data != null && 10000 != data.getCode()) {
                    callback.doInFail(data.getDesc());
                } else {
                    if(null != data && data.getData() != null) {
                        ArrayList<LikeItemBean> list = data.getData();
                        callback.onSuccess(list);
                    }else {
                        callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<ArrayList<LikeItemBean>>> call, @NonNull Throwable t) {
                callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }
        });
    }

    public interface LikeListCallback {
        void onSuccess(ArrayList<LikeItemBean> posts);

        void doInFail(String msg);
    }

    /**
     * The request carries the session user id along with the comment id.
     */
    public void deleteComment(long commentId, CommentDeleteCallback callback) {
        long userId = getUserId();
        CommentDeleteReq param = new CommentDeleteReq(commentId, userId);
        ServiceManager.getInstance().getCommentService().deleteComment(param).enqueue(new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<Boolean>> call, @NonNull Response<BaseResponse<Boolean>> response) {
                if (!response.isSuccessful()) {
                    String errMsg = null;
                    try {
                        if (response.errorBody() != null) {
                            errMsg = response.errorBody().string();
                        }
                        callback.doInFail(errMsg);
                        return;
                    } catch (IOException e) {
                        // Here a failed read of the error body also ends with the fixed message
                        // and a return, so it never reaches the body checks below.
                        e.printStackTrace();
                        callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        return;
                    }
                }

                BaseResponse<Boolean> data = response.body();
                if (data != null && 10000 != data.getCode()) {
                    callback.doInFail(data.getDesc());
                } else {
                    // The event goes out before the callback branch below, for a 10000 body and
                    // also for a null body, and it reads the post id from postDetail, which must
                    // be set or this throws.
                    CommentEvent event = new CommentEvent(2);
                    event.setPostId(getPostDetail().getPostId());
                    EventBusHelper.post(event);
                    if(null!=data && data.getData() != null){
                        callback.onSuccess(data.getData());
                    }else {
                        callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<Boolean>> call, @NonNull Throwable t) {
                callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }
        });
    }

    /**
     * onSuccess receives the Boolean data of the delete response, already checked to be non-null.
     */
    public interface CommentDeleteCallback {
        void onSuccess(Boolean commentId);

        void doInFail(String msg);
    }

    /**
     * Uses RxJava's handleResult and HttpRxObserver instead of enqueue. PostLikeReq takes the
     * author first, then the post id, the type and the like flag. The callback may be null, and
     * every onFail maps to one fixed message rather than the server's desc.
     */
    public void likePost(long postId, int postType, long postAuthor, boolean like, PostLikeCallback callback) {
        PostLikeReq param = new PostLikeReq(postAuthor, postId, postType, like);
        ServiceManager.getInstance().getPostService().likePost(param)
                .compose(RxHelper.handleResult())
                .subscribe(new HttpRxObserver<Boolean>("postLike_Ob") {
                    @Override
                    public void onSubscribed(Disposable d) {

                    }

                    @Override
                    public void onFail(Throwable t) {
                        if (callback != null) {
                            callback.doInFail("\u70b9\u8d5e\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5~");
                        }
                    }

                    @Override
                    public void onValue(Boolean data) {
                        // The Boolean from the server is passed to onSuccess, which unboxes it
                        // into its primitive parameter.
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }
                });
    }

    public interface PostLikeCallback {
        void onSuccess(boolean data);

        void doInFail(String msg);
    }

    /**
     * optType is sent as given in CommentLikeReq together with the session user id. This method
     * does not touch the local comment list; toggleCommentLike does that.
     */
    public void likeComment(long commentId, long postId, boolean optType, CommentLikeCallback callback) {
        long userId = getUserId();
        CommentLikeReq param = new CommentLikeReq(commentId, postId, userId, optType);
        ServiceManager.getInstance().getCommentService().likeComment(param).enqueue(new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<Boolean>> call, @NonNull Response<BaseResponse<Boolean>> response) {
                if (!response.isSuccessful()) {
                    String errMsg = null;
                    try {
                        if (response.errorBody() != null) {
                            errMsg = response.errorBody().string();
                        }
                        callback.doInFail(errMsg);
                        return;
                    } catch (IOException e) {
                        // As in deleteComment, a failed read of the error body becomes the fixed
                        // message rather than falling through to the body checks.
                        e.printStackTrace();
                        callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        return;
                    }
                }

                BaseResponse<Boolean> data = response.body();
                if (data != null && 10000 != data.getCode()) {
                    callback.doInFail(data.getDesc());
                } else {
                    if(null!=data && data.getData() != null) {
                        callback.onSuccess(data.getData());
                    }else {
                        callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<Boolean>> call, @NonNull Throwable t) {
                callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }
        });
    }

    public interface CommentLikeCallback {
        void onSuccess(boolean data);

        void doInFail(String msg);
    }

    /**
     * The user id is read from the session just as getUserId does. The boxed ids go to
     * CommentAddReq as given, so nulls are not caught here.
     */
    public void addComment(String comment, Long postId, Long postAuthor, Long parentId, int parentType, CommentAddCallback callback) {
        long userId = SessionHelper.getUserId(this.context);
        CommentAddReq param = new CommentAddReq(userId, postId, postAuthor, comment, parentId, parentType);
        ServiceManager.getInstance().getCommentService().addComment(param).enqueue(new Callback<BaseResponse<Long>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<Long>> call, @NonNull Response<BaseResponse<Long>> response) {
                if (!response.isSuccessful()) {
                    String errMsg = null;
                    try {
                        if (response.errorBody() != null) {
                            errMsg = response.errorBody().string();
                        }
                        callback.doInFail(errMsg);
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                        return;
                    }
                }

                BaseResponse<Long> data = response.body();
                if (data != null && 10000 != data.getCode()) {
                    callback.doInFail(data.getDesc());
                } else {
                    // As in deleteComment, the event carries postDetail's id and is posted before
                    // the callback branch, so postDetail must be set when the response arrives.
                    CommentEvent event = new CommentEvent(1);
                    event.setPostId(getPostDetail().getPostId());
                    EventBusHelper.post(event);
                    if(null != data && data.getData() != null) {
                        // The new comment's id from data goes to onSuccess, which takes a
                        // primitive long. That fits the commentId parameter of addLocalComment.
                        callback.onSuccess(data.getData());
                    }else {
                        callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<Long>> call, @NonNull Throwable t) {
                callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }
        });
    }

    public interface CommentAddCallback {
        void onSuccess(long commentId);

        void doInFail(String msg);
    }

    /**
     * userId is stored as the request's author id; the session user is not consulted here.
     */
    public void collectPost(long userId, boolean collect, long id, int postType, PostCollectCallback callback) {
        PostCollectReq param = new PostCollectReq();
        param.setAuthorId(userId);
        param.setCollect(collect);
        param.setPostId(id);
        param.setPostType(postType);

        ServiceManager.getInstance().getPostService().collectPost(param).enqueue(new Callback<BaseResponse<Boolean>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<Boolean>> call, @NonNull Response<BaseResponse<Boolean>> response) {
                // There is no isSuccessful check. For a non-2xx status Retrofit's body is null, so
                // that case falls to the fixed message below.
                BaseResponse<Boolean> data = response.body();
                if (null != data && 10000 != data.getCode()) {
                    callback.doInFail(data.getDesc());
                } else {
                    // A 10000 body without data is treated as a failure, the same as a missing
                    // body.
                    if(null!=data&&data.getData()!=null){
                        callback.onSuccess(data.getData());
                    }else {
                        callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<Boolean>> call, @NonNull Throwable t) {
                callback.doInFail("\u7f51\u7edc\u5f00\u5c0f\u5dee,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }
        });
    }

    public interface PostCollectCallback {
        void onSuccess(Boolean data);

        void doInFail(String msg);
    }
}
