/*
 * Declares Retrofit POST endpoints for a user's baby profiles: read one or all, add, update,
 * remove, set the current baby and fetch the smallest month age. Most endpoints come as a Call and
 * Observable pair sharing one path and body. Paths under content/babyinfo are written both with
 * and without a leading slash. Those with it resolve from the host root rather than after any path
 * in the base URL.
 */
package com.dorrotor.base_lib.net.service;

import java.util.List;
import com.dorrotor.base_lib.net.req.GetAllBabyReqParams;
import com.dorrotor.base_lib.net.res.VoidResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.net.myBean.SmallestAgeBean;
import com.dorrotor.base_lib.net.req.AddBabyInfoReqParams;
import com.dorrotor.base_lib.net.req.GetBabyInfoReq;
import com.dorrotor.base_lib.net.req.RemoveBabyInfoReqParams;
import com.dorrotor.base_lib.net.req.SetCurrentBabyReqParams;
import com.dorrotor.base_lib.net.req.UpdateBabyInfoReqParams;
import com.dorrotor.base_lib.net.req.base.VoidReq;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BabyInfoService {

    @POST("content/babyinfo/getBabyInfo")
    Call<BaseResponse<BabyInfo>> getBabyInfo(@Body GetBabyInfoReq params);

    @POST("content/babyinfo/getBabyInfo")
    Observable<BaseResponse<BabyInfo>> getBabyInfo_Ob(@Body GetBabyInfoReq params);

    /**
     * addBabyInfo and addBabyInfo_Ob both parse the data as a Long.
     */
    @POST("/content/babyinfo/addBabyInfo")
    Observable<BaseResponse<Long>> addBabyInfo_Ob(@Body AddBabyInfoReqParams params);

    @POST("/content/babyinfo/updateBabyInfo")
    Observable<BaseResponse<Boolean>> updateBabyInfo_ob(@Body UpdateBabyInfoReqParams params);

    /**
     * This Observable variant parses the reply as BaseResponse of Boolean, while removeBabyInfo
     * below parses the same endpoint as VoidResponse.
     */
    @POST("/content/babyinfo/removeBabyInfo")
    Observable<BaseResponse<Boolean>> removeBabyInfo_ob(@Body RemoveBabyInfoReqParams params);

    @POST("/content/babyinfo/setCurrentBaby")
    Observable<BaseResponse<Boolean>> setCurrentBaby_Ob(@Body SetCurrentBabyReqParams params);
    /**
     * Lives under personalCenter rather than content/babyinfo and takes an empty VoidReq body.
     */
    @POST("personalCenter/getUserMinBabyMonthAge")
    Observable<BaseResponse<SmallestAgeBean>> getSmallestAge(@Body VoidReq params);

    @POST("/content/babyinfo/addBabyInfo")
    Call<BaseResponse<Long>> addBabyInfo(@Body AddBabyInfoReqParams params);

    @POST("/content/babyinfo/updateBabyInfo")
    Call<BaseResponse<Boolean>> updateBabyInfo(@Body UpdateBabyInfoReqParams params);

    @POST("/content/babyinfo/removeBabyInfo")
    Call<VoidResponse> removeBabyInfo(@Body RemoveBabyInfoReqParams params);

    @POST("/content/babyinfo/setCurrentBaby")
    Call<BaseResponse<Boolean>> setCurrentBaby(@Body SetCurrentBabyReqParams params);

    /** Every baby of the user. */
    @POST("content/babyinfo/getAllBaby")
    Call<BaseResponse<List<BabyInfo>>> getAllBaby(@Body GetAllBabyReqParams params);

    @POST("content/babyinfo/getAllBaby")
    Observable<BaseResponse<List<BabyInfo>>> getAllBaby_Ob(@Body GetAllBabyReqParams params);
}
