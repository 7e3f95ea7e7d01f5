/*
 * Baby profile calls for Retrofit: read, add, remove and update a baby, pick the current one, and
 * query the smallest age and the like list. Reads exist as a Call (fetchBabyInfo, getBabyInfo) and
 * as an Observable (observeBabyInfo), and all of them post GetBabyInfoReq to the same path.
 */
package app.api;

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

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.req.LikeListCommunityReqParams;
import java.util.List;

public interface BabyInfoApi {
    @POST("content/babyinfo/getBabyInfo")
    Call<BaseResponse<BabyInfo>> fetchBabyInfo(@Body GetBabyInfoReq req);

    @POST("content/babyinfo/getBabyInfo")
    Observable<BaseResponse<BabyInfo>> observeBabyInfo(@Body GetBabyInfoReq req);

    /**
     * The write calls use root-relative paths, unlike the reads; add returns a Long payload and
     * the others a Boolean.
     */
    @POST("/content/babyinfo/addBabyInfo")
    Observable<BaseResponse<Long>> addBabyInfo(@Body AddBabyInfoReqParams inParam);

    @POST("/content/babyinfo/removeBabyInfo")
    Observable<BaseResponse<Boolean>> removeBabyInfo(@Body RemoveBabyInfoReqParams inParam);

    @POST("/content/babyinfo/updateBabyInfo")
    Observable<BaseResponse<Boolean>> updateBabyInfo(@Body UpdateBabyInfoReqParams inParam);

    @POST("/content/babyinfo/setCurrentBaby")
    Observable<BaseResponse<Boolean>> setCurrentBaby(@Body SetCurrentBabyReqParams inParam);

    /**
     * 获取最小孩子月龄
     */
    @POST("personalCenter/getUserMinBabyMonthAge")
    Observable<BaseResponse<SmallestAgeBean>> getSmallestBabyAge(@Body VoidReq inReq);

    // Further calls of this service, under the names its callers use.

    @POST("content/babyinfo/getBabyInfo")
    Call<BaseResponse<BabyInfo>> getBabyInfo(@Body GetBabyInfoReq req);

    /**
     * The reply is decoded straight into a list with no BaseResponse wrapper, so the body has to
     * be a bare array and no status code is read.
     */
    @POST("/content/getLikeList")
    Observable<List<PostItemBean>> getLikeList(@Body LikeListCommunityReqParams req);

    /**
     * Same path and body as getSmallestBabyAge.
     */
    @POST("personalCenter/getUserMinBabyMonthAge")
    Observable<BaseResponse<SmallestAgeBean>> getSmallestAge(@Body VoidReq req);
}
