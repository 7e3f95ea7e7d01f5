/*
 * Retrofit service whose methods each POST their request object as the body and return an RxJava
 * Observable of a BaseResponse around the typed result. With Retrofit's RxJava adapter, nothing is
 * sent until the Observable is subscribed, and each new subscription sends the request again. The
 * paths have no leading slash, so Retrofit appends them to the base URL's path instead of
 * replacing it.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.nico60.PraiseReq;
import com.dorrotor.base_lib.net.req.parent_channel.CategoryIndexReq;
import com.dorrotor.base_lib.net.req.parent_channel.CategoryListReq;
import com.dorrotor.base_lib.net.req.parent_channel.CollectAddItemReq;
import com.dorrotor.base_lib.net.req.parent_channel.CollectDeleteItemReq;
import com.dorrotor.base_lib.net.req.parent_channel.NodeDetailReq;
import com.dorrotor.base_lib.net.req.parent_channel.NodeListReq;
import com.dorrotor.base_lib.net.req.parent_channel.NodeRecommendReq;
import com.dorrotor.base_lib.net.res.parent_channel.CategoryIndexRes;
import com.dorrotor.base_lib.net.res.parent_channel.CategoryListRes;
import com.dorrotor.base_lib.net.res.parent_channel.NodeDetailRes;
import com.dorrotor.base_lib.net.res.parent_channel.NodeListRes;
import com.dorrotor.base_lib.net.res.parent_channel.NodeRecommendRes;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The parenting encyclopedia (child rearing) channel. Paths as app.api.ChildRearingApi gives them.
 */
public interface ChildRearingService {

    /**
     * Answers a CategoryIndexRes holding the first-level categories.
     */
    @POST("education/100/childRearing/category/index")
    Observable<BaseResponse<CategoryIndexRes>> categoryIndex(@Body CategoryIndexReq req);

    @POST("education/100/childRearing/category/list")
    Observable<BaseResponse<CategoryListRes>> categoryList(@Body CategoryListReq req);

    /**
     * Answers a NodeListRes whose data list may be null.
     */
    @POST("education/100/childRearing/node/list")
    Observable<BaseResponse<NodeListRes>> nodeList(@Body NodeListReq req);

    @POST("education/100/childRearing/node/detail")
    Observable<BaseResponse<NodeDetailRes>> nodeDetail(@Body NodeDetailReq req);

    /**
     * The only method here whose result is a list rather than a single object.
     */
    @POST("education/100/childRearing/node/recommend")
    Observable<BaseResponse<List<NodeRecommendRes>>> nodeRecommend(@Body NodeRecommendReq req);

    /**
     * Adding and deleting a collected item use separate request types, and both answer a Boolean
     * inside BaseResponse.
     */
    @POST("education/100/childRearing/usercollection/addItem")
    Observable<BaseResponse<Boolean>> collectAddItem(@Body CollectAddItemReq req);

    @POST("education/100/childRearing/usercollection/deleteItem")
    Observable<BaseResponse<Boolean>> collectDeleteItem(@Body CollectDeleteItemReq req);

    /**
     * Unlike the other paths here, this one is not under childRearing but under
     * education/100/useraction.
     */
    @POST("education/100/useraction/praise")
    Observable<BaseResponse<Boolean>> praise(@Body PraiseReq req);
}
