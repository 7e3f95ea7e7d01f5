/*
 * Declares Retrofit POST endpoints, each returning an Observable, for hot search words, word
 * counting, related-word suggestions and device-info upload. Every path starts with a slash, so
 * each resolves from the host root.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.bean.HotSearchBean;
import com.dorrotor.base_lib.net.bean.RelatedBean;
import com.dorrotor.base_lib.net.req.CountWordReqParams;
import com.dorrotor.base_lib.net.req.DeviceInfoReqParams;
import com.dorrotor.base_lib.net.req.HotSearchReqParams;
import com.dorrotor.base_lib.net.req.RelatedSearchReqParams;
import com.dorrotor.base_lib.net.res.VoidResponse;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ContentSearchService {
    @POST("/content/search/word/hot")
    Observable<BaseResponse<ArrayList<HotSearchBean>>> hotSearch(@Body HotSearchReqParams params);

    /**
     * Parses the reply as VoidResponse rather than a BaseResponse.
     */
    @POST("/content/search/word/count")
    Observable<VoidResponse> hotWordCount(@Body CountWordReqParams params);

    @POST("/content/search/word/related")
    Observable<BaseResponse<ArrayList<RelatedBean>>> relatedSearch(@Body RelatedSearchReqParams params);

    /**
     * Posts under personal rather than content/search.
     */
    @POST("/personal/uploadDeviceInfo")
    Observable<BaseResponse<Object>> uploadDeviceInfo(@Body DeviceInfoReqParams params);
}
