/*
 * Declares Retrofit endpoints for goods: server time, final price by SKU, and algorithm
 * recommendations for detail, order, payment, category, month age and the home navigation bar. It
 * also covers micro-page data by page id or app type, daily new arrivals, goods detail and a
 * new-user check. All but the server-time GET are POSTs, each returning an RxJava Observable that
 * sends on subscribe. algoGoodsRecommend and algoGoodsRecommend1 post to the same path with
 * different request and response types, so the caller picks one by the element type it wants back.
 * Paths with a leading slash resolve from the host root.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.goods.AlgoGoodsMonthAgeRecReq;
import com.dorrotor.base_lib.bean.SyneTroVo;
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
import com.dorrotor.base_lib.net.req.DailyNewHistoryReq;
import com.dorrotor.base_lib.net.req.DailyNewTodayReq;
import com.dorrotor.base_lib.net.req.NavBarMakeUpGoodsReq;
import com.dorrotor.base_lib.net.req.QuerySyneTroByAppTypeReq;
import com.dorrotor.base_lib.net.req.QuerySyneTroByPageIdReq;
import com.dorrotor.base_lib.net.res.DailyNewHistoryRes;
import com.dorrotor.base_lib.net.res.DailyNewListBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 商品相关接口
 */

public interface GoodsService {


    /**
     * A GET with no parameters, and the only method here that sends no request body. The server's
     * time comes back as a Long inside BaseResponse. The path has no leading slash, so it resolves
     * under the base URL's path.
     */
    @GET("system/systemTime")
    Observable<BaseResponse<Long>> getSystemTime();


    /**
     * 获取商品的最终价格
     */
    @POST("/goods/price")
    Observable<BaseResponse<GoodsFinalPriceBean>> getFinalPriceBySkuId(@Body GoodsFinalPriceRequest params);

    /**
     * 商详页 相关推荐接口
     */
    @POST("/algo/goods/recommend")
    Observable<BaseResponse<List<AlgoGoodsRecommendBean>>> algoGoodsRecommend(@Body AlgoGoodsRecommendReq params);

    /**
     * 商详页 相关推荐接口
     **/
    @POST("/algo/goods/recommend")
    Observable<BaseResponse<List<AllTypeGoodsBean>>> algoGoodsRecommend1(@Body AlgoGoodsRecommend1Req params);

    /**
     * 个人中心tab底部推荐接口
     **/
    @POST("/algo/goods/myOrderRec")
    Observable<BaseResponse<List<AlgoGoodsRecommendBean>>> algoGoodsTabMeBottomRecommend(@Body AlgoGoodsRecommendReq params);


    /**
     * 算法分类底部商品推荐。
     */
    @POST("goods/category/categoryRecommendAlgo")
    Observable<BaseResponse<CategoryAlgoGoodsBean>> categoryAlgoGoods(@Body CategoryAlgoGoodsReq params);


    /*****按页面 id 获取微页面数据*******/
    @POST("/goods/micro_page/query")
    Observable<BaseResponse<SyneTroVo>> querySyneTroByPageId(@Body QuerySyneTroByPageIdReq params);

    /*****每日上新日期列表******/
    @POST("goods/daily_new/history")
    Observable<BaseResponse<DailyNewHistoryRes>> dailyNewHistory(@Body DailyNewHistoryReq params);

    /*****每日上新某一天的商品数据*****/
    @POST("goods/daily_new/today")
    Observable<BaseResponse<DailyNewListBean>> dailyNewToday(@Body DailyNewTodayReq params);

    /******支付推荐商品******/
    @POST("/algo/goods/paymentRec")
    Observable<BaseResponse<List<AlgoGoodsRecommendBean>>> paymentGoodsRecommend(@Body PaymentGoodsRecommendReq params);

    /****按应用类型获取微页面数据 ****/
    @POST("/goods/micro_page/app")
    Observable<BaseResponse<SyneTroVo>> querySyneTroByAppType(@Body QuerySyneTroByAppTypeReq params);

    /****商品详情接口 ***/
    @POST("/goods/detail")
    Observable<BaseResponse<GoodsDetailBean>> goodsDetail(@Body GoodsDetailReq params);

    /*****查询是否新用户*****/
    @POST("/goods/micro_page/isNewUser")
    Observable<BaseResponse<Boolean>> isNewUser(@Body GoodsNewUserReq params);

    /*******首页导航栏推荐商品***********/
    @POST("algo/goods/getHomePageNavBarRecGoods")
    Observable<BaseResponse<GoodsDataBean>> loadHomePageNavBarData(@Body NavBarMakeUpGoodsReq params);

    /*******首页导航栏补充商品***********/
    @POST("algo/goods/getHomePageNavBarMakeUpGoods")
    Observable<BaseResponse<GoodsDataBean>> loadAdditionalHomePageNavBarData(@Body NavBarMakeUpGoodsReq params);

    /** Goods recommended for the baby's month age. */
    @POST("/algo/goods/monthAgeRec")
    Observable<BaseResponse<List<AlgoGoodsRecommendBean>>> algoGoodsMonthAgeRec(@Body AlgoGoodsMonthAgeRecReq params);
}
