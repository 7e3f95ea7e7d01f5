/*
 * Holds the state of the current promotion: the running activity (cycle text, type, name, status),
 * check-in statistics of consecutive and total days, the status and join status of the 300-day
 * activity, plus location codes, a location flag and a floating text. The nested beans mirror
 * nested objects in the response, and every field is stored and returned unchanged.
 */
package com.dorrotor.base_lib.net.res.learn;

import androidx.annotation.Keep;

@Keep
public class CurrentPromotionResponse {

    /**
     * activity (ActivityResponse): 当前执行活动数据 ,
     * taskStatistics (CourseRecodeRequest): 早教计划打卡 ,
     * threeHundredDaysActivityStatus (integer): 是否是三百天活动 1-进行中 2-已结束 3-已暂停,
     * threeHundredDaysActivityJoinStatus (integer): 是否是三百天活动 join状态 1-可以join 99-不能合并 13-跳转到三百天待加入 22-多子女合并
     */

    private ActivityBean activity;
    /**
     * Both nested beans are null until set, so check before reading their fields.
     */
    private TaskStatisticsBean taskStatistics;
    /**
     * threeHundredDaysActivityStatus codes are 1 running, 2 ended and 3 paused; 0 only means the
     * field was not set.
     */
    private int threeHundredDaysActivityStatus;
    /**
     * Join codes are 1 may join, 99 cannot merge, 13 go to the 300-day waiting page and 22
     * multi-child merge; any other value, including 0, matches none of these.
     */
    private int threeHundredDaysActivityJoinStatus;//三百天join状态
    private int locationType;
    private int indexLocationType;
    private int indexLocationFlag;
    private String floatText;

    public ActivityBean getActivity() {
        return activity;
    }

    public String getFloatText() {
        return floatText;
    }

    public int getIndexLocationFlag() {
        return indexLocationFlag;
    }

    public int getIndexLocationType() {
        return indexLocationType;
    }

    public int getLocationType() {
        return locationType;
    }

    public TaskStatisticsBean getTaskStatistics() {
        return taskStatistics;
    }

    public int getThreeHundredDaysActivityJoinStatus() {
        return threeHundredDaysActivityJoinStatus;
    }

    public int getThreeHundredDaysActivityStatus() {
        return threeHundredDaysActivityStatus;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public void setFloatText(String floatText) {
        this.floatText = floatText;
    }

    public void setIndexLocationFlag(int indexLocationFlag) {
        this.indexLocationFlag = indexLocationFlag;
    }

    public void setIndexLocationType(int indexLocationType) {
        this.indexLocationType = indexLocationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setTaskStatistics(TaskStatisticsBean taskStatistics) {
        this.taskStatistics = taskStatistics;
    }

    public void setThreeHundredDaysActivityJoinStatus(int threeHundredDaysActivityJoinStatus) {
        this.threeHundredDaysActivityJoinStatus = threeHundredDaysActivityJoinStatus;
    }

    public void setThreeHundredDaysActivityStatus(int threeHundredDaysActivityStatus) {
        this.threeHundredDaysActivityStatus = threeHundredDaysActivityStatus;
    }

    /**
     * Both counts are plain ints, and nothing checks that consecutiveDays stays within totalDays.
     */
    @Keep
    public static class TaskStatisticsBean {
        /**
         * consecutiveDays (integer): 连续天数,
         * totalDays (integer): 总共天数
         */

        private int consecutiveDays;
        private int totalDays;

        public int getConsecutiveDays() {
            return consecutiveDays;
        }

        public int getTotalDays() {
            return totalDays;
        }

        public void setConsecutiveDays(int consecutiveDays) {
            this.consecutiveDays = consecutiveDays;
        }

        public void setTotalDays(int totalDays) {
            this.totalDays = totalDays;
        }
    }

    @Keep
    public static class ActivityBean {
        /**
         * activityCycle (string): 活动周期描述 ,
         * activityType (integer): 活动类型 5-周期购 18 宝足周期购  ,
         * name (string): 活动名称,
         * status (integer): 活动状态 1-进行中 2-已结束 3-即将开始 ,
         */
        private String activityCycle;
        /**
         * Listed activityType values are 5 and 18, both periodic-purchase kinds; 0 means unset.
         */
        private int activityType;
        private String name;
        /**
         * status codes are 1 running, 2 ended and 3 upcoming, a different numbering from
         * ActivityDetailRes.activityStatus, where 1 means upcoming, so the two must not share
         * constants.
         */
        private int status;

        public String getActivityCycle() {
            return activityCycle;
        }

        public int getActivityType() {
            return activityType;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public void setActivityCycle(String activityCycle) {
            this.activityCycle = activityCycle;
        }

        public void setActivityType(int activityType) {
            this.activityType = activityType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

}
