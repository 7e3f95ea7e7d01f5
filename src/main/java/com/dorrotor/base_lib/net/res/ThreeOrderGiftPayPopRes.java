/*
 * Combines an activity object and a status object and answers two yes/no questions from both; each
 * answer is false whenever either object is null.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

@Keep
public class ThreeOrderGiftPayPopRes {

    private ThreeOrderActivityVO activityVO;
    private ThreeOrderStatusVO statusVO;

    public ThreeOrderActivityVO getActivityVO() {
        return activityVO;
    }

    public void setActivityVO(ThreeOrderActivityVO activityVO) {
        this.activityVO = activityVO;
    }

    public ThreeOrderStatusVO getStatusVO() {
        return statusVO;
    }

    public void setStatusVO(ThreeOrderStatusVO statusVO) {
        this.statusVO = statusVO;
    }

    //展示支付页的进度
    public boolean showPayBanner(){
        // The && chain short-circuits, so the null checks must stay before the calls they guard.
        // The end-time test is strict, so endTime 1000 with currentTime 1000 gives false.
        return getActivityVO() != null &&
                getActivityVO().isThreeOrderGiftOpen() &&
                getStatusVO() != null &&
                getStatusVO().getEndTime() > getStatusVO().getCurrentTime() &&
                getActivityVO().showBannerPay() &&
                !getStatusVO().isCompleted();
    }

    //活动是否有效
    public boolean isThreeOrderGiftActivityValid() {
        // Same as showPayBanner except that it uses isTimeValid instead of the end-time comparison
        // and ignores the banner flag.
        return getActivityVO() != null && getActivityVO().isThreeOrderGiftOpen() &&
                getStatusVO() != null && getStatusVO().isTimeValid() && !getStatusVO().isCompleted();

    }
}
