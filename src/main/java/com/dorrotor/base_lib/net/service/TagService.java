/*
 * Declares a single tag-list endpoint as a Retrofit Call, so nothing is sent until the caller
 * executes or enqueues it.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.bean.TagBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.GetTagListReq;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Content tag lists. Path as in app.api.TagListApi.
 */
public interface TagService {

    @POST("content/tag/list")
    Call<BaseResponse<ArrayList<TagBean>>> tagList(@Body GetTagListReq req);
}
