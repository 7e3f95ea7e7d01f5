/*
 * Wraps the purchase and follow-read endpoints of the pay service behind a shared instance
 * obtained through getInstance. Each method builds a request from its arguments and calls the
 * service through ServiceManager. Most of them unwrap the payload with RxHelper.handleResult().
 * deleteMyFollowRead only applies RxHelper.applySchedulers(), so the caller receives the
 * BaseResponse envelope. buyCourse also reads the current mall channel code from
 * EducationSyneTroTracker when it builds its request.
 */
package api;

import android.text.TextUtils;

import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.CommonBuyReq;
import com.dorrotor.base_lib.net.req.DeleteMyFollowReadReq;
import com.dorrotor.base_lib.net.req.FollowReadCategoryListReq;
import com.dorrotor.base_lib.net.req.FollowReadCourseDetailReq;
import com.dorrotor.base_lib.net.req.FollowReadPoetryDetailReq;
import com.dorrotor.base_lib.net.req.FollowReadcategoryDetailReq;
import com.dorrotor.base_lib.net.req.MyFollowReadListReq;
import com.dorrotor.base_lib.net.res.CommonBuyRes;
import com.dorrotor.base_lib.net.res.FollowReadCategoryDetailRes;
import com.dorrotor.base_lib.net.res.FollowReadCategoryListRes;
import com.dorrotor.base_lib.net.res.FollowReadCourseDetailBean;
import com.dorrotor.base_lib.net.res.FollowReadPoetryDetailRes;
import com.dorrotor.base_lib.net.res.MyFollowReadListBean;

import app.ServiceManager;

import io.reactivex.Observable;

public class FollowReadApi {
    /**
     * The constructor is public, so separate instances can be made. The class holds no fields, so
     * they behave like the shared one.
     */
    public FollowReadApi() {
    }

    /**
     * The JVM creates the instance on first access to this holder, which happens through
     * getInstance. Class initialization runs once even under concurrent calls.
     */
    public static final class Holder {
        public static final FollowReadApi instance = new FollowReadApi();
    }

    public static FollowReadApi getInstance() {
        return FollowReadApi.Holder.instance;
    }

    /**
     * 直接购买
     */
    public Observable<CommonBuyRes> buyCourse(long courseId, long skuId, String channelCode) {
        CommonBuyReq req = new CommonBuyReq(courseId, skuId);
        // TextUtils.isEmpty is true for both null and "", so in either case the request's channel
        // code is left unset.
        if (!TextUtils.isEmpty(channelCode)) {
            req.setChannelCode(channelCode);
        }
        // The mall channel code is read from the tracker singleton when buyCourse is called. It is
        // set only if that value is non-empty.
        String channelCodeMall = EducationSyneTroTracker.INSTANCE.getCurrentChannelCode();
        if (!TextUtils.isEmpty(channelCodeMall)) {
            req.setChannelCodeMall(channelCodeMall);
        }
        return ServiceManager.getInstance()
                .getPayService()
                .commonBuy(req)
                .compose(RxHelper.handleResult());

    }

    /**
     * 删除跟读
     */
    public Observable<BaseResponse<Void>> deleteMyFollowRead(long userId, long followActionId, String classLogId) {
        DeleteMyFollowReadReq req = new DeleteMyFollowReadReq(userId, followActionId, classLogId);
        // applySchedulers is composed instead of handleResult, so the BaseResponse<Void> envelope
        // is emitted and the caller must check its status to learn whether the deletion succeeded.
        return ServiceManager.getInstance()
                .getPayService()
                .deleteMyFollowRead(req)
                .compose(RxHelper.applySchedulers());
    }


    /**
     * 跟读分类列表
     */
    public Observable<FollowReadCategoryListRes> fetchFollowReadCategoryList(long userId, Long poetryTypeId, String tag, int pageNum, int pageSize, int courseTypeSort) {
        // poetryTypeId is a boxed Long, so null can be passed and is handed to the request
        // constructor as is. fetchFollowReadCategoryDetail takes a primitive long instead.
        FollowReadCategoryListReq req = new FollowReadCategoryListReq(userId, poetryTypeId, tag, pageNum, pageSize, courseTypeSort);
        return ServiceManager.getInstance()
                .getPayService()
                .fetchFollowReadCategoryList(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 跟读课程信息
     */
    public Observable<FollowReadCourseDetailBean> fetchFollowReadCourseDetail(long courseId, String classLogId) {
        FollowReadCourseDetailReq req = new FollowReadCourseDetailReq(courseId, classLogId);
        return ServiceManager.getInstance()
                .getPayService()
                .fetchFollowReadCourseDetail(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 跟读详情
     */
    public Observable<FollowReadPoetryDetailRes> fetchFollowReadPoetryDetail(long userId, long courseId, long poetryId, String classLogId) {
        // The four values are placed into a FollowReadPoetryDetailReq.
        // fetchFollowReadPoetryDetailByReq calls the same endpoint with a request the caller
        // builds.
        FollowReadPoetryDetailReq req = new FollowReadPoetryDetailReq(userId, courseId, poetryId, classLogId);
        return ServiceManager.getInstance()
                .getPayService()
                .fetchFollowReadPoetryDetail(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * Calls the same endpoint as fetchFollowReadPoetryDetail but takes a prebuilt request, so any
     * request fields the other method leaves unset can be filled by the caller.
     */
    public Observable<FollowReadPoetryDetailRes> fetchFollowReadPoetryDetailByReq(FollowReadPoetryDetailReq followReadPoetryDetailReq) {
        return ServiceManager.getInstance()
                .getPayService()
                .fetchFollowReadPoetryDetail(followReadPoetryDetailReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * 跟读分类详情
     */
    public Observable<FollowReadCategoryDetailRes> fetchFollowReadCategoryDetail(long userId, long poetryTypeId, String classLogId) {
        FollowReadcategoryDetailReq req = new FollowReadcategoryDetailReq(userId, poetryTypeId, classLogId);
        return ServiceManager.getInstance()
                .getPayService()
                .fetchFollowReadCategoryDetail(req)
                .compose(RxHelper.handleResult());
    }


    /**
     * 我的跟读
     */
    public Observable<BaseListResponse<MyFollowReadListBean>> fetchMyFollowReadList(String classLogId, long userId, int pageNum, int pageSize) {
        // classLogId comes first here, unlike the other follow-read methods, which put it last.
        // The unwrapped payload is itself a BaseListResponse of MyFollowReadListBean.
        MyFollowReadListReq req = new MyFollowReadListReq(classLogId, userId, pageNum, pageSize);
        return ServiceManager.getInstance()
                .getPayService()
                .fetchMyFollowReadList(req)
                .compose(RxHelper.handleResult());
    }


}
