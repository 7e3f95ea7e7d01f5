/*
 * Declares Retrofit endpoints for courses, categories, coupons and math games under the education
 * paths. Each method returns an RxJava Observable of a BaseResponse-wrapped result that is fetched
 * when subscribed. All but queryAllCategoryVideoList post their argument as the body; that one
 * issues a GET with courseNodeId as a query parameter. Paths that begin with a slash resolve
 * against the host root. The four game and buy paths without one resolve relative to the base
 * URL's own path, which matters whenever the base URL carries a path segment.
 */
package com.dorrotor.base_lib.net.service;

import retrofit2.http.Query;
import retrofit2.http.GET;
import java.util.List;
import com.dorrotor.base_lib.net.res.box.EnglishCategoryVideoVO;
import com.dorrotor.base_lib.bean.BoxCategoryListBean;
import com.dorrotor.base_lib.bean.BuyBoxCourseBean;
import com.dorrotor.base_lib.bean.PreCourseDetailBean;
import com.dorrotor.base_lib.bean.TrailCampSubscribeInfo;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.bean.BuyMathGameReq;
import com.dorrotor.base_lib.net.bean.CategoryCourseBean;
import com.dorrotor.base_lib.net.bean.CheckMathGameTokenReq;
import com.dorrotor.base_lib.net.bean.KnowledgeCouponsBean;
import com.dorrotor.base_lib.net.bean.MathGameTokenReq;
import com.dorrotor.base_lib.net.math.MathLearnedReq;
import com.dorrotor.base_lib.net.myBean.MyCourseListBean;
import com.dorrotor.base_lib.net.req.BuyBoxCourseReq;
import com.dorrotor.base_lib.net.req.CategoryCourseReq;
import com.dorrotor.base_lib.net.req.CategoryListReq;
import com.dorrotor.base_lib.net.req.CourseUnLockReq;
import com.dorrotor.base_lib.net.req.MyCourseListReq;
import com.dorrotor.base_lib.net.req.PreCourseDetailReq;
import com.dorrotor.base_lib.net.req.PreMathGameCourseDetailReq;
import com.dorrotor.base_lib.net.req.TrailCampSubscribeInfoReq;
import com.dorrotor.base_lib.net.req.box.CountCouponPriceReq;
import com.dorrotor.base_lib.net.req.box.CouponReq;
import com.dorrotor.base_lib.net.req.box.GetCourseRelaDetailReq;
import com.dorrotor.base_lib.net.res.MathGameTokenRes;
import com.dorrotor.base_lib.net.res.box.CourseRelaWebVO;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Two method pairs share a path with identical types: getMathCourseDetail repeats getCourseDetail,
 * and getMathCategoryList repeats getCategoryList.
 */
public interface MathService {
    @POST("/education/4/category/getCategory")
    Observable<BaseResponse<CategoryCourseBean>> getCategory(@Body CategoryCourseReq req);

    @POST("/education/4/category/getCategoryList")
    Observable<BaseResponse<BoxCategoryListBean>> getCategoryList(@Body CategoryListReq req);

    /**
     * Returns a boxed Boolean, so callers must check it for null before unboxing.
     */
    @POST("/education/4/learning/unlock")
    Observable<BaseResponse<Boolean>> unlock(@Body CourseUnLockReq req);

    @POST("/education/common/user/experience/info")
    Observable<BaseResponse<TrailCampSubscribeInfo>> getTrailCampSubscribeInfo(@Body TrailCampSubscribeInfoReq req);

    @POST("/education/4/course/buy")
    Observable<BaseResponse<BuyBoxCourseBean>> buyCourse(@Body BuyBoxCourseReq req);

    /**
     * The computed price is a boxed Long, so a missing value must be checked before unboxing.
     */
    @POST("/education/4/coupon/calcuCouponPrice")
    Observable<BaseResponse<Long>> countCouponPrice(@Body CountCouponPriceReq req);

    /**
     * The coupon list is a concrete ArrayList inside BaseResponse, with no paging wrapper.
     */
    @POST("/education/4/coupon/getUserCouponList")
    Observable<BaseResponse<ArrayList<KnowledgeCouponsBean>>> queryCoupons(@Body CouponReq req);

    @POST("/education/4/course/queryMathCourseDetailById")
    Observable<BaseResponse<PreCourseDetailBean>> getCourseDetail(@Body PreCourseDetailReq req);

    /**
     * Uses the education/8 segment and its own request type, but returns the same
     * PreCourseDetailBean as getCourseDetail under education/4.
     */
    @POST("/education/8/course/queryMathGameCourseDetailById")
    Observable<BaseResponse<PreCourseDetailBean>> getMathGameCourseDetail(@Body PreMathGameCourseDetailReq req);

    @POST("/education/4/math/learnCourse")
    Observable<BaseResponse<Boolean>> mathLearnedCourse(@Body MathLearnedReq req);

    @POST("/education/4/course/getCourseRelaDetail")
    Observable<BaseResponse<CourseRelaWebVO>> getCourseRelaDetail(@Body GetCourseRelaDetailReq req);

    @POST("/education/4/course/queryMyMathCourseList")
    Observable<BaseResponse<MyCourseListBean>> getMyCourseList(@Body MyCourseListReq req);

    /**
     * This path has no leading slash, so it is appended to the base URL's path rather than to the
     * host root.
     */
    @POST("education/8/game/getGameToken")
    Observable<BaseResponse<MathGameTokenRes>> getGameToken(@Body MathGameTokenReq req);

    @POST("education/8/game/checkGameToken")
    Observable<BaseResponse<Boolean>> checkGameToken(@Body CheckMathGameTokenReq req);

    /**
     * Takes the same CheckMathGameTokenReq body as checkGameToken and returns the script as a
     * String.
     */
    @POST("education/8/game/getGameJS")
    Observable<BaseResponse<String>> getGameJS(@Body CheckMathGameTokenReq req);

    /**
     * The education/8 counterpart of buyCourse. It returns the same BuyBoxCourseBean but sends
     * BuyMathGameReq, under a path without a leading slash.
     */
    @POST("education/8/course/buy")
    Observable<BaseResponse<BuyBoxCourseBean>> buyMathGame(@Body BuyMathGameReq req);

    /** The English box uses the box course endpoints. */
    @POST("/education/4/course/queryMathCourseDetailById")
    Observable<BaseResponse<PreCourseDetailBean>> getMathCourseDetail(@Body PreCourseDetailReq req);

    /**
     * Same path and types as getCategoryList, so both methods produce identical requests.
     */
    @POST("/education/4/category/getCategoryList")
    Observable<BaseResponse<BoxCategoryListBean>> getMathCategoryList(@Body CategoryListReq req);

    /** Every video of the category node. */
    @GET("/education/4/category/queryAllCategoryVideoList")
    Observable<BaseResponse<List<EnglishCategoryVideoVO>>> queryAllCategoryVideoList(@Query("courseNodeId") long courseNodeId);
}
