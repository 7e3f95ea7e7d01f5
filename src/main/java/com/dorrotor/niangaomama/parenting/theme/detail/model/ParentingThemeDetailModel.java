/*
 * Fetches data for a theme detail screen. One method returns an Rx stream of a theme's details;
 * the other queues a paged post-list request and reports through a callback. Both build a request
 * object and call a service from the shared service factory. The Rx path leaves result handling to
 * RxHelper, while the callback path itself checks the HTTP status, the response code and the data.
 */
package com.dorrotor.niangaomama.parenting.theme.detail.model;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.PostListReq;
import com.dorrotor.base_lib.net.req.ThemeDetailReq;
import com.dorrotor.base_lib.net.res.ThemeDetailResponse;

import io.reactivex.Observable;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParentingThemeDetailModel {

    public Observable<ThemeDetailResponse> getThemeDetail(int themeId){
        ThemeDetailReq req = new ThemeDetailReq(themeId);
        return ServiceFactory.getServiceFactory().getTopicService().themeDetail(req)
                .compose(RxHelper.<ThemeDetailResponse>handleResult());
    }

    public void getCommonData(int pageNumber, int pageSize, int themeId, final GetCommonListener listener) {
        PostListReq req = new PostListReq();
        // A fixed search type is sent with every theme post query.
        req.setSearchType(6);
        req.setPageNumber(pageNumber);
        req.setPageSize(pageSize);
        req.setThemeId(themeId);

        Call<BaseResponse<BaseListResponse<PostItemBean>>> call = ServiceFactory.getServiceFactory().getPostService()
                .postList(req);
        call.enqueue(new Callback<BaseResponse<BaseListResponse<PostItemBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<BaseListResponse<PostItemBean>>> call, Response<BaseResponse<BaseListResponse<PostItemBean>>> response) {
                // On an HTTP error, the error body text (or null when there is none) goes to
                // doInFail. Only if reading it throws does control fall through to the checks
                // below, which then end in the generic failure message.
                if(!response.isSuccessful()){
                    String error = null;
                    try{
                        error = response.errorBody()!=null?response.errorBody().string():null;
                        listener.doInFail(error);
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                BaseResponse<BaseListResponse<PostItemBean>> result = response.body();
                // Any code other than 10000 counts as a server error, and the server's description
                // goes to the listener. A null body skips this check and fails below.
                if(result != null && 10000 != result.getCode()){
                    listener.doInFail(result.getDesc());
                    return;
                }

                if(result != null && result.getData()!=null){
                    listener.doInSuccess(result.getData());
                }else{
                    listener.doInFail("网络开小差,请稍后重试");
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<BaseListResponse<PostItemBean>>> call, Throwable t) {
                listener.doInFail("网络开小差,请稍后重试");
            }
        });
    }

    /**
     * Each request ends in exactly one of these calls.
     */
    public interface GetCommonListener{
        void doInSuccess(BaseListResponse<PostItemBean> data);
        void doInFail(String msg);
    }
}
