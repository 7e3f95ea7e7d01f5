/*
 * Fetches the user's posts from the personal-center service's myPost endpoint with an asynchronous
 * Retrofit call, and hands the paged list wrapper to MyPostCallback. Success needs a successful
 * HTTP status, a non-null body, code 10000 and non-null data. Each failed check ends in doInFail:
 * a wrong code passes the server's desc, and every other failure passes a fixed message.
 */
package com.dorrotor.app.person.other.model;

import android.content.Context;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.MyPostReq;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPostModel {
    public interface MyPostCallback {
        void onSuccess(BaseListResponse<PostItemBean> beans);

        void doInFail(String value);

    }

    /**
     * The callback is called without a null check, so it must not be null, and exactly one of its
     * methods runs per call.
     */
    public void getMyPosts(Context context, MyPostReq req, MyPostCallback callback) {
        ServiceFactory.getServiceFactory().getPersonalCenterService().myPost(req)
                    .enqueue(new Callback<BaseResponse<BaseListResponse<PostItemBean>>>() {

                        @Override
                        public void onResponse(Call<BaseResponse<BaseListResponse<PostItemBean>>> call, Response<BaseResponse<BaseListResponse<PostItemBean>>> response) {
                            // Non-2xx statuses and a missing body share one fixed message, so the
                            // caller cannot tell them apart.
                            if (!response.isSuccessful()) {
                                callback.doInFail("获取用户文章内容失败");
                                return;
                            }

                            BaseResponse<BaseListResponse<PostItemBean>> body = response.body();
                            if(null == body) {
                                callback.doInFail("获取用户文章内容失败");
                                return;
                            }

                            if(body.getCode() != 10000) {
                                callback.doInFail(body.getDesc());
                                return;
                            }

                            BaseListResponse<PostItemBean> data = body.getData();
                            // Code 10000 with null data is reported through doInFail.
                            if(null == data) {
                                callback.doInFail("获取用户文章内容失败");
                                return;
                            }
                            callback.onSuccess(data);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<BaseListResponse<PostItemBean>>> call, Throwable throwable) {
                            // Transport failures get the network message, which differs from the
                            // fetch-failure text used above.
                            callback.doInFail("网络开小差,请稍后重试");
                        }
                    });
    }
}
