/*
 * Declares the Retrofit POST endpoints of the education service for course details, categories,
 * coupons, purchases, learning progress and the math game. Each method sends its request object as
 * the request body and returns an RxJava Observable. No request is sent until something
 * subscribes, and subscribing twice sends it twice. Most replies are wrapped in BaseResponse;
 * mathLearned is decoded straight into a Boolean. Several paths are declared under two or three
 * method names with identical types, so callers using either name reach the same server route, and
 * a path change has to be repeated on every method sharing it.
 */
package app.api;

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

import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.pay.req.EducationTradeCheckReq;
import com.dorrotor.base_lib.net.pay.res.EducationTradeDetailRes;
import com.dorrotor.base_lib.net.req.CollegeCategoryCourseListReq;
import com.dorrotor.base_lib.net.req.CollegeCategoryListReq;
import com.dorrotor.base_lib.net.res.CollegeCategoryCourseListRes;
import com.dorrotor.base_lib.net.res.CollegeCategoryListRes;
import java.util.List;

/**
 * Retrofit builds the implementation at runtime. Paths starting with a slash resolve from the host
 * root of the base URL. The education/8 paths without one resolve relative to the base URL's own
 * path, so the two forms agree only when that base path is the root.
 */
public interface CourseApi {


    /**
     * Shares its route and types with getPreCourseDetail. The reply decodes into
     * PreCourseDetailBean, the same type the math-game course detail call returns.
     */
    @POST("/education/4/course/queryMathCourseDetailById")
    Observable<BaseResponse<PreCourseDetailBean>> queryMathCourseDetail(@Body PreCourseDetailReq req);

    /**
     * Returns the related course detail as CourseRelaWebVO; no other method here posts to this
     * path.
     */
    @POST("/education/4/course/getCourseRelaDetail")
    Observable<BaseResponse<CourseRelaWebVO>> getCourseRelaDetail(@Body GetCourseRelaDetailReq req);

    /**
     * Also declared as c and as getTrailCampSubscribeInfo; all three take
     * TrailCampSubscribeInfoReq and decode into TrailCampSubscribeInfo.
     */
    @POST("/education/common/user/experience/info")
    Observable<BaseResponse<TrailCampSubscribeInfo>> getExperienceInfo(@Body TrailCampSubscribeInfoReq req);

    /**
     * Shares its route, request and reply types with getCategoryCourse.
     */
    @POST("/education/4/category/getCategory")
    Observable<BaseResponse<CategoryCourseBean>> getCategory(@Body CategoryCourseReq req);

    /**
     * Shares its route with queryMyCourseList; both decode the reply into MyCourseListBean.
     */
    @POST("/education/4/course/queryMyMathCourseList")
    Observable<BaseResponse<MyCourseListBean>> queryMyMathCourseList(@Body MyCourseListReq req);

    /**
     * 获取算法游戏token
     */
    @POST("education/8/game/getGameToken")
    Observable<BaseResponse<MathGameTokenRes>> getGameToken(@Body MathGameTokenReq req);

    /**
     * Unlike getCategory, this list route decodes into BoxCategoryListBean and takes a
     * CategoryListReq.
     */
    @POST("/education/4/category/getCategoryList")
    Observable<BaseResponse<BoxCategoryListBean>> getCategoryList(@Body CategoryListReq req);

    /**
     * 算法游戏精品课详情 8
     */
    @POST("/education/8/course/queryMathGameCourseDetailById")
    Observable<BaseResponse<PreCourseDetailBean>> queryMathGameCourseDetail(@Body PreMathGameCourseDetailReq req);

    /**
     * The data is an ArrayList of KnowledgeCouponsBean; getCoupons posts to the same path with the
     * same types.
     */
    @POST("/education/4/coupon/getUserCouponList")
    Observable<BaseResponse<ArrayList<KnowledgeCouponsBean>>> getUserCouponList(@Body CouponReq req);


    /**
     * 算法游戏课程购买
     */
    @POST("education/8/course/buy")
    Observable<BaseResponse<BuyBoxCourseBean>> buyMathGameCourse(@Body BuyMathGameReq req);

    /**
     * The computed price comes back as a Long inside BaseResponse; countCouponPrice is a second
     * name for this route.
     */
    @POST("/education/4/coupon/calcuCouponPrice")
    Observable<BaseResponse<Long>> calcuCouponPrice(@Body CountCouponPriceReq req);

    /**
     * Purchase on the /4 route. buyMathGameCourse and buyMathGame post a BuyMathGameReq to
     * education/8/course/buy but decode into the same BuyBoxCourseBean.
     */
    @POST("/education/4/course/buy")
    Observable<BaseResponse<BuyBoxCourseBean>> buyBoxCourse(@Body BuyBoxCourseReq req);

    /**
     * 校验算法游戏token
     */
    @POST("education/8/game/checkGameToken")
    Observable<BaseResponse<Boolean>> checkGameToken(@Body CheckMathGameTokenReq req);

    /**
     * Sends a MathLearnedReq to the /4 learning route. mathLearned sends the same request type to
     * a different path and returns an unwrapped Boolean.
     */
    @POST("/education/4/math/learnCourse")
    Observable<BaseResponse<Boolean>> learnCourse(@Body MathLearnedReq req);

    /**
     * The unlock result is a Boolean carried in BaseResponse.
     */
    @POST("/education/4/learning/unlock")
    Observable<BaseResponse<Boolean>> unlockCourse(@Body CourseUnLockReq req);

    /**
     * 获取算法游戏JS
     */
    @POST("education/8/game/getGameJS")
    Observable<BaseResponse<String>> getGameJs(@Body CheckMathGameTokenReq req);

    // Further calls of this service, under the names its callers use.

    @POST("education/8/course/buy")
    Observable<BaseResponse<BuyBoxCourseBean>> buyMathGame(@Body BuyMathGameReq req);

    /**
     * A further name for the experience-info route, with the same request and reply types as
     * getExperienceInfo.
     */
    @POST("/education/common/user/experience/info")
    Observable<BaseResponse<TrailCampSubscribeInfo>> c(@Body TrailCampSubscribeInfoReq req);

    /**
     * Posts a CheckMathGameTokenReq to a root-level path, unlike checkGameToken, which sends the
     * same request type to education/8/game/checkGameToken.
     */
    @POST("/education/checkMathGameToken")
    Observable<BaseResponse<Boolean>> checkMathGameToken(@Body CheckMathGameTokenReq req);

    /**
     * Same path, request and reply types as calcuCouponPrice.
     */
    @POST("/education/4/coupon/calcuCouponPrice")
    Observable<BaseResponse<Long>> countCouponPrice(@Body CountCouponPriceReq req);

    /**
     * Same path, request and reply types as getCategory.
     */
    @POST("/education/4/category/getCategory")
    Observable<BaseResponse<CategoryCourseBean>> getCategoryCourse(@Body CategoryCourseReq req);

    /**
     * Same path, request and reply types as getUserCouponList.
     */
    @POST("/education/4/coupon/getUserCouponList")
    Observable<BaseResponse<ArrayList<KnowledgeCouponsBean>>> getCoupons(@Body CouponReq req);

    /**
     * Same relative path and types as getGameToken.
     */
    @POST("education/8/game/getGameToken")
    Observable<BaseResponse<MathGameTokenRes>> getMathGameToken(@Body MathGameTokenReq req);

    /**
     * Same path and types as queryMathCourseDetail.
     */
    @POST("/education/4/course/queryMathCourseDetailById")
    Observable<BaseResponse<PreCourseDetailBean>> getPreCourseDetail(@Body PreCourseDetailReq req);

    /**
     * Same path and types as queryMathGameCourseDetail.
     */
    @POST("/education/8/course/queryMathGameCourseDetailById")
    Observable<BaseResponse<PreCourseDetailBean>> getPreMathGameCourseDetail(@Body PreMathGameCourseDetailReq req);

    /**
     * Third name for the experience-info route alongside getExperienceInfo and c.
     */
    @POST("/education/common/user/experience/info")
    Observable<BaseResponse<TrailCampSubscribeInfo>> getTrailCampSubscribeInfo(@Body TrailCampSubscribeInfoReq req);

    /**
     * The only method here whose reply is not wrapped in BaseResponse; the whole response body is
     * decoded as a Boolean.
     */
    @POST("/education/mathLearned")
    Observable<Boolean> mathLearned(@Body MathLearnedReq req);

    /**
     * Posts the same request type as getGameJs and checkGameToken, but to a root-level path; the
     * data is a String inside BaseResponse.
     */
    @POST("/education/queryMathGameToken")
    Observable<BaseResponse<String>> queryMathGameToken(@Body CheckMathGameTokenReq req);

    /**
     * Same path and types as queryMyMathCourseList.
     */
    @POST("/education/4/course/queryMyMathCourseList")
    Observable<BaseResponse<MyCourseListBean>> queryMyCourseList(@Body MyCourseListReq req);

    // Further calls of this service, under the names its callers use.

    @POST("/education/checkEducationTrade")
    Observable<BaseResponse<List<EducationTradeDetailRes>>> checkEducationTrade(@Body EducationTradeCheckReq req);

    /**
     * Reply is nested two levels: BaseResponse carrying a BaseListResponse whose items are
     * CollegeCategoryCourseListRes.
     */
    @POST("/education/getCollegeCategoryCourseList")
    Observable<BaseResponse<BaseListResponse<CollegeCategoryCourseListRes>>> getCollegeCategoryCourseList(@Body CollegeCategoryCourseListReq req);

    /**
     * Returns the categories as an ArrayList directly inside BaseResponse, without the
     * BaseListResponse layer used by getCollegeCategoryCourseList.
     */
    @POST("/education/getCollegeCategoryList")
    Observable<BaseResponse<ArrayList<CollegeCategoryListRes>>> getCollegeCategoryList(@Body CollegeCategoryListReq req);
}
