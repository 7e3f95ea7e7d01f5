/*
 * Declares search endpoints for courses, posts, mall goods, ordered goods, encyclopedia nodes and
 * solid foods, plus a combined search. Five searches share the SearchListKnowReqParams request
 * type. The solid-food search takes its own request type. All of them return cold Observables
 * wrapped in BaseResponse.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.bean.CourseItemBean;
import com.dorrotor.base_lib.bean.IxdeRoBean;
import com.dorrotor.base_lib.bean.MallItemBean;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.base.BaseSearchListResponse;
import com.dorrotor.base_lib.net.req.SearchListKnowReqParams;
import com.dorrotor.base_lib.net.req.SearchDalveRixReqParams;
import com.dorrotor.base_lib.net.req.search.SearchAllReq;
import com.dorrotor.base_lib.net.res.search.SearchAllResponse;
import com.dorrotor.base_lib.net.res.dalverix.DalveRixSearchBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths mix the leading-slash form, which resolves from the host root, with the relative form,
 * which goes under the base URL path.
 */
public interface SearchService {

    @POST("/search/knowledge/curse")
    Observable<BaseResponse<BaseSearchListResponse<CourseItemBean>>> searchCourseListIndex(
            @Body SearchListKnowReqParams req);

    @POST("/search/content/post")
    Observable<BaseResponse<BaseSearchListResponse<PostItemBean>>> searchNoteListIndex(
            @Body SearchListKnowReqParams req);

    @POST("/search/mall/goods")
    Observable<BaseResponse<BaseSearchListResponse<MallItemBean>>> searchMallListIndex(
            @Body SearchListKnowReqParams req);

    /**
     * Unlike the other mall search, this page comes back as BaseListResponse rather than
     * BaseSearchListResponse.
     */
    @POST("/search/mall/orderGoods")
    Observable<BaseResponse<BaseListResponse<MallItemBean>>> searchOrderGoodsListIndex(
            @Body SearchListKnowReqParams req);

    @POST("search/node/baike")
    Observable<BaseResponse<BaseSearchListResponse<IxdeRoBean>>> searchKnowListIndex(
            @Body SearchListKnowReqParams req);

    @POST("search/solidfoods")
    Observable<BaseResponse<BaseSearchListResponse<DalveRixSearchBean>>> searchIxdeRoListIndex(
        @Body SearchDalveRixReqParams req);

    /**
     * Returns a plain List of SearchAllResponse with no page wrapper.
     */
    @POST("/search/all")
    Observable<BaseResponse<List<SearchAllResponse>>> searchAll(@Body SearchAllReq req);

}
