/*
 * Wraps four asynchronous follow-related requests: follow, unfollow, and fetching the following
 * list and the fan list. Each request reports to its own callback interface. Every method enqueues
 * a Retrofit call and runs the same checks in order: HTTP status, non-null body, then a code equal
 * to 10000. The first check that fails sends a fixed or server-supplied message to doInFail, and a
 * transport error sends a fixed network message. follow goes through ServiceFactory's follower
 * service, while the other three use ServiceManager's tool service. No state is kept between
 * calls.
 */
package com.dorrotor.app.person.other.model;

import androidx.annotation.NonNull;

import app.ServiceManager;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.myBean.ListFollowers;
import com.dorrotor.base_lib.net.req.FollowReqParams;
import com.dorrotor.base_lib.net.req.FollowersReqParams;
import com.dorrotor.base_lib.net.req.UnfollowReqParams;
import com.dorrotor.base_lib.net.res.VoidResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowModel {
    /**
     * Receives the Integer data from the follow response body, passed on without a null check.
     */
    public interface FollowCallback {
        void onSuccess(Integer followers);

        void doInFail(String value);

    }

    public interface UnfollowCallback {
        void onSuccess();

        void doInFail(String value);

    }

    public interface FollowersListCallback {
        void onSuccess(ListFollowers data);

        void doInFail(String value);

    }

    /**
     * Has the same shape as FollowersListCallback; only getFans uses it.
     */
    public interface FansListCallback {
        void onSuccess(ListFollowers data);

        void doInFail(String value);

    }

    /**
     * The callback is used without a null check, so it must not be null, and exactly one of its
     * two methods runs per request.
     */
    public void follow(FollowReqParams req, FollowCallback callback) {
        Call<BaseResponse<Integer>> call = ServiceFactory.getServiceFactory().getFollowerService().follow(req);
        call.enqueue(new Callback<BaseResponse<Integer>>() {

            @Override
            public void onResponse(@NonNull Call<BaseResponse<Integer>> call, @NonNull Response<BaseResponse<Integer>> response) {
                // A non-2xx HTTP status fails before the body is looked at.
                if (!response.isSuccessful()) {
                    callback.doInFail("添加关注失败");
                    return;
                }

                BaseResponse<Integer> body = response.body();
                if(null == body) {
                    callback.doInFail("添加关注失败");
                    return;
                }

                // Only code 10000 counts as success; any other code hands the server's desc to the
                // caller.
                if(body.getCode() != 10000) {
                    callback.doInFail(body.getDesc());
                    return;
                }

                callback.onSuccess(body.getData());
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<Integer>> call, @NonNull Throwable throwable) {
                // Any transport failure, such as no connection or a response that could not be
                // converted, yields the same fixed message, and the Throwable is dropped.
                callback.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    public void unfollow(UnfollowReqParams req, UnfollowCallback callback) {
        // Unlike follow, this uses the tool service and a VoidResponse, so success carries no
        // data.
        Call<VoidResponse> call = ServiceManager.getInstance().getToolService().unfollow(req);
        call.enqueue(new Callback<VoidResponse>() {

            @Override
            public void onResponse(@NonNull Call<VoidResponse> call, @NonNull Response<VoidResponse> response) {
                if (!response.isSuccessful()) {
                    callback.doInFail("取消关注失败");
                    return;
                }

                VoidResponse body = response.body();
                if(null == body) {
                    callback.doInFail("取消关注失败");
                    return;
                }

                if(body.getCode() != 10000) {
                    callback.doInFail(body.getDesc());
                    return;
                }

                callback.onSuccess();
            }

            @Override
            public void onFailure(@NonNull Call<VoidResponse> call, @NonNull Throwable throwable) {
                callback.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    public void getFollowers(FollowersReqParams req, FollowersListCallback callback) {
        // Takes the same request params type as getFans; only the endpoint and the failure text
        // differ.
        Call<BaseResponse<ListFollowers>> call = ServiceManager.getInstance().getToolService().getFollowList(req);
        call.enqueue(new Callback<BaseResponse<ListFollowers>>() {

            @Override
            public void onResponse(@NonNull Call<BaseResponse<ListFollowers>> call, @NonNull Response<BaseResponse<ListFollowers>> response) {
                if (!response.isSuccessful()) {
                    callback.doInFail("获取关注列表失败");
                    return;
                }

                BaseResponse<ListFollowers> body = response.body();
                if(null == body) {
                    callback.doInFail("获取关注列表失败");
                    return;
                }

                if(body.getCode() != 10000) {
                    callback.doInFail(body.getDesc());
                    return;
                }

                // The data is passed to onSuccess even if it is null; no empty-list check is made
                // here.
                ListFollowers data = body.getData();
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<ListFollowers>> call, @NonNull Throwable throwable) {
                callback.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    /**
     * Mirrors getFollowers except for the endpoint and the failure text.
     */
    public void getFans(FollowersReqParams req, FansListCallback callback) {
        Call<BaseResponse<ListFollowers>> call = ServiceManager.getInstance().getToolService().getFansList(req);
        call.enqueue(new Callback<BaseResponse<ListFollowers>>() {

            @Override
            public void onResponse(@NonNull Call<BaseResponse<ListFollowers>> call, @NonNull Response<BaseResponse<ListFollowers>> response) {
                if (!response.isSuccessful()) {
                    callback.doInFail("获取粉丝列表失败");
                    return;
                }

                BaseResponse<ListFollowers> body = response.body();
                if(null == body) {
                    callback.doInFail("获取粉丝列表失败");
                    return;
                }

                if(body.getCode() != 10000) {
                    callback.doInFail(body.getDesc());
                    return;
                }

                ListFollowers data = body.getData();
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponse<ListFollowers>> call, @NonNull Throwable throwable) {
                callback.doInFail("网络开小差,请稍后重试");
            }
        });
    }
}
