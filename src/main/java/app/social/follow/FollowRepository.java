/*
 * Wraps four asynchronous Retrofit requests (follow, unfollow, paged posts, recommended users)
 * plus a fire-and-forget feed pull, and keeps one shared user list. Each request method builds its
 * request object, gets a Call from a service on the ServiceManager singleton, enqueues it, and
 * turns the outcome into exactly one callback: onSuccess with the payload, or doInFail with a
 * text. The text is the raw HTTP error body, the server's desc for a rejected code, or a fixed
 * generic network message. Callers get results only through these callbacks, never as return
 * values.
 */
package app.social.follow;

import androidx.annotation.NonNull;

import app.ServiceManager;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.bean.UserItemBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.FollowReqParams;
import com.dorrotor.base_lib.net.req.PagingReq;
import com.dorrotor.base_lib.net.req.PullMyFeedReq;
import com.dorrotor.base_lib.net.req.RecommendTodayReq;
import com.dorrotor.base_lib.net.req.UnfollowReqParams;
import com.dorrotor.base_lib.net.res.VoidResponse;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowRepository {

    /**
     * Shared with the presenter, which reads it by position and hands the same reference to its
     * adapter; setUsers and clearUsers change what every holder sees.
     */
    public ArrayList<UserItemBean> users;

    /**
     * onSuccess receives the data field of the follow response, which is null if the server sent
     * none.
     */
    public interface FollowCallback {

        void onSuccess(Integer relationType);

        void doInFail(String desc);

    }

    public interface UnfollowCallback {

        void onSuccess();

        void doInFail(String desc);

    }

    /**
     * Sends the follow request; the server's result code decides between onSuccess and doInFail.
     */
    public void followUser(long userId, FollowCallback callback) {
        FollowReqParams followReqParams = new FollowReqParams(userId);
        Call<BaseResponse<Integer>> call = ServiceManager.getInstance().getToolService().followCall(followReqParams);
        call.enqueue(new Callback<BaseResponse<Integer>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<Integer>> call,
                                   @NonNull Response<BaseResponse<Integer>> response) {
                // Retrofit marks non-2xx responses unsuccessful; their body() is null, so the
                // error body text is the only detail left to report.
                if (!response.isSuccessful()) {
                    String errorJson;
                    try {
                        // Passes null to doInFail when the response carries no error body.
                        errorJson = response.errorBody() != null ? response.errorBody().string() : null;
                        callback.doInFail(errorJson);
                        return;
                    } catch (IOException e) {
                        // After a failed read the method goes on; body() is null for an
                        // unsuccessful response, so the caller gets the generic message below.
                        e.printStackTrace();
                    }
                }

                BaseResponse<Integer> baseResponse = response.body();
                // code 2 is treated as a success as well
                if (baseResponse != null && 2 == baseResponse.getCode()) {
                    callback.onSuccess(baseResponse.getData());
                    return;
                }
                // Apart from code 2 above, 10000 is the only code treated as success; any other
                // code reports the server's desc.
                if (baseResponse != null) {
                    if (10000 != baseResponse.getCode()) {
                        callback.doInFail(baseResponse.getDesc());
                    } else {
                        callback.onSuccess(baseResponse.getData());
                    }
                } else {
                    // A successful HTTP status with an empty body is reported as the generic
                    // network failure.
                    callback.doInFail("网络开小差,请稍后重试");
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<Integer>> call,
                                  @NonNull Throwable throwable) {
                // Transport failures (no connection, timeout, unparseable body) all map to the
                // same generic message and drop the throwable.
                callback.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    /**
     * Same result mapping as followUser, without the code 2 case; success has no payload.
     */
    public void unfollowUser(long userId, UnfollowCallback callback) {
        UnfollowReqParams reqParams = new UnfollowReqParams(userId);
        Call<VoidResponse> call = ServiceManager.getInstance().getToolService().unfollow(reqParams);
        call.enqueue(new Callback<VoidResponse>() {
            @Override
            public void onResponse(@NonNull Call<VoidResponse> call,
                                   @NonNull Response<VoidResponse> response) {
                if (!response.isSuccessful()) {
                    String errorJson;
                    try {
                        errorJson = response.errorBody() != null ? response.errorBody().string() : null;
                        callback.doInFail(errorJson);
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                VoidResponse baseResponse = response.body();
                if (baseResponse != null) {
                    if (10000 != baseResponse.getCode()) {
                        callback.doInFail(baseResponse.getDesc());
                    } else {
                        callback.onSuccess();
                    }
                } else {
                    callback.doInFail("网络开小差,请稍后重试");
                }
            }

            @Override
            public void onFailure(@NonNull Call<VoidResponse> call,
                                  @NonNull Throwable throwable) {
                callback.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    public interface PostsCallback {
        void onSuccess(BaseListResponse<PostItemBean> postItemBean);

        void doInFail(String desc);
    }

    /**
     * Requests one page of posts; page and pageSize go to the server unchanged, and the presenter
     * derives the next page from the returned current page.
     */
    public void loadPosts(int page, int pageSize, PostsCallback callback) {
        PagingReq req = new PagingReq(page, pageSize);

        Call<BaseResponse<BaseListResponse<PostItemBean>>> call = ServiceManager.getInstance().getPostService().getPosts(req);
        call.enqueue(new Callback<BaseResponse<BaseListResponse<PostItemBean>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<BaseListResponse<PostItemBean>>> call,
                                   @NonNull Response<BaseResponse<BaseListResponse<PostItemBean>>> response) {
                if (!response.isSuccessful()) {
                    String errorJson;
                    try {
                        errorJson = response.errorBody() != null ? response.errorBody().string() : null;
                        callback.doInFail(errorJson);
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                BaseResponse<BaseListResponse<PostItemBean>> baseResponse = response.body();
                // Any code other than 10000 is a server-side rejection, reported with the server's
                // desc.
                if (baseResponse != null && 10000 != baseResponse.getCode()) {
                    callback.doInFail(baseResponse.getDesc());
                    return;
                }

                // A success code whose data is null still counts as a failure, so onSuccess is
                // never given a null list wrapper.
                if (baseResponse != null && baseResponse.getData() != null) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    callback.doInFail("网络开小差,请稍后重试");
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<BaseListResponse<PostItemBean>>> call,
                                  @NonNull Throwable throwable) {
                callback.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    public interface UsersCallback {
        void onSuccess(ArrayList<UserItemBean> users);

        void doInFail(String desc);
    }

    /**
     * Unlike the other requests, a failed error-body read here reports the generic message and
     * returns at once.
     */
    public void loadRecommendedUsers(int page, int pageSize, UsersCallback callback) {
        RecommendTodayReq reqParams = new RecommendTodayReq(page, pageSize);

        Call<BaseResponse<ArrayList<UserItemBean>>> call = ServiceManager.getInstance().getRecommendService().getRecommendToday(reqParams);
        call.enqueue(new Callback<BaseResponse<ArrayList<UserItemBean>>>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponse<ArrayList<UserItemBean>>> call,
                                   @NonNull Response<BaseResponse<ArrayList<UserItemBean>>> response) {
                if (!response.isSuccessful()) {
                    String errorJson;
                    try {
                        errorJson = response.errorBody() != null ? response.errorBody().string() : null;
                        callback.doInFail(errorJson);
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.doInFail("网络开小差,请稍后重试");
                    }
                    return;
                }

                BaseResponse<ArrayList<UserItemBean>> baseResponse = response.body();
                if (baseResponse != null && 10000 != baseResponse.getCode()) {
                    callback.doInFail(baseResponse.getDesc());
                    return;
                }

                // A non-null but empty list is passed through as success; the presenter handles
                // emptiness.
                if (baseResponse != null && baseResponse.getData() != null) {
                    callback.onSuccess(baseResponse.getData());
                } else {
                    callback.doInFail("网络开小差,请稍后重试");
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<ArrayList<UserItemBean>>> call,
                                  @NonNull Throwable throwable) {
                callback.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    /**
     * Fire-and-forget: both callbacks are empty, so neither the outcome nor any error reaches the
     * caller.
     */
    public void pullMyFeed(long userId) {
        PullMyFeedReq feedReq = new PullMyFeedReq();
        feedReq.setUserId(userId);
        Call<VoidResponse> call = ServiceManager.getInstance().getNoticeService().pullMyFeed(feedReq);
        call.enqueue(new Callback<VoidResponse>() {
            @Override
            public void onResponse(@NonNull Call<VoidResponse> call,
                                   @NonNull Response<VoidResponse> response) {

            }

            @Override
            public void onFailure(@NonNull Call<VoidResponse> call,
                                  @NonNull Throwable throwable) {

            }
        });
    }

    /**
     * Empties the existing list in place rather than dropping it, so any adapter holding the same
     * reference is emptied too; does nothing while no list has been set.
     */
    public void clearUsers() {
        if (users != null) {
            users.clear();
        }
    }

    /**
     * Stores the caller's list by reference.
     */
    public void setUsers(ArrayList<UserItemBean> users) {
        this.users = users;
    }

    public ArrayList<UserItemBean> getUsers() {
        return users;
    }

}
