/*
 * Extends the pay-popup response with a list of delivery records, so one object carries the
 * activity, the status and the deliveries. It inherits activityVO, statusVO, showPayBanner and
 * isThreeOrderGiftActivityValid unchanged and adds no logic of its own.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ThreeOrderGiftInfoRes extends ThreeOrderGiftPayPopRes{
    /**
     * Null when unset; no method in this class or its superclass reads it.
     */
    private List<DeliveryVOsBean> deliveryVOs;

    public List<DeliveryVOsBean> getDeliveryVOs() {
        return deliveryVOs;
    }

    public void setDeliveryVOs(List<DeliveryVOsBean> deliveryVOs) {
        this.deliveryVOs = deliveryVOs;
    }

    /**
     * One delivery record; all fields are plain values with no checks, and numeric ones default to
     * 0 when unset.
     */
    @Keep
    public static class DeliveryVOsBean {

        private int deliveryId;
        private int deliveryStatus;
        private String giftSendId;
        private int taskNo;
        private String activityType;
        /**
         * giftId and userId are ints here, unlike the long giftId in
         * ThreeOrderActivityVO.TaskVOListBean and the long userId in QueryUserInfoRes.
         */
        private int giftId;
        private int userId;
        private int giftType;

        public int getDeliveryId() {
            return deliveryId;
        }

        public void setDeliveryId(int deliveryId) {
            this.deliveryId = deliveryId;
        }

        public int getDeliveryStatus() {
            return deliveryStatus;
        }

        public void setDeliveryStatus(int deliveryStatus) {
            this.deliveryStatus = deliveryStatus;
        }

        public String getGiftSendId() {
            return giftSendId;
        }

        public void setGiftSendId(String giftSendId) {
            this.giftSendId = giftSendId;
        }

        public int getTaskNo() {
            return taskNo;
        }

        public void setTaskNo(int taskNo) {
            this.taskNo = taskNo;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public int getGiftId() {
            return giftId;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getGiftType() {
            return giftType;
        }

        public void setGiftType(int giftType) {
            this.giftType = giftType;
        }
    }
}
