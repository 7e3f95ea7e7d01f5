/*
 * Fetches one page of a user's posts from the personal-center service and reports the outcome
 * through a listener. The request carries a user id, a follow id, a page number and a page size,
 * and Retrofit sends it asynchronously. A missing response, missing body, non-success code,
 * missing data or transport failure all give the same failure message. On success only the list
 * payload is passed on.
 */
package com.dorrotor.app.person.publish;

import android.content.Context;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.MyPostReq;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonPublishPostModel {

    /**
     * Returns at once, since results arrive later on the callback. Each request ends in exactly
     * one call to doInSuccess or doInFail.
     */
    public void getPublishPostArticle(Context mContext, long userId, long currentUserId,
                                      int pageNumber, int pageSize, GetPublishPostListener getPublishPostListener) {
        MyPostReq myPostReq = new MyPostReq();
        myPostReq.setUserId(userId);
        // The caller's currentUserId is sent in the request's follow field.
        myPostReq.setFollow(currentUserId);
        myPostReq.setPageNumber(pageNumber);
        myPostReq.setPageSize(pageSize);
        ServiceFactory.getServiceFactory().getPersonalCenterService().myPost(myPostReq).enqueue(new Callback<BaseResponse<BaseListResponse<PostItemBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<BaseListResponse<PostItemBean>>> call, Response<BaseResponse<BaseListResponse<PostItemBean>>> response) {
                // A null response can't be read for a body, so it is reported as a failure
                // straight away.
                if (response == null) {
                    getPublishPostListener.doInFail("网络开小差,请稍后重试");
                    return;
                }
                BaseResponse<BaseListResponse<PostItemBean>> baseResponse = response.body();
                // A null body, any code other than 10000 or null data is reported through doInFail.
                if (baseResponse == null || baseResponse.getCode() != 10000 || baseResponse.getData() == null) {
                    getPublishPostListener.doInFail("网络开小差,请稍后重试");
                    return;
                }

                BaseListResponse<PostItemBean> postListBaseBeanBaseListResponse = baseResponse.getData();

                getPublishPostListener.doInSuccess(postListBaseBeanBaseListResponse);
            }

            @Override
            public void onFailure(Call<BaseResponse<BaseListResponse<PostItemBean>>> call, Throwable t) {
                getPublishPostListener.doInFail("网络开小差,请稍后重试");
            }
        });
    }


    /**
     * doInSuccess always receives a non-null list response, though its inner list may still be
     * empty.
     */
    public interface GetPublishPostListener {
        void doInSuccess(BaseListResponse<PostItemBean> response);
        void doInFail(String msg);
    }
}
