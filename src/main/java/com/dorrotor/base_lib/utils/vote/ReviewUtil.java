/*
 * Builds rating requests for the review feature and limits how often the review-guide dialog may
 * appear. canShowVoteDialog compares the time stored by recordShowTime with the current time
 * against a fifteen-day window. Each create method fills a RateReq that carries the logged-in
 * user's nickname. postReviewEvent broadcasts a request's server id and rate type over the event
 * bus.
 */
package com.dorrotor.base_lib.utils.vote;

import android.text.TextUtils;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.event.knowledge.ReviewEvent;
import com.dorrotor.base_lib.net.req.vote.RateReq;
import com.dorrotor.base_lib.net.res.box.CourseRelaWebVO;
import com.dorrotor.base_lib.review.bean.RateParamBean;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;

import java.util.List;

public class ReviewUtil {
    //保护时间，半个月内不会再次弹框
    private static final long PROTECT_TIME = 15 * 24 * 3600 * 1000L;
    public static final int REVIEW_TYPE_LIKE = 1;
    public static final int REVIEW_TYPE_FEEDBACK = 2;
    public static final String IMG_DEFAULT_PATH = "default";
    public static final int SERVER_TYPE_SINGLE = 1;

    //记录评价引导弹框的展示时间
    public static void recordShowTime(long currentTime){
        SharePreferenceUtils.setVoteGuideTime(currentTime);
    }

    /**
     * True only once at least PROTECT_TIME has passed since the stored time: last shown 10 days
     * ago gives false, 16 days ago gives true. A stored time later than the current clock gives a
     * negative difference and so false.
     */
    public static boolean canShowVoteDialog(){
        long lastTime = SharePreferenceUtils.getVoteGuideTime();
        long currentTime = System.currentTimeMillis();
        return (currentTime - lastTime) >= PROTECT_TIME;
    }

    /**
     * A like request with bizType 3, keyed by the given server id and title.
     */
    public static RateReq createPelroRiaLikeReq(long serverId, String title){
        RateReq rateReq =new RateReq();
        rateReq.setServerId(serverId);
        rateReq.setBizType(3);
        rateReq.setRateType(REVIEW_TYPE_LIKE);
        rateReq.setUserName(LoginUtils.getUserNickname(BaseApplication.get().getApplicationContext()));
        rateReq.setServerType(SERVER_TYPE_SINGLE);
        rateReq.setServerTitle(title);
        return rateReq;
    }

    /**
     * Same like request as above, but with bizType 4 and the course's relaId as server id;
     * courseRelaWebVO must not be null.
     */
    public static RateReq createMathLearnLikeReq(CourseRelaWebVO courseRelaWebVO){
        RateReq rateReq = new RateReq();
        rateReq.setServerId(courseRelaWebVO.getRelaId());
        rateReq.setBizType(4);
        rateReq.setRateType(REVIEW_TYPE_LIKE);
        rateReq.setUserName(LoginUtils.getUserNickname(BaseApplication.get().getApplicationContext()));
        rateReq.setServerType(SERVER_TYPE_SINGLE);
        rateReq.setServerTitle(courseRelaWebVO.getTitle());
        return rateReq;
    }

    /**
     * rateParamBean must not be null. When isCustomSelect is false, only stars, rate type and rate
     * items are copied; content, picture, contact and callback are left unset.
     */
    public static RateReq createFeedbackReq(String title, long serverId, int bizType, int serverType, RateParamBean rateParamBean,boolean isCustomSelect){
        RateReq rateReq =new RateReq();
        rateReq.setServerTitle(title);
        rateReq.setServerId(serverId);
        rateReq.setBizType(bizType);
        rateReq.setUserName(LoginUtils.getUserNickname(BaseApplication.get().getApplicationContext()));
        rateReq.setServerType(serverType);
        //未评星级时默认给差评
        if(rateParamBean.getStarLevel()==0){
            rateReq.setRateType(REVIEW_TYPE_FEEDBACK);
        }else {
            // More than three stars counts as a like: 4 or 5 gives REVIEW_TYPE_LIKE, 1 to 3 gives
            // REVIEW_TYPE_FEEDBACK.
            rateReq.setRateType(rateParamBean.getStarLevel()>3?REVIEW_TYPE_LIKE:REVIEW_TYPE_FEEDBACK);
        }
        rateReq.setStarLevel(rateParamBean.getStarLevel());
        List<RateReq.RateItemBean> rateItemBeanList = rateParamBean.getRateItemList();
        // A null or empty item list leaves the request's list unset.
        if(rateItemBeanList!=null && rateItemBeanList.size() >= 1){
            rateReq.setRateItemList(rateItemBeanList);
        }

        if(isCustomSelect){
            String rateContent= rateParamBean.getContent();
            if(!TextUtils.isEmpty(rateContent)) {
                rateReq.setRateContent(rateContent);
            }

            String rawPath = rateParamBean.getRatePic();
            // A picture path equal to IMG_DEFAULT_PATH is treated the same as no picture.
            if(!TextUtils.isEmpty(rawPath) && !rawPath.equals(IMG_DEFAULT_PATH)){
                rateReq.setRatePicture(rawPath);
            }
            rateReq.setUserContact(rateParamBean.getUserContact());
            rateReq.setCallBack(rateParamBean.getCallBack());
        }
        return rateReq;
    }

    public static void postReviewEvent(RateReq rateReq){
        ReviewEvent reviewEvent = new ReviewEvent();
        reviewEvent.setId(rateReq.getServerId());
        reviewEvent.setReviewType(rateReq.getRateType());
        EventBusX.post(reviewEvent);

    }


}
