/*
 * Static wrappers that each build one request object from their arguments, choose a service from
 * the ServiceManager singleton and return that service's stream after it passes through
 * RxHelper.handleResult(). Most calls go to the collection service; play authorisation goes to the
 * theme service and topic posts to the topic service. No state is kept between calls, so the
 * methods are independent and can be called in any order.
 */
package api;

import android.text.TextUtils;

import app.ServiceManager;

import com.dorrotor.base_lib.bean.BoxCategoryListBean;
import com.dorrotor.base_lib.bean.BuyBoxCourseBean;
import com.dorrotor.base_lib.bean.PreCourseDetailBean;
import com.dorrotor.base_lib.bean.TrailCampSubscribeInfo;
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
import com.dorrotor.base_lib.net.req.box.CountCouponPriceReq;
import com.dorrotor.base_lib.net.req.box.CouponReq;
import com.dorrotor.base_lib.net.req.box.GetCourseRelaDetailReq;
import com.dorrotor.base_lib.net.req.common.CommonGetPlayAuthReq;
import com.dorrotor.base_lib.net.res.MathGameTokenRes;
import com.dorrotor.base_lib.net.res.box.CourseRelaWebVO;
import com.dorrotor.base_lib.net.res.common.CommonGetPlayAuthRes;
import com.dorrotor.base_lib.utils.UserPrefs;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
* <p>Description:    接口请求</p>
*/
public class CourseApi2 {

    // 请求获取分类课列表
    public static Observable<BoxCategoryListBean> getCategoryList(long sourceId) {
        // The caller's sourceId is sent as the request's course id, and no other field is set.
        CategoryListReq req = new CategoryListReq();
        req.setCourseId(sourceId);
        return ServiceManager.getInstance().getCollectionService().getCategoryList(req).compose(RxHelper.handleResult());
    }

    // 请求获取分类课详情
    public static Observable<CategoryCourseBean> getCategoryCourse(long courseId, long categoryId) {
        CategoryCourseReq req = new CategoryCourseReq();
        req.setCategoryId(categoryId);
        req.setCourseId(courseId);
        return ServiceManager.getInstance().getCollectionService().getCategoryCourse(req)
                .compose(RxHelper.handleResult());
    }

    // 切换分类获取关联信息
    public static Observable<CourseRelaWebVO> getCourseRelaDetail(long courseId, long relaId, long moduleId) {
        GetCourseRelaDetailReq req = new GetCourseRelaDetailReq();
        req.setCourseId(courseId);
        req.setRelaId(relaId);
        // The moduleId argument is stored in the request's category id field, so callers pass the
        // selected category here.
        req.setCategoryId(moduleId);
        return ServiceManager.getInstance().getCollectionService().getCourseRelaDetail(req)
                .compose(RxHelper.handleResult());
    }

    // 校验数学课游戏token
    public static Observable<Boolean> checkMathGameToken(long gameId, long gameType, String userPhone, String userName) {
        // This method and queryMathGameToken build the same request type from the same four
        // arguments and differ only in the service method called: this one yields a Boolean and
        // the query yields a String.
        CheckMathGameTokenReq checkMathGameTokenReq = new CheckMathGameTokenReq(gameId, gameType, userPhone, userName);
        return ServiceManager.getInstance().getCollectionService().checkMathGameToken(checkMathGameTokenReq)
                .compose(RxHelper.handleResult());
    }

    // 数学课游戏获取token
    public static Observable<String> queryMathGameToken(long gameId, long gameType, String userPhone, String userName) {
        CheckMathGameTokenReq checkMathGameTokenReq = new CheckMathGameTokenReq(gameId, gameType, userPhone, userName);
        return ServiceManager.getInstance().getCollectionService().queryMathGameToken(checkMathGameTokenReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * Unlike the two methods above, this builds a MathGameTokenReq from an id, a type and a code,
     * and yields a whole MathGameTokenRes rather than a bare value.
     */
    public static Observable<MathGameTokenRes> getMathGameToken(long id, long type, String code) {
        MathGameTokenReq mathGameTokenReq = new MathGameTokenReq(id, type, code);
        return ServiceManager.getInstance().getCollectionService().getMathGameToken(mathGameTokenReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * Fills the request from the arguments: videoId becomes the content id, id the course id and
     * questionId the rela id. The user id is read from UserPrefs while this method runs, so it
     * belongs to whoever is logged in at call time.
     */
    public static Observable<CommonGetPlayAuthRes> getPlayAuth(String videoId, long id, long questionId) {
        CommonGetPlayAuthReq commonGetPlayAuthReq = new CommonGetPlayAuthReq();
        commonGetPlayAuthReq.setContentId(videoId);
        // The business type is the fixed constant 4 for every call made through here.
        commonGetPlayAuthReq.setBizType(4);
        commonGetPlayAuthReq.setUserId(UserPrefs.getUserId());
        commonGetPlayAuthReq.setCourseId(id);
        commonGetPlayAuthReq.setRelaId(questionId);
        return ServiceManager.getInstance().getThemeService().getPlayAuth(commonGetPlayAuthReq)
                .compose(RxHelper.handleResult());
    }

    // 获取优惠券信息
    public static Observable<ArrayList<KnowledgeCouponsBean>> getCoupons(long sourceId) {
        CouponReq couponReq = new CouponReq(sourceId);
        return ServiceManager.getInstance().getCollectionService().getCoupons(couponReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * Returns the same PreCourseDetailBean type as getPreMathGameCourseDetail below, whose request
     * also carries a coupon string.
     */
    public static Observable<PreCourseDetailBean> getPreCourseDetail(long courseId, long relaId) {
        PreCourseDetailReq mathCourseGamereq = new PreCourseDetailReq(courseId, relaId);
        return ServiceManager.getInstance().getCollectionService().getPreCourseDetail(mathCourseGamereq)
                .compose(RxHelper.handleResult());
    }

    public static Observable<PreCourseDetailBean> getPreMathGameCourseDetail(long courseId, long relaId, String coupon) {
        PreMathGameCourseDetailReq mathCourseGamereq = new PreMathGameCourseDetailReq(courseId, relaId, coupon);
        return ServiceManager.getInstance().getCollectionService().getPreMathGameCourseDetail(mathCourseGamereq)
                .compose(RxHelper.handleResult());
    }

    // 购买接口
    public static Observable<BuyBoxCourseBean> buyBoxCourse(long courseId, String coupon, String channelCode) {
        BuyBoxCourseReq buyBoxCourseReq = new BuyBoxCourseReq();
        // TextUtils.isEmpty treats both null and "" as empty, so a missing coupon or channel code
        // is skipped. That field then keeps whatever the request object holds by default instead
        // of being set to an empty string.
        if (!TextUtils.isEmpty(coupon)) {
            buyBoxCourseReq.setCouponId(coupon);
        }
        if (!TextUtils.isEmpty(channelCode)) {
            buyBoxCourseReq.setChannelCode(channelCode);
        }
        // The course id is set unconditionally, whatever the optional fields were.
        buyBoxCourseReq.setCourseId(courseId);

        return ServiceManager.getInstance().getCollectionService().buyBoxCourse(buyBoxCourseReq)
                .compose(RxHelper.handleResult());
    }

    // 购买接口（数学课）
    public static Observable<BuyBoxCourseBean> buyMathGame(long gameId, String channelCode, String inviteChannelCode, long inviteUserId) {
        BuyMathGameReq buyBoxCourseReq = new BuyMathGameReq();
        buyBoxCourseReq.setCourseId(gameId);
        if (!TextUtils.isEmpty(channelCode)) {
            buyBoxCourseReq.setChannelCode(channelCode);
        }
        // channelCode and inviteChannelCode both write to the same channel code field. When both
        // are non-empty the invite code, written second, is the one sent; for example "a" and "b"
        // send "b".
        if (!TextUtils.isEmpty(inviteChannelCode)) {
            buyBoxCourseReq.setChannelCode(inviteChannelCode);
        }
        // Zero is treated as no inviting user, so the dist user id is set only for non-zero ids.
        if (inviteUserId != 0) {
            buyBoxCourseReq.setDistUserId(inviteUserId);
        }
        return ServiceManager.getInstance().getCollectionService().buyMathGame(buyBoxCourseReq).compose(RxHelper.handleResult());
    }

    // 购买使用优惠券获取优惠后的价格
    public static Observable<Long> countCouponPrice(String couponId, long courseId) {
        // Yields a single Long from the server for the given coupon and course pair.
        CountCouponPriceReq countCouponPriceReq = new CountCouponPriceReq(couponId, courseId);
        return ServiceManager.getInstance().getCollectionService().countCouponPrice(countCouponPriceReq)
                .compose(RxHelper.handleResult());
    }

    // 免费试听课查询预约信息
    public static Observable<TrailCampSubscribeInfo> getTrailCampSubscribeInfo() {
        // The trial-camp request is always built with the fixed value 4, and callers cannot change
        // it.
        TrailCampSubscribeInfoReq trailCampSubscribeInfoReq = new TrailCampSubscribeInfoReq(4);
        return ServiceManager.getInstance().getCollectionService().getTrailCampSubscribeInfo(trailCampSubscribeInfoReq)
                .compose(RxHelper.handleResult());
    }

    public static Observable<ArrayList<TopicPostListItemBean>> getTopicPostList(long topicId, int currentPage, int pageSize) {
        TopicPostListReq topicPostListReq = new TopicPostListReq();
        // Search type 5 and order type 1 are fixed; only the topic and paging come from the
        // caller. currentPage goes to pageNumber unchanged, so the server sees the caller's page
        // numbering as is.
        topicPostListReq.setSearchType(5);
        topicPostListReq.setOrderType(1);
        topicPostListReq.setTopicId(topicId);
        topicPostListReq.setPageNumber(currentPage);
        topicPostListReq.setPageSize(pageSize);
        return ServiceManager.getInstance().getTopicService().getTopicPostList(topicPostListReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * Unlike the other methods, this takes a fully built request from the caller, who is
     * responsible for filling every field.
     */
    public static Observable<Boolean> unlockCourse(CourseUnLockReq req) {
        return ServiceManager.getInstance().getCollectionService().unlockCourse(req)
                .compose(RxHelper.handleResult());
    }

}
