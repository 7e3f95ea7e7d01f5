/*
 * Static entry points that build request objects for course, category, video, post, purchase and
 * coupon calls and return RxJava Observables. Each method fills a request, or passes ids straight
 * through, and calls the matching method on the English or post service from
 * ServiceFactory.getServiceFactory(). It then composes the result with RxHelper.handleResult().
 * The class holds no state, so the methods can be called in any order, and callers subscribe to
 * the returned Observable to get the typed result.
 */
package com.dorrotor.base_lib.model;

import android.text.TextUtils;

import com.dorrotor.base_lib.bean.BoxCategoryListBean;
import com.dorrotor.base_lib.bean.BuyBoxCourseBean;
import com.dorrotor.base_lib.bean.PreCourseDetailBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.bean.CategoryCourseBean;
import com.dorrotor.base_lib.net.bean.KnowledgeCouponsBean;
import com.dorrotor.base_lib.net.bean.TopicPostListItemBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.BuyBoxCourseReq;
import com.dorrotor.base_lib.net.req.CategoryCourseReq;
import com.dorrotor.base_lib.net.req.CategoryListReq;
import com.dorrotor.base_lib.net.req.CourseUnLockReq;
import com.dorrotor.base_lib.net.req.PreCourseDetailReq;
import com.dorrotor.base_lib.net.req.TopicPostListReq;
import com.dorrotor.base_lib.net.req.box.CountCouponPriceReq;
import com.dorrotor.base_lib.net.req.box.CouponReq;
import com.dorrotor.base_lib.net.req.box.GetCourseRelaDetailReq;
import com.dorrotor.base_lib.net.res.box.CourseRelaWebVO;
import com.dorrotor.base_lib.net.res.box.EnglishCategoryVideoVO;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class EnglishModel {
    //课程详情
    public static Observable<PreCourseDetailBean> getCourseDetail(long babyId, long courseId) {
        // PreCourseDetailReq takes courseId first and babyId second, the reverse of this method's
        // parameters, so swapping them here would put each id in the other's slot.
        PreCourseDetailReq preCourseDetailReq = new PreCourseDetailReq(courseId, babyId);
        return ServiceFactory.getServiceFactory().getEnglishService().getMathCourseDetail(preCourseDetailReq)
            .compose(RxHelper.handleResult());
    }

    //请求分类的基础信息
    public static Observable<CategoryCourseBean> getCategoryCourse(long courseId, long categoryId) {
        CategoryCourseReq req = new CategoryCourseReq();
        req.setCategoryId(categoryId);
        req.setCourseId(courseId);
        return ServiceFactory.getServiceFactory().getEnglishService().getCategory(req).compose(RxHelper.handleResult());
    }

    /**
     * Looks up one related item by course, rela id and category, with all three ids set on a fresh
     * request before the call.
     */
    public static Observable<CourseRelaWebVO> getCourseRelaDetail(long courseId,long relaId,long categoryId){
        GetCourseRelaDetailReq req =new GetCourseRelaDetailReq();
        req.setCourseId(courseId);
        req.setRelaId(relaId);
        req.setCategoryId(categoryId);
        return ServiceFactory.getServiceFactory().getEnglishService().getCourseRelaDetail(req).compose(RxHelper.handleResult());
    }

    public static Observable<BoxCategoryListBean> getCategoryList(long courseId){
        CategoryListReq req = new CategoryListReq();
        req.setCourseId(courseId);
        return ServiceFactory.getServiceFactory().getEnglishService().getMathCategoryList(req).compose(RxHelper.handleResult());
    }

    /**
     * Sends the caller's request object as it is, so the caller must fill it, since nothing is set
     * here.
     */
    public static Observable<Boolean> unlock(CourseUnLockReq courseUnLockReq){
        return ServiceFactory.getServiceFactory().getEnglishService().unlock(courseUnLockReq).compose(RxHelper.handleResult());
    }

    /**
     * Passes courseNodeId directly to the service without a request wrapper.
     */
    public static Observable<List<EnglishCategoryVideoVO>> queryAllCategoryVideoList(long courseNodeId) {
        return ServiceFactory.getServiceFactory().getEnglishService().queryAllCategoryVideoList(courseNodeId)
                .compose(RxHelper.handleResult());
    }

    public static Observable<ArrayList<TopicPostListItemBean>> getTopicPostList(long topicId, int pageNum, int pageSize) {
        TopicPostListReq req = new TopicPostListReq();
        // Search type 5 and order type 1 are fixed for every call, and only the topic and paging
        // values come from the caller.
        req.setSearchType(5);
        req.setOrderType(1);
        req.setTopicId(topicId);
        req.setPageNumber(pageNum);
        req.setPageSize(pageSize);
        return ServiceFactory.getServiceFactory().getPostService().getTopicPostList(req)
                .compose(RxHelper.handleResult());
    }

    //购买课程/小课
    public static Observable<BuyBoxCourseBean> buyCourse(long courseId, String couponId, String channelCode) {
        BuyBoxCourseReq buyBoxCourseReq = new BuyBoxCourseReq();
        // TextUtils.isEmpty is true for both null and an empty string, so either one leaves that
        // field unset. For example, couponId "" and channelCode "abc" set only the channel code,
        // while courseId is always set.
        if (!TextUtils.isEmpty(couponId)) {
            buyBoxCourseReq.setCouponId(couponId);
        }
        if (!TextUtils.isEmpty(channelCode)) {
            buyBoxCourseReq.setChannelCode(channelCode);
        }
        buyBoxCourseReq.setCourseId(courseId);

        return ServiceFactory.getServiceFactory().getEnglishService().buyCourse(buyBoxCourseReq)
            .compose(RxHelper.handleResult());
    }

    public static Observable<ArrayList<KnowledgeCouponsBean>> getCoupons(long courseId){
        CouponReq req = new CouponReq(courseId);
        return ServiceFactory.getServiceFactory().getEnglishService().queryCoupons(req).compose(RxHelper.handleResult());
    }

    /**
     * Returns the price computed for the coupon and course as a Long, and the coupon id is passed
     * on without the empty check that buyCourse does.
     */
    public static Observable<Long> countCouponPrice(String couponId,long courseId){
        CountCouponPriceReq req =new CountCouponPriceReq(couponId,courseId);
        return ServiceFactory.getServiceFactory().getEnglishService().countCouponPrice(req).compose(RxHelper.handleResult());
    }
}
