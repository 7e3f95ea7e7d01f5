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

/**
 * Each method returns a cold Observable, so the HTTP request is sent only when something
 * subscribes, and again for every new subscriber. Paths starting with "/" resolve from the base
 * URL's host root. The game endpoints written without it resolve relative to the base URL's path,
 * so a path segment added to the base URL affects only those.
 */
public interface CourseApi {


    /**
     * This and queryMathGameCourseDetail both return PreCourseDetailBean, but they take different
     * request types and post to different paths.
     */
    @POST("/education/4/course/queryMathCourseDetailById")
    Observable<BaseResponse<PreCourseDetailBean>> queryMathCourseDetail(@Body PreCourseDetailReq req);

    @POST("/education/4/course/getCourseRelaDetail")
    Observable<BaseResponse<CourseRelaWebVO>> getCourseRelaDetail(@Body GetCourseRelaDetailReq req);

    @POST("/education/common/user/experience/info")
    Observable<BaseResponse<TrailCampSubscribeInfo>> getExperienceInfo(@Body TrailCampSubscribeInfoReq req);

    @POST("/education/4/category/getCategory")
    Observable<BaseResponse<CategoryCourseBean>> getCategory(@Body CategoryCourseReq req);

    @POST("/education/4/course/queryMyMathCourseList")
    Observable<BaseResponse<MyCourseListBean>> queryMyMathCourseList(@Body MyCourseListReq req);

    /**
     * 获取算法游戏token
     */
    @POST("education/8/game/getGameToken")
    Observable<BaseResponse<MathGameTokenRes>> getGameToken(@Body MathGameTokenReq req);

    @POST("/education/4/category/getCategoryList")
    Observable<BaseResponse<BoxCategoryListBean>> getCategoryList(@Body CategoryListReq req);

    /**
     * 算法游戏精品课详情 8
     */
    @POST("/education/8/course/queryMathGameCourseDetailById")
    Observable<BaseResponse<PreCourseDetailBean>> queryMathGameCourseDetail(@Body PreMathGameCourseDetailReq req);

    /**
     * The coupon list arrives as an ArrayList inside the BaseResponse wrapper.
     */
    @POST("/education/4/coupon/getUserCouponList")
    Observable<BaseResponse<ArrayList<KnowledgeCouponsBean>>> getUserCouponList(@Body CouponReq req);


    /**
     * 算法游戏课程购买
     */
    @POST("education/8/course/buy")
    Observable<BaseResponse<BuyBoxCourseBean>> buyMathGameCourse(@Body BuyMathGameReq req);

    /**
     * The price is a boxed Long. Unboxing it to long throws NullPointerException when the data is
     * null.
     */
    @POST("/education/4/coupon/calcuCouponPrice")
    Observable<BaseResponse<Long>> calcuCouponPrice(@Body CountCouponPriceReq req);

    /**
     * This and buyMathGameCourse both yield BuyBoxCourseBean, so one result type covers both
     * purchase flows.
     */
    @POST("/education/4/course/buy")
    Observable<BaseResponse<BuyBoxCourseBean>> buyBoxCourse(@Body BuyBoxCourseReq req);

    /**
     * 校验算法游戏token
     */
    @POST("education/8/game/checkGameToken")
    Observable<BaseResponse<Boolean>> checkGameToken(@Body CheckMathGameTokenReq req);

    /**
     * Success comes back as a boxed Boolean, so the same null caveat applies when unboxing.
     */
    @POST("/education/4/math/learnCourse")
    Observable<BaseResponse<Boolean>> learnCourse(@Body MathLearnedReq req);

    @POST("/education/4/learning/unlock")
    Observable<BaseResponse<Boolean>> unlockCourse(@Body CourseUnLockReq req);

    /**
     * 获取算法游戏JS
     */
    @POST("education/8/game/getGameJS")
    Observable<BaseResponse<String>> getGameJs(@Body CheckMathGameTokenReq req);
}
