/*
 * Declares two Retrofit POST endpoints for content tags. Each sends its params object as the
 * request body and returns an Observable that sends the request when subscribed.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.myBean.AddTagInfoBean;
import com.dorrotor.base_lib.net.req.ContentTagListParams;
import com.dorrotor.base_lib.net.req.ContentTagModifyParams;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Content tags. Paths as in app.api.TagApi.
 */
public interface ContentTagService {

    /**
     * The leading slash makes this path resolve from the host root, so any path part of the base
     * URL is dropped.
     */
    @POST("/content/tag/taglist")
    Observable<BaseResponse<BaseListResponse<AddTagInfoBean>>> getContentTagList_OB(@Body ContentTagListParams params);

    @POST("/content/tag/modifyTag")
    Observable<BaseResponse<Integer>> modifyContentTag_ob(@Body ContentTagModifyParams params);
}
