/*
 * Groups calendar entries under one time, which is kept as a String. The list is null unless
 * filled.
 */
package com.dorrotor.base_lib.net.fushimicropage;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class MicroFuShiFoodTimeBean {
    private String time;
    private List<MicroFuShiCalendarItemBean> calendarDetailList;

    public String getTime() {
        return time;
    }

    public List<MicroFuShiCalendarItemBean> getCalendarDetailList() {
        return calendarDetailList;
    }
}
