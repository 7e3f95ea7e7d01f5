/*
 * Groups the follow-read course calls: course detail, category list and detail, the user's own
 * list, sentence detail, deleting an entry, and a purchase check. These are instance methods on a
 * lazily created singleton from newInstance, and the class keeps no per-request fields. Each
 * method builds its request, calls the education service from ServiceFactory and composes an
 * RxHelper transformer. deleteMyFollowRead uses notHandleResult, and the rest use handleResult.
 * commonBuy also reads the channel code currently held by EducationSyneTroTracker.
 */
package com.dorrotor.base_lib.model;

import android.text.TextUtils;

import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;
import com.dorrotor.base_lib.net.ServiceFactory;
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

import io.reactivex.Observable;

public class FollowReadModel {
    /**
     * Holds the single instance that newInstance hands out. It stays null until the first call.
     */
    private static FollowReadModel followReadModel;

    /**
     * The constructor is private so that newInstance is the only way to get an instance.
     */
    private FollowReadModel() {
    }

    public static FollowReadModel newInstance() {
        // This first check skips the lock once the instance exists, so later calls only read the
        // field.
        if (followReadModel == null) {
            synchronized (FollowReadModel.class) {
                // The second check runs inside the lock. A thread that waited on the lock while
                // another thread created the instance finds it non-null and returns it instead of
                // building another.
                if (followReadModel == null) {
                    followReadModel = new FollowReadModel();
                }
            }
        }
        return followReadModel;
    }

    /**
     * 绘本馆详情首页获取详情
     */
    public Observable<FollowReadCourseDetailBean> getFollowReadCourseDetail(long courseId, String bizSymbol) {

        // courseId and bizSymbol are the only inputs, and they go straight to the request
        // constructor.
        FollowReadCourseDetailReq followReadCourseDetailReq = new FollowReadCourseDetailReq(courseId, bizSymbol);
        return ServiceFactory.getServiceFactory()
                .getEducationService()
                .getFollowReadCourseDetail(followReadCourseDetailReq)
                .compose(RxHelper.<FollowReadCourseDetailBean>handleResult());

    }

    /**
     * 分类列表接口
     */
    public Observable<FollowReadCategoryListRes> getFollowReadCategoryList(long courseId, Long categoryId, String bizSymbol, int pageSize, int currentPage, int sortType) {
        // Paging and sort values are forwarded as given. Argument order matters: this request
        // takes courseId, categoryId, bizSymbol, while myFollowReadList puts bizSymbol first.
        FollowReadCategoryListReq followReadCategoryListReq = new FollowReadCategoryListReq(courseId, categoryId, bizSymbol, pageSize, currentPage, sortType);


        return ServiceFactory.getServiceFactory()
                .getEducationService()
                .getFollowReadcategoryList(followReadCategoryListReq)
                .compose(RxHelper.<FollowReadCategoryListRes>handleResult());

    }

    /**
     * 我的期跟读列表
     */
    public Observable<BaseListResponse<MyFollowReadListBean>> myFollowReadList(String bizSymbol, long courseId, int pageSize, int currentPage) {

        // bizSymbol comes first in this constructor. The page type is
        // BaseListResponse<MyFollowReadListBean>, so handleResult is typed on that wrapper and not
        // on the item bean.
        MyFollowReadListReq myFollowReadListReq = new MyFollowReadListReq(bizSymbol, courseId, pageSize, currentPage);
        return ServiceFactory.getServiceFactory()
                .getEducationService()
                .myFollowReadList(myFollowReadListReq)
                .compose(RxHelper.<BaseListResponse<MyFollowReadListBean>>handleResult());
    }

    /**
     * 获取分类详情（获取分类下的海报列表）
     */
    public Observable<FollowReadCategoryDetailRes> getFollowReadcategoryDetail(long courseId, long categoryId, String bizSymbol) {
        FollowReadcategoryDetailReq followReadcategoryDetailReq = new FollowReadcategoryDetailReq(courseId, categoryId, bizSymbol);

        return ServiceFactory.getServiceFactory()
                .getEducationService()
                .getFollowReadcategoryDetail(followReadcategoryDetailReq)
                .compose(RxHelper.<FollowReadCategoryDetailRes>handleResult());

    }


    /**
     * 课程详情接口（获取已购买课程的句子列表）
     */
    public Observable<FollowReadPoetryDetailRes> getFollowReadPoetryDetail2(FollowReadPoetryDetailReq req) {
        // This hits the same getFollowReadPoetryDetail endpoint as the four-argument version
        // below, but for callers that already hold a built FollowReadPoetryDetailReq.
        return ServiceFactory.getServiceFactory()
                .getEducationService()
                .getFollowReadPoetryDetail(req)
                .compose(RxHelper.<FollowReadPoetryDetailRes>handleResult());
    }

    /**
     * 我的传送带课程详情
     */
    public Observable<FollowReadPoetryDetailRes> getFollowReadPoetryDetail(long relaId, long courseId, long categoryId, String bizSymbol) {
        // The request is built from relaId, courseId, categoryId and bizSymbol in that order, then
        // sent to the same endpoint as getFollowReadPoetryDetail2.
        FollowReadPoetryDetailReq followReadPoetryDetailReq = new FollowReadPoetryDetailReq(relaId, courseId, categoryId, bizSymbol);
        return ServiceFactory.getServiceFactory()
                .getEducationService()
                .getFollowReadPoetryDetail(followReadPoetryDetailReq)
                .compose(RxHelper.<FollowReadPoetryDetailRes>handleResult());
    }

    /**
     * 删除期跟读
     */
    public Observable<BaseResponse<Void>> deleteMyFollowRead(long id, long relaId, String bizSymbol) {
        DeleteMyFollowReadReq deleteMyFollowReadReq = new DeleteMyFollowReadReq(id, relaId, bizSymbol);
        // Unlike the other calls here, this composes notHandleResult, and what the caller receives
        // is typed as the BaseResponse<Void> wrapper itself.
        return ServiceFactory.getServiceFactory()
                .getEducationService()
                .deleteMyFollowRead(deleteMyFollowReadReq)
                .compose(RxHelper.<BaseResponse<Void>>notHandleResult());
    }

    /**
     * 校验去购买课程信息
     */
    public Observable<CommonBuyRes> commonBuy(long bizType, long courseId, String channelCode) {

        // bizType and courseId are always set. The two channel codes below are added only when
        // they are non-empty.
        CommonBuyReq commonBuyReq = new CommonBuyReq(bizType, courseId);

        // TextUtils.isEmpty is true for both null and "", so either one leaves channelCode unset
        // instead of sending an empty value. For example, commonBuy(1, 10, "") sends no
        // channelCode.
        if (!TextUtils.isEmpty(channelCode)) {
            commonBuyReq.setChannelCode(channelCode);
        }

        // The mall channel code comes from the shared EducationSyneTroTracker, not from the
        // caller. It reflects whatever the tracker holds at the moment commonBuy runs.
        String newestChannelCodeMall = EducationSyneTroTracker.INSTANCE.getCurrentChannelCode();
        // The mall code follows the same rule: if the tracker holds null or an empty string,
        // channelCodeMall stays unset.
        if (!TextUtils.isEmpty(newestChannelCodeMall)) {
            commonBuyReq.setChannelCodeMall(newestChannelCodeMall);
        }

        return ServiceFactory.getServiceFactory()
                .getEducationService()
                .commonBuy(commonBuyReq)
                .compose(RxHelper.<CommonBuyRes>handleResult());

    }
}
