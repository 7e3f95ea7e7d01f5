package com.dorrotor.base_lib.bean;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import java.util.List;

/**
 * 微页面每日上新组件：今日与明日内容。
 */
public class MicroDailyNewBean extends BaseMicroComponentBean {

    private long currentDailyDate;
    private List<DailyBean> todayNew;
    private List<DailyBean> tomorrowNew;

    public static class DailyBean {

        private long dailyNewItemId;
        private String background;

        public long getDailyNewItemId() {
            return dailyNewItemId;
        }

        public void setDailyNewItemId(long dailyNewItemId) {
            this.dailyNewItemId = dailyNewItemId;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }
    }


    public long getCurrentDailyDate() {
        return currentDailyDate;
    }

    public void setCurrentDailyDate(long currentDailyDate) {
        this.currentDailyDate = currentDailyDate;
    }

    public List<DailyBean> getTodayNew() {
        return todayNew;
    }

    public void setTodayNew(List<DailyBean> todayNew) {
        this.todayNew = todayNew;
    }

    public List<DailyBean> getTomorrowNew() {
        return tomorrowNew;
    }

    public void setTomorrowNew(List<DailyBean> tomorrowNew) {
        this.tomorrowNew = tomorrowNew;
    }
}
