/*
 * Describes one activity's settings as received. Its int switch fields are turned into booleans by
 * helper methods that test for exactly 1. ThreeOrderGiftPayPopRes combines isThreeOrderGiftOpen
 * and showBannerPay from this class with a status object to decide whether the pay banner shows
 * and whether the activity is valid. The TaskVOListBean rows in taskVOList are plain data with no
 * logic of their own.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ThreeOrderActivityVO {
    private String activityId;
    private String activityName;
    private long duration;
    private String activityType;
    /**
     * taskCount is stored on its own and is not checked against taskVOList.size(), so the two can
     * differ.
     */
    private int taskCount;
    /**
     * Only 1 counts as open in isThreeOrderGiftOpen; 0, 2 or any other value reads as closed.
     */
    private int isValid;
    private String floatwinPic;
    /**
     * popwinHome, popwinPay, bannerPay and floatwinHome are each read by a show helper that tests
     * == 1, so a value of 2 is treated the same as 0.
     */
    private int popwinHome;
    private int popwinPay;
    private int bannerPay;
    /**
     * bannerMine has no boolean helper in this class and is available only as the raw int.
     */
    private int bannerMine;
    private int floatwinHome;
    private String userInvokeType;
    /**
     * Null when unset; this class never replaces it with an empty list, so callers must handle
     * null.
     */
    private List<TaskVOListBean> taskVOList;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public String getFloatwinPic() {
        return floatwinPic;
    }

    public void setFloatwinPic(String floatwinPic) {
        this.floatwinPic = floatwinPic;
    }

    public int getPopwinHome() {
        return popwinHome;
    }

    public void setPopwinHome(int popwinHome) {
        this.popwinHome = popwinHome;
    }

    public int getPopwinPay() {
        return popwinPay;
    }

    public void setPopwinPay(int popwinPay) {
        this.popwinPay = popwinPay;
    }

    public int getBannerPay() {
        return bannerPay;
    }

    public void setBannerPay(int bannerPay) {
        this.bannerPay = bannerPay;
    }

    public int getBannerMine() {
        return bannerMine;
    }

    public void setBannerMine(int bannerMine) {
        this.bannerMine = bannerMine;
    }


    public int getFloatwinHome() {
        return floatwinHome;
    }

    public void setFloatwinHome(int floatwinHome) {
        this.floatwinHome = floatwinHome;
    }

    public String getUserInvokeType() {
        return userInvokeType;
    }

    public void setUserInvokeType(String userInvokeType) {
        this.userInvokeType = userInvokeType;
    }

    public List<TaskVOListBean> getTaskVOList() {
        return taskVOList;
    }

    public void setTaskVOList(List<TaskVOListBean> taskVOList) {
        this.taskVOList = taskVOList;
    }

    public int getIsValid() {
        return isValid;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    /**
     * 当前活动是否开启
     */
    public boolean isThreeOrderGiftOpen() {
        // Used by both checks in ThreeOrderGiftPayPopRes, so changing the test here changes
        // whether the pay banner shows and whether the activity counts as valid.
        return getIsValid() == 1;
    }

    // 是否出现支付成功弹框
    public boolean showPopwinPay() {
        // Goes through the public getter rather than the field, so a subclass overriding
        // getPopwinPay would change the result; the other show helpers work the same way.
        return getPopwinPay() == 1;
    }

    // 是否显示首页悬浮窗
    public boolean showFloatwinHome() {
        return getFloatwinHome() == 1;
    }

    //是否展示首页pop
    public boolean showPopHome() {
        return getPopwinHome() == 1;
    }

    //是否出现支付页任务进度
    public boolean showBannerPay() {
        // Of the show helpers, only this one feeds ThreeOrderGiftPayPopRes.showPayBanner.
        return getBannerPay() == 1;
    }

    /**
     * One task row of taskVOList; its activityId and activityType are stored on each row and are
     * never compared with the enclosing activity's values.
     */
    @Keep
    public static class TaskVOListBean {

        private long taskId;
        private String activityId;
        private String activityType;
        private String taskName;
        private int invokeStatus;
        private int giftType;
        /**
         * A long here but an int in ThreeOrderGiftInfoRes.DeliveryVOsBean, so comparing the two
         * widens the int.
         */
        private long giftId;
        private int giftStatus;
        /**
         * priceCondition and orderCondition are Strings while targetPrice and targetCount are
         * numbers; nothing here converts between them.
         */
        private String priceCondition;
        private String orderCondition;
        private String giftPic;
        private long targetPrice;
        private int taskNo;
        private int targetCount;

        public long getTaskId() {
            return taskId;
        }

        public void setTaskId(long taskId) {
            this.taskId = taskId;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public int getInvokeStatus() {
            return invokeStatus;
        }

        public void setInvokeStatus(int invokeStatus) {
            this.invokeStatus = invokeStatus;
        }

        public int getGiftType() {
            return giftType;
        }

        public void setGiftType(int giftType) {
            this.giftType = giftType;
        }

        public long getGiftId() {
            return giftId;
        }

        public void setGiftId(long giftId) {
            this.giftId = giftId;
        }

        public int getGiftStatus() {
            return giftStatus;
        }

        public void setGiftStatus(int giftStatus) {
            this.giftStatus = giftStatus;
        }

        public String getPriceCondition() {
            return priceCondition;
        }

        public void setPriceCondition(String priceCondition) {
            this.priceCondition = priceCondition;
        }

        public String getOrderCondition() {
            return orderCondition;
        }

        public void setOrderCondition(String orderCondition) {
            this.orderCondition = orderCondition;
        }

        public String getGiftPic() {
            return giftPic;
        }

        public void setGiftPic(String giftPic) {
            this.giftPic = giftPic;
        }

        public long getTargetPrice() {
            return targetPrice;
        }

        public void setTargetPrice(long targetPrice) {
            this.targetPrice = targetPrice;
        }

        public int getTaskNo() {
            return taskNo;
        }

        public void setTaskNo(int taskNo) {
            this.taskNo = taskNo;
        }

        public int getTargetCount() {
            return targetCount;
        }

        public void setTargetCount(int targetCount) {
            this.targetCount = targetCount;
        }

    }
}
