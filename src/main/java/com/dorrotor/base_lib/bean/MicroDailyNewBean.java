/*
 * Adds daily-new content to the shared micro-page component base: a current date value plus
 * separate today and tomorrow lists of DailyBean items. Each DailyBean carries an item id and a
 * background and satisfies UrlProvider with a null URL. Code that asks a UrlProvider for a link
 * must therefore handle null for these items.
 */
package com.dorrotor.base_lib.bean;

import com.dorrotor.base_lib.synetro.BaseMicroComponentBean;
import java.util.List;

import app.url.UrlProvider;

/**
 * 微页面每日上新组件：今日与明日内容。
 */
public class MicroDailyNewBean extends BaseMicroComponentBean {

    /**
     * Stored as a raw long; nothing here converts it or checks it against the two lists.
     */
    private long currentDailyDate;
    private List<DailyBean> todayNew;
    /**
     * Independent of todayNew; either list may be null or empty.
     */
    private List<DailyBean> tomorrowNew;

    public static class DailyBean implements UrlProvider {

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

        /**
         * A daily-new item opens the native page /mall/dailyNew, so it has no web address to
         * report.
         */
        @Override
        public String buildUrl() {
            return null;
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
