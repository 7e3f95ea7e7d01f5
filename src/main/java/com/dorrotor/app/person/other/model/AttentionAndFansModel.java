/*
 * Wraps four follower-service calls (the followed list, the fans list, follow and unfollow) as
 * asynchronous Retrofit requests, each reporting through its own two-method listener. Every method
 * enqueues its call and returns at once, and the listener fires later from Retrofit's callback.
 * Each response goes through the same checks in order: a non-2xx HTTP status or an empty body
 * gives a fixed failure text, a body whose code is not 10000 gives the server's desc, and only
 * code 10000 reaches doInSuccess. Transport errors in onFailure map to one shared network message.
 * The class has no fields, so one instance can be reused for any number of requests.
 */
package com.dorrotor.app.person.other.model;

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

public class AttentionAndFansModel {

    /**
     * Callback pair for getAttentionList; in each branch of the enqueued callback exactly one of
     * these two methods is called.
     */
    public interface FollowersListener {
        void doInSuccess(ListFollowers bean);
        void doInFail(String message);
    }

    /**
     * The listener must be non-null, since every path calls it without a check. On code 10000,
     * whatever getData returns is passed straight to doInSuccess with no null check.
     */
    public void getAttentionList(FollowersReqParams reqParams, final FollowersListener listener) {
        ServiceFactory.getServiceFactory().getFollowerService().listFollowers(reqParams).enqueue(new Callback<BaseResponse<ListFollowers>>() {
            @Override
            public void onResponse(Call<BaseResponse<ListFollowers>> call, Response<BaseResponse<ListFollowers>> response) {
                // isSuccessful is true only for HTTP 2xx; any other status, such as 500, skips the
                // body and falls to the else branch with the generic list message.
                if (response.isSuccessful()) {
                    BaseResponse<ListFollowers> result = response.body();
                    if (result == null) {
                        listener.doInFail("获取关注列表失败");
                        return;
                    }

                    // 10000 is the only code treated as success; for any other code, the
                    // server-supplied desc becomes the failure message in place of the fixed text.
                    if (result.getCode() != 10000) {
                        listener.doInFail(result.getDesc());
                        return;
                    }

                    ListFollowers followers = result.getData();
                    listener.doInSuccess(followers);
                } else {
                    listener.doInFail("获取关注列表失败");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ListFollowers>> call, Throwable t) {
                // Retrofit also routes body conversion errors here, so a malformed response gets
                // this network message rather than the list-specific one.
                listener.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    public interface FansListener {
        void doInSuccess(ListFollowers bean);
        void doInFail(String message);
    }

    /**
     * Follows the same flow as getAttentionList but calls listFans and uses its own listener type
     * and failure text; both take FollowersReqParams and yield ListFollowers.
     */
    public void getFansList(FollowersReqParams reqParams, final FansListener listener) {
        ServiceFactory.getServiceFactory().getFollowerService().listFans(reqParams).enqueue(new Callback<BaseResponse<ListFollowers>>() {
            @Override
            public void onResponse(Call<BaseResponse<ListFollowers>> call, Response<BaseResponse<ListFollowers>> response) {
                if (response.isSuccessful()) {
                    BaseResponse<ListFollowers> result = response.body();
                    if (result == null) {
                        listener.doInFail("获取粉丝列表失败");
                        return;
                    }

                    if (result.getCode() != 10000) {
                        listener.doInFail(result.getDesc());
                        return;
                    }

                    ListFollowers followers = result.getData();
                    listener.doInSuccess(followers);
                } else {
                    listener.doInFail("获取粉丝列表失败");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ListFollowers>> call, Throwable t) {
                listener.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    public interface BecomeFollowListener {
        void doInSuccess(Integer status);
        void doInFail(String message);
    }

    /**
     * On code 10000 the Integer payload is handed to doInSuccess unchanged; its meaning is set by
     * the server, not interpreted here.
     */
    public void becomeFollower(FollowReqParams reqParams, final BecomeFollowListener listener) {
        ServiceFactory.getServiceFactory().getFollowerService().follow(reqParams).enqueue(new Callback<BaseResponse<Integer>>() {
            @Override
            public void onResponse(Call<BaseResponse<Integer>> call, Response<BaseResponse<Integer>> response) {
                if (response.isSuccessful()) {
                    BaseResponse<Integer> result = response.body();
                    if (result == null) {
                        listener.doInFail("添加关注失败");
                        return;
                    }

                    if (result.getCode() != 10000) {
                        listener.doInFail(result.getDesc());
                        return;
                    }

                    listener.doInSuccess(result.getData());
                } else {
                    listener.doInFail("添加关注失败");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Integer>> call, Throwable t) {
                listener.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    public interface CancelFollowListener {
        void doInSuccess();
        void doInFail(String message);
    }

    /**
     * Unfollow carries no payload, so success is signalled by an argument-less doInSuccess; the
     * code and desc checks read VoidResponse's own fields.
     */
    public void cancelFollower(UnfollowReqParams reqParams, final CancelFollowListener listener) {
        ServiceFactory.getServiceFactory().getFollowerService().unfollow(reqParams).enqueue(new Callback<VoidResponse>() {
            @Override
            public void onResponse(Call<VoidResponse> call, Response<VoidResponse> response) {
                if (response.isSuccessful()) {
                    VoidResponse result = response.body();
                    if (result == null) {
                        listener.doInFail("取消关注失败");
                        return;
                    }

                    if (result.getCode() != 10000) {
                        listener.doInFail(result.getDesc());
                        return;
                    }

                    listener.doInSuccess();
                } else {
                    listener.doInFail("取消关注失败");
                }
            }

            @Override
            public void onFailure(Call<VoidResponse> call, Throwable t) {
                listener.doInFail("网络开小差,请稍后重试");
            }
        });
    }
}
