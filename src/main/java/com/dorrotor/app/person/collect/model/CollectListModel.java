/*
 * Fetches one page of the user's collected posts through the post service's collect-list request
 * and reports the outcome to a CollectListListener. The call is asynchronous, so the caller gets
 * no return value and later receives doInSuccess or doInFail from the Retrofit callback.
 */
package com.dorrotor.app.person.collect.model;

import android.content.Context;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.PostListCollectReq;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectListModel {

    private Context context;

    public CollectListModel(Context context) {
        this.context = context;
    }

    /**
     * 获取收藏列表
     * @param pageNumber
     * @param pageSize
     * @param listListener
     */
    public void queryCollectList(int pageNumber, int pageSize, final CollectListListener listListener){
        PostListCollectReq req = new PostListCollectReq();
        req.setPageNumber(pageNumber);
        req.setPageSize(pageSize);

        ServiceFactory.getServiceFactory().getPostService().postListCollect(req).enqueue(new Callback<BaseResponse<ArrayList<PostItemBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<ArrayList<PostItemBean>>> call, Response<BaseResponse<ArrayList<PostItemBean>>> response) {
                BaseResponse<ArrayList<PostItemBean>> response1 = response.body();
                // A null body, such as an empty or unparsed reply, is treated like a network
                // failure and gets the same generic message.
                if (response1 == null) {
                    listListener.doInFail("网络开小差,请稍后重试");
                    return;
                }
                // Only result code 10000 counts as success; any other code passes the server's own
                // description to the listener.
                if (10000 != response1.getCode()) {
                    listListener.doInFail(response1.getDesc());
                    return;
                }

                ArrayList<PostItemBean> data = response1.getData();

                // The data list is forwarded without any check, so it may be null or empty and
                // listeners must handle both.
                listListener.doInSuccess(data);
            }

            @Override
            public void onFailure(Call<BaseResponse<ArrayList<PostItemBean>>> call, Throwable t) {
                listListener.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    public interface CollectListListener {
        public void doInSuccess(ArrayList<PostItemBean> postItemBeanList);

        public void doInFail(String msg);
    }

}
