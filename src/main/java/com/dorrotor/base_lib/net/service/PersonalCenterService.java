/*
 * Declares personal-center endpoints, one as a Retrofit Call and the rest as Observables. The post
 * list is offered both ways, against the same path and with the same body type.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.myBean.PersonalDetailBean;
import com.dorrotor.base_lib.net.req.MyPostReq;
import com.dorrotor.base_lib.net.req.PersonalDetailReqParams;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.personal.QueryHomeRes;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The personal center. Paths as in app.api.PersonalCenterApi where it has them.
 */
public interface PersonalCenterService {

    /**
     * This Call form sends only when the caller runs execute or enqueue. The next method reaches
     * the same endpoint as an Observable.
     */
    @POST("/personalCenter/mypost")
    Call<BaseResponse<BaseListResponse<PostItemBean>>> myPost(@Body MyPostReq req);

    @POST("/personalCenter/mypost")
    Observable<BaseResponse<BaseListResponse<PostItemBean>>> getPublishPostList_Ob(@Body MyPostReq req);

    @POST("/personalCenter/personalDetail")
    Observable<BaseResponse<PersonalDetailBean>> personalDetail_Ob(@Body PersonalDetailReqParams params);

    /**
     * Takes an empty VoidReq body, so the request carries no parameters.
     */
    @POST("/personalCenter/home/query")
    Observable<BaseResponse<QueryHomeRes>> queryHome(@Body VoidReq req);
}
