/*
 * Holds one day's entry, made of a date stored as a long, an ID and its list of items.
 */
package com.dorrotor.base_lib.net.res;

import androidx.annotation.Keep;

import com.dorrotor.base_lib.net.bean.DailyNewBean;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.List;

@Keep
public class DailyNewListBean {

    private long dailyDate;
    private int id;
    /**
     * 要闻List
     */
    private List<DailyNewBean> items;

    public long getDailyDate() {
        return dailyDate;
    }

    public int getId() {
        return id;
    }

    public List<DailyNewBean> getItems() {
        return items;
    }

    /**
     * True only when the date is positive and CollectionUtils does not report the items as empty.
     * A date of 0 with five items still gives false, and so does a negative date.
     */
    public boolean hasToday() {
        return getDailyDate() > 0 && !CollectionUtils.isCollectionEmpty(getItems());
    }

    public void setDailyDate(long dailyDate) {
        this.dailyDate = dailyDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItems(List<DailyNewBean> items) {
        this.items = items;
    }
}
