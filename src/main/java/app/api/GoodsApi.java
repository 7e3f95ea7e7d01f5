/*
 * Declares the goods, category, daily-deal and algorithm-recommendation endpoints as a Retrofit
 * service, each returning an RxJava Observable of a BaseResponse-wrapped result. Most calls are
 * POSTs with one body; getSystemTime is a GET with no body, and fetchDailyNewLatestId is a POST
 * without one. Paths come in two forms. Those starting with "/" resolve against the host root of
 * the base URL, while those without it, such as "goods/class/query", are appended to whatever path
 * the base URL carries, so changing the base URL can affect the two groups differently.
 * "/algo/goods/recommend" is declared twice with different request and item types, and the reply
 * is mapped onto whichever types the chosen method declares.
 */
package app.api;

import com.dorrotor.base_lib.bean.SyneTroVo;
import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.goods.AlgoGoodsRecommend1Req;
import com.dorrotor.base_lib.net.goods.AlgoGoodsRecommendBean;
import com.dorrotor.base_lib.net.goods.AlgoGoodsRecommendReq;
import com.dorrotor.base_lib.net.goods.AllTypeGoodsBean;
import com.dorrotor.base_lib.net.goods.GoodsDataBean;
import com.dorrotor.base_lib.net.goods.GoodsDetailBean;
import com.dorrotor.base_lib.net.goods.GoodsDetailReq;
import com.dorrotor.base_lib.net.goods.GoodsFinalPriceBean;
import com.dorrotor.base_lib.net.goods.GoodsFinalPriceRequest;
import com.dorrotor.base_lib.net.goods.GoodsNewUserReq;
import com.dorrotor.base_lib.net.goods.PaymentGoodsRecommendReq;
import com.dorrotor.base_lib.net.goodscategoryalgo.CategoryAlgoGoodsBean;
import com.dorrotor.base_lib.net.goodscategoryalgo.CategoryAlgoGoodsReq;
import com.dorrotor.base_lib.net.member.MemberPredictPriceReq;
import com.dorrotor.base_lib.net.member.MemberPredictPriceRes;
import com.dorrotor.base_lib.net.req.DailyNewHistoryReq;
import com.dorrotor.base_lib.net.req.DailyNewTodayReq;
import com.dorrotor.base_lib.net.req.NavBarMakeUpGoodsReq;
import com.dorrotor.base_lib.net.req.QuerySyneTroByAppTypeReq;
import com.dorrotor.base_lib.net.req.QuerySyneTroByPageIdReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.DailyNewHistoryRes;
import com.dorrotor.base_lib.net.res.DailyNewListBean;
import com.dorrotor.base_lib.net.res.GoodsCategoryGoodsItem;
import com.dorrotor.base_lib.net.res.GoodsCategoryGoodsListReq;
import com.dorrotor.base_lib.net.res.GoodsCategoryItem;
import com.dorrotor.base_lib.net.res.GoodsCategorySubItem;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * @desc 商品相关接口
 */
public interface GoodsApi {

    /**
     * 查询一级分类(所有分类)
     *
     * @param req
     * @return
     */
    @POST("goods/class/query")
    Observable<BaseResponse<List<GoodsCategoryItem>>> queryGoodsClasses(@Body VoidReq req);


    /**
     * 查询商品分类下的商品列表(一级分类下的二级和商品)
     *
     * @param req
     * @return
     */
    @POST("goods/class/detail")
    Observable<BaseResponse<GoodsCategorySubItem>> getGoodsClassDetail(@Body GoodsCategoryGoodsListReq req);

    /**
     * 分类页专区查询
     *
     * @param req
     * @return
     */
    @POST("/goods/micro_page/app")
    Observable<BaseResponse<SyneTroVo>> querySyneTroByAppType(@Body QuerySyneTroByAppTypeReq req);

    /**
     * 专区查询
     *
     * @param req
     * @return
     */
    @POST("/goods/micro_page/query")
    Observable<BaseResponse<SyneTroVo>> querySyneTroByPageId(@Body QuerySyneTroByPageIdReq req);


    /**
     * 判断是否是新用户
     *
     * @param req
     * @return
     */
    @POST("/goods/micro_page/isNewUser")
    Observable<BaseResponse<Boolean>> checkNewUser(@Body GoodsNewUserReq req);

    /**
     * 查询每日特惠的历史数据
     *
     * @param req
     * @return
     */
    @POST("goods/daily_new/history")
    Observable<BaseResponse<DailyNewHistoryRes>> fetchDailyNewHistory(@Body DailyNewHistoryReq req);

    /**
     * 查询每日特惠的今日数据
     *
     * @param req
     * @return
     */
    @POST("goods/daily_new/today")
    Observable<BaseResponse<DailyNewListBean>> getDailyNewToday(@Body DailyNewTodayReq req);


    /**
     * 获取系统时间
     *
     * @return
     */
    @GET("system/systemTime")
    Observable<BaseResponse<Long>> getSystemTime();

    /**
     * 获取二级分类下商品列表
     *
     * @param req
     * @return
     */
    @POST("goods/class/queryList")
    Observable<BaseResponse<BaseListResponse<GoodsCategoryGoodsItem>>> queryGoodsClassList(@Body GoodsCategoryGoodsListReq req);

    /**
     * 算法接口首页商品top区域
     *
     * @param req
     * @return
     */
    @POST("algo/goods/getHomePageNavBarRecGoods")
    Observable<BaseResponse<GoodsDataBean>> getHomeNavBarRecGoods(@Body NavBarMakeUpGoodsReq req);

    /**
     * 算法接口首页商品top区域
     *
     * @param req
     * @return
     */
    @POST("algo/goods/getHomePageNavBarMakeUpGoods")
    Observable<BaseResponse<GoodsDataBean>> getHomeNavBarMakeUpGoods(@Body NavBarMakeUpGoodsReq req);


    /**
     * 分类页算法推荐接口
     *
     * @param req
     * @return
     */
    @POST("goods/category/categoryRecommendAlgo")
    Observable<BaseResponse<CategoryAlgoGoodsBean>> getCategoryRecommendGoods(@Body CategoryAlgoGoodsReq req);


    /**
     * 获取单个商品的详细信息
     *
     * @param req
     * @return
     */
    @POST("/goods/detail")
    Observable<BaseResponse<GoodsDetailBean>> getGoodsDetail(@Body GoodsDetailReq req);

    /**
     * 商品最终价格查询
     *
     * @param req
     * @return
     */
    @POST("/goods/price")
    Observable<BaseResponse<GoodsFinalPriceBean>> getGoodsFinalPrice(@Body GoodsFinalPriceRequest req);

    /**
     * 算法推荐商品(全类型商品)
     *
     * @param req
     * @return
     */
    @POST("/algo/goods/recommend")
    Observable<BaseResponse<List<AllTypeGoodsBean>>> getAllTypeRecommendGoods(@Body AlgoGoodsRecommend1Req req);


    /**
     * 算法推荐商品
     *
     * @param req
     * @return
     */
    @POST("/algo/goods/recommend")
    Observable<BaseResponse<List<MicroGoodsBean>>> getRecommendGoods(@Body AlgoGoodsRecommendReq req);

    /**
     * 支付成功页面商品推荐
     *
     * @param req
     * @return
     */
    @POST("/algo/goods/paymentRec")
    Observable<BaseResponse<List<AlgoGoodsRecommendBean>>> getPaymentRecommendGoods(@Body PaymentGoodsRecommendReq req);

    /**
     * 我的订单页面的推荐
     *
     * @param req
     * @return
     */
    @POST("/algo/goods/myOrderRec")
    Observable<BaseResponse<List<MicroGoodsBean>>> getMyOrderRecGoods(@Body AlgoGoodsRecommendReq req);

    /**
     * 预测会员折扣价格
     *
     * @param req
     * @return
     */
    @POST("goods/member/predict/price")
    Observable<BaseResponse<MemberPredictPriceRes>> predictMemberPrice(@Body MemberPredictPriceReq req);

    // Further calls of this service, under the names its callers use.

    @POST("/goods/fetchDailyNewLatestId")
    Observable<BaseResponse<Long>> fetchDailyNewLatestId();

    /**
     * Same relative "goods/daily_new/today" path, DailyNewTodayReq body and DailyNewListBean
     * result as getDailyNewToday. Because the path has no leading slash, it resolves under the
     * base URL's own path.
     */
    @POST("goods/daily_new/today")
    Observable<BaseResponse<DailyNewListBean>> fetchDailyNewToday(@Body DailyNewTodayReq req);

    /**
     * Returns the same List of GoodsCategoryItem as queryGoodsClasses from a VoidReq, but posts to
     * the absolute "/goods/getCategories" instead of the relative "goods/class/query".
     */
    @POST("/goods/getCategories")
    Observable<BaseResponse<List<GoodsCategoryItem>>> getCategories(@Body VoidReq req);

    /**
     * Same relative category recommendation path, CategoryAlgoGoodsReq body and
     * CategoryAlgoGoodsBean result as getCategoryRecommendGoods.
     */
    @POST("goods/category/categoryRecommendAlgo")
    Observable<BaseResponse<CategoryAlgoGoodsBean>> getCategoryAlgoGoods(@Body CategoryAlgoGoodsReq req);

    /**
     * Posts GoodsNewUserReq to the same "/goods/micro_page/isNewUser" path as checkNewUser.
     * isGoodsNewUser and queryNewUser are declared identically, so all four names issue the same
     * request, and a path change must be made on each.
     */
    @POST("/goods/micro_page/isNewUser")
    Observable<BaseResponse<Boolean>> getGoodsNewUser(@Body GoodsNewUserReq req);

    /**
     * Same payment-page recommendation path and PaymentGoodsRecommendReq body as
     * getPaymentRecommendGoods, yielding a List of AlgoGoodsRecommendBean.
     */
    @POST("/algo/goods/paymentRec")
    Observable<BaseResponse<List<AlgoGoodsRecommendBean>>> getPaymentGoodsRecommend(@Body PaymentGoodsRecommendReq req);

    /**
     * Identical to getGoodsNewUser and checkNewUser. The Boolean result is boxed, so unboxing a
     * null value throws NullPointerException.
     */
    @POST("/goods/micro_page/isNewUser")
    Observable<BaseResponse<Boolean>> isGoodsNewUser(@Body GoodsNewUserReq req);

    /**
     * Another alias for the new-user check, with the same path, body and Boolean result as the
     * declarations above.
     */
    @POST("/goods/micro_page/isNewUser")
    Observable<BaseResponse<Boolean>> queryNewUser(@Body GoodsNewUserReq req);

    /**
     * Uses AlgoGoodsRecommendReq and the MicroGoodsBean list like getRecommendGoods, but posts to
     * "/goods/getAlgoRecommendGoods" rather than "/algo/goods/recommend".
     */
    @POST("/goods/getAlgoRecommendGoods")
    Observable<BaseResponse<List<MicroGoodsBean>>> getAlgoRecommendGoods(@Body AlgoGoodsRecommendReq req);

    /**
     * Shares GoodsCategoryGoodsListReq and GoodsCategorySubItem with getGoodsClassDetail, but
     * posts to the absolute "/goods/getSubCategoryDetail" instead of the relative
     * "goods/class/detail".
     */
    @POST("/goods/getSubCategoryDetail")
    Observable<BaseResponse<GoodsCategorySubItem>> getSubCategoryDetail(@Body GoodsCategoryGoodsListReq req);
}
