/*
 * Static helpers for the math course areas. Each builds a request from its arguments, picks a
 * service from ServiceFactory and returns the Observable after composing RxHelper.handleResult.
 * The math service handles most calls; play credentials go to the knowledge service, topic replies
 * to the post service and user info to the user service. No state is kept, so the calls can be
 * made in any order. checkMathGameToken and getGameJS build the same CheckMathGameTokenReq from
 * user id, course id, app key and game token, and differ only in the endpoint they call.
 */
package com.dorrotor.base_lib.model;

import android.text.TextUtils;

import com.dorrotor.base_lib.bean.BoxCategoryListBean;
import com.dorrotor.base_lib.bean.BuyBoxCourseBean;
import com.dorrotor.base_lib.bean.PreCourseDetailBean;
import com.dorrotor.base_lib.bean.TrailCampSubscribeInfo;
import com.dorrotor.base_lib.bean.UserInfo;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.bean.BuyMathGameReq;
import com.dorrotor.base_lib.net.bean.CategoryCourseBean;
import com.dorrotor.base_lib.net.bean.CheckMathGameTokenReq;
import com.dorrotor.base_lib.net.bean.KnowledgeCouponsBean;
import com.dorrotor.base_lib.net.bean.MathGameTokenReq;
import com.dorrotor.base_lib.net.bean.TopicPostListItemBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.BuyBoxCourseReq;
import com.dorrotor.base_lib.net.req.CategoryCourseReq;
import com.dorrotor.base_lib.net.req.CategoryListReq;
import com.dorrotor.base_lib.net.req.CourseUnLockReq;
import com.dorrotor.base_lib.net.req.PreCourseDetailReq;
import com.dorrotor.base_lib.net.req.PreMathGameCourseDetailReq;
import com.dorrotor.base_lib.net.req.TopicPostListReq;
import com.dorrotor.base_lib.net.req.TrailCampSubscribeInfoReq;
import com.dorrotor.base_lib.net.req.UserInfoReq;
import com.dorrotor.base_lib.net.req.box.CountCouponPriceReq;
import com.dorrotor.base_lib.net.req.box.CouponReq;
import com.dorrotor.base_lib.net.req.box.GetCourseRelaDetailReq;
import com.dorrotor.base_lib.net.req.common.CommonGetPlayAuthReq;
import com.dorrotor.base_lib.net.res.MathGameTokenRes;
import com.dorrotor.base_lib.net.res.box.CourseRelaWebVO;
import com.dorrotor.base_lib.net.res.common.CommonGetPlayAuthRes;
import com.dorrotor.base_lib.utils.LoginUtils;

import io.reactivex.Observable;

import java.util.ArrayList;

public class MathModel {

    /**
     * PreCourseDetailReq takes courseId first and userId second, the reverse of this method's
     * parameter order.
     */
    public static Observable<PreCourseDetailBean> getCourseDetail(long userId, long courseId) {
        PreCourseDetailReq preCourseDetailReq = new PreCourseDetailReq(courseId, userId);
        return ServiceFactory.getServiceFactory().getMathService()
                .getCourseDetail(preCourseDetailReq)
                .compose(RxHelper.handleResult());
    }

    public static Observable<TrailCampSubscribeInfo> getTrailCampSubscribeInfo(){
        // There are no arguments; the request is always built with the fixed value 4.
        TrailCampSubscribeInfoReq trailCampSubscribeInfoReq = new TrailCampSubscribeInfoReq(4);
        return ServiceFactory.getServiceFactory().getMathService()
                .getTrailCampSubscribeInfo(trailCampSubscribeInfoReq)
                .compose(RxHelper.handleResult());
    }

    public static Observable<CategoryCourseBean> getCategoryCourse(long courseId, long categoryId) {
        // Both ids are set on a CategoryCourseReq, which is sent to the math service's getCategory
        // endpoint.
        CategoryCourseReq categoryCourseReq = new CategoryCourseReq();
        categoryCourseReq.setCategoryId(categoryId);
        categoryCourseReq.setCourseId(courseId);
        return ServiceFactory.getServiceFactory().getMathService()
                .getCategory(categoryCourseReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取播放凭证
     * @param contentId
     * @param courseId
     * @param relaId
     * @return
     */
    public static Observable<CommonGetPlayAuthRes> getSourcePlayAuth(String contentId, long courseId, long relaId) {
        // Goes to the knowledge service, not the math service. The user id comes from LoginUtils
        // rather than a parameter, so the credential is asked for on behalf of whoever is logged
        // in at call time. Content id, course id, relation id and business type 4 are set
        // unconditionally.
        CommonGetPlayAuthReq getSourcePlayAuthReq = new CommonGetPlayAuthReq();
        getSourcePlayAuthReq.setContentId(contentId);
        // 需要带userID
        getSourcePlayAuthReq.setUserId(LoginUtils.getUserId());
        // 必须带
        getSourcePlayAuthReq.setCourseId(courseId);
        getSourcePlayAuthReq.setRelaId(relaId);
        // 必须带 4
        getSourcePlayAuthReq.setBizType(4);
        return ServiceFactory.getServiceFactory().getKnowledgeService()
                .getEducationSourcePlayAuth(getSourcePlayAuthReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取图片课程详情
     * @param courseId
     * @param relaId
     * @param categoryId
     * @return
     */
    public static Observable<CourseRelaWebVO> getCourseRelaDetail(long courseId, long relaId, long categoryId){
        // All three ids are set with no checks, so a zero id is sent as zero.
        GetCourseRelaDetailReq getCourseRelaDetailReq = new GetCourseRelaDetailReq();
        getCourseRelaDetailReq.setCourseId(courseId);
        getCourseRelaDetailReq.setRelaId(relaId);
        getCourseRelaDetailReq.setCategoryId(categoryId);
        return ServiceFactory.getServiceFactory().getMathService()
                .getCourseRelaDetail(getCourseRelaDetailReq)
                .compose(RxHelper.handleResult());
    }

    //========================Box START=========================//

    /**
     * 分类列表数据 【MathBox】
     *
     * @param courseId
     * @return
     */
    public static Observable<BoxCategoryListBean> getCategoryList(long courseId) {
        // Only the course id goes into the category list request.
        CategoryListReq categoryListReq = new CategoryListReq();
        categoryListReq.setCourseId(courseId);
        return ServiceFactory.getServiceFactory().getMathService().getCategoryList(categoryListReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * 课程解锁 【MathBox】
     *
     * @param courseUnLockReq
     * @return
     */
    public static Observable<Boolean> unlock(CourseUnLockReq courseUnLockReq) {
        // The caller-built CourseUnLockReq is passed on unchanged, with no null check here.
        return ServiceFactory.getServiceFactory().getMathService().unlock(courseUnLockReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * 回帖列表  【MathBox】
     *
     * @param topicId
     * @param pageNumber
     * @param pageSize
     * @return
     */
    public static Observable<ArrayList<TopicPostListItemBean>> getTopicPostList(long topicId, int pageNumber, int pageSize) {
        TopicPostListReq topicPostListReq = new TopicPostListReq();
        // Search type 5 and order type 1 are fixed, so only the topic id and paging differ between
        // calls. This call goes to the post service.
        topicPostListReq.setSearchType(5);
        topicPostListReq.setOrderType(1);
        topicPostListReq.setTopicId(topicId);
        topicPostListReq.setPageNumber(pageNumber);
        topicPostListReq.setPageSize(pageSize);
        return ServiceFactory.getServiceFactory().getPostService().getTopicPostList(topicPostListReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * 购买课程 【MathBox】
     *
     * @param courseId
     * @param couponId
     * @param channelCode
     * @return
     */
    public static Observable<BuyBoxCourseBean> buyCourse(long courseId, String couponId, String channelCode) {
        // couponId and channelCode are set only when non-empty, so null or "" leaves them unset
        // rather than sending an empty string. courseId is always set. For example, buyCourse(9,
        // "", "c1") sends course 9 and channel code "c1".
        BuyBoxCourseReq buyBoxCourseReq = new BuyBoxCourseReq();

        if (!TextUtils.isEmpty(couponId)) {
            buyBoxCourseReq.setCouponId(couponId);
        }

        if (!TextUtils.isEmpty(channelCode)) {
            buyBoxCourseReq.setChannelCode(channelCode);
        }

        buyBoxCourseReq.setCourseId(courseId);

        return ServiceFactory.getServiceFactory().getMathService().buyCourse(buyBoxCourseReq).compose(RxHelper.handleResult());
    }

    /**
     * 优惠券列表 【MathBox】
     *
     * @param courseId
     * @return
     */
    public static Observable<ArrayList<KnowledgeCouponsBean>> getCoupons(long courseId) {
        // The coupon request is built from the course id alone.
        return ServiceFactory.getServiceFactory().getMathService().queryCoupons(new CouponReq(courseId))
                .compose(RxHelper.handleResult());
    }

    /**
     * 优惠券--》最终价格 【MathBox】
     *
     * @param couponId
     * @param courseId
     * @return
     */
    public static Observable<Long> countCouponPrice(String couponId, long courseId) {
        // CountCouponPriceReq takes couponId then courseId, matching this method's order. The
        // price described in the doc above comes back as a Long.
        return ServiceFactory.getServiceFactory().getMathService().countCouponPrice(new CountCouponPriceReq(couponId, courseId))
                .compose(RxHelper.handleResult());
    }


    public static Observable<UserInfo> getUserInfo() {
        // Unlike the other calls in the Box section, this is answered by the user service.
        UserInfoReq userInfoReq = new UserInfoReq();
        //非我的模块不需要查询
        userInfoReq.setNeedIsFollow(false);
        return ServiceFactory.getServiceFactory().getUserService().userInfo_Ob(userInfoReq)
                .compose(RxHelper.handleResult());
    }

    //========================Box END=========================//

    /**
     * 获取数学游戏课程详情
     * @param userId
     * @param courseId
     * @param bizSymbol
     * @return
     */
    public static Observable<PreCourseDetailBean> getMathGameCourseDetail(long userId, long courseId, String bizSymbol) {
        // Constructor order is userId, courseId, bizSymbol, matching the parameters.
        PreMathGameCourseDetailReq preMathGameCourseDetailReq = new PreMathGameCourseDetailReq(userId, courseId, bizSymbol);
        return ServiceFactory.getServiceFactory().getMathService()
                .getMathGameCourseDetail(preMathGameCourseDetailReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取游戏 gametoken
     * @param userId
     * @param courseId
     * @param appKey
     * @return
     */
    public static Observable<MathGameTokenRes> getMathGameToken(long userId, long courseId, String appKey) {
        // The token request is built from user id, course id and app key, in parameter order.
        MathGameTokenReq mathGameTokenReq = new MathGameTokenReq(userId, courseId, appKey);
        return ServiceFactory.getServiceFactory().getMathService()
                .getGameToken(mathGameTokenReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * 校验游戏 gametoken
     * @param userId
     * @param courseId
     * @param appKey
     * @param gameToken
     * @return
     */
    public static Observable<Boolean> checkMathGameToken(long userId, long courseId, String appKey, String gameToken) {
        // getGameJS below builds an identical request; only the endpoint differs (checkGameToken
        // here, getGameJS there).
        CheckMathGameTokenReq checkMathGameTokenReq = new CheckMathGameTokenReq(userId, courseId, appKey, gameToken);
        return ServiceFactory.getServiceFactory().getMathService()
                .checkGameToken(checkMathGameTokenReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * 购买游戏课程
     * @param courseId
     * @param channelCode
     * @param couponId
     * @param distUserId
     * @return
     */
    public static Observable<BuyBoxCourseBean> buyMathGame(long courseId, String channelCode, String couponId, long distUserId) {
        BuyMathGameReq buyMathGameReq = new BuyMathGameReq();
        // Only courseId is set unconditionally.
        buyMathGameReq.setCourseId(courseId);

        // channelCode is set only when non-empty.
        if (!TextUtils.isEmpty(channelCode)) {
            buyMathGameReq.setChannelCode(channelCode);
        }

        if (!TextUtils.isEmpty(couponId)) {
            buyMathGameReq.setChannelCode(couponId);
        }

        // distUserId is set only when non-zero, so passing 0 leaves the field unset.
        if (distUserId != 0) {
            buyMathGameReq.setDistUserId(distUserId);
        }

        return ServiceFactory.getServiceFactory().getMathService().buyMathGame(buyMathGameReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * Sends the same request as checkMathGameToken to the getGameJS endpoint and emits a String.
     */
    public static Observable<String> getGameJS(long userId, long courseId, String appKey, String gameToken) {
        CheckMathGameTokenReq checkMathGameTokenReq = new CheckMathGameTokenReq(userId, courseId, appKey, gameToken);
        return ServiceFactory.getServiceFactory().getMathService()
                .getGameJS(checkMathGameTokenReq)
                .compose(RxHelper.handleResult());
    }
}
