/*
 * Declares Retrofit endpoints for free-course content: sharing, childcare headline and
 * radio-station note lists and details, subscriptions, week-book lists and nodes, play-behavior
 * reporting and the home lore banner. Every method is a POST returning an Observable that issues
 * the request on subscribe. Most paths sit under education/5. Those with a leading slash resolve
 * from the host root instead of under the base URL's path.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.free_course.ShareReq;
import com.dorrotor.base_lib.net.req.promote.ChildcareNodeDetailReq;
import com.dorrotor.base_lib.net.req.promote.ChildcareNodeListReq;
import com.dorrotor.base_lib.net.req.promote.NicoRadioDetailReq;
import com.dorrotor.base_lib.net.req.promote.NicoRadioNodeListReq;
import com.dorrotor.base_lib.net.req.promote.PlayBehaviorReq;
import com.dorrotor.base_lib.net.req.promote.SubscribeReq;
import com.dorrotor.base_lib.net.req.promote.WeekBookListReq;
import com.dorrotor.base_lib.net.req.promote.WeekBookNodeDetailReq;
import com.dorrotor.base_lib.net.req.promote.WeekBookNodeListReq;
import com.dorrotor.base_lib.net.req.week_book.HomeLoreReq;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeDetailBean;
import com.dorrotor.base_lib.net.res.freecourse.ChildcareNodeListResponse;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookListRes;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeDetailBean;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeListBean;
import com.dorrotor.base_lib.net.res.week_book.WeekBookRes;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The childcare and radio-station calls share the response types ChildcareNodeListResponse and
 * ChildcareNodeDetailBean, so both feeds deserialize into the same classes. Only their request
 * types and paths differ.
 */
public interface FreeCourseService {

    /*****分享*****/
    @POST("/education/5/useraction/share")
    Observable<BaseResponse<Boolean>> share(@Body ShareReq params);


    /****育儿头条笔记列表*****/
    @POST("education/5/course/getChildcareNodeList")
    Observable<BaseResponse<ChildcareNodeListResponse>> getChildcareNodeList(
            @Body ChildcareNodeListReq params
            );

    /****广播站笔记列表*****/
    @POST("/education/5/course/getMomRadioStationList")
    Observable<BaseResponse<ChildcareNodeListResponse>> getNicoRadioNodeList(
            @Body NicoRadioNodeListReq params
            );

    /*****育儿头条笔记详情*****/
    @POST("education/5/course/getChildcareNodeDetail")
    Observable<BaseResponse<ChildcareNodeDetailBean>> getChildcareNodeDetail(
            @Body ChildcareNodeDetailReq params
            );

    /*****广播站笔记详情*****/
    @POST("education/5/course/getMomRadioStationDetail")
    Observable<BaseResponse<ChildcareNodeDetailBean>> getNicoRadioNodeDetail(
            @Body NicoRadioDetailReq params
    );

    /*****订阅*****/
    @POST("education/5/lore/subscribe")
    Observable<BaseResponse<Boolean>> subscribe(@Body SubscribeReq params);


    /*****自由听列表********/
    @POST("education/5/category/getWeekBookList")
    Observable<BaseResponse<WeekBookListRes>> getWeekBookList(@Body WeekBookListReq params);

    /**
     * Lists the nodes of a week book. It lives under category/, while its detail call below lives
     * under course/, so the two paths differ by more than the last segment.
     */
    @POST("education/5/category/getWeekBookNodeList")
    Observable<BaseResponse<WeekBookNodeListBean>> getWeekBookNodeList(@Body WeekBookNodeListReq params);

    /**
     * Loads the detail of one week-book node as a WeekBookNodeDetailBean inside BaseResponse. It
     * pairs with the node list above.
     */
    @POST("education/5/course/getWeekBookNodeDetail")
    Observable<BaseResponse<WeekBookNodeDetailBean>> getWeekBookNodeDetail(@Body WeekBookNodeDetailReq params);


    /******播放行为上报接口******/
    @POST("education/common/video/updatePlayBehavior")
    Observable<BaseResponse<String>> update(@Body PlayBehaviorReq params);


    /*******随便听听 Banner********/
    @POST("education/homelore")
    Observable<BaseResponse<WeekBookRes>> getWeekBookHomeLore(@Body HomeLoreReq params);
}
