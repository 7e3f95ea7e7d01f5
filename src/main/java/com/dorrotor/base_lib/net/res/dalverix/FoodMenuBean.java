/*
 * Groups a boss-talk text, a calendar type description and a list of menu detail entries into one
 * menu record, and every field is null until it is set.
 */
package com.dorrotor.base_lib.net.res.dalverix;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class FoodMenuBean {

    /**
     * boss话
     */
    private String bossTalk;
    /**
     * 日历类型描述
     */
    private String calendarTypeDesc;
    /**
     * 菜单列表
     */
    private List<FoodMenuDetail> detailList;

    public String getBossTalk() {
        return bossTalk;
    }

    public void setBossTalk(String bossTalk) {
        this.bossTalk = bossTalk;
    }

    public String getCalendarTypeDesc() {
        return calendarTypeDesc;
    }

    public void setCalendarTypeDesc(String calendarTypeDesc) {
        this.calendarTypeDesc = calendarTypeDesc;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this bean.
     */
    public List<FoodMenuDetail> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<FoodMenuDetail> detailList) {
        this.detailList = detailList;
    }
}
