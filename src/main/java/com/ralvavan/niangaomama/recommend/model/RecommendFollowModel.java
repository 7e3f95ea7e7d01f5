/*
 * Keeps the recommended user list shared with the presenter and sends follow requests through the
 * Retrofit follower service. follow enqueues the call asynchronously and reports the result
 * through FollowListener. An HTTP error passes on the error body text. A body with code 2 passes
 * its data, code 10000 passes the code itself, and any other code passes the body's description. A
 * missing body or a transport failure passes a fixed message.
 */
package com.ralvavan.niangaomama.recommend.model;

import com.dorrotor.base_lib.bean.WorthyUserBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.FollowReqParams;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecommendFollowModel {

    /**
     * After init this is the same list object the content adapter shows.
     */
    private ArrayList<WorthyUserBean> userList;

    public void follow(long userId, FollowListener followListener) {
        FollowReqParams params = new FollowReqParams(userId);
        ServiceFactory.getServiceFactory().getFollowerService().follow(params).enqueue(new Callback<BaseResponse<Integer>>() {
            @Override
            public void onResponse(Call<BaseResponse<Integer>> call, Response<BaseResponse<Integer>> response) {
                if (!response.isSuccessful()) {
                    try {
                        // When there is no error body, doInFail receives null.
                        String res = response.errorBody() == null ? null : response.errorBody().string();
                        followListener.doInFail(res);
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                BaseResponse<Integer> body = response.body();
                // For code 2 the callback gets the body's data value, not the code.
                if (body != null && body.getCode() == 2) {
                    followListener.doInSuccess(body.getData());
                }else if (body != null) {
                    if (body.getCode() != 10000) {
                        followListener.doInFail(body.getDesc());
                    }else {
                        followListener.doInSuccess(body.getCode());
                    }

                }else {
                    followListener.doInFail("网络开小差,请稍后重试");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Integer>> call, Throwable t) {
                // Transport failures report the same message as a response with no body.
                followListener.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    public ArrayList<WorthyUserBean> getUserList() {
        return userList;
    }

    public void setUserList(ArrayList<WorthyUserBean> userList) {
        this.userList = userList;
    }

    public interface FollowListener {
        void doInFail(String msg);

        void doInSuccess(Integer code);
    }
}
