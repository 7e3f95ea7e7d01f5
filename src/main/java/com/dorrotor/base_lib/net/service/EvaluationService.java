/*
 * Declares four Retrofit POST endpoints for evaluation data, each returning an Observable that
 * sends its request on subscription. Two take an empty VoidReq body; the others take a baby-info
 * request or an id request.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.evaluation.EvIndexResponse;
import com.dorrotor.base_lib.net.evaluation.EvResultListBean;
import com.dorrotor.base_lib.net.evaluation.EvaBabyInfo;
import com.dorrotor.base_lib.net.evaluation.EvaStartCheckBean;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.req.learn.BabyInfoReq;
import com.dorrotor.base_lib.net.req.learn.IdLongReq;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Growth evaluation endpoints. Paths as app.api.EvaluationApi gives them.
 */
public interface EvaluationService {

    @POST("/evaluation/babyinfo/list")
    Observable<BaseResponse<List<EvaBabyInfo>>> babyInfoList(@Body VoidReq req);

    /**
     * This BabyInfoReq comes from the learn package, a different class from the
     * net.req.BabyInfoReq that KnowledgeService sends.
     */
    @POST("/evaluation/home")
    Observable<BaseResponse<EvIndexResponse>> babyReportHomeList(@Body BabyInfoReq req);

    @POST("/evaluation/getReportById")
    Observable<BaseResponse<EvResultListBean>> getReportById(@Body IdLongReq req);

    @POST("/evaluation/startcheck")
    Observable<BaseResponse<List<EvaStartCheckBean>>> startCheck(@Body VoidReq req);
}
