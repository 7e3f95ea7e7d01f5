/*
 * Fetches a list of posts for a MyPostReq through the personal-center service and reports either a
 * page of PostItemBean results or a failure message to one listener. The call is enqueued and
 * returns at once. Validation then runs in the Retrofit callback in a fixed order: HTTP status,
 * body presence, code 10000, and finally non-null data.
 */
package com.dorrotor.app.person.other.model;

import android.content.Context;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.MyPostReq;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPostArticleModel {

    public interface ArticleMyPostListener {
        void doInSuccess(BaseListResponse<PostItemBean> bean);
        void doInFail(String message);
    }

    public void getMyPostArticle(Context context, MyPostReq reqParams, final ArticleMyPostListener listener) {

        ServiceFactory.getServiceFactory().getPersonalCenterService().myPost(reqParams).enqueue(new Callback<BaseResponse<BaseListResponse<PostItemBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<BaseListResponse<PostItemBean>>> call, Response<BaseResponse<BaseListResponse<PostItemBean>>> response) {
                if (response.isSuccessful()) {
                    BaseResponse<BaseListResponse<PostItemBean>> result = response.body();
                    if (result == null) {
                        listener.doInFail("获取用户文章内容失败");
                        return;
                    }

                    // Any code other than 10000 forwards the server's desc instead of the fixed
                    // text.
                    if (result.getCode() != 10000) {
                        listener.doInFail(result.getDesc());
                        return;
                    }

                    BaseListResponse<PostItemBean> postList = result.getData();
                    // A null data list is reported through doInFail, so the caller
                    // always receives one of the two callbacks.
                    if (postList == null) {
                        listener.doInFail("获取用户文章内容失败");
                        return;
                    }

                    listener.doInSuccess(postList);
                } else {
                    listener.doInFail("获取用户文章内容失败");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<BaseListResponse<PostItemBean>>> call, Throwable t) {
                // Transport and conversion errors both end here with the shared network message,
                // not the article-specific one.
                listener.doInFail("网络开小差,请稍后重试");
            }
        });
    }
}
