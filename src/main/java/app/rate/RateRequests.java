/*
 * Builds the RateReq objects used to submit a rating and tracks when the rating prompt was last
 * shown. All three factories fill the same core fields: server id, title, bizType, rateType,
 * serverType, and the nickname read through the application singleton's context. They differ in
 * where bizType comes from and in how much review content is attached. markRateTime stores a
 * timestamp in AppPreferences, and isRateExpired compares the current time with it. submitRate
 * does not send the request; it posts a Counter built from the request on the event bus.
 */
package app.rate;

import android.text.TextUtils;

import app.eventbus.EventBusHelper;
import app.stats.Counter;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.net.req.vote.RateReq;
import com.dorrotor.base_lib.net.res.box.CourseRelaWebVO;
import com.dorrotor.base_lib.review.bean.RateParamBean;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.UserPrefs;

import java.util.List;

/**
 * 评价请求封装
 */
public class RateRequests {

    public static boolean isRateExpired() {
        // The threshold 1296000000 ms is 15 days (15 × 86400000), so this is true once 15 or more
        // days have passed since the time stored by markRateTime.
        return System.currentTimeMillis() - AppPreferences.getVoteGuideTime() >= 1296000000L;
    }

    /**
     * 构造简化版 RateReq（bizType=3）
     */
    public static RateReq createRateRequest(long resourceId, String resourceTitle) {
        RateReq rateReq = new RateReq();
        rateReq.setServerId(resourceId);
        // Apart from id and title, every field here is a fixed value: bizType 3, rateType 1 and
        // serverType 1.
        rateReq.setBizType(3);
        rateReq.setRateType(1);
        BaseApplication baseApplication = BaseApplication.getInstance();
        // The nickname comes from the application context, so this works without an Activity but
        // needs BaseApplication to be initialised.
        rateReq.setUserName(UserPrefs.getNickname(baseApplication.getApplicationContext()));
        rateReq.setServerType(1);
        rateReq.setServerTitle(resourceTitle);
        return rateReq;
    }

    /**
     * 构造完整版 RateReq（bizType 由调用者传入）
     *
     * isDecided 为 true 时附带评价内容、图片、联系方式与回调。
     */
    public static RateReq buildRateRequest(String resourceTitle, long resourceId, int bizType,
                                           int serverType, RateParamBean params, boolean isDecided) {
        RateReq rateReq = new RateReq();
        rateReq.setServerTitle(resourceTitle);
        rateReq.setServerId(resourceId);
        rateReq.setBizType(bizType);
        rateReq.setUserName(UserPrefs.getNickname(BaseApplication.getInstance().getApplicationContext()));
        rateReq.setServerType(serverType);
        // rateType depends on starLevel. 0 gives 2, above 3 gives 1, and anything else gives 2.
        // For example, star 4 gives 1, star 3 gives 2, and a negative value gives 2.
        if (params.getStarLevel() == 0) {
            int i = 2;
            rateReq.setRateType(i);
        } else {
            rateReq.setRateType(params.getStarLevel() > 3 ? 1 : 2);
        }
        rateReq.setStarLevel(params.getStarLevel());
        List<RateReq.RateItemBean> rateItemList = params.getRateItemList();
        // A null or empty item list leaves rateItemList unset on the request instead of sending an
        // empty list.
        if (rateItemList != null && rateItemList.size() >= 1) {
            rateReq.setRateItemList(rateItemList);
        }
        // Content, picture, contact and callback are attached only for a decided rating; otherwise
        // the request carries just stars, items and identity.
        if (isDecided) {
            String content = params.getContent();
            if (!TextUtils.isEmpty(content)) rateReq.setRateContent(content);
            String ratePic = params.getRatePic();
            // The literal "default" picture value is treated like an empty one and is not sent.
            if (!TextUtils.isEmpty(ratePic) && !ratePic.equals("default")) {
                rateReq.setRatePicture(ratePic);
            }
            // Contact and callback are copied as they are, even when null or empty.
            rateReq.setUserContact(params.getUserContact());
            rateReq.setCallBack(params.getCallBack());
        }
        return rateReq;
    }

    /**
     * 关联课程的评价请求（bizType=4）
     */
    public static RateReq createRelaRateRequest(CourseRelaWebVO alternative) {
        RateReq rateReq = new RateReq();
        // The related course's relaId becomes the server id, with fixed bizType 4.
        rateReq.setServerId(alternative.getRelaId());
        rateReq.setBizType(4);
        rateReq.setRateType(1);
        rateReq.setUserName(UserPrefs.getNickname(BaseApplication.getInstance().getApplicationContext()));
        rateReq.setServerType(1);
        rateReq.setServerTitle(alternative.getTitle());
        return rateReq;
    }

    /**
     * 发送评价事件
     */
    public static void submitRate(RateReq req) {
        Counter counter = new Counter();
        // The Counter carries the server id as its total and the rate type as its count; nothing
        // else from the request is posted.
        counter.setTotal(req.getServerId());
        counter.setCount(req.getRateType());
        EventBusHelper.post(counter);
    }

    public static void markRateTime(long time) {
        // This sets the reference time that isRateExpired measures its 15-day window from.
        AppPreferences.setVoteGuideTime(time);
    }
}
