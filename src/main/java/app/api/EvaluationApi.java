/*
 * Declares the Retrofit endpoints of the evaluation service: start checks, baby info lists, the
 * evaluation home and reports. Each call returns an Observable that posts only when subscribed,
 * and calls with nothing to send still post a VoidReq body. getEvaHome and getEvIndex share one
 * path and request type, while the paired list and report calls use different paths.
 */
package app.api;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.evaluation.EvIndexResponse;
import com.dorrotor.base_lib.net.evaluation.EvResultListBean;
import com.dorrotor.base_lib.net.evaluation.EvaBabyInfo;
import com.dorrotor.base_lib.net.evaluation.EvaStartCheckBean;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.req.learn.BabyInfoReq;
import com.dorrotor.base_lib.net.req.learn.IdLongReq;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @描述 评测接口
 */
public interface EvaluationApi {

    /**
     * Posts to /evaluation/startcheck, while getEvaStartCheck posts the same types to
     * /evaluation/getEvaStartCheck.
     */
    @POST("/evaluation/startcheck")
    Observable<BaseResponse<List<EvaStartCheckBean>>> getEvaStartCheckList(@Body VoidReq req);

    @POST("/evaluation/babyinfo/list")
    Observable<BaseResponse<List<EvaBabyInfo>>> getEvaBabyInfoList(@Body VoidReq req);

    //获取用户评测首页信息
    @POST("/evaluation/home")
    Observable<BaseResponse<EvIndexResponse>> getEvaHome(@Body BabyInfoReq req);

  //获取用户宝宝评测详情
    @POST("/evaluation/getReportById")
    Observable<BaseResponse<EvResultListBean>> getReportById(@Body IdLongReq req);
    

    // Further calls of this service, under the names its callers use.

    @POST("/evaluation/home")
    Observable<BaseResponse<EvIndexResponse>> getEvIndex(@Body BabyInfoReq req);

    /**
     * Takes the same IdLongReq and result type as getReportById but posts to a different path.
     */
    @POST("/evaluation/getEvResultList")
    Observable<BaseResponse<EvResultListBean>> getEvResultList(@Body IdLongReq req);

    @POST("/evaluation/getEvaBabyList")
    Observable<BaseResponse<List<EvaBabyInfo>>> getEvaBabyList(@Body VoidReq req);

    @POST("/evaluation/getEvaStartCheck")
    Observable<BaseResponse<List<EvaStartCheckBean>>> getEvaStartCheck(@Body VoidReq req);
}
